package com.bridalix.salat.Activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.bridalix.salat.R;
import com.bridalix.salat.util.SalaatUtil;

public class SplashActivity extends Activity {

	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// After 3000 ms the splash opens SalatActivity, or the first-run settings while no timetable
		// for today is saved, and finishes, so back does not return here.
		handler.postDelayed(new Runnable() {
			public void run() {
				Intent in = new Intent(SplashActivity.this, SalatActivity.class);
				if (SalaatUtil.getTodaysSalaat(SplashActivity.this) == null) {
					in = new Intent(SplashActivity.this, SalatSettingsActivity.class);
					in.putExtra("show_done", true);
				}
				startActivity(in);
				// This must follow startActivity to replace the default animation of that start.
				overridePendingTransition(R.anim.right_in, R.anim.right_out);
				finish();
			}
		}, 3000);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
