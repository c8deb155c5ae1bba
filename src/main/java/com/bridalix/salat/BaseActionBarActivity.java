/*
 * Base class for screens with a custom action bar. onCreate finds the bar's widgets by id in the
 * current content view, so a subclass must call setContentView before super.onCreate, as the
 * screens here do. Any widget the layout lacks stays null, and the matching setter then does
 * nothing. Taps on the left and right containers go to the abstract clickLeftButton and
 * clickRightButton.
 */
package com.bridalix.salat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class BaseActionBarActivity extends Activity {

    // くり返し利用するウィジットのIDを予め取得・宣言する。
    private TextView mActionBarTitle = null;
    private ImageButton mLeftImageButton = null;
    private ImageButton mRightButton = null;
    private TextView rightTextView = null;
    private View mActionBar = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Action View の各種ウィジットを取得する。
        mActionBar = findViewById(R.id.include_actionbar_bg);

        mActionBarTitle = findViewById(R.id.include_actionbar_center_text);

        mLeftImageButton = findViewById(R.id.include_actionbar_left_button);
        mRightButton = findViewById(R.id.include_actionbar_right_button);
        rightTextView = findViewById(R.id.rightTextView);

        // 左ボタンのオンクリックリスナー
        RelativeLayout left_rl = findViewById(R.id.left_rl);
        // A layout without this container gets no listener, so clickLeftButton is never called for
        // it; the same holds for the right container below.
        if (left_rl != null) {
            left_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    clickLeftButton(v);
                }
            });
        }
        // 右ボタンのオンクリックリスナー
        RelativeLayout right_rl = findViewById(R.id.right_rl);
        if (right_rl != null) {
            right_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    clickRightButton(v);
                }
            });
        }


    }

    /**
     * 左上にあるボタンをクリックした際の挙動を定義する。
     *
     */
    public abstract void clickLeftButton(View v);

    /**
     * 右上にあるボタンをクリックした際の挙動を定義する。
     *
     */
    public abstract void clickRightButton(View v);

    /**
     * Takes a color value, not a resource id.
     */
    public void setActionbarColor(int color) {
        if(mActionBar != null) {
            mActionBar.setBackgroundColor(color);
        }
    }

    /**
     * Makes the button visible and sets the drawable as its background, whereas the right button
     * receives its drawable as its image.
     */
    public void setLeftImageButton(int id) {
        if (mLeftImageButton != null) {
            mLeftImageButton.setVisibility(View.VISIBLE);
            mLeftImageButton.setBackgroundResource(id);
        }
    }

    public void setRightImageButton(int id) {
        if (mRightButton != null) {
            mRightButton.setVisibility(View.VISIBLE);
            mRightButton.setImageResource(id);
        }
    }

    /**
     * Shows a text label on the right, as SalatSettingsActivity does for its Done label.
     */
    public void setRightTextView(String str)
        {
                if (rightTextView != null) {
                        rightTextView.setVisibility(View.VISIBLE);
                        rightTextView.setText(str);
                }
    }

    public void setActionBarTitle(String text) {
        if (mActionBarTitle != null) {
            mActionBarTitle.setText(text);
        }

    }

}
