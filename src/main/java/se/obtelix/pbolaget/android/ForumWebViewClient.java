/*
 * Returning false lets the WebView load clicked links itself instead of passing them to another
 * app.
 */
package se.obtelix.pbolaget.android;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ForumWebViewClient extends WebViewClient {

    ForumWebViewClient() {}

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
