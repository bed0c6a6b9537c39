/*
 * Binds one session row: an icon, two lines of text, a background color chosen by row parity, and
 * a permit badge whose visibility follows the expanded flag. Each setter stores its value in a
 * base-class field, sets a dirty bit and asks for a rebind. executeBindings then takes and clears
 * those bits under the lock and updates only the views whose inputs changed. Bit 1 stands for the
 * session item, 2 for the position, 8 for the expanded flag and 16 for a full invalidation, so
 * each mask used below joins one input bit with 16.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.avatar.AvatarDrawableFactory;
import app.parking4.ChargingSessionState;
import app.parking4.ParkingSessionItem2;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSession;

public class ChargingSessionCardBinding2 extends ImageRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have ids but no bound expressions, so mapBindings puts textContainer in slot 5
     * and trailingIcon in slot 6 of the seven-slot array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textContainer, 5);
        sViewsWithIds.put(R.id.trailingIcon, 6);
    }

    private final ImageView permitBadge;
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to the full-rebind
     * bit 16. The setters and executeBindings both touch it, so every access holds the instance
     * lock.
     */
    private long dirtyFlags = -1L;

    public ChargingSessionCardBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree into seven slots, with the row layout at index
        // 0, and the private constructor hands those slots to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ChargingSessionCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[5]
        );
        // Removes the binding tags that were used to find these views while mapping.
        this.leftIcon.setTag(null);
        this.rowLayout.setTag(null);
        this.permitBadge = (ImageView) bindings[2];
        this.permitBadge.setTag(null);
        this.rowSubtitle.setTag(null);
        this.rowTitle.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings pass refresh every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits instead of ORing them: 16 alone makes each of the masks 17, 18 and
            // 24 nonzero.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (BR.state == i) {
            setSession((ParkingSessionItem2) obj);
        } else if (BR.position == i) {
            setPosition((Integer) obj);
        } else if (BR.style == i) {
            setStyle((AvatarDrawableFactory) obj);
        } else if (BR.expanded == i) {
            setExpanded((Boolean) obj);
        } else {
            return false;
        }
        return true;
    }

    public void setStyle(AvatarDrawableFactory rowModel) {

        this.rowModel = rowModel;

    }

    /**
     * The value is stored, dirty bit 1 is ORed in, observers are told, and a rebind is scheduled.
     * Several setter calls before the rebind collapse into one pass.
     */
    public void setSession(ParkingSessionItem2 sessionItem) {
        this.sessionItem = sessionItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    public void setPosition(int rowCount) {

        this.rowCount = rowCount;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    public void setExpanded(Boolean rowSelected) {
        // Bit 8 drives only the visibility of the permit badge.
        this.rowSelected = rowSelected;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.expanded);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshots and resets under the lock, so a setter called while views are being
            // updated sets fresh bits for a later pass instead of losing them.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ParkingSessionItem2 sessionItem = this.sessionItem;
        final int rowCount = this.rowCount;
        final Boolean rowSelected = this.rowSelected;
        String label = null;
        Drawable iconViewAndroidDrawableDrawableForChargingIcon1 = null;
        String summary = null;
        Drawable iconView = null;
        boolean isSession = false;

        int rowSelectedViewGONEViewVISIBLE = 0;

        int rowBackgroundColor = 0;

        // Mask 17 means the session item changed or a full rebind is due. With a null item,
        // isSession stays false and label and summary stay null, so the non-session icon shows and
        // both texts are cleared.
        final long futureBindingFlags2 = flags & 17L;
        if (futureBindingFlags2 != 0) {

            if (sessionItem != null) {
                // read sessionItem.isSession()
                isSession = sessionItem.isSession();
                // read sessionItem.label
                label = sessionItem.getLabel();
                // read sessionItem.summary
                summary = sessionItem.getSummary();
            }
            if (futureBindingFlags2 != 0) {
                if (isSession) {
                    // 0x1000 (4096) tells the permit lookup below that the charging icon is
                    // needed; 0x800 is not read again.
                    flags |= 0x1000L;
                } else {
                    flags |= 0x800L;
                }
            }
        }

        final long futureBindingFlags1 = flags & 18L;
        if (futureBindingFlags1 != 0) {
            // odd and even rows get different background colors
            final boolean oddRow = rowCount % 2 == 1;

            if ((flags & 18L) != 0) {

                flags |= oddRow ? 1024L : 512L;
            }

            rowBackgroundColor = ViewDataBinding.getColorFromResource(this.rowLayout, oddRow ? R.color.oddRowBackground : R.color.evenRowBackground);
        }

        final long futureBindingFlags = flags & 24L;
        if (futureBindingFlags != 0) {

            // safeUnbox turns a null Boolean into false, so a null expanded flag hides the badge.
            // true gives VISIBLE and false gives GONE.
            final boolean rowSelectedViewGONE =
                    ViewDataBinding.safeUnbox(rowSelected);

            if ((flags & 24L) != 0) {

                flags |= rowSelectedViewGONE ? 256L : 128L;
            }

            rowSelectedViewGONEViewVISIBLE = rowSelectedViewGONE ? View.VISIBLE : View.GONE;
        }

        if ((flags & 4096L) != 0) {

            // Walks from item to state to session with a null check at each step. The with-permit
            // charging icon is used only when the session has associated parking permit info;
            // otherwise the without-permit icon is used.
            final ChargingSessionState session = sessionItem != null ? sessionItem.getSession() : null;
            final ChargingSession sessionSession = session != null ? session.session : null;
            final boolean hasPermit = (sessionSession != null ? sessionSession.getAssociatedParkingPermitInfo() : null) != null;

            if ((flags & 4096L) != 0) {

                flags |= hasPermit ? 64L : 32L;
            }

            iconViewAndroidDrawableDrawableForChargingIcon1 = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.leftIcon.getContext(), hasPermit ? R.drawable.charging_with_permit : R.drawable.charging_without_permit);
        }

        if ((flags & 17L) != 0) {

            // Picks the non-session icon when isSession is false. Otherwise it reuses the charging
            // icon loaded above, which is set because bit 4096 was raised in the same pass.
            if (!isSession) {

                iconView = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.leftIcon.getContext(), R.drawable.non_session_icon);
            } else {
                iconView = iconViewAndroidDrawableDrawableForChargingIcon1;
            }
        }
        if ((flags & 17L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.leftIcon, iconView);
            // label goes to rowSubtitle and summary goes to rowTitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowSubtitle, label);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowTitle, summary);
        }

        if (futureBindingFlags1 != 0) {

            // Wraps the resolved color int in a ColorDrawable for the row background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rowLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(rowBackgroundColor));
        }
        if (futureBindingFlags != 0) {

            this.permitBadge.setVisibility(rowSelectedViewGONEViewVISIBLE);
        }
    }

}
