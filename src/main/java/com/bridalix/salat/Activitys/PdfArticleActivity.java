package com.bridalix.salat.Activitys;

import android.os.Bundle;
import android.view.View;

import com.bridalix.salat.BaseActionBarActivity;
import com.bridalix.salat.R;
import com.joanzapata.pdfview.PDFView;

/**
 * Shows an asset PDF named by the "articlename" extra plus ".pdf".
 */
public class PdfArticleActivity extends BaseActionBarActivity {
    PDFView pdfView;

    String articlename;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);

        // Here the layout is set after super.onCreate, so the base class finds no action bar
        // widgets and the title and back button calls have no effect.
        setContentView(R.layout.activity_pdf_article);
        // Runs before articlename is read, so the title is set from null.
        initContentsArea();
        articlename=getIntent().getStringExtra("articlename");
        pdfView=(PDFView)findViewById(R.id.pdfview);
        pdfView.fromAsset(articlename+".pdf").defaultPage(1).showMinimap(false).enableSwipe(true).load();
    }


    private void initContentsArea() {
        setActionBarTitle(articlename);
        setLeftImageButton(R.drawable.back);
    }

    @Override
    public void clickLeftButton(View v) {

    }

    @Override
    public void clickRightButton(View v) {
        // do nothing
    }



}
