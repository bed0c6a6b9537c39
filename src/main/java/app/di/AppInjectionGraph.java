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
import se.obtelix.pbolaget.android.FindParkingsFragment2;
import se.obtelix.pbolaget.android.HomeTabActivity;
import se.obtelix.pbolaget.android.NotificationSettingsActivity;
import se.obtelix.pbolaget.android.ParkingInfoFragment;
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

/**
 * Parent graph supplying AccountStore, ApiService, ParkingApi, AuthApi, Application and Navigator
 * to AppComponent, and injecting the activities, fragments, dialogs, services and worker that
 * AppComponent does not.
 */
public interface AppInjectionGraph {
  /**
   * Every inject method names its parameter dialog whatever the target type; it is the instance
   * whose fields get filled.
   */
  void injectSelectChargingPlugDialog(SelectChargingPlugDialog dialog);

  void injectAccountDeleteActivity(AccountDeleteActivity dialog);

  void injectVehicleListActivity(VehicleListActivity dialog);

  void injectAccountRequestPhoneNumberActivity(AccountRequestPhoneNumberActivity dialog);

  void injectRefundSendActivity(RefundSendActivity dialog);

  void injectMessageDialog(MessageDialog dialog);

  void injectAddCreditCardActivity(AddCreditCardActivity dialog);

  void injectServicesFragment(ServicesFragment dialog);

  void injectPasswordEnableBankIdActivity(PasswordEnableBankIdActivity dialog);

  void injectParkingPoolActivity(ParkingPoolActivity dialog);

  void injectPermitListActivity(PermitListActivity dialog);

  void injectActiveParkingsFragment(ActiveParkingsFragment dialog);

  void injectUserSearchActivity(UserSearchActivity dialog);

  void injectNotificationSettingsActivity(NotificationSettingsActivity dialog);

  void injectCollectBankIdActivity(CollectBankIdActivity dialog);

  void injectChargingReceiptsFragment(ChargingReceiptsFragment dialog);

  void injectUnpaidParkingsListActivity(UnpaidParkingsListActivity dialog);

  void injectSelectVehicleDialog(SelectVehicleDialog dialog);

  /**
   * Read on every AccountStoreProvider.get(); whether callers share one store depends on this
   * getter's implementation.
   */
  AccountStore getAccountStore();

  /**
   * Workers and services are injected here too, not only screens.
   */
  void injectPushRegWorker(PushRegWorker dialog);

  void injectFindParkingsFragment2(FindParkingsFragment2 dialog);

  void injectFetchReceiptActivity(FetchReceiptActivity dialog);

  void injectRentalListActivity(RentalListActivity dialog);

  void injectConfirmDialog2(ConfirmDialog2 dialog);

  void injectTravelActivity(TravelActivity dialog);

  void injectParkingCarAppService(ParkingCarAppService dialog);

  /**
   * Reaches only BankIdViewModel2, through ApplicationProvider.
   */
  Application getApplication();

  void injectVtHistoryListActivity(VtHistoryListActivity dialog);

  /**
   * Feeds every view model AppComponent maps; a null return fails checkNotNullFromComponent when a
   * provider is read.
   */
  ApiService getApiService();

  void injectRefundComposeActivity(RefundComposeActivity dialog);

  /**
   * Read directly while injecting three activities and through ParkingApiProvider for the signup,
   * login and BankId view models.
   */
  ParkingApi getParkingApi();

  void injectAccountChangePhoneActivity(AccountChangePhoneActivity dialog);

  /**
   * Read once per StartActivity injection; a null return fails that injection.
   */
  Navigator getNavigator();

  void injectAccountChangePasswordActivity(AccountChangePasswordActivity dialog);

  void injectPaymentRegistrationService(PaymentRegistrationService dialog);

  /**
   * Consumed by the login and BankIdViewModel2 providers in AppComponent.
   */
  AuthApi getAuthApi();

  void injectFcmService(FcmService dialog);

  void injectCardSelectDialogFragment(CardSelectDialogFragment dialog);

  void injectParkingTimeSheet(ParkingTimeSheet dialog);

  void injectAddVehicleActivity(AddVehicleActivity dialog);

  void injectBankIdConvertActivity(BankIdConvertActivity dialog);

  void injectSelectDefaultPaymentDialogFragment(SelectDefaultPaymentDialogFragment dialog);

  void injectAccountChangeEmailActivity(AccountChangeEmailActivity dialog);

  void injectReminderDialogFragment(ReminderDialogFragment dialog);

  void injectHistoryDetailActivity(HistoryDetailActivity dialog);

  void injectParkingReceiptsFragment(ParkingReceiptsFragment dialog);

  void injectVtCategoriesActivity(VtCategoriesActivity dialog);

  void injectHomeTabActivity(HomeTabActivity dialog);

  void injectSettingsFragment(SettingsFragment dialog);

  void injectVtCheckoutActivity(VtCheckoutActivity dialog);

  void injectEndTimePickerDialogFragment(EndTimePickerDialogFragment dialog);

  void injectPaymentCardDialog(PaymentCardDialog dialog);

  void injectReceiptsActivity(ReceiptsActivity dialog);

  void injectAccountBankIdActivity(AccountBankIdActivity dialog);

  void injectLocationsDialogFragment(LocationsDialogFragment dialog);

  LatestParkingRepository getLatestParkingRepository();

  void injectAccountActivity(AccountActivity dialog);

  void injectParkingInfoFragment(ParkingInfoFragment dialog);

  void injectSearchLocationsLatestActivity(SearchLocationsLatestActivity dialog);

  void injectAboutAppActivity(AboutAppActivity dialog);

  void injectPaymentListActivity(PaymentListActivity dialog);
}
