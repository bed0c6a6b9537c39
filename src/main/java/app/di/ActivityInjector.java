/*
 * Declares the nine activity injection entry points that AppComponent.Builder.build returns;
 * AppComponentImpl implements each one by filling that activity's members.
 */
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

public interface ActivityInjector {
  /**
   * Some methods carry a type-specific name and others overload inject; an overload is chosen by
   * the argument's static type, so the declared type at the call site decides which one runs.
   */
  void injectLoginWithBankId(LoginWithBankIdActivity instance);

  void inject(NewBankIDAccountActivity instance);

  void injectStart(StartActivity instance);

  void inject(BankidVerifiedActivity instance);

  void inject(AccountConfirmedActivity instance);

  void injectNewPasswordAccount(NewPasswordAccountActivity instance);

  void injectPreload(PreloadActivity instance);

  void inject(LoginEmailPasswordActivity instance);

  void inject(AccountCreatedActivity instance);
}
