/*
 * Shows the refund confirmation screen and leaves it by navigating up to the parent activity. A
 * back press and a timeout reported through TimeoutListener both take this same route.
 */
package se.obtelix.pbolaget.android;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.AppBarBinding4;
import app.presenter.TimeoutListener;

// CanonicalName: se.obtelix.pbolaget.android.RefundConfimationActivity
public final class RefundConfimationActivity extends AppCompatActivity implements TimeoutListener {
    private final void finishFlow() {
        // NavUtils.navigateUpFromSameTask starts the parent activity declared in the manifest,
        // clearing what lies above it in the task, and finishes this one.
        NavUtils.navigateUpFromSameTask(this);
    }

    // app.presenter.TimeoutListener
    @Override
    public void onTimeout() {
        finishFlow();
    }

    @Override // androidx.activity.ComponentActivity
    public void onBackPressed() {
        // Back is routed through finishFlow instead of the default pop, so it ends the screen the
        // same way a timeout does.
        finishFlow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding setContentView = DataBindingUtil.setContentView(this, R.layout.activity_refund_confirmation);
        AppBarBinding4 appBarBinding4 = (AppBarBinding4) setContentView;
        appBarBinding4.setHandler(this);
        setSupportActionBar(appBarBinding4.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar supportActionBar2 = getSupportActionBar();
        supportActionBar2.setDisplayShowTitleEnabled(false);
        ActionBar supportActionBar3 = getSupportActionBar();
        supportActionBar3.setHomeAsUpIndicator(R.drawable.ic_home_up);
    }
}
