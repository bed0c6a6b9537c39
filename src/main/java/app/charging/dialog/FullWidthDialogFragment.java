/*
 * Base dialog fragment that drops the window title and, on every resume, stretches its window to
 * full width and 80 percent of the display height.
 */
package app.charging.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialogFragment;

public class FullWidthDialogFragment extends AppCompatDialogFragment {
    // Lifecycle methods

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onResume() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Recomputed on each resume from the activity's display metrics; a display 2000 pixels
        // tall gives a dialog height of 1600.
        params.height = (int)(displayHeight * 0.8);
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }
}
