/*
 * Keeps every link opened from the terms page loading inside the same WebView.
 */
package se.obtelix.pbolaget.android;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class TermsWebViewClient extends WebViewClient {
    TermsWebViewClient() {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
