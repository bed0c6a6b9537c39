/*
 * Binds one parking history row. The session's parking code and area name form the primary text,
 * its end time and amount form the secondary text, an unpaid session shows a status icon, and the
 * row background alternates with the position. setHistorySession and setPosition store into
 * inherited fields, set dirty bits and request a rebind, and executeBindings then recomputes only
 * the groups whose bits are set. The session selection and the selected flag are only stored.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.obtelix.pbolaget.android.service.models.HistorySession;

import app.parking4.HistoryEntry;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.avatar.AvatarDrawableFactory;
import app.ui.util.DateFormatter;

public class ParkingSessionBinding extends VehicleItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that have ids but no expressions get fixed slots after the bound ones: start icon 4,
     * footer layout 5, end icon 6.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconStart, 4);
        sViewsWithIds.put(R.id.footerLayout, 5);
        sViewsWithIds.put(R.id.iconEnd, 6);
    }

    /**
     * Bits: 0x1 history entry, 0x2 position, 0x10 full rebind. It holds -1 until the constructor's
     * invalidateAll sets it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public ParkingSessionBinding(DataBindingComponent bindingComponent, View root) {

        // Seven slots: 0 is the row layout, 1 the status icon, 2 and 3 the two text views, and 4
        // to 6 come from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));

    }

    private ParkingSessionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[6], (ConstraintLayout) bindings[0],
                (TextView) bindings[3], (TextView) bindings[2], (LinearLayout) bindings[5]);
        indicatorLayout.setTag(null);
        // The status icon is kept in a field of this class and cast from slot 1.
        statusIcon = (android.widget.ImageView) bindings[1];
        statusIcon.setTag(null);
        primaryText.setTag(null);
        secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // 0x10 is in both masks 0x11 and 0x12, so a full rebind recomputes the texts, the icon
            // and the background.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean setValue = true;
        // setPosition takes an int, so a null value cast to Integer here throws
        // NullPointerException when it is unboxed; an unknown id returns false.
        if (BR.viewModel == variableId) {
            setHistorySession((HistoryEntry) variable);
        } else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        } else if (BR.sessionSelection == variableId) {
            setSessionSelection((AvatarDrawableFactory) variable);
        } else if (BR.selected == variableId) {
            setSelected((java.lang.Boolean) variable);
        } else {
            setValue = false;
        }
        return setValue;
    }

    /**
     * Stores the value only, with no dirty bit, so no rebind follows.
     */
    public void setSessionSelection(AvatarDrawableFactory SessionSelection) {

        indicatorState = SessionSelection;
    }

    public void setHistorySession(HistoryEntry entry) {

        historyEntry = entry;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setPosition(int Position) {

        indicatorLevel = Position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    public void setSelected(java.lang.Boolean Selected) {

        indicatorVisible = Selected;
    }

    @Override
    protected void executeBindings() {

        long localDirty = 0;
        int Position = 0;
        HistoryEntry entry = null;
        int IndicatorLayoutUnselectedIndicatorLayoutSelected = 0;
        String dataSummaryText = null;
        String dataTitleText;
        int statusIconVisibility;
        synchronized (this) {

            // The flags are taken and cleared in one locked step, so a change made during this
            // pass is kept for the next one.
            localDirty = mDirtyFlags;
            mDirtyFlags = 0;

        }
        entry = historyEntry;
        Position = indicatorLevel;

        // Mask 0x11 is the history entry or a full rebind.
        if ((localDirty & 0x11L) != 0) {

            HistorySession dataSession = null;
            // A null entry or null session leaves the defaults: code 0, amount 0, no end time,
            // unpaid, no area name.
            if (entry != null) {
                dataSession = entry.session;
            }

            int DataSessionParkingCode = 0;
            float DataSessionAmount = 0;
            java.lang.String DataSessionEndTime = null;
            java.lang.String DataSessionAreaName = null;
            boolean DataSessionIsPaid = false;
            if (dataSession != null) {
                DataSessionParkingCode = dataSession.parkingCode;
                DataSessionAmount = dataSession.amount;
                DataSessionEndTime = dataSession.endTime;
                DataSessionIsPaid = dataSession.isPaid;
                DataSessionAreaName = dataSession.areaName;
            }
            if ((localDirty & 0x11L) != 0) {
                if (DataSessionIsPaid) {
                    // These higher bits are not tested by any later mask, so they do not affect
                    // which views are written.
                    localDirty |= 0x40L;
                } else {
                    localDirty |= 0x20L;
                }
            }

            // Example: code 1234 and area "North" give "1234, North"; a null area name is written
            // as "null" by string concatenation.
            String javaLangStringGenericObjectToString =
                    DataSessionParkingCode + ", ";

            java.lang.String javaLangStringSTRINGString = secondaryText.getResources().getString(
                    R.string.amountFormat, DataSessionAmount);

            java.lang.String javaLangStringSSTRINGString = DateFormatter
                    .formatDayDateTime(getRoot().getContext(), DataSessionEndTime);

            // Paid sessions remove the icon from the layout, and unpaid ones show it.
            statusIconVisibility = DataSessionIsPaid ? android.view.View.GONE : android.view.View.VISIBLE;

            dataTitleText = javaLangStringGenericObjectToString + DataSessionAreaName;

            // The summary is the formatted end time, then " | ", then the formatted amount.
            dataSummaryText = javaLangStringSSTRINGString + " | " + javaLangStringSTRINGString;

        } else {
            // These defaults are never written, because the view updates below use the same 0x11
            // mask.
            dataTitleText = null;
            statusIconVisibility = 0;
        }

        // Mask 0x12 is the position or a full rebind.
        if ((localDirty & 0x12L) != 0) {

            // odd rows use a different background colour than even rows
            boolean oddPosition = Position % 2 == 1;
            if ((localDirty & 0x12L) != 0) {
                if (oddPosition) {
                    localDirty |= 0x100L;
                } else {
                    localDirty |= 0x80L;
                }
            }
            // Example: position 3 gives 3 % 2 == 1 and the odd colour; position 4 gets the even
            // colour, and so does -1, because Java's % keeps the sign and -1 % 2 == -1.
            IndicatorLayoutUnselectedIndicatorLayoutSelected = ViewDataBinding.getColorFromResource(indicatorLayout,
                    oddPosition ? R.color.colorRowOdd : R.color.colorRowEven);
        }

        if ((localDirty & 0x12L) != 0) {

            // The colour int is wrapped in a drawable because setBackground takes a drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(indicatorLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(IndicatorLayoutUnselectedIndicatorLayoutSelected));
        }

        if ((localDirty & 0x11L) != 0) {

            statusIcon.setVisibility(statusIconVisibility);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(primaryText,
                    (java.lang.CharSequence) dataTitleText);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(secondaryText,
                    (java.lang.CharSequence) dataSummaryText);

        }

    }

    /**
     * Status icon from slot 1; its visibility follows the paid flag.
     */
    private final android.widget.ImageView statusIcon;
}
