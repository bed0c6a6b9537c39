/*
 * Shows a confirmation screen for one e-mail address and, once the user makes a selection, moves
 * on to the next login step and closes itself. The email and an optional password arrive as intent
 * extras built by the nested Launcher. onCreate reads the email into a field and binds it to the
 * layout, with the activity itself as the presenter. When a password extra is present, the next
 * screen gets both credentials; otherwise a login chooser is opened.
 */
package se.obtelix.pbolaget.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.api.ParkingApi;
import app.account.binding.AccountConfirmedBinding;
import app.presenter.SelectionListener;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AccountConfirmedActivity extends AppCompatActivity implements SelectionListener {
   /**
    * Shared factory instance that other screens use to build intents for this activity.
    */
   public static final Launcher launcher = new Launcher((DefaultConstructorMarker) null);
   public ParkingApi parkingApi;
   /**
    * Null when the activity was started without extras or without the email key; it is passed on
    * unchanged in that case.
    */
   private String email;

   private void openNextScreen() {
      Intent intent;
      // Only the presence of the key is checked, so a password extra stored as null still takes
      // this branch and forwards null.
      if (this.getIntent().hasExtra("password_param")) {
         intent = LoginEmailPasswordActivity.Companion.createCredentialsIntent(this, this.email, this.getIntent().getStringExtra("password_param"));
      } else {
         intent = ChooseLoginActivity.Companion.createIntent(this);
      }

      this.startActivity(intent);
      // Finishing removes this screen from the back stack, so going back from the next screen does
      // not return here.
      this.finish();
   }

   @Override
   public void onSelected() {
      this.openNextScreen();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Injection runs before the binding is built, so parkingApi is set before any presenter
      // callback can fire.
      ParkingApplication.Companion.getComponent(this).inject(this);
      AccountConfirmedBinding binding = (AccountConfirmedBinding) DataBindingUtil.setContentView(this, R.layout.activity_account_confirmed);
      binding.setPresenter(this);
      Toolbar toolbar = binding.toolbar;
      this.setSupportActionBar(toolbar);
      ActionBar supportActionBar = this.getSupportActionBar();
      supportActionBar.setDisplayHomeAsUpEnabled(true);
      supportActionBar = this.getSupportActionBar();
      supportActionBar.setDisplayShowTitleEnabled(false);
      Bundle extras = this.getIntent().getExtras();
      if (extras != null) {
         this.email = extras.getString("email_param");
      }

      binding.setEmail(this.email);
   }

   public static final class Launcher {
      private Launcher() {
      }

      public Launcher(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Intent with only the email extra, which sends the user to the login chooser after
       * confirmation.
       */
      public Intent createIntent(Context context, String email) {
         Intent intent = new Intent(context, AccountConfirmedActivity.class);
         Bundle bundle = new Bundle();
         bundle.putString("email_param", email);
         intent.putExtras(bundle);
         return intent;
      }

      public Intent createIntentWithPassword(Context context, String email, String password) {
         Intent intent = new Intent(context, AccountConfirmedActivity.class);
         Bundle bundle = new Bundle();
         bundle.putString("email_param", email);
         bundle.putString("password_param", password);
         intent.putExtras(bundle);
         return intent;
      }
   }
}
