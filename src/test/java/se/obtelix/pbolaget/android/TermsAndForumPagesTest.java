/*
 * Builds each of two web-view screens with no intent and checks the URL its web view last loaded.
 * It also checks that its WebViewClient returns false for an outside link, which lets the WebView
 * load that link itself instead of handing it off.
 */
package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 4: the terms and forum pages load in their web views, and their clients keep links in them. */
@RunWith(BackendRunner.class)
public class TermsAndForumPagesTest {

    @Test
    public void termsAndForumLoadInTheirWebViews() {
        // The two arrays are parallel: screens[i] must load urls[i].
        Class<?>[] screens = {ViewTermsActivity.class, ForumWebViewActivity.class};
        String[] urls = {"https://www.operator.example/avtalsvillkor/", "https://forum.operator.example/org/operator/"};
        for (int i = 0; i < screens.length; i++) {
            @SuppressWarnings("unchecked") Activity page = Robolectric.buildActivity((Class<? extends Activity>) screens[i]).setup().get();
            WebView web = page.findViewById(R.id.webView);
            assertEquals(urls[i], shadowOf(web).getLastLoadedUrl());
            // shouldOverrideUrlLoading returning false means the WebView continues the load in
            // place.
            assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/"));
        }
    }
}
