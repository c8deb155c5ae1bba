/*
 * Home screen. Its buttons open QuranActivity, SalatTimeActivity, TasbihCountActivity,
 * SiteActivity, AboutUsActivity, and WebViewActivity with a title and URL taken from string
 * resources. The right action bar button opens the settings. The banner is hidden in landscape and
 * shown in portrait.
 */
package com.bridalix.salat.Activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bridalix.salat.BaseActionBarActivity;
import com.bridalix.salat.R;
import com.bridalix.salat.util.SalaatUtil;

public class SalatActivity extends BaseActionBarActivity {

    ImageView banner1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_salat);
        super.onCreate(savedInstanceState);

        banner1 = findViewById(R.id.banner1);

        initContentsArea();
    }

    private void initContentsArea() {
        setActionBarTitle(getString(R.string.home_title));
        setRightImageButton(R.drawable.setting);
    }

    @Override
    public void clickLeftButton(View v) {

    }

    @Override
    public void clickRightButton(View v) {
        // The static flag is set before the settings screen starts, so it is already true when
        // that screen is created. Settings is started without "show_done", so it shows a back
        // button and does not fetch times on opening.
        SalaatUtil.gotoSettings = true;
        startActivity(new Intent(this, SalatSettingsActivity.class));
    }

    public void quranClicked(View view) {
        startActivity(new Intent(this, QuranActivity.class));
    }

    public void salatClicked(View view) {
        startActivity(new Intent(this, SalatTimeActivity.class));
    }

    public void tasbihClicked(View view) {
        startActivity(new Intent(this, TasbihCountActivity.class));
    }

    public void  givequranClicked(View view){
        Intent i= new Intent(this,WebViewActivity.class);
        i.putExtra("TITLE",getResources().getString(R.string.givequran_title ));
        i.putExtra("URL",getResources().getString(R.string.give_a_quran_url));
        startActivity(i);
    }

    public void siteClicked(View view) {
        startActivity(new Intent(this, SiteActivity.class));
    }

    public void aboutClicked(View view) {
        Intent i = new Intent(this, AboutUsActivity.class);
        startActivity(i);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Android calls this only when the manifest lets this activity handle configuration changes
     * itself. Any orientation value other than landscape or portrait leaves the banner as it is.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            banner1.setVisibility(View.GONE);
        }else if( newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            banner1.setVisibility(View.VISIBLE);
        }
    }
}
