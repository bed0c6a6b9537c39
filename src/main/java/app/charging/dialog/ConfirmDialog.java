/*
 * Shows a confirmation card dialog. Static factories collect its content into fields, and onCreate
 * turns those fields into a CardItem model. createWithButtons fills every field, marks the dialog
 * cancelable and only then shows it, so all setters take effect before the model is built. The
 * dialog is handed to the binding as its card actions. Its DataLoadListener callbacks pass the
 * outcome to the ConfirmListener as onPositive or onNegative, then dismiss.
 */
package app.charging.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialog;

import se.obtelix.pbolaget.android.R;


import app.databinding.OrderSummaryBinding;

import app.parking4.CardItem;

import app.presenter.DataLoadListener;

public class ConfirmDialog extends AppCompatDialog implements DataLoadListener {
    /// Private members

    private CharSequence positiveText;

    private CharSequence negativeText;

    private CharSequence message;

    private int messageIcon;
    private CharSequence title;
    private String positiveTag;
    private String negativeTag;

    /// Interface definitions

    public interface ConfirmListener {
        void onPositive();
        void onNegative();
    }

    /// Private methods

    private ConfirmListener listener;

    private void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    private void setNegativeTag(String tag) {
        this.negativeTag = tag;
    }

    private void setPositiveTag(String tag) {
        this.positiveTag = tag;
    }

    /**
     * Private so instances come only from the factories, which apply the dialogTheme style.
     */
    private ConfirmDialog(Context context) {
        super(context, R.style.dialogTheme);
    }

    public static ConfirmDialog create(Context context, CharSequence title, CharSequence message, int resourceId, ConfirmListener listener, String positiveTag, String negativeTag) {
        // Delegates with empty button texts, so the CardItem receives empty positive and negative
        // labels.
        return createWithButtons(context, title, message, resourceId, listener, positiveTag, negativeTag, "", "");
    }

    public static ConfirmDialog createWithButtons(Context context, CharSequence title, CharSequence message, int resourceId, ConfirmListener listener, String positiveTag, String negativeTag, CharSequence positiveButton, CharSequence negativeButton) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButtonTexts(positiveButton, negativeButton);
        dialog.setCancelable(true);
        dialog.setMessageIcon(resourceId);
        dialog.setListener(listener);
        dialog.setPositiveTag(positiveTag);
        dialog.setNegativeTag(negativeTag);
        // Shows unless the context is an Activity that is finishing. In that case the configured
        // dialog is still returned, just never shown.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }

        return dialog;
    }

    @Override
    public void onDataLoaded() {
        // The listener is optional; the dialog dismisses whether or not one is set.
        if (listener != null) {
            listener.onPositive();
        }
        dismiss();
    }

    @Override
    public void onDataFailed() {
        if (listener != null) {
            listener.onNegative();
        }
        dismiss();
    }

    /// Public methods

    public void setMessageIcon(int s) {
        messageIcon = s;
    }

    public void setButtonTexts(CharSequence positive, CharSequence negative) {
        positiveText = positive;
        negativeText = negative;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Starts from the defaultDialogTitle string and keeps a given title only when it is
        // non-empty, so null or "" yields the default. super.setTitle is not called, so the text
        // reaches only the card model, not the window title.
        this.title = getContext().getString(R.string.defaultDialogTitle);
        if (title != null && title.length() > 0) {
            this.title = title;
        }
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    /// Overridden methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        OrderSummaryBinding binding = OrderSummaryBinding.inflate(inflater);
        CardItem model = new CardItem(title, message, messageIcon, positiveText, negativeText);
        // A non-null tag switches on the matching model flag and copies the tag into it: the
        // positive tag goes to visible and hint, the negative tag to enabled and note. A null tag
        // leaves the CardItem values as constructed.
        if (positiveTag != null) {
            model.visible.set(true);
            model.hint.set(positiveTag);
        }
        if (negativeTag != null) {
            model.enabled.set(true);
            model.note.set(negativeTag);
        }
        binding.setCardModel(model);
        binding.setCardActions(this);
        setContentView(binding.getRoot());
        super.onCreate(savedInstanceState);
    }
}
