/*
 * Shows a text file from the app's assets under a titled action bar with a back button. onCreate
 * sets the layout before the base class's onCreate, because the base class looks up the action bar
 * widgets in it. It then fills the screen from "about.txt". If the file cannot be read, the text
 * view is left empty rather than showing an error.
 */
package com.bridalix.salat.Activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bridalix.salat.BaseActionBarActivity;
import com.bridalix.salat.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AboutUsActivity extends BaseActionBarActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_us);
        super.onCreate(savedInstanceState);
        initContentsArea();
    }

    @Override
    public void clickLeftButton(View v) {
        finish();
    }

    @Override
    public void clickRightButton(View v) {
        // do nothing
    }

    private void initContentsArea() {
        setActionBarTitle(getString(R.string.aboutus_title));
        setLeftImageButton(R.drawable.back);

        String content = loadAssetTextAsString(this, "about.txt");
        if (content == null) {
            content = "";
        }
        TextView textView = findViewById(R.id.textView);
        textView.setText(content);
    }

    /**
     * Reads the named asset as UTF-8 and joins its lines with '\n' only between lines, so a
     * trailing line break is dropped: "a\nb\n" yields "a\nb". Returns null when opening or reading
     * throws an IOException, and the caller turns that into an empty string.
     */
    private String loadAssetTextAsString(Context context, String name) {
        BufferedReader in = null;
        try {
            StringBuilder buf = new StringBuilder();
            InputStream is = context.getAssets().open(name);
            in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String str;
            boolean isFirst = true;
            while( (str = in.readLine()) != null ) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    buf.append('\n');
                }
                buf.append(str);
            }
            return buf.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Still null when open() itself threw, in which case there is nothing to close.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

}
