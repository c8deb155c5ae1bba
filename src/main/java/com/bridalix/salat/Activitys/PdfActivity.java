/*
 * Opens one numbered para PDF from the assets, chosen by the zero-based "PARA_INDEX" extra, and
 * shows a back button that closes the screen.
 */
package com.bridalix.salat.Activitys;

import android.os.Bundle;
import android.view.View;

import com.bridalix.salat.BaseActionBarActivity;
import com.bridalix.salat.R;
import com.joanzapata.pdfview.PDFView;

public class PdfActivity extends BaseActionBarActivity {

    private String mFileName = "";
    private String mFileNamePrefix = "";
    private int mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pdf);
        super.onCreate(savedInstanceState);

        // The index is shifted to one-based and padded to two digits. Index 0 opens "Para-01.pdf",
        // index 9 opens "Para-10.pdf", and a missing extra falls back to 0. The title shows the
        // same number, for example " - 01".
        mIndex = getIntent().getIntExtra("PARA_INDEX", 0);
        ++mIndex;
        mFileNamePrefix = "";
        if (mIndex < 10) {
            mFileNamePrefix = "0";
        }
        mFileName = "Para-" + mFileNamePrefix + mIndex + ".pdf";
        initContentsArea();
    }

    private void initContentsArea() {
        setActionBarTitle(getString(R.string.pdf_title) + " - " + mFileNamePrefix + mIndex);
        setLeftImageButton(R.drawable.back);

        PDFView pdfView = findViewById(R.id.pdfview);
        pdfView.fromAsset(mFileName)
                .defaultPage(1)
                .showMinimap(false)
                .enableSwipe(true)
                .load();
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
