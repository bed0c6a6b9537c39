/*
 * Collects a numeric code in a search-style dialog pinned near the top of the screen with the
 * keyboard open. newInstance stores an initial code, which onCreateDialog writes as decimal text
 * into the TextChangeListener model bound to the layout. Submitting, through the binding's search
 * callback or the keyboard Done action, parses that text and reports it to the hosting Activity.
 * onAttach requires that Activity to implement ParkingCodeListener. Clearing the search or tapping
 * the toolbar navigation closes the dialog without reporting.
 */
package app.charging.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import app.parking4.TextChangeListener;

import se.obtelix.pbolaget.android.R;

import app.ui.binding.SearchBinding;

import app.presenter.SearchListener;

public class ParkingCodeDialog extends AppCompatDialogFragment implements SearchListener {

    private ParkingCodeListener listener;
    private TextChangeListener model;

    public interface ParkingCodeListener {
        void onCodeSubmitted(int code);
    }

    public ParkingCodeDialog() {
        // Required empty public constructor
    }

    public static ParkingCodeDialog newInstance(int code) {
        ParkingCodeDialog d = new ParkingCodeDialog();
        Bundle b = new Bundle();
        // The same key is read back in onCreateDialog, so the two strings must stay equal.
        b.putInt("se.obtelix.pbolaget.android.ui.dialog.EnterParkingCodeDialog.CODE", code);
        d.setArguments(b);
        return d;
    }

    @Override
    public void onSearchCleared() {
        dismiss();
    }

    @Override
    public void onSearchSubmitted() {
        // The text must be a decimal int; anything else, including empty text, is ignored and the
        // dialog stays open. Leading zeros are lost, so "0123" is submitted as 123.
        String code = model.text;
        int value;
        try {
            value = Integer.valueOf(code);
        } catch (NumberFormatException e) {
            return;
        }
        // listener was set in onAttach, which runs before the dialog can be submitted.
        listener.onCodeSubmitted(value);
        dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects any host Activity without the interface at attach time, so later submits can
        // call listener without a null check.
        if(activity instanceof ParkingCodeListener) {
            listener = (ParkingCodeListener) activity;
        } else {
            throw new IllegalArgumentException("Activity must implement interface");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        SearchBinding binding = SearchBinding.inflate(inflater);
        model = new TextChangeListener();
        // getInt returns 0 when the key is missing, so the field then starts as "0"; a code of 42
        // starts as "42".
        model.text = String.valueOf(getArguments().getInt("se.obtelix.pbolaget.android.ui.dialog.EnterParkingCodeDialog.CODE"));
        binding.setTextListener(model);
        binding.setListener(this);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Focus, together with the ALWAYS_VISIBLE soft input mode set below, opens the keyboard on
        // the field as the dialog appears.
        binding.inputText.requestFocus();
        AlertDialog dialog = new AlertDialog
                .Builder(getContext())
                .setView(binding.getRoot())
                .create();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params =  window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // With TOP gravity, y is an offset down from the top edge, taken from dialogOffsetTop.
        params.y = (int)getResources().getDimension(R.dimen.dialogOffsetTop);
        window.setAttributes(params);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return dialog;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the Done action submits; other actions return false so default handling continues.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onSearchSubmitted();
            return true;
        }
        return false;
    }
}
