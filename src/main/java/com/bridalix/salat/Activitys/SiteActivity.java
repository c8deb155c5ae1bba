/*
 * Works as a menu screen. Most handlers open WebViewActivity with a "TITLE" and a "URL" extra,
 * both read from string resources; the about-us handler opens AboutUsActivity instead. A banner
 * image is hidden when the configuration changes to landscape and shown again in portrait. The
 * left action-bar button finishes the activity.
 */
package com.bridalix.salat.Activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bridalix.salat.BaseActionBarActivity;
import com.bridalix.salat.R;

public class SiteActivity extends BaseActionBarActivity {

	ImageView banner1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_site);
		super.onCreate(savedInstanceState);
		
		// The banner is looked up once here and kept in a field because onConfigurationChanged
		// needs it later.
		banner1 = findViewById(R.id.banner1);
				
		initContentsArea();
	}

	private void initContentsArea() {
		setActionBarTitle(getString(R.string.site_title));
		setLeftImageButton(R.drawable.back);
	}

	@Override
	public void clickLeftButton(View v) {
		finish();
	}

	@Override
	public void clickRightButton(View v) {
	}

	/**
	 * Each web handler builds a fresh intent, so changing one entry's title or URL resource
	 * affects only that entry.
	 */
	public void homeClicked(View view) {
		Intent i = new Intent(SiteActivity.this, WebViewActivity.class);
		i.putExtra("TITLE", getResources().getString(R.string.home));
		i.putExtra("URL", getResources().getString(R.string.home_url));
		startActivity(i);

	}

	public void getInvolvedClicked(View view) {
		Intent i = new Intent(SiteActivity.this, WebViewActivity.class);
		i.putExtra("TITLE", getResources().getString(R.string.get_involved));
		i.putExtra("URL", getResources().getString(R.string.get_involved_url));
		startActivity(i);

	}

	public void projectsClicked(View view) {
		Intent i = new Intent(SiteActivity.this, WebViewActivity.class);
		i.putExtra("TITLE", getResources().getString(R.string.projects));
		i.putExtra("URL", getResources().getString(R.string.testimonials_url));
		startActivity(i);

	}

	public void aboutusClicked(View view) {
		Intent i = new Intent(SiteActivity.this, AboutUsActivity.class);
		startActivity(i);

	}

	public void contactusClicked(View view) {
		Intent i = new Intent(SiteActivity.this, WebViewActivity.class);
		i.putExtra("TITLE", getResources().getString(R.string.contact_us));
		i.putExtra("URL", getResources().getString(R.string.contact_us_url));
		startActivity(i);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    // Only landscape and portrait are handled; any other orientation value leaves the banner
	    // as it was. Nothing in onCreate sets the banner's visibility, so the layout's initial
	    // state holds until a configuration change arrives.
	    if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
	    	banner1.setVisibility(View.GONE);
	    } else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
	    	banner1.setVisibility(View.VISIBLE);
	    }
	}

}
