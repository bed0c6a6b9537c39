/*
 * Lists everything the wider app graph offers: member-injection methods for activities, fragments,
 * dialogs, services and a worker, plus getters for shared objects. AppComponent depends on it for
 * six of those getters (AccountStore, ApiService, ParkingApi, AuthApi, Application, Navigator). It
 * reads them through provider adapters or directly during injection, and a null result there
 * throws NullPointerException. Callers inject a target by calling the inject overload that matches
 * its type; which members get filled is up to the implementation.
 */
package app.di;

import android.app.Application;

import app.api.AuthApi;
import app.api.ParkingApi;
import app.charging.dialog.CardSelectDialogFragment;
import app.charging.dialog.ConfirmDialog2;
import app.charging.dialog.EndTimePickerDialogFragment;
import app.charging.dialog.LocationsDialogFragment;
import app.charging.dialog.MessageDialog;
import app.charging.dialog.ParkingTimeSheet;
import app.charging.dialog.PaymentCardDialog;
import app.charging.dialog.SelectChargingPlugDialog;
import app.charging.dialog.SelectDefaultPaymentDialogFragment;
import app.charging.dialog.SelectVehicleDialog;
import app.history.LatestParkingRepository;
import app.navigation.Navigator;

import auth.AccountStore;
import auth.LogoutHandler;

import app.service.ApiService;

import se.obtelix.pbolaget.android.AboutAppActivity;
import se.obtelix.pbolaget.android.AccountActivity;
import se.obtelix.pbolaget.android.AccountBankIdActivity;
import se.obtelix.pbolaget.android.AccountChangeEmailActivity;
import se.obtelix.pbolaget.android.AccountChangePasswordActivity;
import se.obtelix.pbolaget.android.AccountChangePhoneActivity;
import se.obtelix.pbolaget.android.AccountDeleteActivity;
import se.obtelix.pbolaget.android.AccountRequestPhoneNumberActivity;
import se.obtelix.pbolaget.android.ActiveParkingsFragment;
import se.obtelix.pbolaget.android.AddCreditCardActivity;
import se.obtelix.pbolaget.android.AddVehicleActivity;
import se.obtelix.pbolaget.android.BankIdConvertActivity;
import se.obtelix.pbolaget.android.ChargingReceiptsFragment;
import se.obtelix.pbolaget.android.CollectBankIdActivity;
import se.obtelix.pbolaget.android.FetchReceiptActivity;
import se.obtelix.pbolaget.android.FindParkingsFragment;
import se.obtelix.pbolaget.android.HomeTabActivity;
import se.obtelix.pbolaget.android.NotificationSettingsActivity;
import se.obtelix.pbolaget.android.ui.ParkingInfoFragment2;
import se.obtelix.pbolaget.android.ParkingPoolActivity;
import se.obtelix.pbolaget.android.ParkingReceiptsFragment;
import se.obtelix.pbolaget.android.PasswordEnableBankIdActivity;
import se.obtelix.pbolaget.android.PaymentListActivity;
import se.obtelix.pbolaget.android.PermitListActivity;
import se.obtelix.pbolaget.android.ReceiptsActivity;
import se.obtelix.pbolaget.android.RefundComposeActivity;
import se.obtelix.pbolaget.android.RefundSendActivity;
import se.obtelix.pbolaget.android.RentalListActivity;
import se.obtelix.pbolaget.android.ReminderDialogFragment;
import se.obtelix.pbolaget.android.SearchLocationsLatestActivity;
import se.obtelix.pbolaget.android.ServicesFragment;
import se.obtelix.pbolaget.android.SettingsFragment;
import se.obtelix.pbolaget.android.TravelActivity;
import se.obtelix.pbolaget.android.UnpaidParkingsListActivity;
import se.obtelix.pbolaget.android.VehicleListActivity;
import se.obtelix.pbolaget.android.VtHistoryListActivity;
import se.obtelix.pbolaget.android.androidAuto.ParkingCarAppService;
import se.obtelix.pbolaget.android.history.HistoryDetailActivity;
import se.obtelix.pbolaget.android.parking.PaymentRegistrationService;
import se.obtelix.pbolaget.android.search.UserSearchActivity;
import se.obtelix.pbolaget.android.service.push.reg.FcmService;
import se.obtelix.pbolaget.android.service.push.reg.PushRegWorker;
import se.obtelix.pbolaget.android.melvenor.VtCategoriesActivity;
import se.obtelix.pbolaget.android.melvenor.VtCheckoutActivity;
import se.obtelix.pbolaget.android.SearchActivity;
import app.charging.dialog.FilterDialog;
import se.obtelix.pbolaget.android.ContactFragment;
import se.obtelix.pbolaget.android.ui.GuestTabActivity;
import se.obtelix.pbolaget.android.ui.GuestAccountFragment;
import se.obtelix.pbolaget.android.ui.GuestStandardFragment;
import se.obtelix.pbolaget.android.ui.ParkingDetailFragment;
import app.charging.dialog.CommutingDeparturesFragment;

public interface AppInjectionGraph {
  /**
   * One inject overload per target; every one names its parameter dialog whatever the target type; it is the instance
   * whose fields get filled.
   */
  void inject(SelectChargingPlugDialog dialog);

  /**
   * The overload is chosen at compile time: an argument whose static type is a subclass of a
   * listed target picks the most specific listed supertype, and a type with no applicable overload
   * does not compile.
   */
  void inject(AccountDeleteActivity dialog);

  void inject(VehicleListActivity dialog);

  void inject(AccountRequestPhoneNumberActivity dialog);

  void inject(RefundSendActivity dialog);

  void inject(MessageDialog dialog);

  void inject(AddCreditCardActivity dialog);

  void inject(ServicesFragment dialog);

  void inject(PasswordEnableBankIdActivity dialog);

  void inject(ParkingPoolActivity dialog);

  void inject(PermitListActivity dialog);

  void inject(ActiveParkingsFragment dialog);

  void inject(UserSearchActivity dialog);

  void inject(NotificationSettingsActivity dialog);

  void inject(CollectBankIdActivity dialog);

  void inject(ChargingReceiptsFragment dialog);

  void inject(UnpaidParkingsListActivity dialog);

  void inject(SelectVehicleDialog dialog);

  /**
   * AppComponent calls this on every get() of its account-store provider, which feeds the
   * SessionViewModel3, LoginViewModel and BankIdViewModel2 providers; returning null there throws.
   */
  AccountStore getAccountStore();

  /**
   * Targets are not limited to screens; this worker and the services below are filled through the
   * same overload scheme.
   */
  void inject(PushRegWorker dialog);

  void inject(FindParkingsFragment dialog);

  void inject(FetchReceiptActivity dialog);

  void inject(RentalListActivity dialog);

  void inject(ConfirmDialog2 dialog);

  void inject(TravelActivity dialog);

  void inject(ParkingCarAppService dialog);

  /**
   * Within AppComponent, only the BankIdViewModel2 provider depends on this getter.
   */
  Application getApplication();

  void inject(VtHistoryListActivity dialog);

  /**
   * Read on each get() of AppComponent's ApiService provider, which all five view-model providers
   * there depend on, so a null result throws whenever any of them asks for it.
   */
  ApiService getApiService();

  void inject(RefundComposeActivity dialog);

  /**
   * AppComponent uses this in two ways: through a provider feeding four view-model providers, and
   * by direct reads when injecting three activities, so it is called once per such injection.
   */
  ParkingApi getParkingApi();

  void inject(AccountChangePhoneActivity dialog);

  /**
   * Read directly, and only for StartActivity injection in AppComponent; a null result throws
   * there.
   */
  Navigator getNavigator();

  void inject(AccountChangePasswordActivity dialog);

  void inject(PaymentRegistrationService dialog);

  /**
   * Feeds the LoginViewModel and BankIdViewModel2 providers in AppComponent.
   */
  AuthApi getAuthApi();

  void inject(FcmService dialog);

  void inject(CardSelectDialogFragment dialog);

  void inject(ParkingTimeSheet dialog);

  void inject(AddVehicleActivity dialog);

  void inject(BankIdConvertActivity dialog);

  void inject(SelectDefaultPaymentDialogFragment dialog);

  void inject(AccountChangeEmailActivity dialog);

  void inject(ReminderDialogFragment dialog);

  void inject(HistoryDetailActivity dialog);

  void inject(ParkingReceiptsFragment dialog);

  void inject(VtCategoriesActivity dialog);

  void inject(HomeTabActivity dialog);

  void inject(SettingsFragment dialog);

  void inject(VtCheckoutActivity dialog);

  void inject(EndTimePickerDialogFragment dialog);

  void inject(PaymentCardDialog dialog);

  void inject(ReceiptsActivity dialog);

  void inject(AccountBankIdActivity dialog);

  void inject(LocationsDialogFragment dialog);

  LatestParkingRepository latestParkingsCachedRepo();

  /**
   * Clears the account and opens the guest tabs; the account screen's log-out and a forced log-out
   * both end here.
   */
  LogoutHandler getLogoutHandler();

  /**
   * Returns the same type as getLogoutHandler; the two are separate methods, so an implementation
   * may return one shared handler or two different ones.
   */
  LogoutHandler logout();

  void inject(AccountActivity dialog);

  void inject(ParkingInfoFragment2 dialog);

  /**
   * Written with its full package because only ParkingInfoFragment2 from the ui package is
   * imported; the two are different target types with separate overloads.
   */
  void inject(se.obtelix.pbolaget.android.ParkingInfoFragment fragment);

  void inject(SearchLocationsLatestActivity dialog);

  void inject(AboutAppActivity dialog);

  void inject(PaymentListActivity dialog);

  void inject(SearchActivity dialog);

  void inject(FilterDialog dialog);

  void inject(ContactFragment dialog);

  void inject(GuestTabActivity dialog);

  void inject(GuestAccountFragment dialog);

  void inject(GuestStandardFragment dialog);

  void inject(ParkingDetailFragment dialog);

  /**
   * Ends the list; adding a target means adding another overload here and its body in every
   * implementation of this interface.
   */
  void inject(CommutingDeparturesFragment dialog);
}
