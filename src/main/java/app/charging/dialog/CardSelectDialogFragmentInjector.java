package app.charging.dialog;

import payment.CardPaymentSource;

public abstract class CardSelectDialogFragmentInjector {
  /**
   * Assigns the field directly, so presenter must stay visible within this package.
   */
  public static void injectPresenter(CardSelectDialogFragment target, CardPaymentSource presenter) {
    target.presenter = presenter;
  }
}
