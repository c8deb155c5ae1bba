/*
 * Counts tasbih presses for four methods, and each method keeps its own count in PrefUtil.
 * selectCounter switches to a method and loads its stored count. upDateCounter wraps the count at
 * the method's limit, saves it under that method and shows it. The spinner, the counter button and
 * the reset button all go through these two methods. They run in that order so the new method's
 * stored count is loaded before anything is written.
 */
package com.bridalix.salat.Activitys;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.bridalix.salat.BaseActionBarActivity;
import com.bridalix.salat.R;
import com.bridalix.salat.util.PrefUtil;
import com.bridalix.salat.util.SalaatUtil;

public class TasbihCountActivity extends BaseActionBarActivity {

	/**
	 * Holds the count of the method in mSelectedMethod and is saved after every change, so it
	 * survives leaving the screen.
	 */
	private int mTasBihCount = 0;
	/**
	 * The spinner position from 0 to 3; both switch statements key on it.
	 */
	private int mSelectedMethod = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_tasbih_count);
		super.onCreate(savedInstanceState);

		initContentsArea();
	}

	private void initContentsArea() {
		setActionBarTitle(getString(R.string.tasbih_count));
		setLeftImageButton(R.drawable.back);

		Spinner spinner = findViewById(R.id.spinner);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.tasbih_methods_array, R.layout.spinner_item);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// Selection starts at the method chosen in settings: position 3 minus the setting, so the
		// default, the general count, is index 3, the only method with no upper bound.
		int method = 3 - PrefUtil.getTasbihSettings(this);
		spinner.setSelection(method);
		// Loading the stored count before upDateCounter saves means reopening the screen continues
		// the previous count instead of writing zero over it.
		selectCounter(method);
		upDateCounter();
		SalaatUtil.changeTriangleColorOfSpinner(spinner, this);
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int position, long id) {
				// Loads the newly selected method's own count, so switching back and forth never
				// mixes the four counts.
				selectCounter(position);
				upDateCounter();
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}

		});

		findViewById(R.id.counterButton).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View view) {
						// The increment has no bound check here; upDateCounter applies the wrap
						// right after.
						mTasBihCount++;
						upDateCounter();
					}

				});

		findViewById(R.id.counterResetButton).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View view) {
						// Resetting clears only the current method's count; the other methods'
						// stored counts stay as they were.
						mTasBihCount = 0;
						upDateCounter();
					}

				});

	}

	@Override
	public void clickLeftButton(View v) {
		finish();
	}

	@Override
	public void clickRightButton(View v) {
	}

	/**
	 * Wraps at 33 for positions 0 and 1 and at 34 for position 2, with no limit for 3. For
	 * example, at 33 on position 0 one more press gives 34, which becomes 0, so the display goes
	 * from 33 to 0.
	 */
	private void upDateCounter() {
		switch (mSelectedMethod) {
		case 0:
			if (mTasBihCount > 33) {
				mTasBihCount = 0;
			}
			PrefUtil.setSubhanallahCount(this, mTasBihCount);
			break;
		case 1:
			if (mTasBihCount > 33) {
				mTasBihCount = 0;
			}
			PrefUtil.setAlhamdulillahCount(this, mTasBihCount);
			break;
		case 2:
			if (mTasBihCount > 34) {
				mTasBihCount = 0;
			}
			PrefUtil.setAllahuAkbarCount(this, mTasBihCount);
			break;
		case 3:
			PrefUtil.setGeneralTasbihCount(this, mTasBihCount);
			break;
		}

		((TextView) findViewById(R.id.counterTextView)).setText("" + mTasBihCount);
	}

	/**
	 * A position outside 0 to 3 leaves both the method and the count unchanged.
	 */
	private void selectCounter(int pos) {
		switch (pos) {
		case 0:
			mSelectedMethod = 0;
			mTasBihCount = PrefUtil.getSubhanallahCount(this);
			break;
		case 1:
			mSelectedMethod = 1;
			mTasBihCount = PrefUtil.getAlhamdulillahCount(this);
			break;
		case 2:
			mSelectedMethod = 2;
			mTasBihCount = PrefUtil.getAllahuAkbarCount(this);
			break;
		case 3:
			mSelectedMethod = 3;
			mTasBihCount = PrefUtil.getGeneralTasbihCount(this);
			break;
		}
	}

}
