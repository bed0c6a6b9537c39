/*
 * Screen for connecting a personal number: binds a SessionViewModel from the injected factory and
 * uses this activity as the layout's listener. onLogin starts PasswordEnableBankIdActivity for a
 * result, and an OK result with that request code makes bankIdHandler open the guest tabs in a new
 * task. onEdit opens the privacy-policy page chosen by device language. Other screens build the
 * start intent through the static launcher.
 */
package se.obtelix.pbolaget.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.network.ApiClients;
import app.navigation.Navigator;
import app.parking4.SessionViewModel;
import app.presenter.LoadStateListener;
import app.ui.binding.AppBarBinding2;
import app.ui.util.ViewModelFactory;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AccountBankIdActivity extends AppCompatActivity implements LoadStateListener {
  public static final IntentFactory launcher = new IntentFactory(null);

  /**
   * Pairs the launch in onLogin with the check in onActivityResult. Other codes or a non-OK result
   * are ignored.
   */
  private final int bankIdRequestCode = 716;

  /**
   * Read with a non-null check in onCreate, so it must be assigned before the view model is
   * requested.
   */
  public ViewModelFactory viewModelFactory;

  public Navigator bankIdHandler;

  @Override
  public void onLogin() {
    this.startActivityForResult(new Intent(this, PasswordEnableBankIdActivity.class), this.bankIdRequestCode);
  }

  @Override
  public void onEdit() {
    // Swedish page for device language "sv", English page for any other.
    String url = Locale.getDefault().getLanguage().equals("sv")
        ? "https://www.operator.example/ny-integritetspolicy-for-din-trygghet/integritetspolicy"
        : "https://www.operator.example/ny-integritetspolicy-for-din-trygghet/privacypolicy/";

    this.startActivity((new Intent("android.intent.action.VIEW", Uri.parse(url))));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == this.bankIdRequestCode && resultCode == RESULT_OK) {
      Navigator handler = this.bankIdHandler;
      Intrinsics.checkNotNull(handler);
      handler.openGuestTabsNewTask();
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ApiClients.getAuthApi(this.getApplication()).inject(this);
    ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_account_bankid);
    Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, R.l\u2026.activity_account_bankid)");
    AppBarBinding2 bankIdBinding = (AppBarBinding2) binding;
    bankIdBinding.setListener(this);
    ViewModelFactory factory = this.viewModelFactory;
    Intrinsics.checkNotNull(factory);
    // The factory decides how SessionViewModel is built. The provider returns the same instance
    // across configuration changes of this activity.
    SessionViewModel sessionModel = (new ViewModelProvider(this, factory)).get(SessionViewModel.class);
    bankIdBinding.setModel(sessionModel);
    // Sets the root view already installed by DataBindingUtil.setContentView again.
    this.setContentView(bankIdBinding.getRoot());
    this.setSupportActionBar(bankIdBinding.toolbar);
    ActionBar actionBar = this.getSupportActionBar();
    Intrinsics.checkNotNull(actionBar);
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar = this.getSupportActionBar();
    Intrinsics.checkNotNull(actionBar);
    actionBar.setHomeAsUpIndicator(R.drawable.home_as_up_indicator);
  }

  /**
   * Stateless helper that builds the explicit intent for this activity.
   */
  public static final class IntentFactory {
    public final Intent createIntent(Context context) {
      return new Intent(context, AccountBankIdActivity.class);
    }

    private IntentFactory() {
    }

    /**
     * Accepts a marker argument, passed as null in launcher, and delegates to the private
     * constructor.
     */
    public IntentFactory(DefaultConstructorMarker marker) {
      this();
    }
  }
}
