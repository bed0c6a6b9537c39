/*
 * Binds one charging-session row: the wrapped session fills the icon, paid marker, title and
 * subtitle, and the row index picks an alternating background. setSession and setRowIndex each set
 * their own dirty bit and request a rebind. executeBindings takes the bits and rewrites only the
 * views for the changed input. No field is observed, so changes inside a session show only after
 * setSession is called again.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import se.obtelix.pbolaget.android.service.models.charging.AssociatedParkingPermitInfo;
import se.obtelix.pbolaget.android.service.models.charging.AssociatedVisitorParkingInfo;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSession;

import app.parking4.ChargingSessionState;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.ui.util.DateFormatter;

public class ChargingSessionItemBinding2 extends ListRowBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Slots 5 and 6 are found by id; slots 0 to 4 are the views written here.
     */
    private static final SparseIntArray VIEW_ID_MAP;

    /**
     * Bits: 0x1 session, 0x2 row index, 0x4 full rebind. Bits from 0x8 upward are set only on the
     * local copy in executeBindings.
     */
    private long dirtyFlags;
    private final ImageView statusIcon;

    static {
        INCLUDES = null;

        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.tagsLayout, 5);
        VIEW_ID_MAP.put(R.id.iconEnd, 6);
    }

    public ChargingSessionItemBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, INCLUDES, VIEW_ID_MAP));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    /**
     * BR.item takes a ChargingSessionState. BR.rowIndex takes a non-null Integer, which is unboxed
     * for setRowIndex. Any other id returns false.
     */
    @Override
    public boolean setVariable(int varId, Object value) {
        if (BR.item == varId) {
            setSession((ChargingSessionState) value);
        } else if (BR.rowIndex == varId) {
            setRowIndex((Integer) value);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Stores the session without observing it. Bit 0x1 reruns the icon, paid marker, title and
     * subtitle, but not the background.
     */
    public void setSession(ChargingSessionState session) {
        this.mItem = session;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * Bit 0x2 only recolors the background.
     */
    public void setRowIndex(int position) {
        this.mPosition = position;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.rowIndex);
        super.requestRebind();
    }

    /**
     * Reads session fields when 0x1 or 0x4 is set, and the row color when 0x2 or 0x4 is set. A
     * missing session or inner session leaves paid false and no permit or visitor info, so the
     * paid marker is shown with the visitor icon and a null title.
     */
    @Override
    protected void executeBindings() {
        long fields;
        ChargingSessionState session;
        int position;
        ChargingSession chargingSession = null;
        boolean isPaid = false;
        String end = null;
        Double cost = null;
        AssociatedParkingPermitInfo permitInfo = null;
        AssociatedVisitorParkingInfo visitorInfo = null;
        int sessionIsPaid = 0;
        int color = 0;
        boolean isOddRow = false;
        String paidString = null;
        Drawable drawable = null;
        int isPermit = 0;
        int isVisitor = 0;
        String subtitle = null;
        String title = null;
        String desc = null;
        synchronized (this) {
            fields = dirtyFlags;
            dirtyFlags = 0;
        }
        session = mItem;
        position = mPosition;
        if ((fields & 0x5) != 0) {
            Boolean paid = null;
            if (session != null) {
                chargingSession = session.session;
            }
            if (chargingSession != null) {
                paid = chargingSession.isPaid();
                end = chargingSession.getEnd();
                cost = chargingSession.getCost();
                permitInfo = chargingSession.getAssociatedParkingPermitInfo();
                visitorInfo = chargingSession.getAssociatedVisitorParkingInfo();
            }
            // safeUnbox turns a null isPaid into false, so an unknown paid state still shows the
            // status icon.
            isPaid = ViewDataBinding.safeUnbox(paid);
            end = DateFormatter.formatDayDateTime(getRoot().getContext(), end);
            desc = subtitleView.getResources().getString(R.string.costFormat, cost);
            isPermit = permitInfo != null ? 1 : 0;
            isVisitor = visitorInfo != null ? 1 : 0;
            if ((fields & 0x5) != 0) {
                if (isPaid) {
                    fields |= 0x400L;
                } else {
                    fields |= 0x200L;
                }
            }
            if ((fields & 0x5) != 0) {
                if (isPermit != 0) {
                    fields |= 16;
                } else {
                    fields |= 8;
                }
            }
            if ((fields & 0x5) != 0) {
                if (isVisitor != 0) {
                    fields |= 256;
                } else {
                    fields |= 128;
                }
            }
            // statusIcon is hidden once the session is paid.
            sessionIsPaid = isPaid ? View.GONE : View.VISIBLE;
            // Builds the subtitle from the formatted end time, " | " and the cost string. It must
            // be built here, before desc is overwritten with the visitor title further down.
            subtitle = (end + " | ") + desc;
            // Permit info picks the permit icon; anything else, including no info at all, gets the
            // visitor icon.
            if (isPermit != 0)
                drawable = AppCompatResources.getDrawable(iconStart.getContext(), R.drawable.icon_permit);
            else
                drawable = AppCompatResources.getDrawable(iconStart.getContext(), R.drawable.icon_visitor);
        }
        if ((fields & 0x6L) != 0) {
            // Odd positions use the odd color, e.g. 3 % 2 == 1. Position 4 uses the even color,
            // and so does -1, whose remainder is -1.
            isOddRow = position % 2 == 1;
            if ((fields & 0x6L) != 0) {
                if (isOddRow) {
                    fields |= 0x40L;
                } else {
                    fields |= 0x20L;
                }
            }
            int backgroundId = isOddRow ? R.color.rowBackgroundOdd : R.color.rowBackgroundEven;
            color = ViewDataBinding.getColorFromResource(rowLayout, backgroundId);
        }
        // 0x180 is set whenever the session branch ran, so the area name is read on each session
        // rebind that has an inner session.
        if (((fields & 0x180L) != 0) && (chargingSession != null)) {
            paidString = chargingSession.getChargeAreaName();
        }
        // 0x100 is set only for sessions with visitor info. The title becomes code, comma, area
        // name: for example, code 42 and area North give "42, North".
        if ((fields & 0x100L) != 0) {
            Long code = visitorInfo != null ? visitorInfo.getParkingCode() : null;
            desc = paidString;
            desc = code + ", " + desc;
        }
        if ((fields & 0x5) != 0) {
            // Visitor sessions use that combined text; all others use just the area name.
            title = isVisitor != 0 ? desc : paidString;
        }
        if ((fields & 0x5) != 0) {
            ImageViewBindingAdapter.setImageDrawable(iconStart, drawable);
            statusIcon.setVisibility(sessionIsPaid);
            TextViewBindingAdapter.setText(titleView, title);
            TextViewBindingAdapter.setText(subtitleView, subtitle);
        }
        if ((fields & 0x6) != 0) {
            ViewBindingAdapter.setBackground(rowLayout, Converters.convertColorToDrawable(color));
        }
    }

    /**
     * The 0 after view means no fields are observed, which is why onFieldChange always returns
     * false.
     */
    private ChargingSessionItemBinding2(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(
                bindingComponent,
                view,
                0,
                (ImageView) objects[1],
                (ImageView) objects[6],
                (ConstraintLayout) objects[0],
                (TextView) objects[4],
                (TextView) objects[3],
                (LinearLayout) objects[5]
        );
        // All bits are set until invalidateAll replaces them with 0x4 for the first full pass.
        dirtyFlags = -0x1L;
        iconStart.setTag(null);
        rowLayout.setTag(null);
        statusIcon = (ImageView) objects[2];
        statusIcon.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
