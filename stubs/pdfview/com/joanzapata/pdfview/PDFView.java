/*
 * Stand-in for the PDF renderer com.joanzapata.pdfview.PDFView, which no registry serves: load()
 * opens the asset, so a missing one fails, and renders nothing.
 */
package com.joanzapata.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;

public class PDFView extends View {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public class Configurator {

        private final String assetName;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        /**
         * Ignores the page, unlike the library's PDFView, which opens the document at that page;
         * showMinimap and enableSwipe below likewise change nothing.
         */
        public Configurator defaultPage(int page) {
            return this;
        }

        public Configurator showMinimap(boolean showMinimap) {
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public void load() {
            try {
                getContext().getAssets().open(assetName).close();
            } catch (IOException e) {
                throw new IllegalArgumentException(assetName + " can't be opened", e);
            }
        }
    }
}
