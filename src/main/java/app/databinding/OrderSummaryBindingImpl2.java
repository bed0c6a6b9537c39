/*
 * Binds the order-summary card: ten observable fields of a CardItem drive the title, subtitle,
 * icon, the visibility of the confirm and cancel buttons, and their texts, while a
 * DataLoadListener receives the two button clicks. Setting the card or the actions sets a dirty
 * bit and requests a rebind, and each observable change comes back through onFieldChange as its
 * own bit. executeBindings re-registers the ten observables on each pass that carries a card,
 * field or all bit, then writes each view only when a bit it depends on is set. Clicks reach
 * onClick through ClickHandler with source ids 1 and 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.parking4.CardItem;
import app.presenter.DataLoadListener;
import app.res.BR;
import callback.ClickHandler;
import se.obtelix.pbolaget.android.R;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of layout order_summary (the ConfirmDialog card). Bits 0x1 to 0x200 track the card's ten
 * observable fields, 0x400 the card, 0x800 the actions and 0x1000 everything.
 */
public class OrderSummaryBindingImpl2 extends OrderSummaryBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expression get fixed slots (summaryLayout 6,
     * optionsLayout 7, priceView 8) after the bound views at 0 to 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.summaryLayout, 6);
        sViewsWithIds.put(R.id.optionsLayout, 7);
        sViewsWithIds.put(R.id.priceView, 8);
    }
    // views
    @NonNull
    private final ImageView iconView;
    // listeners
    @Nullable
    private final View.OnClickListener confirmClickListener;
    /**
     * Both listeners are created once in the constructor and attached only on a full rebind; they
     * read cardActions at click time, so changing the actions needs no reattaching.
     */
    @Nullable
    private final View.OnClickListener cancelClickListener;

    public OrderSummaryBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 through 8: the root and five bound views at 0 to 5, then the three id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OrderSummaryBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots, one for each CardItem field registered in
        // executeBindings.
        super(bindingComponent, root, 10
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[6]
            , (MaterialButton) bindings[5]
            , (MaterialButton) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            );
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        // listeners
        confirmClickListener = new ClickHandler(this, 1);
        // Source id 1 marks confirm and 2 marks cancel; onClick relies on these numbers.
        cancelClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1000 is set, but every view mask in executeBindings includes it, so a
            // full invalidate rewrites every view and reattaches the listeners.
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // setCardModel casts the value, so a non-CardItem value for this id throws
        // ClassCastException; unknown ids return false.
        if (BR.cardModel == variableId) {
            setCardModel((CardItem) variable);
        }
        else if (BR.cardActions == variableId) {
            setCardActions((DataLoadListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCardModel(@Nullable CardItem CardModel) {
        this.cardModel = CardModel;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.cardModel);
        // Bit 0x400 is part of every view mask, so a new card rewrites all views even when the old
        // and new fields hold equal values.
        super.requestRebind();
    }
    @Override
    public void setCardActions(@Nullable DataLoadListener CardActions) {
        // No view reads the actions; they matter only to onClick.
        this.cardActions = CardActions;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.cardActions);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n is bit 1 << n; every field reports only BR._all.
        if (localFieldId >= 0 && localFieldId < 10 && fieldId == BR._all) {
            synchronized(this) {
                // Example: a change to card.hint (local field 2) sets 0x4, which among the view
                // masks only the confirm-text mask 0x1684 contains, so only the confirm button's
                // text is rewritten.
                dirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The card's fields are read afresh on each pass, so when a card's observable fields are
        // replaced, the new ones are registered below.
        CardItem card = cardModel;
        ObservableField title = null;
        ObservableField subtitle = null;
        ObservableField hint = null;
        ObservableField note = null;
        ObservableInt iconRes = null;
        ObservableBoolean visible = null;
        ObservableBoolean enabled = null;
        ObservableField labelText = null;
        ObservableField detailText = null;
        ObservableBoolean highlighted = null;
        if (card != null) {
            title = card.title;
            subtitle = card.subtitle;
            hint = card.hint;
            note = card.note;
            iconRes = card.iconRes;
            visible = card.visible;
            enabled = card.enabled;
            labelText = card.labelText;
            detailText = card.detailText;
            highlighted = card.highlighted;
        }
        // 0x17ff covers the field bits, the card and the all bit but not 0x800, so a pass caused
        // only by setCardActions stops here without touching views or registrations.
        if ((dirtyFlags & 0x17ffL) == 0) {
            return;
        }
        // Each call moves slot n's listener to the given observable and drops the old one; a null
        // card passes null everywhere, leaving no observable registered.
        updateRegistration(0, title);
        updateRegistration(1, subtitle);
        updateRegistration(2, hint);
        updateRegistration(3, note);
        updateRegistration(4, iconRes);
        updateRegistration(5, visible);
        updateRegistration(6, enabled);
        updateRegistration(7, labelText);
        updateRegistration(8, detailText);
        updateRegistration(9, highlighted);
        // A null highlighted field counts as false.
        boolean highlightedGet = highlighted != null && highlighted.get();
        // Texts given to createWithButtons (highlighted) replace the tag texts on the buttons.
        CharSequence confirmText = (CharSequence) (highlightedGet
                ? (labelText != null ? labelText.get() : null) : (hint != null ? hint.get() : null));
        // Example: with highlighted true, confirm shows labelText and cancel shows detailText;
        // with false, confirm shows hint and cancel shows note.
        CharSequence cancelText = (CharSequence) (highlightedGet
                ? (detailText != null ? detailText.get() : null) : (note != null ? note.get() : null));
        if ((dirtyFlags & 0x1401L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title != null ? (CharSequence) title.get() : null);
        }
        if ((dirtyFlags & 0x1402L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle != null ? (CharSequence) subtitle.get() : null);
        }
        if ((dirtyFlags & 0x1410L) != 0) {
            // With no card, resource 0 is set, which leaves the image view without a drawable.
            this.iconView.setImageResource(iconRes != null ? iconRes.get() : 0);
        }
        if ((dirtyFlags & 0x1420L) != 0) {
            // The confirm button shows only while visible is true and the cancel button only while
            // enabled is true; otherwise each is GONE and takes no space.
            this.confirmButton.setVisibility(visible != null && visible.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x1440L) != 0) {
            this.cancelButton.setVisibility(enabled != null && enabled.get() ? View.VISIBLE : View.GONE);
        }
        // 0x1684 is the all, card, highlighted, labelText and hint bits, the inputs of
        // confirmText; 0x1708 likewise covers the highlighted, detailText and note bits that feed
        // cancelText.
        if ((dirtyFlags & 0x1684L) != 0) {
            TextViewBindingAdapter.setText(this.confirmButton, confirmText);
        }
        if ((dirtyFlags & 0x1708L) != 0) {
            TextViewBindingAdapter.setText(this.cancelButton, cancelText);
        }
        // The listeners depend on no variable, so only the "all" bit attaches them.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.confirmButton.setOnClickListener(confirmClickListener);
            this.cancelButton.setOnClickListener(cancelClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // A click while no actions are bound does nothing.
        DataLoadListener actions = cardActions;
        if (actions == null) {
            return;
        }
        if (sourceId == 1) {
            // Confirm reports onDataLoaded and cancel reports onDataFailed; any other source id is
            // ignored.
            actions.onDataLoaded();
        }
        else if (sourceId == 2) {
            actions.onDataFailed();
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0-9 (0x1L-0x200L): cardModel.title, subtitle, hint, note, iconRes, visible, enabled,
                                labelText, detailText, highlighted
        flag 10 (0x400L): cardModel
        flag 11 (0x800L): cardActions
        flag 12 (0x1000L): all
    flag mapping end*/
}
