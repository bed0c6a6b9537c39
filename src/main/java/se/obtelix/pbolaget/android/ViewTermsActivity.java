/*
 * Shows the operator's terms page in a full-screen WebView below an app bar, where the up arrow
 * acts like back. The page loads once in onCreate, and TermsWebViewClient keeps link navigation
 * inside the view.
 */
package se.obtelix.pbolaget.android;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.account.binding.AppBarWebBindingBase;

public final class ViewTermsActivity extends AppCompatActivity {
    private AppBarWebBindingBase binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppBarWebBindingBase contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_view_terms);
        this.binding = contentBinding;
        this.setSupportActionBar(contentBinding.toolbar);
        ActionBar ab = this.getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        WebView settings = this.binding.webView;
        // Scale 1, together with overview mode and a wide viewport, opens the page zoomed out to
        // its full width; pinch zoom is enabled below so the user can enlarge it.
        settings.setInitialScale(1);

        WebSettings webSettings = settings.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        settings.getSettings().setBuiltInZoomControls(true);
        settings.getSettings().setSupportZoom(true);
        // Scrollbars stay visible instead of fading out.
        settings.setScrollbarFadingEnabled(false);
        settings.setWebViewClient(new TermsWebViewClient());
        settings.setWebChromeClient(new WebChromeClient());
        settings.loadUrl("https://www.operator.example/avtalsvillkor/");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up does the same as the back key and returns to the previous screen.
        this.onBackPressed();
        return true;
    }
}
