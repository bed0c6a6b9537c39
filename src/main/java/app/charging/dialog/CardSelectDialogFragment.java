/*
 * Shows a payment-method sheet limited to credit cards and reports the chosen card to whichever
 * caller implements SelectCardListener. On attach it injects its payment source and picks the
 * listener, trying the target fragment before the host activity. The base sheet then loads items
 * through createPaymentSource and calls back either onPaymentItemSelected, which reports and
 * closes the sheet, or onAutoSelectItem, which reports and leaves it open.
 */
package app.charging.dialog;

import android.app.Activity;
import android.os.Bundle;

import io.reactivex.Single;

import app.network.ApiClients;

import javax.inject.Inject;

import app.payment.CreditCardPaymentSource;

import app.payment.CreditCardItem;
import app.payment.PaymentItem;

public class CardSelectDialogFragment extends PaymentMethodsSheet {

    private SelectCardListener listener;
    @Inject
    CreditCardPaymentSource creditCardPaymentSource;

    /**
     * The boolean is stored under the show_remember_switch key; newInstance sets no arguments at
     * all.
     */
    public static CardSelectDialogFragment newInstanceWithRememberSwitch(Boolean useCurrentTime) {
        CardSelectDialogFragment fragment = new CardSelectDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_remember_switch", useCurrentTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static CardSelectDialogFragment newInstance() {
        return new CardSelectDialogFragment();
    }

    @Override
    protected void onPaymentItemSelected(PaymentItem paymentItem) {
        // The cast expects the source to yield only CreditCardItem entries. listener is assigned
        // in onAttach, so this must run after attach.
        listener.onCardSelected((CreditCardItem) paymentItem);
        dismiss();
    }

    @Override
    public void onClosed() {
        dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection runs on attach, so creditCardPaymentSource is still null before the fragment is attached.
        ApiClients.getAuthApi(getActivity().getApplication()).inject(this);
        if (getTargetFragment() instanceof SelectCardListener) {
            listener = (SelectCardListener) getTargetFragment();
        } else if (activity instanceof SelectCardListener) {
            listener = (SelectCardListener) activity;
        } else {
            throw new RuntimeException("Must implement ISelectCardDialogListener");
        }
    }

    @Override
    protected void onAutoSelectItem(PaymentItem paymentItem) {
        listener.onCardSelected((CreditCardItem) paymentItem);
    }

    @Override
    protected Single createPaymentSource() {
        return creditCardPaymentSource.createPaymentSource();
    }

    @Override
    public void onVisibilityChanged(Boolean visible) {
    }


    public interface SelectCardListener {
        void onCardSelected(CreditCardItem cardItem);
    }
}
