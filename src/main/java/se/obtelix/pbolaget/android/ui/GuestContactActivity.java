/*
 * Shows the guest contact layout with a toolbar installed as the action bar and an up button
 * enabled. Other screens get an explicit Intent for it from the static Launcher held in Companion.
 */
package se.obtelix.pbolaget.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.databinding.account.GuestContactBinding;
import se.obtelix.pbolaget.android.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GuestContactActivity extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    GuestContactBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_guest_contact);
    setSupportActionBar(dataBinding.toolbar);
    ActionBar supportActionBar = getSupportActionBar();
    // setSupportActionBar has just installed the toolbar, so an action bar is expected here, and
    // the check throws if it is missing.
    Intrinsics.checkNotNull(supportActionBar);
    supportActionBar.setDisplayHomeAsUpEnabled(true);
  }

  public static final class Launcher {

    public final Intent createIntent(Context context) {
      return new Intent(context, GuestContactActivity.class);
    }

    private Launcher() {
    }

    public Launcher(DefaultConstructorMarker marker) {
      this();
    }
  }

  public static final Launcher Companion = new Launcher(null);
}
