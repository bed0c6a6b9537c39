/*
 * Binds a ParkingSlotState item and a ValueListener to a slot summary layout made of nine views.
 * Six observable fields of the item are registered as local fields 0 to 5, and each change
 * reported through onFieldChange sets one dirty bit. setItem sets a bit that every per-field mask
 * also includes. executeBindings snapshots the bits under the lock, re-reads and re-registers only
 * the affected observables, and writes only the views whose mask matched. Two ClickHandler
 * instances route clicks back to onClick, which calls dismiss on the item or onValueChanged on the
 * listener, each read at click time.
 */
package app.databinding;



import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.res.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.parking4.ParkingSlotState;
import app.presenter.ValueListener;

import com.google.android.material.button.MaterialButton;

/**
 * Implementing the callback lets each ClickHandler report its own id back to onClick on this
 * binding.
 */
public class OrderSummaryBindingImpl extends SummaryBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView detailView;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final MaterialButton actionButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener primaryClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondaryClickListener;

    public OrderSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indexes 0 to 8, which match the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OrderSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six is the number of observable fields this binding can register, one for each
        // localFieldId handled in onFieldChange.
        super(bindingComponent, root, 6
            , (ConstraintLayout) bindings[3]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        // Each mapped view has its binding tag cleared once it is held in a field.
        this.root.setTag(null);
        this.detailsRow.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailView = (TextView) bindings[6];
        this.detailView.setTag(null);
        this.nameView = (TextView) bindings[7];
        this.nameView.setTag(null);
        this.actionButton = (MaterialButton) bindings[8];
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // listeners
        primaryClickListener = new ClickHandler(this, 2);
        secondaryClickListener = new ClickHandler(this, 1);
        // Sets the all bit so the first pass writes every view and attaches both listeners.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending bits with 0x100; every mask tested in executeBindings
            // includes 0x100, so a full pass follows.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId is the index passed to updateRegistration for one item observable. For
        // example, case 3 is item.detailText and sets bit 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeSlotVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSlotNote((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeZoneName((androidx.databinding.ObservableField) object, fieldId);
            case 3 :
                return onChangeSlotLabel((androidx.databinding.ObservableField) object, fieldId);
            case 4 :
                return onChangeSlotActive((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeSlotNumber((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSlotVisible(androidx.databinding.ObservableBoolean slotVisible, int fieldId) {
        // Only a change reported with BR._all sets the bit. Returning true tells the base
        // class that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same pattern as onChangeSlotVisible, using its own bit; the remaining handlers
     * do the same.
     */
    private boolean onChangeSlotNote(androidx.databinding.ObservableField slotNote, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeZoneName(androidx.databinding.ObservableField zoneName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSlotLabel(androidx.databinding.ObservableField slotLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSlotActive(androidx.databinding.ObservableBoolean slotActive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSlotNumber(androidx.databinding.ObservableField slotNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // sourceId is the id each ClickHandler was built with: 1 for the subtitle text and 2 for
        // the action button.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item
                ParkingSlotState item = mItem;



                // When no item is set, the click does nothing.
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.dismiss();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // summary != null
                boolean summaryJavaLangObjectNull = false;
                // summary
                ValueListener summary = mSummary;



                // When no summary listener is set, the click does nothing.
                summaryJavaLangObjectNull = (summary) != (null);
                if (summaryJavaLangObjectNull) {




                    summary.onValueChanged();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.handler is routed to setSummary; any id other than item or handler returns false so
        // the caller knows the variable was not taken.
        if (BR.item == variableId) {
            setItem((ParkingSlotState) variable);
        }
        else if (BR.handler == variableId) {
            setSummary((ValueListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSummary(@Nullable ValueListener Summary) {
        // Bit 0x80 appears in no mask in executeBindings, so this rebind changes no view; the
        // listener is read only when a click arrives.
        this.mSummary = Summary;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable ParkingSlotState Item) {
        // Bit 0x40 is part of each of the six per-field masks, so a new item causes every
        // observable to be read again and re-registered.
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so bits that a setter sets during
            // this pass survive for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ParkingSlotState item = mItem;
        androidx.databinding.ObservableBoolean slotVisible = null;
        boolean slotVisibleGet = false;
        int slotVisibleVisibility = 0;
        androidx.databinding.ObservableField slotNote = null;
        CharSequence slotNoteGet = null;
        androidx.databinding.ObservableField zoneName = null;
        CharSequence zoneNameGet = null;
        androidx.databinding.ObservableField slotLabel = null;
        CharSequence slotLabelGet = null;
        androidx.databinding.ObservableBoolean slotActive = null;
        boolean slotActiveGet = false;
        int slotActiveVisibility = 0;
        int slotInactiveVisibility = 0;
        androidx.databinding.ObservableField slotNumber = null;
        CharSequence slotNumberGet = null;

        // 0x17f combines bits 0 to 6 with the all bit 0x100; when none of them is set, no
        // observable is read.
        if ((dirtyFlags & 0x17fL) != 0) {

            // 0x141 is detailVisible, item and all. Example: after only detailText changes the
            // bits are 0x8, which matches 0x17f and 0x148 but not 0x141, so only detailView is
            // rewritten.
            if ((dirtyFlags & 0x141L) != 0) {
                if (item != null) {
                    // read item.detailVisible
                    slotVisible = item.detailVisible;
                }
                // Moves the listener for local field 0 to the current observable, or drops it when
                // the item or field is null, so later changes arrive through onFieldChange case 0.
                updateRegistration(0, slotVisible);


                // A null item or field leaves the value false, which hides the root view.
                if (slotVisible != null) {
                    // read item.detailVisible.get()
                    slotVisibleGet = slotVisible.get();
                }
                if((dirtyFlags & 0x141L) != 0) {
                    if(slotVisibleGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // read slotVisible ? View.VISIBLE : View.GONE
                slotVisibleVisibility = (slotVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x142L) != 0) {
                if (item != null) {
                    // read item.detailTitle
                    slotNote = item.detailTitle;
                }
                // Same re-registration as above, for local field 1; fields 2 to 5 below repeat it
                // with their own index and mask.
                updateRegistration(1, slotNote);


                if (slotNote != null) {
                    // read item.detailTitle.get()
                    slotNoteGet = ((CharSequence) slotNote.get());
                }
            }
            if ((dirtyFlags & 0x144L) != 0) {
                if (item != null) {
                    // read item.title
                    zoneName = item.title;
                }
                updateRegistration(2, zoneName);


                if (zoneName != null) {
                    // read item.title.get()
                    zoneNameGet = ((CharSequence) zoneName.get());
                }
            }
            if ((dirtyFlags & 0x148L) != 0) {
                if (item != null) {
                    // read item.detailText
                    slotLabel = item.detailText;
                }
                updateRegistration(3, slotLabel);


                if (slotLabel != null) {
                    // read item.detailText.get()
                    slotLabelGet = ((CharSequence) slotLabel.get());
                }
            }
            // Example: dismissed set to true gives detailsRow VISIBLE and subtitleText GONE;
            // false, or a null item, swaps the two and shows subtitleText.
            if ((dirtyFlags & 0x150L) != 0) {
                if (item != null) {
                    // read item.dismissed
                    slotActive = item.dismissed;
                }
                updateRegistration(4, slotActive);


                if (slotActive != null) {
                    // read item.dismissed.get()
                    slotActiveGet = slotActive.get();
                }
                if((dirtyFlags & 0x150L) != 0) {
                    if(slotActiveGet) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }

                // read slotActive ? View.VISIBLE : View.GONE
                slotActiveVisibility = (slotActiveGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);

                // read slotActive ? View.GONE : View.VISIBLE
                slotInactiveVisibility = (slotActiveGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            if ((dirtyFlags & 0x160L) != 0) {
                if (item != null) {
                    // read item.message
                    slotNumber = item.message;
                }
                updateRegistration(5, slotNumber);


                if (slotNumber != null) {
                    // read item.message.get()
                    slotNumberGet = ((CharSequence) slotNumber.get());
                }
            }
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // item.detailVisible alone decides whether the whole root is shown or removed from
            // layout.
            this.root.setVisibility(slotVisibleVisibility);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            this.detailsRow.setVisibility(slotActiveVisibility);
            this.subtitleText.setVisibility(slotInactiveVisibility);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            // detailView shows item.detailText and nameView shows item.detailTitle; each is
            // rewritten only when its own bit, the item bit or the all bit is set.
            TextViewBindingAdapter.setText(this.detailView, slotLabelGet);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, slotNoteGet);
        }
        // The listeners never change, so they are attached only on a full pass and never on field
        // or item changes.
        if ((dirtyFlags & 0x100L) != 0) {
            this.actionButton.setOnClickListener(primaryClickListener);
            this.subtitleText.setOnClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            // titleText shows item.title and valueText shows item.message, under the masks 0x144
            // and 0x160.
            TextViewBindingAdapter.setText(this.titleText, zoneNameGet);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, slotNumberGet);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.detailVisible
        flag 1 (0x2L): item.detailTitle
        flag 2 (0x4L): item.title
        flag 3 (0x8L): item.detailText
        flag 4 (0x10L): item.dismissed
        flag 5 (0x20L): item.message
        flag 6 (0x40L): item
        flag 7 (0x80L): summary
        flag 8 (0x100L): all
    flag mapping end*/
}
