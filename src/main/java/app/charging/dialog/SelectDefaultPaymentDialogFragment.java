/*
 * Shows a payment-method sheet over all payment kinds from a combined source and reports the
 * picked item to whichever caller implements SelectDefaultPaymentListener. onAttach injects the
 * sources and finds the listener, trying the target fragment before the host activity and throwing
 * if neither qualifies. The base sheet then loads items through createPaymentSource and calls back
 * with a manual pick, which reports and dismisses, or an automatic one, which only reports.
 */
package app.charging.dialog;

import android.app.Activity;
import android.os.Bundle;

import auth.AccountStore;

import io.reactivex.Single;

import app.network.ApiClients;

import javax.inject.Inject;

import app.payment.CombinedPaymentSource;

import app.payment.PaymentItem;

public class SelectDefaultPaymentDialogFragment extends PaymentMethodsSheet {


    private SelectDefaultPaymentListener listener;
    private static final String CARD_SELECTED_ITEM = "card_selected_item";
    private static final String CAN_SELECT_PAYMENT = "can_select_payment";
    @Inject
    CombinedPaymentSource combinedPaymentSource;
    @Inject
    AccountStore accountStore;

    /**
     * Stores the pre-selected item id and whether picking is allowed; nothing in this class reads
     * them back.
     */
    public static SelectDefaultPaymentDialogFragment newInstance(long selectedItem, boolean canSelectPayment) {
        SelectDefaultPaymentDialogFragment fragment = new SelectDefaultPaymentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(CARD_SELECTED_ITEM, selectedItem);
        bundle.putBoolean(CAN_SELECT_PAYMENT, canSelectPayment);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onPaymentItemSelected(PaymentItem paymentItem) {
        // listener is assigned in onAttach, so a callback before attach would hit a null listener.
        listener.onPaymentSelected(paymentItem);
        dismiss();
    }

    @Override
    public void onClosed() {
        dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection runs on attach, so combinedPaymentSource and accountStore are still null before the
        // fragment is attached.
        ApiClients.getAuthApi(getActivity().getApplication()).inject(this);
        if (getTargetFragment() instanceof SelectDefaultPaymentListener) {
            listener = (SelectDefaultPaymentListener) getTargetFragment();
        } else if (activity instanceof SelectDefaultPaymentListener) {
            listener = (SelectDefaultPaymentListener) activity;
        } else {
            throw new RuntimeException("Must implement SelectDefaultPaymentDialogListener");
        }
    }


    @Override
    protected void onAutoSelectItem(PaymentItem paymentItem) {
        listener.onPaymentSelected(paymentItem);
    }

    @Override
    protected Single createPaymentSource() {
        return combinedPaymentSource.createPaymentSource();
    }


    public interface SelectDefaultPaymentListener {
        void onPaymentSelected(PaymentItem paymentItem);
    }
}
