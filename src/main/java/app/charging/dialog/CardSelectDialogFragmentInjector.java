package app.charging.dialog;

import app.payment.CreditCardPaymentSource;

public abstract class CardSelectDialogFragmentInjector {
  /**
   * Assigns the field directly, so creditCardPaymentSource must stay visible within this package.
   */
  public static void injectCreditCardPaymentSource(CardSelectDialogFragment target, CreditCardPaymentSource creditCardPaymentSource) {
    target.creditCardPaymentSource = creditCardPaymentSource;
  }
}
