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
        // The layout is set before super.onCreate, so the base class finds the action bar widgets.
        setContentView(R.layout.activity_pdf_article);
        super.onCreate(savedInstanceState);

        articlename=getIntent().getStringExtra("articlename");
        // Runs after articlename is read, so the title is the article's name.
        initContentsArea();
        pdfView=findViewById(R.id.pdfview);
        pdfView.fromAsset(articlename+".pdf").defaultPage(1).showMinimap(false).enableSwipe(true).load();
    }


    private void initContentsArea() {
        setActionBarTitle(articlename);
        setLeftImageButton(R.drawable.back);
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
