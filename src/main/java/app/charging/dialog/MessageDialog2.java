package app.charging.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import app.databinding.ButtonBinding;

import app.parking4.LabeledItem;

/**
 * A non-cancelable {@link AlertDialog} showing a title, a message and an icon.
 */
public class MessageDialog2 extends AlertDialog {

    /* Private members */

    /**
     * The dialog title.
     */
    private CharSequence title;

    /**
     * The dialog message.
     */
    private CharSequence message;

    /**
     * The resource id of the icon shown in the dialog.
     */
    private int iconRes;

    /* Construction methods */

    private MessageDialog2(Context context) {
        super(context);
    }

    /**
     * The dialog is shown at once and cannot be cancelled by back or an outside tap, so the caller
     * must dismiss it.
     */
    public static MessageDialog2 create(Context context, CharSequence title, CharSequence message, int iconResourceId) {
        MessageDialog2 dialog = new MessageDialog2(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setIconRes(iconResourceId);
        dialog.show();
        return dialog;
    }

    /* Public methods */

    // Setters

    public void setIconRes(int iconResourceId) {
        iconRes = iconResourceId;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    /* Overridden methods */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        ButtonBinding binding = ButtonBinding.inflate(inflater, null, false);
        // The title, message and icon are read once here, so later setter calls do not update a
        // dialog that is already created.
        binding.setViewModel(new LabeledItem(title, message, iconRes));
        setView(binding.getRoot());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Only stores the title for the bound layout. super.setTitle is not called, so no built-in
        // window title is set.
        this.title = title;
    }
}
