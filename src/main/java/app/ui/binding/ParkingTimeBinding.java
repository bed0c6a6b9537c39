/*
 * Binds a parking-time panel that has several parts. A bold title sits between two string
 * resources, and a subtitle and a formatted count appear below it. A clock shows the hour and
 * minute of the item's time. A shimmer frame is shown only while the item is expired. Three
 * clickable views report to a LocationListener. Six observable fields of the item are watched as
 * local fields 0 to 5. Each field, as well as the setters and invalidateAll, sets its own bit in
 * dirtyFlags. executeBindings then recomputes only the views whose masks match and runs the
 * included shimmer binding last.
 */
package app.ui.binding;




import androidx.databinding.adapters.TextViewBindingAdapter;
import bindings.GothenburgBlueShimmerBinding;
import callback.ClickHandler;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.button.MaterialButton;

import org.joda.time.DateTime;

import app.presenter.LocationListener;
import app.parking4.DateTimeItem;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.ui.util.ParkingViewBinders;


import se.obtelix.pbolaget.android.ui.views.ParkingClock;

public class ParkingTimeBinding extends DateTimePickerBinding2 implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 8, the frame, hosts the included shimmer layout, whose binding is placed in slot
        // 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(8, new String[]{"gotheburg_blue_shimmer"}, new int[]{11}, new int[]{R.layout.gotheburg_blue_shimmer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerText, 12);
        sViewsWithIds.put(R.id.contentContainer, 13);
        sViewsWithIds.put(R.id.footerText, 14);
        sViewsWithIds.put(R.id.clockContainer, 15);
        sViewsWithIds.put(R.id.headerIcon, 16);
        sViewsWithIds.put(R.id.pickerContainer, 17);
        sViewsWithIds.put(R.id.dateTimePicker, 18);
    }

    private final FrameLayout frameLayout;
    private final View.OnClickListener firstClickListener;
    private final TextView titleView;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    /**
     * Bits 0x1 to 0x20 mark the six watched fields in local-field order, 0x40 item set, 0x80
     * listener set, 0x100 full rebind; higher bits are only set locally in executeBindings.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    private final GothenburgBlueShimmerBinding shimmerBinding;

    public ParkingTimeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ParkingTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable fields can be watched, one for each case in onFieldChange.
        super(bindingComponent, root, 6,
                (MaterialButton) bindings[9],
                (AppCompatImageView) bindings[16],
                (ParkingClock) bindings[5],
                (LinearLayout) bindings[15],
                (SingleDateAndTimePicker) bindings[18],
                (TextView) bindings[3],
                (ImageView) bindings[1],
                (LinearLayout) bindings[13],
                (FrameLayout) bindings[17],
                (MaterialButton) bindings[10],
                (LinearLayout) bindings[4],
                (TextView) bindings[12],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[14]);
        this.button.setTag(null);
        this.clock.setTag(null);
        this.dateText.setTag(null);
        this.dateIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.frameLayout = (FrameLayout) bindings[8];
        this.frameLayout.setTag(null);
        this.shimmerBinding = (GothenburgBlueShimmerBinding) bindings[11];
        // Registers the included shimmer binding as a child of this one.
        setContainedBinding(this.shimmerBinding);
        this.secondButton.setTag(null);
        this.footer.setTag(null);
        this.subtitleText.setTag(null);
        this.startText.setTag(null);
        setRootTag(root);
        // Ids 2, 3 and 1 go to button, secondButton and dateIcon in executeBindings and select the
        // branch in onClick.
        this.firstClickListener = new ClickHandler(this, 2);
        this.secondClickListener = new ClickHandler(this, 3);
        this.thirdClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included shimmer binding counts as pending here too.
        if (shimmerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        // The included binding is invalidated along with this one, so a full rebind refreshes it
        // as well.
        shimmerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings: 0 title, 1 expired, 2
        // active, 3 count, 4 time, 5 subtitle.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField) object, fieldId);
            case 1:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeDisabled((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeHour((ObservableInt) object, fieldId);
            case 4:
                return onChangeTime((ObservableField) object, fieldId);
            case 5:
                return onChangeSummary((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField view, int fieldId) {
        // As in the handlers below, only a whole-object change sets the bit and asks for a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(ObservableBoolean view, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDisabled(ObservableBoolean view, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHour(ObservableInt view, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTime(ObservableField view, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSummary(ObservableField view, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceViewId, View callbackArg0) {
        // Ids 1 and 2 both report onLocationFound and id 3 reports onLocationLost; each reads the
        // listener at click time and is skipped when none is set.
        switch (sourceViewId) {
            case 2:
                final LocationListener handler1 = this.locationListener;
                final boolean handlerNotNull1 = handler1 != null;
                if (handlerNotNull1) {
                    handler1.onLocationFound();
                }
                break;
            case 1:
                final LocationListener handler = this.locationListener;
                final boolean handlerNotNull = handler != null;
                if (handlerNotNull) {
                    handler.onLocationFound();
                }
                break;
            case 3:
                final LocationListener handler2 = this.locationListener;
                final boolean handlerNotNull2 = handler2 != null;
                if (handlerNotNull2) {
                    handler2.onLocationLost();
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((DateTimeItem) variable);
        } else if (BR.presenter == variableId) {
            setLocationListener((LocationListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLocationListener(LocationListener handler) {
        this.locationListener = handler;
        synchronized (this) {
            // Clicks read the listener when they fire, so setting it alters no views.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setItem(DateTimeItem viewModel) {
        this.item = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the pending bits under the lock so that changes arriving mid-bind are
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Spanned title = null;
        String subtitle = null;
        String content = null;
        int hours = 0, minutes = 0;
        boolean isExpired = false;
        int expiredVisibility = 0;
        boolean inactive = false;
        ObservableBoolean expired = null;
        DateTimeItem viewModel = this.item;

        // 0x17F is every field bit plus the item and full-rebind bits, leaving out only the
        // listener bit 0x80. Each mask below is 0x140 plus the field bits its views depend on.
        if ((dirtyFlags & 0x17FL) != 0) {
            if ((dirtyFlags & 0x141L) != 0) {
                final ObservableField tit = viewModel != null ? viewModel.title : null;
                updateRegistration(0, tit);

                // The title is wrapped in bold tags, placed between two string resources and
                // parsed as HTML into styled text.
                final String boldTitle = "<b>" + (tit != null ? (String) tit.get() : null) + "</b> ";
                title = Html.fromHtml(dateText.getResources().getString(R.string.parkingInfoPrefix) + boldTitle
                        + dateText.getResources().getString(R.string.parkingInfoSuffix));
            }

            if ((dirtyFlags & 0x142L) != 0) {
                expired = viewModel != null ? viewModel.expired : null;
                updateRegistration(1, expired);
                isExpired = expired != null ? expired.get() : false;

                if ((dirtyFlags & 0x142L) != 0) {
                    if (isExpired) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }

                // 0 and 8 are View.VISIBLE and View.GONE, so the shimmer frame shows only while
                // expired.
                expiredVisibility = isExpired ? 0 : 8;
            }

            if ((dirtyFlags & 0x146L) != 0) {
                final ObservableBoolean active = viewModel != null ? viewModel.active : null;
                updateRegistration(2, active);
                // A null view model or a null flag counts as inactive.
                inactive = !(active != null ? active.get() : false);

                if ((dirtyFlags & 0x146L) != 0) {
                    // Bit 0x4000 is what lets the counter block below consider showing the count.
                    if (inactive) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }

            if ((dirtyFlags & 0x148L) != 0) {
                final ObservableInt counter = viewModel != null ? viewModel.count : null;
                updateRegistration(3, counter);

                // With no counter the count is 0, which is still formatted through amount_format.
                final int count = counter != null ? counter.get() : 0;
                content = startText.getResources().getString(R.string.amount_format, count);
            }

            if ((dirtyFlags & 0x150L) != 0) {
                final ObservableField time = viewModel != null ? viewModel.time : null;
                updateRegistration(4, time);

                final DateTime datetime = time != null ? (DateTime) time.get() : null;
                // With no time both values stay 0, so the clock is set to 0:00.
                if (datetime != null) {
                    minutes = datetime.getMinuteOfHour();
                    hours = datetime.getHourOfDay();
                }
            }

            if ((dirtyFlags & 0x160L) != 0) {
                final ObservableField subt = viewModel != null ? viewModel.subtitle : null;
                updateRegistration(5, subt);
                subtitle = subt != null ? (String) subt.get() : null;
            }
        }

        // The counter is shown only while the item is neither active nor expired
        boolean showCount = false;

        // Re-reads expired because a change to active alone sets 0x4 but not 0x2. In that case the
        // 0x142 block above did not run, and isExpired would still be false.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (viewModel != null) {
                expired = viewModel.expired;
            }
            updateRegistration(1, expired);

            if (expired != null) {
                isExpired = expired.get();
            }

            if ((dirtyFlags & 0x142L) != 0) {
                dirtyFlags |= isExpired ? 0x1000L : 0x800L;
            }
            showCount = !isExpired;
        }

        int countVisibility = 0;
        // Example: active false and expired false give 0x4000 and showCount true, so the
        // visibility is 0. Active true skips 0x4000 and forces showCount false, so the visibility
        // is 4, View.INVISIBLE, and the views keep their space.
        if ((dirtyFlags & 0x146L) != 0) {
            if (!inactive) {
                showCount = false;
            }
            if ((dirtyFlags & 0x146L) != 0) {
                dirtyFlags |= showCount ? 0x400L : 0x200L;
            }
            countVisibility = showCount ? 0 : 4;
        }

        // Listeners and the footer's selected state are set only on a full rebind, as they stay
        // the same afterwards.
        if ((dirtyFlags & 0x100L) != 0) {
            this.button.setOnClickListener(this.firstClickListener);

            this.dateIcon.setOnClickListener(this.thirdClickListener);

            this.secondButton.setOnClickListener(this.secondClickListener);

            ParkingViewBinders.setViewSelected(this.footer, true);
        }

        if ((dirtyFlags & 0x150L) != 0) {
            this.clock.setHourOfDay(hours);
            this.clock.setMinuteOfHour(minutes);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setText(dateText, title);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            TextViewBindingAdapter.setText(titleView, subtitle);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            ParkingViewBinders.animateVisibility(this.frameLayout, expiredVisibility);
            // The shimmer loads only while expired, the same condition that shows its frame.
            shimmerBinding.setLoading(isExpired);
        }
        if ((dirtyFlags & 0x146L) != 0) {
            ParkingViewBinders.animateVisibility(this.subtitleText, countVisibility);
            ParkingViewBinders.animateVisibility(this.startText, countVisibility);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            TextViewBindingAdapter.setText(startText, content);
        }

        // Runs any pending bindings of the included shimmer layout after this binding's own
        // updates.
        executeBindingsOn(shimmerBinding);
    }
}
