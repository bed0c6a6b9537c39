/*
 * Binds a vehicle entry form to two variables, a TextInputListener view model and a
 * VehicleFormModel item, and keeps the views in step with them. Setters and observable callbacks
 * only set bits in a shared dirty mask under a lock and request a rebind. executeBindings later
 * takes and clears that mask, reads just the item fields whose bits are set, derives texts,
 * errors, drawables and visibilities, and writes only the views those bits cover. Clicks reach
 * onClick by id through ClickHandler instances, and nested watcher and focus classes forward edits
 * and focus changes to the view model or item.
 */
package app.ui.binding;



import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.content.res.AppCompatResources;
import app.parking4.VehicleFormModel;
import app.presenter.TextInputListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.ui.util.ParkingViewBinders;

/**
 * As the ClickCallback of its own ClickHandler listeners, this binding receives every button and
 * icon click through onClick, keyed by the id each handler was built with.
 */
public class EntryFormBinding extends RegistrationFormBinding implements ClickHandler.ClickCallback {


    /**
     * Low bits 0x1 to 0x40 mark the seven observed item fields, 0x80 the view model, 0x100 the
     * item and 0x200 a full rebind. Higher bits are only ever set on executeBindings' local copy,
     * to record which branch a derived value took. The initial -1 sets every bit until the
     * constructor's invalidateAll replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to their slots 21 to 27 in the bindings array, filled once in the
     * static block at the end of the class.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView11;
    private final TextInputLayout mboundView12;
    private final LinearLayout mboundView14;
    private final ImageView mboundView15;
    private final TextView mboundView16;
    private final TextInputLayout mboundView17;
    private final MaterialButton mboundView19;
    private final MaterialButton mboundView20;
    /**
     * Click listeners built once in the constructor and attached during the first full rebind;
     * each carries the onClick case number it triggers.
     */
    private final View.OnClickListener mCallback21;
    private final View.OnClickListener mCallback23;
    private final View.OnClickListener mCallback25;
    private final View.OnClickListener mCallback22;
    private final View.OnClickListener mCallback24;
    /**
     * Watchers and focus listeners are created lazily on the first rebind that needs them, then
     * rebound to the current view model or item instead of being reallocated.
     */
    private EntryFormBinding.MainTextWatcher mViewModelOnSearchTextChangedAndroidTextTextWatcher;
    private EntryFormBinding.TitleTextWatcher mViewModelOnEmailTextChangedAndroidTextTextWatcher;
    private EntryFormBinding.SubtitleTextWatcher mViewModelOnPhoneTextChangedAndroidTextTextWatcher;
    private EntryFormBinding.NoteTextWatcher mViewModelOnNameTextChangedAndroidTextTextWatcher;
    private EntryFormBinding.CountTextWatcher mViewModelOnPasswordTextChangedAndroidTextTextWatcher;
    private EntryFormBinding.ExtraTextWatcher mViewModelOnCodeTextChangedAndroidTextTextWatcher;
    private EntryFormBinding.ItemTextWatcher mItemOnPlateTextChangedAndroidTextTextWatcher;
    private EntryFormBinding.ItemLabelTextWatcher mItemOnOwnerTextChangedAndroidTextTextWatcher;
    private EntryFormBinding.ItemFocusListener mItemOnPlateFocusAndroidViewViewOnFocusChangeListener;
    private EntryFormBinding.ItemHintFocusListener mItemOnOwnerFocusAndroidViewViewOnFocusChangeListener;

    public EntryFormBinding(DataBindingComponent bindingComponent, View root) {
        // 28 is the size of the bindings array: the private constructor reads slots 0 to 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including one left over from a setter or field change, means
        // executeBindings still has work to do.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops pending bits, which is harmless because 0x200
            // alone satisfies every mask tested in executeBindings.
            this.mDirtyFlags = 512L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 plate, 1
        // plateInvalid, 2 ownerInvalid, 3 owner, 4 plateDetailsEnabled, 5 iconsActive, 6
        // detailsShown. The method sets the matching bit from 0x1 to 0x40. An unknown slot returns
        // false and schedules nothing.
        switch (localFieldId) {
            case 0:
                return itemLabelFlag((ObservableField) object, fieldId);
            case 1:
                return noteTextFlag((ObservableBoolean) object, fieldId);
            case 2:
                return subtitleTextFlag((ObservableBoolean) object, fieldId);
            case 3:
                return saveEnabledFlag((ObservableField) object, fieldId);
            case 4:
                return counterTextFlag((ObservableBoolean) object, fieldId);
            case 5:
                return detailHintFlag((ObservableBoolean) object, fieldId);
            case 6:
                return titleTextFlag((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Marks slot 5 (iconsActive) dirty with bit 0x20, which drives the logo and close icon
     * drawables.
     */
    private boolean detailHintFlag(ObservableBoolean Flag, int fieldId) {
        // Only whole-value notifications (BR._all) mark the view dirty. Any other property id
        // returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Marks slot 6 (detailsShown) dirty with bit 0x40, which drives the submit text and the two
     * section visibilities.
     */
    private boolean titleTextFlag(ObservableBoolean Flag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Marks slot 3 (owner) dirty with bit 0x8, so the owner text is read and written again.
     */
    private boolean saveEnabledFlag(ObservableField Flag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Marks slot 2 (ownerInvalid) dirty with bit 0x4, refreshing the owner error.
     */
    private boolean subtitleTextFlag(ObservableBoolean Flag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Marks slot 0 (plate) dirty with bit 0x1, which refreshes the plate text, the submit state
     * and the plate details visibility.
     */
    private boolean itemLabelFlag(ObservableField Flag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Marks slot 1 (plateInvalid) dirty with bit 0x2, which refreshes the plate error, status
     * icon, text and colour.
     */
    private boolean noteTextFlag(ObservableBoolean Flag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Marks slot 4 (plateDetailsEnabled) dirty with bit 0x10, which feeds the plate details
     * visibility.
     */
    private boolean counterTextFlag(ObservableBoolean Flag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        TextInputListener viewModel;
        switch (sourceId) {
            case 1:
                viewModel = this.mViewModel;
                boolean viewModelNull = viewModel != null;
                if (viewModelNull) {
                    viewModel.onInputCancelled();
                }
                return;
            case 2:
                viewModel = this.mViewModel;
                viewModelNull = viewModel != null;
                if (viewModelNull) {
                    viewModel.onInputStart();
                }
                return;
            case 3:
                viewModel = this.mViewModel;
                viewModelNull = viewModel != null;
                if (viewModelNull) {
                    viewModel.onInputCommitted();
                }
                return;
            case 4:
                viewModel = this.mViewModel;
                viewModelNull = viewModel != null;
                if (viewModelNull) {
                    viewModel.onInputEnd();
                }
                return;
            case 5:
                viewModel = this.mViewModel;
                viewModelNull = viewModel != null;
                if (viewModelNull) {
                    viewModel.onInputDismissed();
                }
                return;
            default:
                return;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((TextInputListener) variable);
        } else if (BR.item == variableId) {
            this.setItem((VehicleFormModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(TextInputListener ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x80 alone leaves out the item block, since 0x80 & 0x37f is 0; only the six view
            // model text watchers are rebound.
            this.mDirtyFlags |= 0x80L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        // Bit 0x100 is part of every item mask (0x301, 0x302 and so on), so a new item recomputes
        // every item-derived value and re-registers all seven observables.
        super.requestRebind();
    }

    @Override
    public void setItem(VehicleFormModel item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }

        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the mask inside one lock means a change made while this method runs
        // sets fresh bits and gets its own pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TextInputListener viewModel = this.mViewModel;
        VehicleFormModel item = this.mItem;
        MainTextWatcher viewModelOnSearchTextChangedAndroidTextTextWatcher;
        TitleTextWatcher viewModelOnEmailTextChangedAndroidTextTextWatcher;
        SubtitleTextWatcher viewModelOnPhoneTextChangedAndroidTextTextWatcher;
        NoteTextWatcher viewModelOnNameTextChangedAndroidTextTextWatcher;
        CountTextWatcher viewModelOnPasswordTextChangedAndroidTextTextWatcher;
        ExtraTextWatcher viewModelOnCodeTextChangedAndroidTextTextWatcher;
        // Mask 0x280 is the view model bit or a full rebind. When the view model is null every
        // watcher local stays null, and passing null to setTextWatcher below detaches the watcher
        // attached earlier.
        if ((dirtyFlags & 0x280L) != 0L && viewModel != null) {
            if (this.mViewModelOnSearchTextChangedAndroidTextTextWatcher == null) {
                this.mViewModelOnSearchTextChangedAndroidTextTextWatcher = new MainTextWatcher();
            }
            viewModelOnSearchTextChangedAndroidTextTextWatcher = this.mViewModelOnSearchTextChangedAndroidTextTextWatcher.bind(viewModel);
            if (this.mViewModelOnEmailTextChangedAndroidTextTextWatcher == null) {
                this.mViewModelOnEmailTextChangedAndroidTextTextWatcher = new TitleTextWatcher();
            }
            viewModelOnEmailTextChangedAndroidTextTextWatcher = this.mViewModelOnEmailTextChangedAndroidTextTextWatcher.bind(viewModel);
            if (this.mViewModelOnPhoneTextChangedAndroidTextTextWatcher == null) {
                this.mViewModelOnPhoneTextChangedAndroidTextTextWatcher = new SubtitleTextWatcher();
            }
            viewModelOnPhoneTextChangedAndroidTextTextWatcher = this.mViewModelOnPhoneTextChangedAndroidTextTextWatcher.bind(viewModel);
            if (this.mViewModelOnNameTextChangedAndroidTextTextWatcher == null) {
                this.mViewModelOnNameTextChangedAndroidTextTextWatcher = new NoteTextWatcher();
            }
            viewModelOnNameTextChangedAndroidTextTextWatcher = this.mViewModelOnNameTextChangedAndroidTextTextWatcher.bind(viewModel);
            if (this.mViewModelOnPasswordTextChangedAndroidTextTextWatcher == null) {
                this.mViewModelOnPasswordTextChangedAndroidTextTextWatcher = new CountTextWatcher();
            }
            viewModelOnPasswordTextChangedAndroidTextTextWatcher = this.mViewModelOnPasswordTextChangedAndroidTextTextWatcher.bind(viewModel);
            if (this.mViewModelOnCodeTextChangedAndroidTextTextWatcher == null) {
                this.mViewModelOnCodeTextChangedAndroidTextTextWatcher = new ExtraTextWatcher();
            }
            viewModelOnCodeTextChangedAndroidTextTextWatcher = this.mViewModelOnCodeTextChangedAndroidTextTextWatcher.bind(viewModel);
        } else {
            viewModelOnSearchTextChangedAndroidTextTextWatcher = null;
            viewModelOnEmailTextChangedAndroidTextTextWatcher = null;
            viewModelOnPhoneTextChangedAndroidTextTextWatcher = null;
            viewModelOnNameTextChangedAndroidTextTextWatcher = null;
            viewModelOnPasswordTextChangedAndroidTextTextWatcher = null;
            viewModelOnCodeTextChangedAndroidTextTextWatcher = null;
        }
        boolean plateDetailsShown;
        String plateStatusText;
        Drawable closeIconDrawable;
        boolean plateNotEmpty;
        ItemFocusListener itemOnPlateFocus;
        String submitButtonText;
        int detailsVisibility;
        int plateStatusColor;
        int ownerSectionVisibility;
        Drawable logoDrawable;
        Drawable plateStatusIcon;
        ItemTextWatcher itemOnPlateTextChanged;
        ItemLabelTextWatcher itemOnOwnerTextChanged;
        ItemHintFocusListener itemOnOwnerFocus;
        String ownerError;
        String plateError;
        ObservableField itemPlate;
        String itemOwnerValue;
        String itemPlateValue;
        // 0x37f covers the seven field bits, the item bit and the full-rebind bit, so a
        // view-model-only change skips this whole block and leaves every item-derived local at its
        // default.
        if ((dirtyFlags & 0x37fL) != 0L) {
            long plateChangeFlags = dirtyFlags & 0x301L;
            if (plateChangeFlags != 0L) {
                if (item != null) {
                    itemPlate = item.plate;
                } else {
                    itemPlate = null;
                }
                // Registering slot 0 with the current plate observable replaces any earlier one,
                // so edits on an old item stop marking this binding dirty. A null argument just
                // clears the slot.
                this.updateRegistration(0, itemPlate);
                if (itemPlate != null) {
                    itemPlateValue = (String) itemPlate.get();
                } else {
                    itemPlateValue = null;
                }
                // A null plate counts as length 0. For example, "ABC123" gives 6 > 0, so
                // plateNotEmpty is true and bit 0x200000000 is recorded; this bit later allows
                // submitEnabled to be read from the item.
                plateNotEmpty = (itemPlateValue != null ? itemPlateValue.length() : 0) > 0;
                if (plateChangeFlags != 0L) {
                    if (plateNotEmpty) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
            } else {
                plateNotEmpty = false;
                itemPlate = null;
                itemPlateValue = null;
            }
            long plateInvalidFlags = dirtyFlags & 0x302L;
            if (plateInvalidFlags != 0L) {
                ObservableBoolean itemPlateInvalid;
                if (item != null) {
                    itemPlateInvalid = item.plateInvalid;
                } else {
                    itemPlateInvalid = null;
                }
                this.updateRegistration(1, itemPlateInvalid);
                boolean plateInvalid;
                if (itemPlateInvalid != null) {
                    plateInvalid = itemPlateInvalid.get();
                } else {
                    plateInvalid = false;
                }
                if (plateInvalidFlags != 0L) {
                    if (plateInvalid) {
                        // The four bits record which branch was taken; this method later tests
                        // none of them.
                        dirtyFlags |= 0x2000L | 0x800000L | 0x8000000L | 0x80000000L;
                    } else {
                        dirtyFlags |= 0x1000L | 0x400000L | 0x4000000L | 0x40000000L;
                    }
                }
                // An invalid plate selects the invalid status string, highlight colour and active
                // icon; a valid or missing flag selects the muted set.
                plateStatusText = this.mboundView16.getResources().getString(plateInvalid ? R.string.plateStatusInvalid : R.string.plateStatusValid);
                if (plateInvalid) {
                    // 15 matches the counter limit and the nameInput max length set during the
                    // full rebind. A valid plate yields an empty string rather than null, and that
                    // is what setError receives.
                    plateError = this.mboundView12.getResources().getString(R.string.plateLengthError, 2, 15);
                } else {
                    plateError = "";
                }
                plateStatusIcon = AppCompatResources.getDrawable(this.mboundView15.getContext(), plateInvalid ? R.drawable.icon_active : R.drawable.icon_inactive);
                plateStatusColor = ViewDataBinding.getColorFromResource(this.mboundView16, plateInvalid ? R.color.colorHighlight : R.color.colorMuted);
            } else {
                plateStatusColor = 0;
                plateStatusText = null;
                plateError = null;
                plateStatusIcon = null;
            }
            // The four item listeners are refreshed only when the item or the whole binding
            // changes, not when a single field fires, because they hold the item and not a field
            // value.
            if ((dirtyFlags & 0x300L) != 0L && item != null) {
                if (this.mItemOnPlateTextChangedAndroidTextTextWatcher == null) {
                    this.mItemOnPlateTextChangedAndroidTextTextWatcher = new ItemTextWatcher();
                }
                itemOnPlateTextChanged = this.mItemOnPlateTextChangedAndroidTextTextWatcher.bind(item);
                if (this.mItemOnOwnerTextChangedAndroidTextTextWatcher == null) {
                    this.mItemOnOwnerTextChangedAndroidTextTextWatcher = new ItemLabelTextWatcher();
                }
                itemOnOwnerTextChanged = this.mItemOnOwnerTextChangedAndroidTextTextWatcher.bind(item);
                if (this.mItemOnPlateFocusAndroidViewViewOnFocusChangeListener == null) {
                    this.mItemOnPlateFocusAndroidViewViewOnFocusChangeListener = new ItemFocusListener();
                }
                itemOnPlateFocus = this.mItemOnPlateFocusAndroidViewViewOnFocusChangeListener.bind(item);
                if (this.mItemOnOwnerFocusAndroidViewViewOnFocusChangeListener == null) {
                    this.mItemOnOwnerFocusAndroidViewViewOnFocusChangeListener = new ItemHintFocusListener();
                }
                itemOnOwnerFocus = this.mItemOnOwnerFocusAndroidViewViewOnFocusChangeListener.bind(item);
            } else {
                itemOnOwnerFocus = null;
                itemOnPlateTextChanged = null;
                itemOnOwnerTextChanged = null;
                itemOnPlateFocus = null;
            }
            long ownerInvalidFlags = dirtyFlags & 0x304L;
            if (ownerInvalidFlags != 0L) {
                ObservableBoolean itemOwnerInvalid;
                if (item != null) {
                    itemOwnerInvalid = item.ownerInvalid;
                } else {
                    itemOwnerInvalid = null;
                }
                this.updateRegistration(2, itemOwnerInvalid);
                boolean ownerInvalid;
                if (itemOwnerInvalid != null) {
                    ownerInvalid = itemOwnerInvalid.get();
                } else {
                    ownerInvalid = false;
                }
                if (ownerInvalidFlags != 0L) {
                    // The owner branch bit is recorded but not read again.
                    dirtyFlags |= ownerInvalid ? 0x200000L : 0x100000L;
                }
                if (ownerInvalid) {
                    // 10 matches the owner counter limit set during the full rebind; a valid owner
                    // gets an empty error string.
                    ownerError = this.mboundView17.getResources().getString(R.string.ownerLengthError, 10);
                } else {
                    ownerError = "";
                }
            } else {
                ownerError = null;
            }
            // Slot 3 is re-registered and read under mask 0x308, so an owner edit rewrites only
            // emailInput's text.
            if ((dirtyFlags & 0x308L) != 0L) {
                ObservableField itemOwner;
                if (item != null) {
                    itemOwner = item.owner;
                } else {
                    itemOwner = null;
                }
                this.updateRegistration(3, itemOwner);
                if (itemOwner != null) {
                    itemOwnerValue = (String) itemOwner.get();
                } else {
                    itemOwnerValue = null;
                }
            } else {
                itemOwnerValue = null;
            }
            long plateDetailsEnabledFlags = dirtyFlags & 0x311L;
            if (plateDetailsEnabledFlags != 0L) {
                ObservableBoolean itemPlateDetailsEnabled;
                if (item != null) {
                    itemPlateDetailsEnabled = item.plateDetailsEnabled;
                } else {
                    itemPlateDetailsEnabled = null;
                }
                this.updateRegistration(4, itemPlateDetailsEnabled);
                if (itemPlateDetailsEnabled != null) {
                    plateDetailsShown = itemPlateDetailsEnabled.get();
                } else {
                    plateDetailsShown = false;
                }
                if (plateDetailsEnabledFlags != 0L) {
                    if (plateDetailsShown) {
                        // Only this branch sets 0x80000, which is the condition for re-reading the
                        // plate length below; a hidden details flag leaves plateComplete false.
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            } else {
                plateDetailsShown = false;
            }
            long iconsActiveFlags = dirtyFlags & 0x320L;
            if (iconsActiveFlags != 0L) {
                ObservableBoolean itemIconsActive;
                if (item != null) {
                    itemIconsActive = item.iconsActive;
                } else {
                    itemIconsActive = null;
                }
                this.updateRegistration(5, itemIconsActive);
                boolean iconsActive;
                if (itemIconsActive != null) {
                    iconsActive = itemIconsActive.get();
                } else {
                    iconsActive = false;
                }
                if (iconsActiveFlags != 0L) {
                    if (iconsActive) {
                        dirtyFlags |= 0x20000L | 0x2000000L;
                    } else {
                        dirtyFlags |= 0x10000L | 0x1000000L;
                    }
                }
                // Both drawables follow the same flag: active versions when iconsActive is true,
                // inactive ones when it is false or the observable is missing.
                logoDrawable = AppCompatResources.getDrawable(this.logo.getContext(), iconsActive ? R.drawable.logo_active : R.drawable.logo_inactive);
                closeIconDrawable = AppCompatResources.getDrawable(this.closeIcon.getContext(), iconsActive ? R.drawable.close_active : R.drawable.close_inactive);
            } else {
                closeIconDrawable = null;
                logoDrawable = null;
            }
            long detailsShownFlags = dirtyFlags & 0x340L;
            if (detailsShownFlags != 0L) {
                ObservableBoolean itemDetailsShown;
                if (item != null) {
                    itemDetailsShown = item.detailsShown;
                } else {
                    itemDetailsShown = null;
                }
                this.updateRegistration(6, itemDetailsShown);
                boolean detailsShown;
                if (itemDetailsShown != null) {
                    detailsShown = itemDetailsShown.get();
                } else {
                    detailsShown = false;
                }
                if (detailsShownFlags != 0L) {
                    if (detailsShown) {
                        dirtyFlags |= 0x8000L | 0x20000000L | 0x800000000L;
                    } else {
                        dirtyFlags |= 0x4000L | 0x10000000L | 0x400000000L;
                    }
                }
                // Example: detailsShown true gives ownerSectionVisibility 8 (GONE),
                // detailsVisibility 0 (VISIBLE) and the hide text. False gives the reverse and the
                // show text.
                ownerSectionVisibility = detailsShown ? 8 : 0;
                if (detailsShown) {
                    submitButtonText = this.submitButton.getResources().getString(R.string.detailsToggleHide);
                } else {
                    submitButtonText = this.submitButton.getResources().getString(R.string.detailsToggleShow);
                }
                detailsVisibility = detailsShown ? 0 : 8;
            } else {
                detailsVisibility = 0;
                ownerSectionVisibility = 0;
                submitButtonText = null;
            }
        } else {
            closeIconDrawable = null;
            plateDetailsShown = false;
            itemOwnerValue = null;
            logoDrawable = null;
            itemOnPlateTextChanged = null;
            ownerSectionVisibility = 0;
            detailsVisibility = 0;
            submitButtonText = null;
            itemOnPlateFocus = null;
            itemOnOwnerFocus = null;
            plateError = null;
            itemOnOwnerTextChanged = null;
            itemPlate = null;
            itemPlateValue = null;
            ownerError = null;
            plateStatusColor = 0;
            plateStatusText = null;
            plateNotEmpty = false;
            plateStatusIcon = null;
        }
        boolean plateComplete;
        // The plate is read again here because the earlier read happens only under mask 0x301,
        // while this path can be reached through bit 0x10 alone. When item is null the value from
        // the earlier block is kept.
        if ((dirtyFlags & 0x80000L) != 0L) {
            if (item != null) {
                itemPlate = item.plate;
            }
            this.updateRegistration(0, itemPlate);
            if (itemPlate != null) {
                itemPlateValue = (String) itemPlate.get();
            }
            // A plate counts as complete only at exactly six characters: "ABC123" is complete,
            // "ABC12" and "ABC1234" are not.
            plateComplete = (itemPlateValue != null ? itemPlateValue.length() : 0) == 6;
        } else {
            plateComplete = false;
        }
        boolean submitEnabled;
        // isPlateValid is asked only when a non-empty plate was seen in this pass; otherwise
        // submitEnabled starts false.
        if ((dirtyFlags & 0x200000000L) != 0L && item != null) {
            submitEnabled = item.isPlateValid();
        } else {
            submitEnabled = false;
        }
        long plateDetailsFlags = dirtyFlags & 0x311L;
        int plateDetailsVisibility;
        if (plateDetailsFlags != 0L) {
            // The details row needs both conditions. For example, a six-character plate with
            // plateDetailsEnabled false gives visibility 4 (INVISIBLE). With the flag true it
            // gives 0 (VISIBLE).
            if (!plateDetailsShown) {
                plateComplete = false;
            }
            if (plateDetailsFlags != 0L) {
                dirtyFlags |= plateComplete ? 0x800L : 0x400L;
            }
            plateDetailsVisibility = plateComplete ? 0 : 4;
        } else {
            plateDetailsVisibility = 0;
        }
        long plateFlags = dirtyFlags & 0x301L;
        // Final rule for the enable state: an empty or missing plate forces false even if
        // isPlateValid would accept it. When plateFlags is 0 the button is not written at all.
        if (plateFlags == 0L || !plateNotEmpty) {
            submitEnabled = false;
        }
        // Bit 0x200 is only set by invalidateAll(): one-time view setup.
        if ((dirtyFlags & 0x200L) != 0L) {
            this.closeIcon.setOnClickListener(this.mCallback22);
            this.logo.setOnClickListener(this.mCallback25);
            this.submitButton.setOnClickListener(this.mCallback24);
            // Counter limits of 15 for the plate layout and 10 for the owner layout match the
            // numbers passed to the two length error strings.
            this.mboundView12.setCounterMaxLength(15);
            this.mboundView17.setCounterMaxLength(10);
            this.mboundView19.setOnClickListener(this.mCallback21);
            this.mboundView20.setOnClickListener(this.mCallback23);
            TextViewBindingAdapter.setMaxLength(this.nameInput, 15);
        }
        // Both icons are written together whenever iconsActive or the item changes, so they cannot
        // show different states.
        if ((dirtyFlags & 0x320L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.closeIcon, closeIconDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.logo, logoDrawable);
        }
        if ((dirtyFlags & 0x340L) != 0L) {
            TextViewBindingAdapter.setText(this.submitButton, submitButtonText);
            this.mboundView11.setVisibility(ownerSectionVisibility);
            this.container.setVisibility(detailsVisibility);
        }
        // Passing null for the before and after callbacks attaches only the on-change watcher. A
        // null item leaves all four listener locals null, which clears them from the views.
        if ((dirtyFlags & 0x300L) != 0L) {
            this.emailInput.setOnFocusChangeListener(itemOnOwnerFocus);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, itemOnOwnerTextChanged, null, null);
            this.nameInput.setOnFocusChangeListener(itemOnPlateFocus);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, itemOnPlateTextChanged, null, null);
            // phoneInput shares the plate focus listener with nameInput, and below also receives
            // the view model's onNameTextChanged watcher.
            this.phoneInput.setOnFocusChangeListener(itemOnPlateFocus);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            TextViewBindingAdapter.setText(this.emailInput, itemOwnerValue);
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            // A null error comes only from the no-bits branch, which this guard excludes; here the
            // error is either the formatted message or an empty string.
            this.mboundView12.setError(plateError);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView15, plateStatusIcon);
            TextViewBindingAdapter.setText(this.mboundView16, plateStatusText);
            this.mboundView16.setTextColor(plateStatusColor);
        }
        if ((dirtyFlags & 0x311L) != 0L) {
            // Visibility changes on the plate details row go through
            // ParkingViewBinders.animateVisibility instead of a direct setVisibility call.
            ParkingViewBinders.animateVisibility(this.mboundView14, plateDetailsVisibility);
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            this.mboundView17.setError(ownerError);
        }
        // Uses the mask saved before the later bit additions. Writing the plate text back into
        // nameInput can fire the item's plate watcher, which forwards it to onPlateTextChanged.
        if (plateFlags != 0L) {
            this.mboundView19.setEnabled(submitEnabled);
            TextViewBindingAdapter.setText(this.nameInput, itemPlateValue);
        }
        // Each view model watcher is paired with a fixed input: phoneInput forwards name edits,
        // addressInput email, cityInput code, zipInput phone, passwordInput password and
        // confirmInput search.
        if ((dirtyFlags & 0x280L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, viewModelOnNameTextChangedAndroidTextTextWatcher, null, null);
            TextViewBindingAdapter.setTextWatcher(this.addressInput, null, viewModelOnEmailTextChangedAndroidTextTextWatcher, null, null);
            TextViewBindingAdapter.setTextWatcher(this.cityInput, null, viewModelOnCodeTextChangedAndroidTextTextWatcher, null, null);
            TextViewBindingAdapter.setTextWatcher(this.zipInput, null, viewModelOnPhoneTextChangedAndroidTextTextWatcher, null, null);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, viewModelOnPasswordTextChangedAndroidTextTextWatcher, null, null);
            TextViewBindingAdapter.setTextWatcher(this.confirmInput, null, viewModelOnSearchTextChangedAndroidTextTextWatcher, null, null);
        }
    }



    private EntryFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed up is the number of observable slots, matching ids 0 to 6 used by
        // onFieldChange and updateRegistration. Each view comes from a fixed index of the 28-slot
        // bindings array, with 21 to 27 filled through sViewsWithIds.
        super(bindingComponent, root, 7,
                (ImageView) bindings[2],
                (ImageView) bindings[1],
                (MaterialButton) bindings[3],
                (CoordinatorLayout) bindings[0],
                (TextInputEditText) bindings[18],
                (ConstraintLayout) bindings[4],
                (TextInputLayout) bindings[22],
                (TextInputLayout) bindings[23],
                (TextInputLayout) bindings[24],
                (TextInputLayout) bindings[25],
                (TextInputLayout) bindings[26],
                (TextInputLayout) bindings[27],
                (TextInputEditText) bindings[13],
                (TextInputEditText) bindings[5],
                (TextInputEditText) bindings[6],
                (TextInputEditText) bindings[7],
                (TextInputEditText) bindings[8],
                (TextInputEditText) bindings[9],
                (TextInputEditText) bindings[10],
                (Toolbar) bindings[21]);
        // Each bound view's tag is cleared once the view has been taken from the bindings array.
        this.closeIcon.setTag(null);
        this.logo.setTag(null);
        this.submitButton.setTag(null);
        this.rootLayout.setTag(null);
        this.emailInput.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextInputLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextInputLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (MaterialButton) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (MaterialButton) bindings[20];
        this.mboundView20.setTag(null);
        this.container.setTag(null);
        this.nameInput.setTag(null);
        this.phoneInput.setTag(null);
        this.addressInput.setTag(null);
        this.cityInput.setTag(null);
        this.zipInput.setTag(null);
        this.passwordInput.setTag(null);
        this.confirmInput.setTag(null);
        this.setRootTag(root);
        // The number given to each handler is the case it triggers in onClick, for example 4 for
        // mboundView19 and 1 for the logo.
        this.mCallback21 = new ClickHandler(this, 4);
        this.mCallback22 = new ClickHandler(this, 2);
        this.mCallback23 = new ClickHandler(this, 5);
        this.mCallback24 = new ClickHandler(this, 3);
        this.mCallback25 = new ClickHandler(this, 1);
        // Called last, after every view field and callback exists, so the first executeBindings
        // runs the one-time setup and computes every value.
        this.invalidateAll();
    }

    /**
     * Each nested class holds one target set by bind and forwards a single callback to one method
     * on it.
     */
    public static class TitleTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private TextInputListener viewModel;

        public TitleTextWatcher bind(TextInputListener value) {
            this.viewModel = value;
            // Returning null for a null target means the caller attaches no watcher. The callbacks
            // dereference the stored target without a check, which holds because executeBindings
            // binds only a non-null view model.
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The s, start, before and count arguments are passed through unchanged.
            this.viewModel.onEmailTextChanged(s, start, before, count);
        }
    }

    public static class MainTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private TextInputListener viewModel;

        public MainTextWatcher bind(TextInputListener value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.viewModel.onSearchTextChanged(s, start, before, count);
        }
    }

    /**
     * Attached to emailInput, so focus changes there reach the item's onOwnerFocus.
     */
    public static class ItemHintFocusListener implements View.OnFocusChangeListener {
        private VehicleFormModel item;

        public EntryFormBinding.ItemHintFocusListener bind(VehicleFormModel value) {
            this.item = value;
            return value == null ? null : this;
        }

        @Override
        public void onFocusChange(View callbackArg_0, boolean callbackArg_1) {
            // The item is never null here, because executeBindings calls bind only when item is
            // not null.
            this.item.onOwnerFocus(callbackArg_0, callbackArg_1);
        }
    }

    /**
     * Attached to nameInput and forwards plate edits to the item.
     */
    public static class ItemTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private VehicleFormModel item;

        public ItemTextWatcher bind(VehicleFormModel value) {
            this.item = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.item.onPlateTextChanged(s, start, before, count);
        }
    }

    /**
     * Shared by nameInput and phoneInput, so focus changes on either reach the item's onPlateFocus
     * with the view that changed.
     */
    public static class ItemFocusListener implements View.OnFocusChangeListener {
        private VehicleFormModel item;

        public ItemFocusListener bind(VehicleFormModel value) {
            this.item = value;
            return value == null ? null : this;
        }

        @Override
        public void onFocusChange(View callbackArg_0, boolean callbackArg_1) {
            this.item.onPlateFocus(callbackArg_0, callbackArg_1);
        }
    }

    /**
     * Attached to passwordInput.
     */
    public static class CountTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private TextInputListener viewModel;

        public CountTextWatcher bind(TextInputListener value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.viewModel.onPasswordTextChanged(s, start, before, count);
        }
    }

    /**
     * Attached to zipInput, which forwards edits to onPhoneTextChanged.
     */
    public static class SubtitleTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private TextInputListener viewModel;

        public SubtitleTextWatcher bind(TextInputListener value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.viewModel.onPhoneTextChanged(s, start, before, count);
        }
    }

    /**
     * Attached to emailInput alongside ItemHintFocusListener, forwarding owner edits to the item.
     */
    public static class ItemLabelTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private VehicleFormModel item;

        public ItemLabelTextWatcher bind(VehicleFormModel value) {
            this.item = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.item.onOwnerTextChanged(s, start, before, count);
        }
    }

    /**
     * Attached to cityInput, which forwards edits to onCodeTextChanged.
     */
    public static class ExtraTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private TextInputListener viewModel;

        public ExtraTextWatcher bind(TextInputListener value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.viewModel.onCodeTextChanged(s, start, before, count);
        }
    }

    /**
     * Attached to phoneInput, which forwards edits to onNameTextChanged.
     */
    public static class NoteTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private TextInputListener viewModel;

        public NoteTextWatcher bind(TextInputListener value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.viewModel.onNameTextChanged(s, start, before, count);
        }
    }
    static {
        // Slots 21 to 27 hold views found by id instead of by tag. The private constructor reads
        // slot 21 as the toolbar and slots 22 to 27 as the text input layouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 21);
        sViewsWithIds.put(R.id.titleLayout, 22);
        sViewsWithIds.put(R.id.subtitleLayout, 23);
        sViewsWithIds.put(R.id.itemLayout, 24);
        sViewsWithIds.put(R.id.itemLabelLayout, 25);
        sViewsWithIds.put(R.id.noteLayout, 26);
        sViewsWithIds.put(R.id.extraLayout, 27);
    }
}
