/*
 * Shows the customer forum web page in a WebView under a toolbar with an up button.
 */
package se.obtelix.pbolaget.android;


import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.WebPageBinding;

public final class ForumWebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The binding is obtained through the generic type and then cast, so the layout must
        // generate WebPageBinding.
        final ViewDataBinding viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_faq_kundforum);
        final WebPageBinding dataBinding = (WebPageBinding) viewBinding;

        final WebView webView = dataBinding.webView;
        // An initial scale of 1 with overview mode and a wide viewport opens the page zoomed out
        // to fit its width.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // JavaScript and DOM storage are enabled so the page's scripts can run and keep local
        // data.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setDomStorageEnabled(true);
        // ForumWebViewClient keeps the links the page follows inside this WebView.
        webView.setWebViewClient(new ForumWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl("https://forum.operator.example/org/operator/");

        final Toolbar toolbar = dataBinding.toolbar;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_as_up_indicator);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button finishes with the reverse transition, and the call still falls through
            // to the superclass.
            ActivityCompat.finishAfterTransition(this);
        }

        return super.onOptionsItemSelected(item);
    }
}
