/*
 * Shows a refund help layout with an icon and welcome text, entering with shared-element and enter
 * transitions. Analytics logs a refund_help event on each creation, and the up button finishes the
 * screen after reversing the transition.
 */
package se.obtelix.pbolaget.android.ui;

import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.account.RefundGuestWelcomeBinding;
import se.obtelix.pbolaget.android.R;
import app.parking4.ChargingPlugOption;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class RefundGuestWelcomeActivity extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window transitions are set before setContentView. Overlap is disabled so the enter
    // transition waits for the calling screen's exit transition to finish.
    this.getWindow().setAllowEnterTransitionOverlap(false);
    this.getWindow().setSharedElementEnterTransition(TransitionInflater.from(this.getApplicationContext()).inflateTransition(R.transition.refund_guest_shared_element));
    this.getWindow().setEnterTransition(TransitionInflater.from(this.getApplicationContext()).inflateTransition(R.transition.refund_guest_enter));
    ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_refund_guest_welcome);
    RefundGuestWelcomeBinding dataBinding = (RefundGuestWelcomeBinding) binding;
    // The ChargingPlugOption here carries the icon and the welcome text that the layout binds.
    ChargingPlugOption payment = new ChargingPlugOption(R.drawable.ic_refund_guest, this.getString(R.string.refund_guest_welcome_text));
    dataBinding.setViewModel(payment);
    Toolbar toolbar = dataBinding.inclToolbar.toolbar;
    this.setSupportActionBar(toolbar);
    ActionBar supportActionBar = this.getSupportActionBar();
    Intrinsics.checkNotNull(supportActionBar);
    supportActionBar.setDisplayHomeAsUpEnabled(true);
    ActionBar titleActionBar = this.getSupportActionBar();
    Intrinsics.checkNotNull(titleActionBar);
    titleActionBar.setDisplayShowTitleEnabled(false);
    ActionBar indicatorActionBar = this.getSupportActionBar();
    Intrinsics.checkNotNull(indicatorActionBar);
    indicatorActionBar.setHomeAsUpIndicator(R.drawable.ic_home_up);
    // The shared-element transition matches this view by this name, so it must equal the name
    // given to the view on the launching screen.
    ViewCompat.setTransitionName(dataBinding.icon, "icon::field::id");
    FirebaseAnalytics.getInstance(this).logEvent("refund_help", new Bundle());
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    if (menuItem.getItemId() == android.R.id.home) {
      // finishAfterTransition runs the shared-element return transition before finishing, instead
      // of finishing at once.
      androidx.core.app.ActivityCompat.finishAfterTransition(this);
      return true;
    } else {
      return super.onOptionsItemSelected(menuItem);
    }
  }
}
