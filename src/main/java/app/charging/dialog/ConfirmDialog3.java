/*
 * Builds a themed, cancelable dialog whose title, message and button text are only stored by their
 * setters. They become a bound view model in onCreate, so they must be set before the dialog is
 * shown. The layout calls back through ToggleListener: the toggle updates the view model's
 * validity flag, and the refresh and dismiss requests notify the optional listener as confirm or
 * dismiss before closing.
 */
package app.charging.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialog;
import app.parking4.MultiTextState;
import app.presenter.ToggleListener;
import se.obtelix.pbolaget.android.R;
import app.ui.binding.CheckItemBinding;

/**
 * Dialog with a title, a message with clickable links and a button text that reports
 * dismiss or confirm to its listener.
 */
public class ConfirmDialog3 extends AppCompatDialog implements ToggleListener {

    public interface Listener {
        void onDismiss();

        void onConfirm();
    }

    private CharSequence message;
    private CharSequence title;
    private CharSequence buttonText;
    private Listener listener;
    private MultiTextState viewModel;

    private ConfirmDialog3(Context context) {
        super(context, R.style.dialogTheme);
    }

    private void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * All text is set before show(), because onCreate reads the fields once. A null listener is
     * allowed and is simply skipped.
     */
    public static ConfirmDialog3 show(Context context, CharSequence dialogCharSequence, CharSequence dialogCharSequence2, CharSequence dialogCharSequence3, Listener confirmListener) {
        ConfirmDialog3 confirmDialog3 = new ConfirmDialog3(context);
        confirmDialog3.setTitle(dialogCharSequence);
        confirmDialog3.setMessage(dialogCharSequence2);
        confirmDialog3.setButtonText(dialogCharSequence3);
        confirmDialog3.setCancelable(true);
        confirmDialog3.setListener(confirmListener);
        confirmDialog3.show();
        return confirmDialog3;
    }

    @Override
    public void onToggled(boolean z) {
        // viewModel exists only after onCreate, so toggles are expected once the bound layout is
        // showing.
        this.viewModel.isValid.set(z);
    }

    @Override
    public void onRefreshRequested() {
        Listener listener = this.listener;
        if (listener != null) {
            listener.onConfirm();
        }
        // The dialog closes whether or not a listener was set.
        dismiss();
    }

    @Override
    public void onDismissRequested() {
        Listener listener = this.listener;
        if (listener != null) {
            listener.onDismiss();
        }
        dismiss();
    }

    public void setButtonText(CharSequence charSequence) {
        this.buttonText = charSequence;
    }

    public void setMessage(CharSequence charSequence) {
        this.message = charSequence;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        CheckItemBinding checkItemBinding = CheckItemBinding.inflate(LayoutInflater.from(getContext()));
        MultiTextState multiTextState = new MultiTextState(title, message, buttonText);
        this.viewModel = multiTextState;
        checkItemBinding.setViewModel(multiTextState);
        checkItemBinding.setHandler(this);
        checkItemBinding.secondText.setMovementMethod(LinkMovementMethod.getInstance());
        setContentView(checkItemBinding.getRoot());
        super.onCreate(bundle);
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        // Only stores the text, so a call after onCreate does not change the title of a dialog
        // already shown.
        this.title = charSequence;
    }
}
