/*
 * Binds a parking ticket details screen. A view model of observable fields sets the text,
 * visibility, enabled state and selected state of the views, and seven click listeners forward
 * taps to a presenter. Each observable change, variable setter or invalidateAll sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits, re-reads
 * only the fields whose bits are set, registers them so later changes come back through
 * onFieldChange, and writes only to the affected views. Seven included shimmer bindings are
 * invalidated, checked for pending work and executed alongside this one.
 */
package app.ui.binding;





import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import bindings.GothenburgBlueShimmerBinding;
import bindings.SilverShimmerBinding;
import callback.ClickHandler;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.button.MaterialButton;

import app.ui.util.ParkingViewBinders;
import app.presenter.ListStateListener;
import androidx.appcompat.content.res.AppCompatResources;
import app.parking4.ObservableParcelState;
import app.parking4.ParkingFormState;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import se.obtelix.pbolaget.android.ui.views.ParkingClock;

/**
 * Implementing the click callback lets each ClickHandler built in the constructor report back to
 * onClick with its own id.
 */
public class ParkingDetailsBinding2 extends ParkingTimeBinding2 implements ClickHandler.ClickCallback {

    /**
     * Maps layout slots to the include layouts they host. It is filled in the static block and
     * read by mapBindings in the public constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression still need a slot in the bindings array;
     * they take slots 24 to 30.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ScrollView scrollView;
    private final ConstraintLayout rootLayout3;
    /**
     * Shimmer include at slot 23, inside the frame at slot 12. Its loading state is set from the
     * same flag that shows that frame.
     */
    private final GothenburgBlueShimmerBinding dateBinding;
    private final MaterialButton saveButton2;
    private final TextView subtitleText2;
    private final View dividerView;
    private final ConstraintLayout detailsContainer;
    /**
     * Each listener wraps this binding with a fixed id, and that id selects the presenter call in
     * onClick.
     */
    private final View.OnClickListener timeClickListener;
    private final View.OnClickListener dateClickListener;
    private final View.OnClickListener resetClickListener;
    private final View.OnClickListener pickerClickListener;
    private final View.OnClickListener repeatClickListener;
    private final View.OnClickListener saveClickListener;
    private final View.OnClickListener closeClickListener;
    /**
     * Bits 0x1 to 0x8000 belong to the sixteen observed slots, 0x10000 to the presenter, 0x20000
     * to the view model and 0x40000 to a full refresh. It starts with every bit set, and the
     * constructor's invalidateAll overwrites it. Every read or update of it runs under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ParkingDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Resolves the 31 view slots of the inflated layout, including the roots of the included
        // layouts, and passes the array to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private ParkingDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 16 passed up is the number of observable slots, ids 0 to 15, that updateRegistration
        // and onFieldChange share.
        super(
            bindingComponent, root, 16,
            (com.google.android.material.button.MaterialButton) bindings[14],
            (android.widget.TextView) bindings[11],
            (ParkingClock) bindings[28],
            (LinearLayout) bindings[27],
            (android.view.View) bindings[16],
            (SingleDateAndTimePicker) bindings[30],
            (android.widget.FrameLayout) bindings[12],
            (android.widget.TextView) bindings[5],
            (android.widget.ImageView) bindings[3],
            (GothenburgBlueShimmerBinding) bindings[19],
            (GothenburgBlueShimmerBinding) bindings[18],
            (GothenburgBlueShimmerBinding) bindings[20],
            (GothenburgBlueShimmerBinding) bindings[21],
            (GothenburgBlueShimmerBinding) bindings[22],
            (SilverShimmerBinding) bindings[17],
            (LinearLayout) bindings[25],
            (android.widget.FrameLayout) bindings[29],
            (com.google.android.material.button.MaterialButton) bindings[13],
            (com.google.android.material.button.MaterialButton) bindings[15],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[9],
            (android.widget.LinearLayout) bindings[6],
            (android.widget.TextView) bindings[24],
            (android.widget.TextView) bindings[10],
            (android.widget.TextView) bindings[26]);
        // Clears the tags that mapBindings used to find each bound view.
        this.confirmButton.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        this.dateTimePicker.setTag(null);
        this.subtitleText.setTag(null);
        this.closeIcon.setTag(null);
        // Registers each include binding as contained in this one, so it belongs to this binding's
        // hierarchy.
        setContainedBinding(this.startTimeView);
        setContainedBinding(this.endTimeView);
        setContainedBinding(this.priceView);
        setContainedBinding(this.durationView);
        setContainedBinding(this.feeView);
        setContainedBinding(this.pickerState);
        // Slots 0, 1, 2, 4, 7, 8 and 23 are kept only in this class. All the other slots fill
        // fields of ParkingTimeBinding2.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootLayout3 = (ConstraintLayout) bindings[1];
        this.rootLayout3.setTag(null);
        this.dateBinding = (GothenburgBlueShimmerBinding) bindings[23];
        setContainedBinding(this.dateBinding);
        this.saveButton2 = (MaterialButton) bindings[2];
        this.saveButton2.setTag(null);
        this.subtitleText2 = (TextView) bindings[4];
        this.subtitleText2.setTag(null);
        this.dividerView = (View) bindings[7];
        this.dividerView.setTag(null);
        this.detailsContainer = (ConstraintLayout) bindings[8];
        this.detailsContainer.setTag(null);
        this.cancelButton.setTag(null);
        this.saveButton.setTag(null);
        this.rootLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.noteText.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // The ids match the cases in onClick: 1 save, 2 time, 3 date, 4 repeat, 5 close, 6 reset
        // and 7 picker. They do not follow the order of the fields.
        this.timeClickListener = new ClickHandler(this, 2);
        this.dateClickListener = new ClickHandler(this, 3);
        this.resetClickListener = new ClickHandler(this, 6);
        this.pickerClickListener = new ClickHandler(this, 7);
        this.repeatClickListener = new ClickHandler(this, 4);
        this.saveClickListener = new ClickHandler(this, 1);
        this.closeClickListener = new ClickHandler(this, 5);
        // Marks everything dirty, so the first executeBindings attaches the listeners and writes
        // text and visibility on every bound view.
        invalidateAll();
    }

    /**
     * Slot 10, the view model's ticketPaid flag. A BR._all notification sets bit 0x400, which
     * re-runs the saveButton2 visibility step. Any other field id returns false and leaves the
     * flags unchanged.
     */
    private boolean onChangeDuration(androidx.databinding.ObservableBoolean value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0, ticketNumber. Bit 0x1 rebuilds the bold subtitle markup.
     */
    private boolean onChangeTitle(androidx.databinding.ObservableField<String> value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8, the repository's flag. Bit 0x100 lies in masks 0x60100 and 0x60102, so it redoes the
     * footer background, selected state, dividerView and rootLayout visibility, and also the
     * divider and save button step.
     */
    private boolean onChangeEndTime(androidx.databinding.ObservableBoolean value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, ticketAmount. Bit 0x10 rewrites the amount on subtitleText2.
     */
    private boolean onChangeSubtitle(androidx.databinding.ObservableField<String> value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, endLabel. Bit 0x2 recomputes the divider visibility and whether saveButton is
     * enabled.
     */
    private boolean onChangeEnabled(androidx.databinding.ObservableBoolean value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11. No mask tested in executeBindings contains 0x800, so a pass started by this bit
     * writes no view of this layout, though the includes are still executed at its end.
     */
    private boolean onChangeStartDate(GothenburgBlueShimmerBinding value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9. Like slots 7, 11, 13 and 15, its bit (0x200) appears in no view mask of
     * executeBindings.
     */
    private boolean onChangeEndDate(GothenburgBlueShimmerBinding value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, bit 0x80, which no view mask of executeBindings contains.
     */
    private boolean onChangePrice(GothenburgBlueShimmerBinding value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15, bit 0x8000, which no view mask of executeBindings contains.
     */
    private boolean onChangeLabel(GothenburgBlueShimmerBinding value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13, bit 0x2000, which no view mask of executeBindings contains.
     */
    private boolean onChangeHours(GothenburgBlueShimmerBinding value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, bit 0x8, which no view mask of executeBindings contains.
     */
    private boolean onChangeDescription(SilverShimmerBinding value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12, ticketCategory. Bit 0x1000 rebuilds the category note text.
     */
    private boolean onChangeImage(androidx.databinding.ObservableInt value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14, priceLabel. Bit 0x4000 is part of masks 0x64064 and 0x64060, so it re-runs the
     * vehicle, zone and price chain that decides whether titleText is visible.
     */
    private boolean onChangeNote(androidx.databinding.ObservableBoolean value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, vehicleLabel. Bit 0x40 feeds the cancel button, note and title visibility chains.
     */
    private boolean onChangeVisible(androidx.databinding.ObservableBoolean value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, zoneLabel. Bit 0x20 re-runs the picker frame, note and title visibility steps.
     */
    private boolean onChangeSelected(androidx.databinding.ObservableBoolean value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, ticketValid. Bit 0x4 redoes the shimmer loading states and the subtitle and details
     * visibility, and it is also in the picker (0x60024) and cancel (0x60044) masks.
     */
    private boolean onChangeIcon(androidx.databinding.ObservableBoolean value, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.pickerState.hasPendingBindings()) return true;
        if (this.endTimeView.hasPendingBindings()) return true;
        if (this.startTimeView.hasPendingBindings()) return true;
        if (this.priceView.hasPendingBindings()) return true;
        if (this.durationView.hasPendingBindings()) return true;
        if (this.feeView.hasPendingBindings()) return true;
        if (this.dateBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x40000L;
        }
        // The includes are invalidated as well, so they are redrawn in the same pass.
        this.pickerState.invalidateAll();
        this.endTimeView.invalidateAll();
        this.startTimeView.invalidateAll();
        this.priceView.invalidateAll();
        this.durationView.invalidateAll();
        this.feeView.invalidateAll();
        this.dateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeIcon((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeDescription((SilverShimmerBinding) object, fieldId);
            case 4:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 7:
                return onChangePrice((GothenburgBlueShimmerBinding) object, fieldId);
            case 8:
                return onChangeEndTime((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeEndDate((GothenburgBlueShimmerBinding) object, fieldId);
            case 10:
                return onChangeDuration((ObservableBoolean) object, fieldId);
            case 11:
                return onChangeStartDate((GothenburgBlueShimmerBinding) object, fieldId);
            case 12:
                return onChangeImage((ObservableInt) object, fieldId);
            case 13:
                return onChangeHours((GothenburgBlueShimmerBinding) object, fieldId);
            case 14:
                return onChangeNote((ObservableBoolean) object, fieldId);
            case 15:
                return onChangeLabel((GothenburgBlueShimmerBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void onClick(int view, View v) {
        ListStateListener presenter;
        switch (view) {
            // Id 1, from saveButton2.
            case 1: {
                presenter = this.mPresenter;
                boolean isPresenterNotNull = presenter != null;
                if (isPresenterNotNull) {
                    presenter.onPullRefresh();
                }
                break;
            }
            // Id 2, from closeIcon. Id 5 makes the same onShow call.
            case 2: {
                presenter = this.mPresenter;
                boolean isPresenterNotNull = presenter != null;
                if (isPresenterNotNull) {
                    presenter.onShow();
                }
                break;
            }
            // Id 3, from footerLayout; it passes true to setLoading.
            case 3: {
                presenter = this.mPresenter;
                boolean isPresenterNotNull = presenter != null;
                if (isPresenterNotNull) {
                    presenter.setLoading(true);
                }
                break;
            }
            // Id 4, from cancelButton.
            case 4: {
                presenter = this.mPresenter;
                boolean isPresenterNotNull = presenter != null;
                if (isPresenterNotNull) {
                    presenter.onLoadMore();
                }
                break;
            }
            // Id 5, from confirmButton.
            case 5: {
                presenter = this.mPresenter;
                boolean isPresenterNotNull = presenter != null;
                if (isPresenterNotNull) {
                    presenter.onShow();
                }
                break;
            }
            // Id 6, from saveButton.
            case 6: {
                presenter = this.mPresenter;
                boolean isPresenterNotNull = presenter != null;
                if (isPresenterNotNull) {
                    presenter.onHide();
                }
                break;
            }
            // Id 7, from divider.
            case 7: {
                presenter = this.mPresenter;
                boolean isPresenterNotNull = presenter != null;
                if (isPresenterNotNull) {
                    presenter.onEmpty();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((ListStateListener) value);
        } else if (BR.viewModel == variableId) {
            setViewModel((ParkingFormState) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(ListStateListener Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ParkingFormState ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ParkingFormState viewModel = this.mViewModel;

        int saveButton2Visibility;
        boolean endLabelShown;
        int subtitleVisibility;
        boolean vehicleLabelHidden;
        boolean ticketValid;
        boolean endLabelHidden;
        boolean zoneLabelShown;
        int parcelFlagVisibility;
        int detailsVisibility;
        boolean vehicleLabelShown;
        Spanned subtitleTextContent;
        String amountText;
        int shimmerVisibility;
        String categoryNumText;
        Drawable backgroundDrawable;
        ObservableBoolean zoneLabel;
        ObservableParcelState parcelState;
        ObservableBoolean parcelFlag;
        ObservableBoolean ticketValidField;
        boolean parcelFlagSet;

        // Each block below only re-evaluates the expressions whose dirty bits are set.
        if ((dirtyFlags & 0x65577L) != 0L) {
            // Wraps the ticket number in bold between two string resources. With number 42, the
            // markup is ticket_details_subtitle, then <b>42</b> and a space, then
            // ticket_details_subtitle_a. A null field or value is joined in as the text null.
            if ((dirtyFlags & 0x60001L) != 0L) {
                ObservableField<String> ticketNumber = viewModel != null ? viewModel.ticketNumber : null;
                updateRegistration(0, ticketNumber);
                String boldNumber = "<b>" + (ticketNumber != null ? ticketNumber.get() : null);
                String boldNumberEnd = boldNumber + "</b> ";
                String subtitlePrefix = subtitleText.getResources().getString(R.string.ticket_details_subtitle) + boldNumberEnd;
                subtitleTextContent = Html.fromHtml(subtitlePrefix + subtitleText.getResources().getString(R.string.ticket_details_subtitle_a));
            } else {
                subtitleTextContent = null;
            }
            // Shown sets bits 0x40000000 and 0x80000000, and hidden sets 0x20000000 and
            // 0x100000000. Mask 0xa0000000 therefore matches either way, so the parcel-flag
            // re-read below runs whenever this step runs.
            long endLabelMask = dirtyFlags & 0x60102L;
            if (endLabelMask != 0L) {
                ObservableBoolean endLabel = viewModel != null ? viewModel.endLabel : null;
                updateRegistration(1, endLabel);
                endLabelShown = endLabel != null ? endLabel.get() : false;
                if (endLabelMask != 0L) {
                    dirtyFlags |= endLabelShown ? 1073741824L : 536870912L;
                }
                endLabelHidden = !endLabelShown;
                if ((dirtyFlags & 0x60102L) != 0L) {
                    dirtyFlags |= endLabelHidden ? 4294967296L : 2147483648L;
                }
            } else {
                endLabelHidden = false;
                endLabelShown = false;
            }
            // Valid gives detailsContainer VISIBLE (0), subtitleText INVISIBLE (4) and the
            // pickerState root VISIBLE. Not valid gives GONE (8), VISIBLE and INVISIBLE.
            long ticketValidMask = dirtyFlags & 0x60004L;
            if (ticketValidMask != 0L) {
                ticketValidField = viewModel != null ? viewModel.ticketValid : null;
                updateRegistration(2, ticketValidField);
                ticketValid = ticketValidField != null ? ticketValidField.get() : false;
                if (ticketValidMask != 0L) {
                    if (ticketValid) {
                        dirtyFlags = dirtyFlags | 0x10000000L | 0x400000000000L | 0x4000000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x8000000L | 0x200000000000L | 0x2000000000000L;
                    }
                }
                detailsVisibility = ticketValid ? 0 : 8;
                subtitleVisibility = ticketValid ? 4 : 0;
                shimmerVisibility = !ticketValid ? 4 : 0;
            } else {
                ticketValidField = null;
                detailsVisibility = 0;
                ticketValid = false;
                subtitleVisibility = 0;
                shimmerVisibility = 0;
            }
            // Plain text, null when the model or field is absent.
            if ((dirtyFlags & 0x60010L) != 0L) {
                ObservableField<String> amount = viewModel != null ? viewModel.ticketAmount : null;
                updateRegistration(4, amount);
                amountText = amount != null ? amount.get() : null;
            } else {
                amountText = null;
            }
            // Zone false sets bit 0x80000000000. A later step tests that bit to re-read
            // ticketValid for the picker frame.
            long zoneLabelMask = dirtyFlags & 0x60024L;
            if (zoneLabelMask != 0L) {
                zoneLabel = viewModel != null ? viewModel.zoneLabel : null;
                updateRegistration(5, zoneLabel);
                zoneLabelShown = zoneLabel != null ? zoneLabel.get() : false;
                if (zoneLabelMask != 0L) {
                    if (zoneLabelShown) {
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
            } else {
                zoneLabel = null;
                zoneLabelShown = false;
            }
            // Bit 0x40000000000 (shown) later triggers the ticketValid re-read for the cancel
            // button. Bit 0x1000000000000 (hidden) triggers the zone re-read for the note and
            // title.
            if ((dirtyFlags & 0x64064L) != 0L) {
                ObservableBoolean vehicleLabel = viewModel != null ? viewModel.vehicleLabel : null;
                updateRegistration(6, vehicleLabel);
                vehicleLabelShown = vehicleLabel != null ? vehicleLabel.get() : false;
                if ((dirtyFlags & 0x60044L) != 0L) {
                    if (vehicleLabelShown) {
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
                long vehicleLabelMask = dirtyFlags & 0x64060L;
                if (vehicleLabelMask != 0L) {
                    vehicleLabelHidden = !vehicleLabelShown;
                    if (vehicleLabelMask != 0L) {
                        dirtyFlags |= vehicleLabelHidden ? 281474976710656L : 140737488355328L;
                    }
                } else {
                    vehicleLabelHidden = false;
                }
            } else {
                vehicleLabelShown = false;
                vehicleLabelHidden = false;
            }
            // saveButton2 is visible (0) only when ticketPaid is true; false gives GONE (8).
            long ticketPaidMask = dirtyFlags & 0x60400L;
            if (ticketPaidMask != 0L) {
                ObservableBoolean labelDisplay = viewModel != null ? viewModel.ticketPaid : null;
                updateRegistration(10, labelDisplay);
                boolean ticketPaid1 = labelDisplay != null ? labelDisplay.get() : false;
                if (ticketPaidMask != 0L) {
                    dirtyFlags |= ticketPaid1 ? 1048576L : 524288L;
                }
                saveButton2Visibility = !ticketPaid1 ? 8 : 0;
            } else {
                saveButton2Visibility = 0;
            }
            // The flag sits one level down, on the view model's repository, so a null model or a
            // null repository both read as false.
            long parcelFlagMask = dirtyFlags & 0x60100L;
            if (parcelFlagMask != 0L) {
                parcelState = viewModel != null ? viewModel.repository : null;
                parcelFlag = parcelState != null ? parcelState.flag : null;
                updateRegistration(8, parcelFlag);
                parcelFlagSet = parcelFlag != null ? parcelFlag.get() : false;
                if (parcelFlagMask != 0L) {
                    if (parcelFlagSet) {
                        dirtyFlags = dirtyFlags | 0x1000000L | 68719476736L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800000L | 34359738368L;
                    }
                }
                // Set shows the check-circle background, and dividerView and rootLayout become
                // VISIBLE. Unset shows the plain circle, and both become GONE.
                backgroundDrawable = parcelFlagSet
                        ? AppCompatResources.getDrawable(footerLayout.getContext(), R.drawable.ic_check_circle)
                        : AppCompatResources.getDrawable(footerLayout.getContext(), R.drawable.ic_circle);
                parcelFlagVisibility = parcelFlagSet ? 0 : 8;
            } else {
                backgroundDrawable = null;
                parcelFlag = null;
                parcelState = null;
                parcelFlagVisibility = 0;
                parcelFlagSet = false;
            }
            // Category 3 gives the category_description string, a space, then R.string.category
            // formatted with 3. A missing field reads as 0.
            if ((dirtyFlags & 0x61000L) != 0L) {
                ObservableInt categoryNum = viewModel != null ? viewModel.ticketCategory : null;
                updateRegistration(12, categoryNum);
                int ticketCategory = categoryNum != null ? categoryNum.get() : 0;
                String categoryText = noteText.getResources().getString(R.string.category, Integer.valueOf(ticketCategory));
                categoryNumText = noteText.getResources().getString(R.string.category_description) + " " + categoryText;
            } else {
                categoryNumText = null;
            }
        } else {
            categoryNumText = null;
            backgroundDrawable = null;
            amountText = null;
            subtitleTextContent = null;
            parcelFlag = null;
            ticketValidField = null;
            zoneLabel = null;
            parcelState = null;
            saveButton2Visibility = 0;
            parcelFlagVisibility = 0;
            endLabelHidden = false;
            subtitleVisibility = 0;
            vehicleLabelShown = false;
            shimmerVisibility = 0;
            endLabelShown = false;
            detailsVisibility = 0;
            parcelFlagSet = false;
            zoneLabelShown = false;
            ticketValid = false;
            vehicleLabelHidden = false;
        }

        // Runs only when the vehicle label was read as shown. ticketValid is re-read because its
        // own block is skipped when only bit 0x40 is dirty, and without the re-read ticketValid
        // would stay false.
        boolean ticketInvalid;
        if ((dirtyFlags & 0x40000000000L) != 0L) {
            if (viewModel != null) {
                ticketValidField = viewModel.ticketValid;
            }
            updateRegistration(2, ticketValidField);
            if (ticketValidField != null) {
                ticketValid = ticketValidField.get();
            }
            if ((dirtyFlags & 0x60004L) != 0L) {
                if (ticketValid) {
                    dirtyFlags = dirtyFlags | 0x10000000L | 0x400000000000L | 0x4000000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8000000L | 0x200000000000L | 0x2000000000000L;
                }
            }
            ticketInvalid = !ticketValid;
        } else {
            ticketInvalid = false;
        }
        boolean zoneLabelHidden;
        // Runs only when the vehicle label was read as hidden. zoneLabel is re-read because its
        // block may not have run, for example when only priceLabel (0x4000) changed.
        if ((dirtyFlags & 0x1000000000000L) != 0L) {
            if (viewModel != null) {
                zoneLabel = viewModel.zoneLabel;
            }
            updateRegistration(5, zoneLabel);
            if (zoneLabel != null) {
                zoneLabelShown = zoneLabel.get();
            }
            if ((dirtyFlags & 0x60024L) != 0L) {
                if (zoneLabelShown) {
                    dirtyFlags |= 0x100000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
            zoneLabelHidden = !zoneLabelShown;
        } else {
            zoneLabelHidden = false;
        }
        boolean parcelFlagUnset;
        // Re-reads the parcel flag when only endLabel (0x2) changed, so the save and divider step
        // below sees its current value.
        if ((dirtyFlags & 0xa0000000L) != 0L) {
            if (viewModel != null) {
                parcelState = viewModel.repository;
            }
            if (parcelState != null) {
                parcelFlag = parcelState.flag;
            }
            updateRegistration(8, parcelFlag);
            if (parcelFlag != null) {
                parcelFlagSet = parcelFlag.get();
            }
            if ((dirtyFlags & 0x60100L) != 0L) {
                if (parcelFlagSet) {
                    dirtyFlags = dirtyFlags | 0x1000000L | 68719476736L;
                } else {
                    dirtyFlags = dirtyFlags | 0x800000L | 34359738368L;
                }
            }
            parcelFlagUnset = !parcelFlagSet;
        } else {
            parcelFlagUnset = false;
        }

        // saveEnabled is endLabel or not parcel flag. The divider is GONE only when endLabel is
        // true and the flag is set. Example: endLabel false with the flag set gives a disabled
        // button and a VISIBLE divider. endLabel true with the flag set gives an enabled button
        // and a GONE divider.
        long endLabelMask = dirtyFlags & 0x60102L;
        boolean saveEnabled;
        int dividerVisibility;
        if (endLabelMask != 0L) {
            saveEnabled = endLabelShown ? true : parcelFlagUnset;
            if (endLabelHidden) {
                parcelFlagUnset = true;
            }
            if (endLabelMask != 0L) {
                dirtyFlags |= parcelFlagUnset ? 4194304L : 2097152L;
            }
            dividerVisibility = parcelFlagUnset ? 0 : 8;
        } else {
            dividerVisibility = 0;
            saveEnabled = false;
        }

        // The cancel button is visible (0) only when the vehicle label is on and the ticket is not
        // valid. Every other combination gives GONE (8).
        long vehicleTicketMask = dirtyFlags & 0x60044L;
        int cancelVisibility;
        if (vehicleTicketMask != 0L) {
            if (!vehicleLabelShown) {
                ticketInvalid = false;
            }
            if (vehicleTicketMask != 0L) {
                dirtyFlags |= ticketInvalid ? 17179869184L : 8589934592L;
            }
            cancelVisibility = !ticketInvalid ? 8 : 0;
        } else {
            cancelVisibility = 0;
        }

        int noteVisibility;
        // zoneLabelHidden is forced false unless the vehicle label is off. The note therefore
        // shows (0) only when both labels are off, and is INVISIBLE (4) otherwise. The same gate
        // decides whether the title step reads priceLabel.
        if ((dirtyFlags & 0x64060L) != 0L) {
            if (!vehicleLabelHidden) {
                zoneLabelHidden = false;
            }
            if ((dirtyFlags & 0x60060L) != 0L) {
                dirtyFlags |= zoneLabelHidden ? 1099511627776L : 549755813888L;
            }
            if ((dirtyFlags & 0x64060L) != 0L) {
                dirtyFlags |= zoneLabelHidden ? 4503599627370496L : 2251799813685248L;
            }
            if ((dirtyFlags & 0x60060L) != 0L) {
                noteVisibility = zoneLabelHidden ? 0 : 4;
            } else {
                noteVisibility = 0;
            }
        } else {
            noteVisibility = 0;
            zoneLabelHidden = false;
        }

        // Runs when the zone label was read as false. ticketValid is re-read so the picker frame
        // step sees its current value, even if only zone bit 0x20 was dirty.
        if ((dirtyFlags & 0x80000000000L) != 0L) {
            if (viewModel != null) {
                ticketValidField = viewModel.ticketValid;
            }
            updateRegistration(2, ticketValidField);
            if (ticketValidField != null) {
                ticketValid = ticketValidField.get();
            }
            if ((dirtyFlags & 0x60004L) != 0L) {
                if (ticketValid) {
                    dirtyFlags = dirtyFlags | 0x10000000L | 0x400000000000L | 0x4000000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8000000L | 0x200000000000L | 0x2000000000000L;
                }
            }
        }

        boolean priceLabelShown;
        // priceLabel is read only when the vehicle and zone labels are both off, since otherwise
        // the title is GONE regardless of its value.
        if ((dirtyFlags & 0x10000000000000L) != 0L) {
            ObservableBoolean priceLabel = viewModel != null ? viewModel.priceLabel : null;
            updateRegistration(14, priceLabel);
            priceLabelShown = priceLabel != null ? priceLabel.get() : false;
        } else {
            priceLabelShown = false;
        }

        long zoneLabelMask = dirtyFlags & 0x60024L;
        boolean showPicker;
        int pickerVisibility;
        if (zoneLabelMask != 0L) {
            // The shimmer frame shows when the zone label is set or the ticket is valid. Zone false
            // with valid false gives 8 (GONE).
            if (zoneLabelShown) {
                showPicker = true;
            } else {
                showPicker = ticketValid;
            }
            if (zoneLabelMask != 0L) {
                dirtyFlags |= showPicker ? 67108864L : 33554432L;
            }
            pickerVisibility = showPicker ? 0 : 8;
        } else {
            pickerVisibility = 0;
            showPicker = false;
        }

        // Example: vehicle off, zone off and price on gives VISIBLE (0). Turning on either label
        // forces priceLabelShown false, which gives GONE (8).
        long titleMask = dirtyFlags & 0x64060L;
        int titleVisibility;
        if (titleMask != 0L) {
            if (!zoneLabelHidden) {
                priceLabelShown = false;
            }
            if (titleMask != 0L) {
                dirtyFlags |= priceLabelShown ? 274877906944L : 137438953472L;
            }
            titleVisibility = priceLabelShown ? 0 : 8;
        } else {
            titleVisibility = 0;
        }

        // Listeners are attached only on a full refresh. They hold no presenter, so changing the
        // presenter needs no reattachment.
        if ((dirtyFlags & 0x40000L) != 0L) {
            confirmButton.setOnClickListener(closeClickListener);
            divider.setOnClickListener(pickerClickListener);
            closeIcon.setOnClickListener(timeClickListener);
            saveButton2.setOnClickListener(saveClickListener);
            cancelButton.setOnClickListener(repeatClickListener);
            saveButton.setOnClickListener(resetClickListener);
            footerLayout.setOnClickListener(dateClickListener);
        }
        if ((dirtyFlags & 0x64060L) != 0L) {
            ParkingViewBinders.animateVisibility(titleText, titleVisibility);
        }
        // Both the divider and the enabled state come from the endLabel and parcel-flag step
        // above.
        if ((dirtyFlags & 0x60102L) != 0L) {
            divider.setVisibility(dividerVisibility);
            saveButton.setEnabled(saveEnabled);
        }
        if ((dirtyFlags & 0x60024L) != 0L) {
            ParkingViewBinders.animateVisibility(pickerFrame, pickerVisibility);
            // The frame's shimmer include receives the same flag that shows the frame.
            this.dateBinding.setLoading(showPicker);
        }
        if ((dirtyFlags & 0x60001L) != 0L) {
            TextViewBindingAdapter.setText(subtitleText, subtitleTextContent);
        }
        // Each shimmer include takes ticketValid as its loading state. pickerState also has its
        // root visibility set here, from shimmerVisibility.
        if ((dirtyFlags & 0x60004L) != 0L) {
            subtitleText.setVisibility(subtitleVisibility);
            startTimeView.setLoading(ticketValid);
            endTimeView.setLoading(ticketValid);
            priceView.setLoading(ticketValid);
            durationView.setLoading(ticketValid);
            feeView.setLoading(ticketValid);
            pickerState.getRoot().setVisibility(shimmerVisibility);
            pickerState.setLoading(ticketValid);
            ParkingViewBinders.animateVisibility(detailsContainer, detailsVisibility);
        }
        if ((dirtyFlags & 0x60400L) != 0L) {
            saveButton2.setVisibility(saveButton2Visibility);
        }
        if ((dirtyFlags & 0x60010L) != 0L) {
            TextViewBindingAdapter.setText(subtitleText2, amountText);
        }
        // footerLayout's background and selected state both follow the parcel flag. dividerView
        // and rootLayout share one visibility.
        if ((dirtyFlags & 0x60100L) != 0L) {
            dividerView.setVisibility(parcelFlagVisibility);
            rootLayout.setVisibility(parcelFlagVisibility);
            ViewBindingAdapter.setBackground(footerLayout, backgroundDrawable);
            ParkingViewBinders.setViewSelected(footerLayout, parcelFlagSet);
        }
        if ((dirtyFlags & 0x60044L) != 0L) {
            ParkingViewBinders.animateVisibility(cancelButton, cancelVisibility);
        }
        if ((dirtyFlags & 0x61000L) != 0L) {
            TextViewBindingAdapter.setText(noteText, categoryNumText);
        }
        // noteText gets its text from the category step and its visibility from the vehicle and
        // zone step, under separate masks.
        if ((dirtyFlags & 0x60060L) != 0L) {
            ParkingViewBinders.animateVisibility(noteText, noteVisibility);
        }
        // The includes run their own pending bindings last, after this pass has pushed loading
        // states into them.
        ViewDataBinding.executeBindingsOn(this.pickerState);
        ViewDataBinding.executeBindingsOn(this.endTimeView);
        ViewDataBinding.executeBindingsOn(this.startTimeView);
        ViewDataBinding.executeBindingsOn(this.priceView);
        ViewDataBinding.executeBindingsOn(this.durationView);
        ViewDataBinding.executeBindingsOn(this.feeView);
        ViewDataBinding.executeBindingsOn(this.dateBinding);
    }

    static {
        // 31 slots, matching mapBindings. Slot 1 hosts the silver shimmer include at 17, slot 8
        // hosts five copies of the other shimmer layout at 18 to 22, and slot 12 hosts the copy at
        // 23 that becomes dateBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(1, new String[]{"silver_shimmer"}, new int[]{17}, new int[]{R.layout.silver_shimmer});
        sIncludes.setIncludes(8, new String[]{"gotheburg_blue_shimmer", "gotheburg_blue_shimmer", "gotheburg_blue_shimmer", "gotheburg_blue_shimmer", "gotheburg_blue_shimmer"},
                new int[]{18, 19, 20, 21, 22},
                new int[]{R.layout.gotheburg_blue_shimmer, R.layout.gotheburg_blue_shimmer, R.layout.gotheburg_blue_shimmer, R.layout.gotheburg_blue_shimmer, R.layout.gotheburg_blue_shimmer});
        sIncludes.setIncludes(12, new String[]{"gotheburg_blue_shimmer"},
                new int[]{23},
                new int[]{R.layout.gotheburg_blue_shimmer});
        // Id-only views at slots 24 to 30. These fill ParkingTimeBinding2 fields such as the
        // ParkingClock at 28 and the SingleDateAndTimePicker at 30.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_view, 24);
        sViewsWithIds.put(R.id.details_item, 25);
        sViewsWithIds.put(R.id.subheader_text, 26);
        sViewsWithIds.put(R.id.header_view, 27);
        sViewsWithIds.put(R.id.clock, 28);
        sViewsWithIds.put(R.id.number_space, 29);
        sViewsWithIds.put(R.id.date_time_picker, 30);
    }
}
