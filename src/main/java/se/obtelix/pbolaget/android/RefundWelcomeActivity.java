/*
 * Shows the refund welcome screen. It inflates the layout through data binding and fills its model
 * with an icon plus a message string and an enabled flag read from Firebase Remote Config. It then
 * sets up the toolbar with an up button and logs a refund_help analytics event on each creation.
 * The activity is also the binding's listener: onTokenRefreshed opens RefundComposeActivity, and
 * pressing up finishes with a reverse transition.
 */
package se.obtelix.pbolaget.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.inject.LogoutAwareActivity;
import app.parking4.ToolbarModel;
import app.presenter.TokenListener;
import app.ui.binding.DetailToolbarBinding;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.Intrinsics;

public final class RefundWelcomeActivity extends LogoutAwareActivity implements TokenListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The generated binding is cast to DetailToolbarBinding, and the cast throws
        // ClassCastException if the layout produces another binding class.
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_refund_welcome);
        Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, R.l….activity_refund_welcome)");
        DetailToolbarBinding dataBinding = (DetailToolbarBinding) binding;

        // The binding receives this activity as its listener, the same object that implements
        // onTokenRefreshed.
        dataBinding.setListener(this);

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(remoteConfig, "getInstance()");
        // Both values come from the currently active Remote Config, and keys with no value yield
        // the library's static defaults.
        dataBinding.setModel(new ToolbarModel(R.drawable.refund_icon, remoteConfig.getString("refund_welcome_message"), remoteConfig.getBoolean("refund_enabled")));

        // The logo gets a fixed transition name so shared-element transitions can pair it with a
        // view of the same name.
        ViewCompat.setTransitionName(dataBinding.logo, "icon::field::id");
        Toolbar toolbar = dataBinding.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "dataBinding.toolbar");
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // The action bar is fetched again and null-checked before each call, and these calls
        // succeed only because setSupportActionBar ran just above.
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar supportActionBar1 = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar1);
        supportActionBar1.setDisplayShowTitleEnabled(false);
        ActionBar supportActionBar2 = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar2);
        supportActionBar2.setHomeAsUpIndicator(R.drawable.home_as_up_icon);

        FirebaseAnalytics.getInstance(this).logEvent("refund_help", new Bundle());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // The up arrow arrives as android.R.id.home, and finishAfterTransition plays any
        // shared-element transition in reverse before closing.
        if (menuItem.getItemId() == android.R.id.home) {
            ActivityCompat.finishAfterTransition(this);

            return true;
        }
        
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onTokenRefreshed() {
        startActivity(new Intent(this, RefundComposeActivity.class));
    }
}
