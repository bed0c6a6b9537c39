/*
 * Shows a BankID verified screen for the email passed in the launch extras. onCreate injects
 * dependencies, binds the layout with this activity as the dismiss listener, sets up the toolbar
 * and shows the email as the title. On dismiss, it opens AccountCreatedActivity with the same
 * email in a new, cleared task and finishes.
 */
package se.obtelix.pbolaget.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.account.binding.BaseBinding;
import app.api.ParkingApi;
import app.presenter.DismissListener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BankidVerifiedActivity extends AppCompatActivity implements DismissListener {
   public static final BankidVerifiedActivity.IntentBuilder companion = new BankidVerifiedActivity.IntentBuilder((DefaultConstructorMarker)null);
   /**
    * Read from the "email_param" extra. It stays null when the intent has no extras, and that null
    * is then shown and passed on.
    */
   private String email;
   public ParkingApi parkingApi;

   @Override
   public void onDismiss() {
      Intent intent = AccountCreatedActivity.launcher.createIntent(this, this.email);
      // NEW_TASK with CLEAR_TASK removes the earlier activities of the task, so back does not
      // return to this flow.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      this.startActivity(intent);
      this.finish();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ParkingApplication.companion.getComponent(this).inject(this);
      BaseBinding screenBinding = (BaseBinding)DataBindingUtil.setContentView(this, R.layout.activity_bankid_verified);
      screenBinding.setViewModel(this);
      Toolbar toolbar = screenBinding.toolbar;
      Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
      this.setSupportActionBar(toolbar);
      ActionBar actionBar = this.getSupportActionBar();
      Intrinsics.checkNotNull(actionBar);
      actionBar.setDisplayHomeAsUpEnabled(true);
      ActionBar titleBar = this.getSupportActionBar();
      Intrinsics.checkNotNull(titleBar);
      titleBar.setDisplayShowTitleEnabled(false);
      Bundle extras = this.getIntent().getExtras();
      if(extras != null) {
         this.email = extras.getString("email_param");
      }

      screenBinding.setTitle(this.email);
   }

   public static final class IntentBuilder {
      private IntentBuilder() {
      }

      public IntentBuilder(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Stores the email under the same "email_param" key that onCreate reads; a null email is
       * stored as null.
       */
      public final Intent createIntent(Context context, String email) {
         Intent intent = new Intent(context, BankidVerifiedActivity.class);
         Bundle extras = new Bundle();
         extras.putString("email_param", email);
         intent.putExtras(extras);
         return intent;
      }
   }
}
