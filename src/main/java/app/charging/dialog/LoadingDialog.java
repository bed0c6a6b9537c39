/*
 * Bottom-anchored, non-cancelable alert dialog whose title, message and button texts are held in
 * fields and only turned into a data-bound summary layout in onCreate, when the dialog is first
 * shown. The static factories create, fill and show a new dialog and remember the latest one in a
 * shared static field. The layout binds back to the dialog as a ValueListener, whose callback
 * closes it.
 */
package app.charging.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.databinding.SummaryBinding;

import app.presenter.ValueListener;

import se.obtelix.pbolaget.android.R;

import app.parking4.ParkingSlotState;

public class LoadingDialog extends AlertDialog implements ValueListener {

    /**
     * Overwritten by every createDialog call, so it holds only the most recently created dialog.
     */
    private static LoadingDialog instance;
    private CharSequence primaryButtonText;
    private CharSequence secondaryButtonText;

    private CharSequence message;
    private CharSequence title;


    private LoadingDialog(final Context context) {
        super(context);
    }

    public static LoadingDialog createMessageDialog(Context context,
                                                    CharSequence title,
                                                    CharSequence msg) {
        return createDialog(context, title, msg, "", "");
    }

    public static LoadingDialog createDialog(final Context context,
                                             CharSequence title,
                                             CharSequence msg,
                                             CharSequence primaryButton,
                                             CharSequence secondaryButton) {
        instance = new LoadingDialog(context);
        instance.setTitle(title);
        instance.setMessage(msg);
        instance.setButtonTexts(primaryButton, secondaryButton);
        instance.setCancelable(false);
        // Showing is skipped when the context is a finishing activity; the dialog is still
        // returned, unshown.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            instance.show();
            // Window attributes are changed only after show(). The assignment replaces all window
            // flags with dim-behind alone.
            Window window = instance.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(wlp);
        }

        return instance;
    }


    @Override
    public void onValueChanged() {
        // Dismisses this dialog, which is the one whose button was tapped and not
        // necessarily the shared instance.
        dismiss();
    }

    public void setButtonTexts(CharSequence primaryButtonText, CharSequence secondaryButtonText) {
        this.primaryButtonText = primaryButtonText;
        this.secondaryButtonText = secondaryButtonText;
    }

    /**
     * Only stores the text for onCreate and skips the AlertDialog implementation, so a call after
     * the dialog has been created does not change the shown message.
     */
    @Override
    public void setMessage(CharSequence msg) {
        this.message = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SummaryBinding binding = SummaryBinding.inflate(LayoutInflater.from(getContext()));
        binding.setItem(new ParkingSlotState(title, message, primaryButtonText, secondaryButtonText));
        binding.setSummary(this);
        setView(binding.getRoot());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Falls back to a default title when none is given.
        this.title = getContext().getString(R.string.dialog_default_title);
        if (title != null && title.length() > 0) this.title = title;
    }


}
