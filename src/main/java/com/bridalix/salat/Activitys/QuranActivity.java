/*
 * Lists the para names from the para_list string array and opens PdfActivity for the tapped row.
 * The left button closes the list.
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

public class QuranActivity extends BaseActionBarActivity {

    private ArrayAdapter<String> adapter;
    private String[] items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_quran);
        super.onCreate(savedInstanceState);

        initContentsArea();
    }

    private void initContentsArea() {
        setActionBarTitle(getString(R.string.para_title));
        setLeftImageButton(R.drawable.back);

        ListView paraListView = findViewById(R.id.paraListView);
        items = getResources().getStringArray(R.array.para_list);
        adapter = new ArrayAdapter<String>(this, R.layout.paralist_item, R.id.textView, items);
        paraListView.setAdapter(adapter);
        paraListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Passes the zero-based list position unchanged, and PdfActivity adds one, so the
            // first row opens "Para-01.pdf". The row order of para_list must therefore follow the
            // numbering of the PDF assets.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(QuranActivity.this, PdfActivity.class);
                intent.putExtra("PARA_INDEX", i);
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
        // do nothing
    }

}
