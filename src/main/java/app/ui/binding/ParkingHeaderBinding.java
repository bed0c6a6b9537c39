/*
 * Fills an overlay header with a card-type icon, a title and a subtitle, but every value is
 * derived from a null model. setVariable ignores its argument, and setSessionModel only marks the
 * binding dirty. Each pass therefore asks CardTypeUtils for the label and icon of null, treats the
 * model as empty, hides the subtitle and places the label in the title. No observables are
 * registered, so only setSessionModel and invalidateAll lead to a rebind.
 */
package app.ui.binding;


import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import parking.CardViewModel;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.util.CardTypeUtils;

/**
 * Bit 0x1 is the session model and 0x2 a full refresh; 0x8 to 0x80 record branches within
 * executeBindings.
 */
public class ParkingHeaderBinding extends OverlayBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the divider, at index 4, is found by id; indices 0 to 3 are found by tag.
        sViewsWithIds.put(R.id.divider, 4);
    }
    // views
    private final LinearLayout rootLayout;
    private final TextView titleView;
    private final TextView subtitleView;

    private long mDirtyFlags = -1;

    public ParkingHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ParkingHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (ImageView) bindings[1]
        );
        this.mImageView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // the passed value is only checked; the model is always bound as null
            setSessionModel(null);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The argument is never stored. The call only sets bit 0x1 and requests a rebind, and every
     * pass binds the same null-derived values.
     */
    public void setSessionModel(CardViewModel SessionModel) {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sessionModelCardTypeMCardIcon = 0;
        boolean sessionModelJavaLangObjectNull = false;
        String sessionModelCardNumberFormatted = null;
        String TMP_TernaryOp123SessionModelCardNumberFormatted = null;
        boolean sessionModelCardNumberFormatted1Empty = false;
        int subtitleViewVisibility = 0;

        // Either input bit (0x3) leads here; the label and the icon come from CardTypeUtils with
        // null as input.
        if ((dirtyFlags & 0x3L) != 0) {
            sessionModelCardNumberFormatted = CardTypeUtils.formatDigitsLabel(getRoot().getContext(), null);
            sessionModelCardTypeMCardIcon = CardTypeUtils.cardTypeOf(null);
            sessionModelJavaLangObjectNull = true;
            dirtyFlags |= 0x8L;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With the model treated as null this is always "", so the empty branch is taken: the
            // subtitle becomes GONE and the label is routed to the title.
            String sessionModelCardNumberFormatted_1 = sessionModelJavaLangObjectNull ? "" : null;
            boolean CardNumberFormattedIsEmpty = (sessionModelCardNumberFormatted_1 != null) ? sessionModelCardNumberFormatted_1.equals("") : false;
            if (CardNumberFormattedIsEmpty) {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
            }
            subtitleViewVisibility = CardNumberFormattedIsEmpty ? View.GONE : View.VISIBLE;
            sessionModelCardNumberFormatted1Empty = CardNumberFormattedIsEmpty;
        }

        // the title only carries the label when the model is empty
        if ((dirtyFlags & 0x3L) != 0 && sessionModelCardNumberFormatted1Empty) {
            TMP_TernaryOp123SessionModelCardNumberFormatted = sessionModelCardNumberFormatted;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.mImageView.setImageResource(sessionModelCardTypeMCardIcon);
            TextViewBindingAdapter.setText(this.titleView, TMP_TernaryOp123SessionModelCardNumberFormatted);
            this.subtitleView.setVisibility(subtitleViewVisibility);
            // The subtitle still receives the label text, although the visibility set just above
            // hides it.
            TextViewBindingAdapter.setText(this.subtitleView, sessionModelCardNumberFormatted);
        }
    }
}
