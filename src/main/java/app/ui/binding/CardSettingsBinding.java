/*
 * Binds a card-settings screen to a ParkingFormState2 view model and a SheetListener handler. The
 * screen has a header include, an add-card include, a switch, a list, a progress bar, a card and
 * an icon. Setters and observable callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, reads only the view-model fields whose
 * bits are set, and pushes visibility, counts and checked state onto the views and the two
 * includes. User input flows the other way: switch changes and icon clicks pass through two
 * handler objects back to the SheetListener.
 */
package app.ui.binding;




import callback.CheckedHandler;
import bindings.IncludeBasicRetryBinding;
import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.presenter.SheetListener;
import app.parking4.ParkingFormState2;

public class CardSettingsBinding extends CardListBinding  implements CheckedHandler.CheckedCallback, ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // This is the include table for mapBindings. The view in slot 1 hosts item_add_card, bound
        // in slot 9, and slot 2 hosts include_basic_retry, bound in slot 8. The table size of 14
        // matches the slot count passed to mapBindings.
        sIncludes.setIncludes(1, new String[] {"item_add_card"}, new int[] {9}, new int[] {R.layout.item_add_card});
        sIncludes.setIncludes(2, new String[] {"include_basic_retry"}, new int[] {8}, new int[] {R.layout.include_basic_retry});

        // Views that have ids but no binding expressions get fixed slots 10 to 13, so the
        // constructor can hand them to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 10);
        sViewsWithIds.put(R.id.scrollView, 11);
        sViewsWithIds.put(R.id.titleText, 12);
        sViewsWithIds.put(R.id.subtitleText, 13);
    }

    private final CoordinatorLayout root;
    private final FrameTextBinding addCardLayout;
    private final ConstraintLayout container;
    private final Switch toggleSwitch;
    /**
     * Both listeners are created once in the constructor and attached to their views only on a
     * full invalidation.
     */
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private final View.OnClickListener clickListener;

    /**
     * Bits 0x1 to 0x100 are observable slots 0 to 8, 0x200 is the view model, 0x400 the handler
     * and 0x800 a full invalidation. Starting at -1 keeps everything dirty until the constructor's
     * invalidateAll narrows it to 0x800.
     */
    private long mDirtyFlags = -1L;

    /**
     * Resolves every bound view and include of the inflated root into a 14-slot array, then the
     * private constructor casts each slot to its type.
     */
    public CardSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 14,
                        sIncludes, sViewsWithIds));
    }

    private CardSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots this binding can register, matching the nine
        // cases in onFieldChange.
        super(bindingComponent, root, 9
                , (ConstraintLayout) bindings[1]
                , (IncludeBasicRetryBinding) bindings[8]
                , (LinearLayout) bindings[10]
                , (RecyclerView) bindings[6]
                , (ProgressBar) bindings[3]
                , (MaterialCardView) bindings[4]
                , (TextView) bindings[12]
                , (NestedScrollView) bindings[11]
                , (TextView) bindings[13]
                , (ImageView) bindings[7]
        );
        // Clearing the tags removes the markers mapBindings used to find bound views.
        // setContainedBinding ties each include to this binding so it is invalidated and rebound
        // along with it.
        this.rootLayout.setTag(null);
        this.setContainedBinding(this.headerInclude);
        this.root = (CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        this.addCardLayout = (FrameTextBinding) bindings[9];
        this.setContainedBinding(this.addCardLayout);
        this.container = (ConstraintLayout) bindings[2];
        this.container.setTag(null);
        this.toggleSwitch = (Switch) bindings[5];
        this.toggleSwitch.setTag(null);
        recyclerView.setTag(null);
        this.progressBar.setTag(null);
        this.cardView.setTag(null);
        this.iconView.setTag(null);
        // Lets the binding be found again from its root view.
        setRootTag(root);

        // The 1 and 2 are source ids handed back to onCheckedChanged and onClick. Both callbacks
        // ignore them because each has only one source.
        this.checkedChangeListener = new CheckedHandler(this, 1);
        this.clickListener = new ClickHandler(this, 2);
        // Sets the full-invalidation bit so the first executeBindings pass also attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are read under the same lock the setters use. The includes are then checked
        // too, so a pending change in either include also counts as pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        if (addCardLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Every view-updating mask tested in executeBindings
            // contains 0x800, so that bit alone forces every update and older bits add nothing.
            mDirtyFlags = 0x800L;
        }
        // The includes are invalidated too, so their own bindings also rerun fully.
        headerInclude.invalidateAll();
        addCardLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from observable slot N to the handler that sets bit 1<<N. Slot numbers
        // are those passed to updateRegistration in executeBindings: slot 0 is isVisible and slot
        // 1 is isLoading, whatever the handler names say. Unknown slots return false, meaning no
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeEnabledState((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCheckedState((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeLimitState((ObservableInt) object, fieldId);
            case 3 :
                return onChangeAddCardState((IncludeBasicRetryBinding) object, fieldId);
            case 4 :
                return onChangeErrorState((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeCountState((ObservableInt) object, fieldId);
            case 6 :
                return onChangeTotalState((ObservableInt) object, fieldId);
            case 7 :
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeVisibleState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnabledState(ObservableBoolean EnabledField, int fieldId) {
        // Only a whole-object notification (BR._all) marks the slot dirty. ObservableBoolean and
        // ObservableInt notify that way on set(), so any value change triggers a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckedState(ObservableBoolean CheckedField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLimitState(ObservableInt LimitField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddCardState(IncludeBasicRetryBinding AddCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorState(ObservableBoolean ErrorField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountState(ObservableInt CountField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTotalState(ObservableInt TotalField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(ObservableBoolean LoadingField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibleState(ObservableBoolean VisibleField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void onCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        SheetListener Listener = this.handler;
        // Forwards the switch's new checked state as the visibility flag. With no handler set, the
        // toggle is ignored, and nothing here writes back to isChecked.
        if (Listener != null) {
            Listener.onVisibilityChanged(callbackArg_1);
        }
    }
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        SheetListener Listener = this.handler;
        // A click on the icon view is passed to the handler's onClosed. It is ignored while no
        // handler is set.
        if (Listener != null) {
            Listener.onClosed();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than viewModel and presenter, so a caller setting
        // variables generically can tell the id does not belong to this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ParkingFormState2) variable);
        }
        else if (BR.presenter == variableId) {
            setHandler((SheetListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(SheetListener Listener) {
        // Bit 0x400 makes the next pass push the handler into both includes. The click and check
        // callbacks read this field directly, so they see the new handler at once.
        this.handler = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ParkingFormState2 ViewModel) {
        // Bit 0x200 is in every field-reading mask, so replacing the view model rereads and
        // re-registers all of its observables on the next pass.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock. Changes that arrive during this pass set fresh bits
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ParkingFormState2 ViewModel = this.viewModel;
        SheetListener Listener = this.handler;
        boolean isVisible;
        int headerVisibility;
        ObservableBoolean LoadingField;
        boolean isLoading;
        boolean notLoading;
        int hours;
        boolean hasError;
        int price;
        boolean isChecked;
        int recyclerVisibility;
        // 0xbf7 covers every observable bit read below plus 0x200 and 0x800. When none is set, all
        // locals keep their defaults and only the handler update below can run.
        if ((dirtyFlags & 0xbf7L) != 0) {
            // isVisible is needed both for the header (0xa01) and for the progress bar (0xa03). So
            // it is read when its own bit, the loading bit, the view-model bit or the invalidation
            // bit is set.
            long visibleDirtyFlags = dirtyFlags & 0xa03L;
            if (visibleDirtyFlags != 0) {
                ObservableBoolean VisibleField;
                if (ViewModel != null) {
                    // read ViewModel.isVisible
                    VisibleField = ViewModel.isVisible;
                } else {
                    VisibleField = null;
                }
                updateRegistration(0, VisibleField);
                if (VisibleField != null) {
                    // read ViewModel.isVisible.get()
                    isVisible = VisibleField.get();
                } else {
                    isVisible = false;
                }
                // Bits from 0x1000 upward stay in this local copy and never reach mDirtyFlags.
                // They record which branch was taken. Here 0x400000 means isVisible is false, the
                // only case in which the progress bar depends on isLoading.
                if (visibleDirtyFlags != 0) {
                    if (isVisible) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0xa01L) != 0) {
                    dirtyFlags |= isVisible ? 0x2000000L : 0x1000000L;
                }
                // Example: isVisible false gives View.GONE for the header include; true gives
                // View.VISIBLE.
                headerVisibility = (dirtyFlags & 0xa01L) != 0 && !isVisible ? View.GONE : View.VISIBLE;
            } else {
                headerVisibility = 0;
                isVisible = false;
            }
            // isLoading feeds the list, the progress bar and the card. That is why the wider mask
            // 0xaa2 also includes the minutes (0x20) and isActive (0x80) bits.
            if ((dirtyFlags & 0xaa2L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.isLoading
                    LoadingField = ViewModel.isLoading;
                } else {
                    LoadingField = null;
                }
                updateRegistration(1, LoadingField);
                if (LoadingField != null) {
                    // read ViewModel.isLoading.get()
                    isLoading = LoadingField.get();
                } else {
                    isLoading = false;
                }
                if ((dirtyFlags & 0x400000L) != 0) {
                    if (isLoading) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // read !ViewModel.isLoading.get()
                notLoading = !isLoading;
                // 0x10000 marks isLoading as true, the only case in which minutes is read below.
                if ((dirtyFlags & 0xaa2L) != 0) {
                    if (notLoading) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0xa02L) != 0) {
                    dirtyFlags |= notLoading ? 0x200000L : 0x100000L;
                }
                // Example: isLoading false makes the list INVISIBLE, so it keeps its space.
                // isLoading true leaves the fallback 0, which is View.VISIBLE.
                if ((dirtyFlags & 0xa02L) != 0 && notLoading) {
                    recyclerVisibility = View.INVISIBLE;
                } else {
                    recyclerVisibility = 0;
                }
            } else {
                LoadingField = null;
                isLoading = false;
                notLoading = false;
                recyclerVisibility = 0;
            }
            // Each remaining field follows one pattern. It is read only when its own bit, the
            // view-model bit or the invalidation bit is set. Its slot is re-registered, and it
            // falls back to 0 or false when the view model or field is null.
            if ((dirtyFlags & 0xa04L) != 0) {
                ObservableInt HoursField;
                if (ViewModel != null) {
                    // read ViewModel.hours
                    HoursField = ViewModel.hours;
                } else {
                    HoursField = null;
                }
                updateRegistration(2, HoursField);
                if (HoursField != null) {
                    // read ViewModel.hours.get()
                    hours = HoursField.get();
                } else {
                    hours = 0;
                }
            } else {
                hours = 0;
            }
            if ((dirtyFlags & 0xa10L) != 0) {
                ObservableBoolean ErrorField;
                if (ViewModel != null) {
                    // read ViewModel.hasError
                    ErrorField = ViewModel.hasError;
                } else {
                    ErrorField = null;
                }
                updateRegistration(4, ErrorField);
                if (ErrorField != null) {
                    // read ViewModel.hasError.get()
                    hasError = ErrorField.get();
                } else {
                    hasError = false;
                }
            } else {
                hasError = false;
            }
            if ((dirtyFlags & 0xa40L) != 0) {
                ObservableInt PriceField;
                if (ViewModel != null) {
                    // read ViewModel.price
                    PriceField = ViewModel.price;
                } else {
                    PriceField = null;
                }
                updateRegistration(6, PriceField);
                if (PriceField != null) {
                    // read ViewModel.price.get()
                    price = PriceField.get();
                } else {
                    price = 0;
                }
            } else {
                price = 0;
            }
            if ((dirtyFlags & 0xb00L) != 0) {
                ObservableBoolean CheckedField;
                if (ViewModel != null) {
                    // read ViewModel.isChecked
                    CheckedField = ViewModel.isChecked;
                } else {
                    CheckedField = null;
                }
                updateRegistration(8, CheckedField);
                if (CheckedField != null) {
                    // read ViewModel.isChecked.get()
                    isChecked = CheckedField.get();
                } else {
                    isChecked = false;
                }
            } else {
                isChecked = false;
            }
        } else {
            headerVisibility = 0;
            price = 0;
            isChecked = false;
            hours = 0;
            hasError = false;
            isVisible = false;
            recyclerVisibility = 0;
            LoadingField = null;
            isLoading = false;
            notLoading = false;
        }

        // isLoading is read again here because, when only isVisible changed, the loading block
        // above was skipped and LoadingField is still null.
        long loadingCheckFlags = dirtyFlags & 0x400000L;
        int loadedProgressVisibility;
        if (loadingCheckFlags != 0) {
            if (ViewModel != null) {
                // read ViewModel.isLoading
                LoadingField = ViewModel.isLoading;
            }
            updateRegistration(1, LoadingField);
            if (LoadingField != null) {
                // read ViewModel.isLoading.get()
                isLoading = LoadingField.get();
            }
            if (loadingCheckFlags != 0) {
                dirtyFlags |= isLoading ? 0x8000L : 0x4000L;
            }
            // Applies only when isVisible is false. Example: isLoading true gives GONE and false
            // gives VISIBLE. When isVisible is true, the progress bar becomes INVISIBLE instead.
            loadedProgressVisibility = isLoading ? View.GONE : View.VISIBLE;
        } else {
            loadedProgressVisibility = 0;
        }

        // the card is hidden while not loaded or when fewer than two minutes are set
        boolean hideCard;
        // minutes (slot 5) is read and registered only when isLoading is true. A null view model
        // or field counts as 0 minutes, which is below 2 and hides the card.
        if ((dirtyFlags & 0x10000L) != 0) {
            ObservableInt MinutesField;
            if (ViewModel != null) {
                // read ViewModel.minutes
                MinutesField = ViewModel.minutes;
            } else {
                MinutesField = null;
            }
            updateRegistration(5, MinutesField);
            // read ViewModel.minutes.get() < 2
            hideCard = (MinutesField != null ? MinutesField.get() : 0) < 2;
        } else {
            hideCard = false;
        }
        long cardDirtyFlags = dirtyFlags & 0xaa2L;
        if (cardDirtyFlags != 0) {
            if (notLoading) {
                hideCard = true;
            }
            if (cardDirtyFlags != 0) {
                if (hideCard) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        } else {
            hideCard = false;
        }
        int progressVisibility = (dirtyFlags & 0xa03L) != 0 ? (isVisible ? View.INVISIBLE : loadedProgressVisibility) : 0;

        boolean cardHidden;
        // isActive (slot 7) is read and registered only when the earlier checks left the card
        // shown (bit 0x1000).
        if ((dirtyFlags & 0x1000L) != 0) {
            ObservableBoolean ActiveField;
            if (ViewModel != null) {
                // read ViewModel.isActive
                ActiveField = ViewModel.isActive;
            } else {
                ActiveField = null;
            }
            updateRegistration(7, ActiveField);
            // read !ViewModel.isActive.get()
            cardHidden = !(ActiveField != null ? ActiveField.get() : false);
        } else {
            cardHidden = false;
        }
        long cardVisibilityFlags = dirtyFlags & 0xaa2L;
        int cardVisibility;
        // The net rule is that the card is VISIBLE only when isLoading is true, minutes is at
        // least 2 and isActive is true. Example: loading with 5 minutes but inactive gives GONE.
        if (cardVisibilityFlags != 0) {
            if (hideCard) {
                cardHidden = true;
            }
            if (cardVisibilityFlags != 0) {
                dirtyFlags |= cardHidden ? 0x80000L : 0x40000L;
            }
            cardVisibility = cardHidden ? View.GONE : View.VISIBLE;
        } else {
            cardVisibility = 0;
        }

        // Each view is written only when its own mask matched, so views whose inputs did not
        // change are left untouched.
        if ((dirtyFlags & 0xa01L) != 0) {
            this.headerInclude.getRoot().setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            // The handler goes to both includes whenever it changes or on a full invalidation.
            this.headerInclude.setPresenter(Listener);
            this.addCardLayout.setPresenter(Listener);
        }
        if ((dirtyFlags & 0xa04L) != 0) {
            // hours (the cards listed) becomes the include's current count, price (the most
            // cards allowed) its max count, and hasError (at the most) its visible flag.
            this.addCardLayout.setCurrentCount(hours);
        }
        if ((dirtyFlags & 0xa40L) != 0) {
            this.addCardLayout.setMaxCount(price);
        }
        if ((dirtyFlags & 0xb00L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, isChecked);
        }
        if ((dirtyFlags & 0xa10L) != 0) {
            // The add-card row's at-the-most look follows hasError; the switch above, isChecked.
            this.addCardLayout.setVisible(hasError);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // Listeners are attached only on a full invalidation, which the constructor triggers.
            // The null inverse listener means switch changes reach only onCheckedChanged, with no
            // two-way binding to the view model.
            CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, this.checkedChangeListener, null);
            this.iconView.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            this.recyclerView.setVisibility(recyclerVisibility);
        }
        if ((dirtyFlags & 0xa03L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0xaa2L) != 0) {
            this.cardView.setVisibility(cardVisibility);
        }
        // The includes apply their own pending bindings after this pass has pushed the presenter
        // and count values into them.
        executeBindingsOn(headerInclude);
        executeBindingsOn(addCardLayout);
    }
}
