/*
 * Shows one FAQ answer, picked by a category and subcategory index passed as intent extras: the
 * question is shown as the subtitle and the answer string as HTML text. onCreate finds both
 * strings through resource names built from the two indices. When the plain answer is absent, it
 * uses a policy variant and shows the policy link instead. The ErrorRetryListener callbacks use
 * the indices and answerText that onCreate sets, so they rely on onCreate having run first.
 */
package se.obtelix.pbolaget.android;

import app.databinding.SettingsBinding;
import app.faq.FaqIds;
import app.presenter.ErrorRetryListener;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Activity for viewing the answer in a question pair.
 */
public final class FaqAnswerActivity extends AppCompatActivity implements ErrorRetryListener {

    private int categoryIndex;
    private int subcategoryIndex;
    /**
     * Question text taken from the category array in onCreate; it is reused as the subtitle and,
     * cut short, as the analytics item name.
     */
    private String answerText;
    private SettingsBinding binding;

    public static final class Companion {
        private Companion() {}
    }
    public static final Companion companion = new Companion();

    private boolean isResourceMissing(final int id) {
        return id == 0;
    }

    /**
     * getIdentifier returns 0 when no string resource has this name, which isResourceMissing
     * checks; for category 2, subcategory 3 the name is faq_categories_2_3.
     */
    private int getAnswerResourceId() {
        return getResources().getIdentifier("faq_categories_" + categoryIndex + "_" + subcategoryIndex,
                "string", getPackageName());
    }

    /**
     * The same lookup with a _gdpr suffix, e.g. faq_categories_2_3_gdpr; onCreate tries it only
     * when the plain name resolves to 0.
     */
    private int getGdprAnswerResourceId() {
        return getResources().getIdentifier("faq_categories_" + categoryIndex + "_" + subcategoryIndex + "_gdpr",
                "string", getPackageName());
    }

    @Override
    public void onRefresh() {
        // Hands a fixed web address to whatever app handles ACTION_VIEW for it.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.operator.example/integritetspolicy/")));
    }

    @Override
    public void onReload() {
        // Same event shape as onRetryClicked, including VALUE 1; only the event name differs,
        // taken from faqUpId here.
        binding.setShowDetails(true);
        final Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, FaqIds.faqId(categoryIndex, subcategoryIndex));
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,
                answerText.substring(0, Math.min(10, answerText.length())) + "...");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "faq");
        bundle.putLong(FirebaseAnalytics.Param.VALUE, 1);
        FirebaseAnalytics.getInstance(this).logEvent(FaqIds.faqUpId(categoryIndex, subcategoryIndex), bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_faq_answer);
        // Hands this activity to the layout binding, which gives the bound views access to the
        // ErrorRetryListener methods.
        binding.setViewModel(this);

        final Toolbar toolbar = binding.toolbar;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_as_up_indicator);

        // This name must match the one FaqSubcategoryActivity gives the tapped row, so that the
        // shared-element transition animates the row into the subtitle.
        ViewCompat.setTransitionName(binding.subtitleText, "text::field::transition");

        // Each index defaults to 0 when its key is absent, but getExtras() must not return null
        // here.
        categoryIndex = getIntent().getExtras().getInt("param_category_index");
        subcategoryIndex = getIntent().getExtras().getInt("param_subcategory_index");

        final String categoryTitle = getResources().getStringArray(R.array.categoryTitles)[categoryIndex];
        binding.setTitle(categoryTitle);

        // The category's questions live in the array named faq_categories_<index>; the subcategory
        // index picks one, matching the list position tapped in FaqSubcategoryActivity.
        final int s = getResources().getIdentifier("faq_categories_" + categoryIndex,
                "array", getPackageName());
        final String[] ss = getResources().getStringArray(s);
        answerText = ss[subcategoryIndex];
        int id = getAnswerResourceId();

        // If the plain answer is missing, the _gdpr variant is used and the policy link is shown;
        // if that is missing too, getString(0) throws Resources.NotFoundException.
        if (isResourceMissing(id)) {
            id = getGdprAnswerResourceId();
            binding.setShowPolicy(true);
        }

        final String answer = getString(id);
        binding.setSubtitle(answerText);
        binding.setHtmlText(answer);

        final Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, FaqIds.faqId(categoryIndex, subcategoryIndex));
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,
                answerText.substring(0, Math.min(10, answerText.length())) + "...");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "faq");
        // The view event carries no VALUE, unlike the two feedback events.
        FirebaseAnalytics.getInstance(this).logEvent(FaqIds.faqViewId(categoryIndex, subcategoryIndex), bundle);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Finishing after the transition plays the shared-element animation in reverse, back
            // to the list.
            ActivityCompat.finishAfterTransition(this);
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onRetryClicked() {
        binding.setShowDetails(true);
        final Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, FaqIds.faqId(categoryIndex, subcategoryIndex));
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, answerText.substring(0, Math.min(10, answerText.length())) + "...");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "faq");
        bundle.putLong(FirebaseAnalytics.Param.VALUE, 1);
        FirebaseAnalytics.getInstance(this).logEvent(FaqIds.faqDownId(categoryIndex, subcategoryIndex), bundle);
    }
}
