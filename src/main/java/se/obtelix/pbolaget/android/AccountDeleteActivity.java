/*
 * Screen for deleting the signed-in account. On each resume it requests the account info, which
 * supplies the email shown as title, and the list of company employees, which decides whether
 * deletion is offered. A StateHolder created in onCreate carries these results and flags to the
 * bound layout. Tapping delete shows an explanatory message when employees exist, or otherwise a
 * confirm dialog whose confirmation calls the delete endpoint. A successful delete logs an
 * analytics event, clears the stored account and last used email, and shows a dialog whose
 * listener can open the guest tabs. A failure logs another event and shows an error dialog.
 */
package se.obtelix.pbolaget.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import app.api.ParkingApi2;
import auth.AccountStore;
import app.ui.binding.DialogLayoutBinding;
import app.charging.dialog.ConfirmDialog2;
import app.charging.dialog.MessageDialog;
import app.navigation.Navigator;
import app.network.ApiClients;
import app.prefs.AppSettings;
import app.parking4.AlertItem;
import app.parking4.StateHolder;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import se.obtelix.pbolaget.android.service.models.account.AccountInfo;
import se.obtelix.pbolaget.android.service.models.account.CompanyEmployee;

public final class AccountDeleteActivity extends AppCompatActivity implements app.presenter.DeleteDialogListener, ConfirmDialog2.ConfirmListener {
   public static final Launcher launcher = new Launcher((DefaultConstructorMarker) null);
   /**
    * False until the employee list loads; a failed or pending load leaves the previous value, so
    * delete then shows the confirm dialog.
    */
   private boolean hasCompanyEmployees;
   /**
    * Created in onCreate, so it is non-null for onResume and every callback after it.
    */
   private StateHolder state;
   /**
    * Holds the employee-list request; accountSubscription holds the account-info request, and
    * cancelPendingSubscription disposes both.
    */
   private io.reactivex.disposables.Disposable subscription;
   private io.reactivex.disposables.Disposable accountSubscription;
   /**
    * Injected navigator that DeleteDialogListener uses after a successful delete.
    */
   public Navigator deleteFlow;
   /**
    * Injected store whose account is cleared once deletion succeeds.
    */
   public AccountStore session;
   /**
    * Injected API object for the account info, employee list and delete calls.
    */
   public ParkingApi2 viewModel;

   /**
    * The local handler classes use these static accessors to reach private state.
    */
   public static final StateHolder getState(AccountDeleteActivity activity) {
      return activity.state;
   }

   public static final void setHasCompanyEmployees(AccountDeleteActivity activity, boolean hasCompanyEmployees) {
      activity.hasCompanyEmployees = hasCompanyEmployees;
   }

   /**
    * Runs on every resume, so the title and employee flag are refreshed each time the screen
    * returns to the front.
    */
   private void loadAccountInfo() {
      StateHolder currentState = this.state;
      // loadingState stays false until the employee request finishes, with success or failure; the
      // account-info result does not change it.
      currentState.loadingState.set(false);
      // Requests from an earlier resume are cancelled before new ones replace the two subscription
      // fields.
      this.cancelPendingSubscription();
      ParkingApi2 api = this.viewModel;
      io.reactivex.Single<AccountInfo> accountRequest = api.getAccountInfo();
      io.reactivex.disposables.Disposable employeesSubscription = null;
      io.reactivex.Single accountScheduled;
      io.reactivex.Single accountObserved;
      io.reactivex.disposables.Disposable accountSubscription;
      // Each step is checked for null in turn; if any yields null, no request is made and the
      // field is set to null.
      if (accountRequest != null && (accountScheduled = accountRequest.subscribeOn(io.reactivex.schedulers.Schedulers.io())) != null && (accountObserved = accountScheduled.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())) != null) {
         final class AccountInfoHandler extends Lambda implements Function1 {
            public final void onAccountInfo(AccountInfo info) {
               StateHolder holder = AccountDeleteActivity.getState(AccountDeleteActivity.this);
               // The account email is published through titleState for the bound layout.
               holder.titleState.set(info != null ? info.email : null);
            }

            @Override
            public Object invoke(Object value) {
               onAccountInfo((AccountInfo) value);
               return Unit.INSTANCE;
            }

            AccountInfoHandler() {
               super(1);
            }
         }
         Function1 onAccountInfo = new AccountInfoHandler();
         io.reactivex.functions.Consumer onSuccess = value -> forwardNext(onAccountInfo, value);
         // Account-info failures are ignored, which leaves the title unset.
         Function1 errorIgnorer = DeleteErrorIgnorer.INSTANCE;
         accountSubscription = accountObserved.subscribe(onSuccess, error -> forwardAccountError(errorIgnorer, error));
      } else {
         accountSubscription = null;
      }

      // The account-info request is kept apart from the employee-list request.
      this.accountSubscription = accountSubscription;
      api = this.viewModel;
      io.reactivex.Single<List<CompanyEmployee>> employeesRequest = api.getCompanyEmployees();
      if (employeesRequest != null) {
         io.reactivex.Single employeesScheduled = employeesRequest.subscribeOn(io.reactivex.schedulers.Schedulers.io());
         if (employeesScheduled != null) {
            io.reactivex.Single employeesObserved = employeesScheduled.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            if (employeesObserved != null) {
               final class EmployeesHandler extends Lambda implements Function1 {
                  public final void onEmployees(List list) {
                     AccountDeleteActivity activity = AccountDeleteActivity.this;
                     // An empty list lets delete show the confirm dialog; a single employee or
                     // more switches delete to the explanatory message.
                     AccountDeleteActivity.setHasCompanyEmployees(activity, !list.isEmpty());
                     StateHolder holder = AccountDeleteActivity.getState(AccountDeleteActivity.this);
                     holder.loadingState.set(true);
                  }

                  @Override
                  public Object invoke(Object value) {
                     onEmployees((List) value);
                     return Unit.INSTANCE;
                  }

                  EmployeesHandler() {
                     super(1);
                  }
               }
               Function1 onEmployees = new EmployeesHandler();
               io.reactivex.functions.Consumer onSuccess = value -> forwardEmployees(onEmployees, value);
               // A failure still marks loading as done so the screen stops waiting, but
               // hasCompanyEmployees keeps its previous value.
               final class EmployeesErrorHandler extends Lambda implements Function1 {
                  public final void handleError(Throwable error) {
                     StateHolder holder = AccountDeleteActivity.getState(AccountDeleteActivity.this);
                     holder.loadingState.set(true);
                  }

                  @Override
                  public Object invoke(Object value) {
                     handleError((Throwable) value);
                     return Unit.INSTANCE;
                  }

                  EmployeesErrorHandler() {
                     super(1);
                  }
               }
               Function1 errorHandler = new EmployeesErrorHandler();
               employeesSubscription = employeesObserved.subscribe(onSuccess, error -> forwardEmployeesError(errorHandler, error));
            }
         }
      }

      // Stays null when the employee request could not be built.
      this.subscription = employeesSubscription;
   }

   private static final void forwardNext(Function1 callback, Object value) {
      callback.invoke(value);
   }

   private static final void forwardAccountError(Function1 callback, Object value) {
      callback.invoke(value);
   }

   private static final void forwardEmployees(Function1 callback, Object value) {
      callback.invoke(value);
   }

   private static final void forwardEmployeesError(Function1 callback, Object value) {
      callback.invoke(value);
   }

   /**
    * Runs when the delete request completes, with the same Bundle used for the earlier analytics
    * event.
    */
   private static final void onDeleteSuccess(AccountDeleteActivity activity, Bundle params) {
      FirebaseAnalytics.getInstance(activity).logEvent("delete_account_success", params);
      StateHolder currentState = activity.state;
      // Both outcomes reset errorState to false, undoing the true that onConfirm set when the
      // request started.
      currentState.errorState.set(false);
      AccountStore accountStore = activity.session;
      // The local account and the remembered email are cleared before the dialog appears, so they
      // are gone even if the user never taps it.
      accountStore.clearAccount();
      AppSettings.clearLastUsedEmail(activity);
      String title = activity.getString(R.string.account_deleted_title);
      String text = activity.getString(R.string.account_deleted_text);
      String button = activity.getString(R.string.generic_dialog_ok);
      // DeleteDialogListener handles this dialog's callbacks; its left-arrow callback opens the
      // guest tabs in a new task.
      MessageDialog.Companion.createWithListener(title, text, button, false, AlertItem.DialogButtonType.CHECK, new DeleteDialogListener(activity))
            .show(activity.getSupportFragmentManager(), "delete_account_confirm");
   }

   private static final void forwardDeleteError(Function1 callback, Object value) {
      callback.invoke(value);
   }

   /**
    * Disposes both the employee and account-info requests; it is called before each reload and
    * from onDestroy.
    */
   private void cancelPendingSubscription() {
      if (this.subscription != null) {
         io.reactivex.disposables.Disposable disposable = this.subscription;
         if (!disposable.isDisposed()) {
            disposable = this.subscription;
            disposable.dispose();
         }
      }
      if (this.accountSubscription != null) {
         this.accountSubscription.dispose();
      }

   }

   @Override
   public void cancelClicked(View view) {
      this.onBackPressed();
   }

   @Override
   public void deleteClicked(View view) {
      String title = this.getString(R.string.account_delete_dialog_title);
      String text = this.getString(R.string.account_delete_dialog_text);
      String button = this.getString(R.string.account_delete_dialog_button);
      DialogFragment confirmDialog = ConfirmDialog2.Companion.create(title, text, button, false, this);
      // With employees on the account, deletion is not offered: a message dialog explains why, and
      // the confirm dialog built above is never shown.
      if (this.hasCompanyEmployees) {
         title = this.getString(R.string.account_delete_dialog_companyTitle);
         text = this.getString(R.string.account_delete_dialog_companyText);
         button = this.getString(R.string.account_delete_error_button);
         MessageDialog.Companion.createWithListener(title, text, button, false, AlertItem.DialogButtonType.ERROR, null).show(this.getSupportFragmentManager(), "delete_account_error_company");
      } else {
         confirmDialog.show(this.getSupportFragmentManager(), "delete_account_confirm");
      }

   }

   @Override
   public void onCancel() {
      // Cancelling the confirm dialog leaves the screen, the same as the cancel button.
      this.onBackPressed();
   }

   @Override
   public void onConfirm() {
      StateHolder currentState = this.state;
      // errorState is true while the delete request runs, and either outcome sets it back to
      // false.
      currentState.errorState.set(true);
      // One empty Bundle is shared by the clicked, success and failed analytics events.
      Bundle params = new Bundle();
      FirebaseAnalytics.getInstance(this).logEvent("delete_account_clicked", params);
      ParkingApi2 api = this.viewModel;
      io.reactivex.Completable request = api.deleteAccount().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
      AccountDeleteActivity activity = this;
      io.reactivex.functions.Action onComplete = () -> onDeleteSuccess(activity, params);
      final class DeleteErrorHandler extends Lambda implements Function1 {
         public final void onError(Throwable error) {
            FirebaseAnalytics.getInstance(AccountDeleteActivity.this).logEvent("delete_account_failed", params);
            StateHolder holder = AccountDeleteActivity.getState(AccountDeleteActivity.this);
            holder.errorState.set(false);
            String title = AccountDeleteActivity.this.getString(R.string.account_delete_error_title);
            String details = AccountDeleteActivity.this.getString(R.string.account_delete_error_details);
            String button = AccountDeleteActivity.this.getString(R.string.account_delete_error_button);
            MessageDialog.Companion.createWithListener(title, details, button, false, AlertItem.DialogButtonType.ERROR, null)
                  .show(AccountDeleteActivity.this.getSupportFragmentManager(), "delete_account_error");
         }

         @Override
         public Object invoke(Object value) {
            onError((Throwable) value);
            return Unit.INSTANCE;
         }

         DeleteErrorHandler() {
            super(1);
         }
      }
      Function1 onError = new DeleteErrorHandler();
      request.subscribe(onComplete, error -> forwardDeleteError(onError, error));
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Injection has to happen here, before onResume calls loadAccountInfo, which uses viewModel.
      ApiClients.getAuthApi(this.getApplication()).inject(this);
      ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_account_delete);
      DialogLayoutBinding binding = (DialogLayoutBinding) contentView;
      StateHolder newState = new StateHolder();
      // The holder is stored before binding, so the layout observes the same object that the
      // callbacks later update.
      this.state = newState;
      newState.errorState.set(false);
      binding.setViewModel(this.state);
      binding.setPresenter(this);
      Toolbar toolbar = binding.toolbar;
      this.setSupportActionBar(toolbar);
      ActionBar supportActionBar = this.getSupportActionBar();
      supportActionBar.setDisplayHomeAsUpEnabled(true);
      supportActionBar = this.getSupportActionBar();
      supportActionBar.setDisplayShowTitleEnabled(false);
      supportActionBar = this.getSupportActionBar();
      supportActionBar.setHomeAsUpIndicator(R.drawable.back_arrow_black);
   }

   @Override
   protected void onDestroy() {
      this.cancelPendingSubscription();
      super.onDestroy();
   }

   @Override
   public void onResume() {
      super.onResume();
      // Reloading on resume rather than only in onCreate refreshes the data after the user returns
      // from another screen.
      this.loadAccountInfo();
   }

   public static final class Launcher {
      private Launcher() {
      }

      public Launcher(DefaultConstructorMarker marker) {
         this();
      }

      public Intent createIntent(Context context) {
         // No extras are needed, because the screen loads everything it shows from the API.
         return new Intent(context, AccountDeleteActivity.class);
      }
   }
}
