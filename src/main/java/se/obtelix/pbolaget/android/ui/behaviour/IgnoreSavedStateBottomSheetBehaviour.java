/*
 * Bottom sheet behaviour that opts out of state persistence: saving stores only the empty
 * placeholder state, and restoring discards whatever it receives. After the host is recreated, the
 * sheet therefore keeps the state it was set up with.
 */
package se.obtelix.pbolaget.android.ui.behaviour;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * {@link BottomSheetBehavior} which always saves an empty state and ignores
 * the state passed to {@link #onRestoreInstanceState(CoordinatorLayout, View, Parcelable)}.
 */
public class IgnoreSavedStateBottomSheetBehaviour extends BottomSheetBehavior {

    public IgnoreSavedStateBottomSheetBehaviour() {
        super();
    }

    public IgnoreSavedStateBottomSheetBehaviour(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Parcelable onSaveInstanceState(final CoordinatorLayout parent, final View child) {
        return View.BaseSavedState.EMPTY_STATE;
    }

    /**
     * Super is not called, so no sheet state from the Parcelable is applied.
     */
    @Override
    public void onRestoreInstanceState(final CoordinatorLayout parent, final View child, final Parcelable state) {

    }
}
