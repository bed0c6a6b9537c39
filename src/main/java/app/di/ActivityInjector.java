package app.di;

import se.obtelix.pbolaget.android.AccountConfirmedActivity;
import se.obtelix.pbolaget.android.AccountCreatedActivity;
import se.obtelix.pbolaget.android.BankidVerifiedActivity;
import se.obtelix.pbolaget.android.LoginEmailPasswordActivity;
import se.obtelix.pbolaget.android.LoginWithBankIdActivity;
import se.obtelix.pbolaget.android.NewBankIDAccountActivity;
import se.obtelix.pbolaget.android.NewPasswordAccountActivity;
import se.obtelix.pbolaget.android.PreloadActivity;
import se.obtelix.pbolaget.android.StartActivity;

/**
 * One injection method per activity; AppComponentImpl fills each instance's fields in place, so
 * nothing is returned and the caller keeps using the same object.
 */
public interface ActivityInjector {
  void injectLoginWithBankId(LoginWithBankIdActivity instance);

  void injectNewBankIdAccount(NewBankIDAccountActivity instance);

  void injectStart(StartActivity instance);

  void injectBankIdVerified(BankidVerifiedActivity instance);

  void injectAccountConfirmed(AccountConfirmedActivity instance);

  void injectNewPasswordAccount(NewPasswordAccountActivity instance);

  void injectPreload(PreloadActivity instance);

  void injectLoginEmailPassword(LoginEmailPasswordActivity instance);

  void injectAccountCreated(AccountCreatedActivity instance);
}
