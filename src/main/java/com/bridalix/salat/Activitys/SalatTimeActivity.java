/*
 * Lists the article titles from a string-array resource. Tapping a row starts PdfArticleActivity
 * and passes that row's title under the "articlename" extra. The left action-bar button closes the
 * screen, and the right one does nothing.
 */
package com.bridalix.salat.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bridalix.salat.BaseActionBarActivity;
import com.bridalix.salat.R;

public class SalatTimeActivity extends BaseActionBarActivity {

	private ArrayAdapter<String> arrayAdapter;

	String[] articleArray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_salat_time);
		super.onCreate(savedInstanceState);
		initContentsArea();
	}

	private void initContentsArea() {
		setActionBarTitle(getString(R.string.article_title));
		setLeftImageButton(R.drawable.back);
		final ListView listView = findViewById(R.id.paraListView);

		articleArray = getResources().getStringArray(R.array.article_array);

		arrayAdapter = new ArrayAdapter<String>(this, R.layout.paralist_item,
				R.id.textView, articleArray);
		listView.setAdapter(arrayAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// The adapter is backed by articleArray, so the item at the clicked position is
				// the title string itself; for example, position 0 yields the array's first entry.
				String itemValue = (String) listView.getItemAtPosition(position);

				Intent intent = new Intent(SalatTimeActivity.this,PdfArticleActivity.class);
				// The receiving activity gets the title text, not the row position, so both
				// screens depend on the same strings.
				intent.putExtra("articlename", itemValue);
				startActivity(intent);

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

}
