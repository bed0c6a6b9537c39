/*
 * Runs a BankID conversion as a chain of screens. On first launch, onCreate opens
 * CollectBankIdActivity with the ENABLE action under requestCode. When that screen returns
 * RESULT_OK, its order reference and personal number go with the saved password to
 * startBankIdAuth. When that completes, the view model logs in with the last used email and the
 * same password; failures are dropped by NoOpErrorHandler. A non-OK result logs a failure event
 * and finishes as cancelled, while onAccept opens a LOGIN collect screen whose return leads to
 * HomeTabActivity.
 */
package se.obtelix.pbolaget.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.history.BankIdAuthenticator;
import app.ui.binding.CheckoutButtonsBinding;
import app.presenter.ConfirmListener;
import app.network.ApiClients;
import app.prefs.AppSettings;
import app.ui.util.ViewModelFactory;
import app.parking4.BankIdLoginViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BankIdConvertActivity extends AppCompatActivity implements ConfirmListener {
   /**
    * The intent it builds has no extras, so onCreate finds no password unless the caller adds one
    * under the "password" key.
    */
   public static final BankIdConvertActivity.IntentBuilder companion = new BankIdConvertActivity.IntentBuilder((DefaultConstructorMarker)null);
   /**
    * Request code of the LOGIN collect screen opened from onAccept; its result leads to the home
    * screen.
    */
   private final int collectRequestCode;
   /**
    * Subscription of the conversion, disposed in onDestroy.
    */
   private io.reactivex.disposables.Disposable disposable;
   private final String passwordKey;
   /**
    * Password from the launch extras, kept across recreation through onSaveInstanceState; it is
    * null when no extra was given.
    */
   private String password;
   /**
    * Request code of the ENABLE collect screen opened in onCreate; its OK result starts the
    * conversion.
    */
   private final int requestCode;
   private BankIdLoginViewModel viewModel;
   public ViewModelFactory viewModelFactory;

   public BankIdConvertActivity() {
      this.requestCode = 714;
      this.collectRequestCode = 777;
      this.passwordKey = "password";
   }

   /**
    * Completion of startBankIdAuth leads to finishConversion, and errors are passed to
    * NoOpErrorHandler and ignored. The subscription stays in disposable until onDestroy.
    */
   private final void convertToBankId(String orderRef, String personalNumber, String password) {
      BankIdLoginViewModel model = this.viewModel;
      Intrinsics.checkNotNull(model);
      io.reactivex.Completable completable = model.startBankIdAuth(orderRef, personalNumber, password);
      BankIdConvertActivity activity = this;
      io.reactivex.functions.Action onComplete = () -> finishConversion(activity, password);
      Function1 onError = NoOpErrorHandler.INSTANCE;
      this.disposable = completable.subscribe(onComplete, error -> invokeErrorHandler(onError, error));
   }

   private static final void finishConversion(BankIdConvertActivity activity, String password) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      BankIdLoginViewModel model = activity.viewModel;
      Intrinsics.checkNotNull(model);
      // Logs in with the last used stored email and the password that was passed to the
      // conversion.
      model.login(AppSettings.getLastUsedEmail(activity), password);
   }

   private static final void invokeErrorHandler(Function1 handler, Object value) {
      Intrinsics.checkNotNullParameter(handler, "$tmp0");
      handler.invoke(value);
   }

   @Override
   public void onReject() {
      this.setResult(RESULT_CANCELED);
      this.finish();
   }

   @Override
   public void onAccept() {
      this.startActivityForResult(CollectBankIdActivity.companion.createIntent(this, BankIdAuthenticator.BankIdAction.LOGIN), this.collectRequestCode);
      // No transition animation, so the collect screen replaces this one on screen without any
      // visible change.
      this.overridePendingTransition(0, 0);
   }

   @Override
   protected void onActivityResult(int request, int result, Intent data) {
      super.onActivityResult(request, result, data);
      // The request code picks the branch: 714 starts the conversion and 777 returns home. Any
      // other code is ignored.
      if(request == this.requestCode) {
         if(result == RESULT_OK) {
            // An OK result must carry data with the order reference and personal number extras; a
            // null intent fails this check.
            Intrinsics.checkNotNull(data);
            this.convertToBankId(data.getStringExtra("se.obtelix.pbolaget.android.CollectBankIdActivity.ORDER_REF_RESULT"), data.getStringExtra("se.obtelix.pbolaget.android.CollectBankIdActivity.PERS_NUM_RESULT"), this.password);
            Bundle params = new Bundle();
            // The enable_bankid event is logged as soon as the conversion is started, before it
            // completes.
            FirebaseAnalytics.getInstance(this).logEvent("enable_bankid", params);
         } else {
            Bundle params = new Bundle();
            FirebaseAnalytics.getInstance(this).logEvent("enable_bankid_failed", params);
            this.setResult(RESULT_CANCELED);
            this.finish();
         }
      } else if(request == this.collectRequestCode) {
         Intent homeIntent = new Intent(this, HomeTabActivity.class);
         // CLEAR_TOP brings back a home screen already in the task and closes the activities above
         // it.
         homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         this.startActivity(homeIntent);
         this.finish();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ApiClients.getAuthApi(this.getApplication()).inject(this);
      ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_convert_to_bankid);
      Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(this, R.l…tivity_convert_to_bankid)");
      CheckoutButtonsBinding screenBinding = (CheckoutButtonsBinding)viewDataBinding;
      screenBinding.setCard(this);
      ViewModelFactory factory = this.viewModelFactory;
      Intrinsics.checkNotNull(factory);
      BankIdLoginViewModel model = (new ViewModelProvider(this, factory)).get(BankIdLoginViewModel.class);
      this.viewModel = model;
      screenBinding.setSummary(model);
      String savedPassword;
      // A fresh start reads the password from the intent extras; after recreation it comes from
      // the saved state instead.
      if(savedInstanceState == null) {
         Bundle extras = this.getIntent().getExtras();
         savedPassword = extras != null ? extras.getString(this.passwordKey) : null;
      } else {
         savedPassword = (String)savedInstanceState.getSerializable(this.passwordKey);
      }

      this.password = savedPassword;
      // This runs only on first launch, since after recreation the collect screen is already open.
      if(savedInstanceState == null) {
         this.startActivityForResult(CollectBankIdActivity.companion.createIntent(this, BankIdAuthenticator.BankIdAction.ENABLE), this.requestCode);
         this.overridePendingTransition(0, 0);
      }
   }

   @Override
   protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Keeps the password when the activity is recreated while a collect screen is open.
      outState.putSerializable(this.passwordKey, this.password);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      io.reactivex.disposables.Disposable current = this.disposable;
      if(current != null) {
         Intrinsics.checkNotNull(current);
         if(!current.isDisposed()) {
            io.reactivex.disposables.Disposable toDispose = this.disposable;
            Intrinsics.checkNotNull(toDispose);
            toDispose.dispose();
         }
      }

   }

   public static final class IntentBuilder {
      private IntentBuilder() {
      }

      public IntentBuilder(DefaultConstructorMarker marker) {
         this();
      }

      public final Intent createIntent(Context context) {
         return new Intent(context, BankIdConvertActivity.class);
      }
   }
}
