/*
 * Binds one parking-details row: it reads eleven observable fields of a ParkingDetailsState, turns
 * them into bold-labelled HTML texts, visibilities and click listeners, and writes them to the
 * row's views. Setters and observable callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, recomputes only the values whose masks
 * match, and applies them. Within one pass it also sets higher derived bits (0x4000 and up) so
 * that later blocks know which branch an earlier block chose. Clicks reach the RowListener in two
 * ways: through reusable PrimaryCallback and SecondaryCallback wrappers, or through
 * PositionClickListener instances that call back into onItemClick.
 */
package app.databinding.account;


import androidx.databinding.adapters.TextViewBindingAdapter;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.listeners.PositionClickListener;
import app.parking4.ParkingDetailsState;
import app.presenter.RowListener;

import adapters.ViewBindingAdapters;


public class ActionItemBindingImpl extends ActionItemBinding implements PositionClickListener.ItemClickCallback {

    /**
     * There are no included layouts. sViewsWithIds gives views that have an id but no binding
     * expression fixed slots 11 to 15 in the bindings array, after slots 0 to 10, which the
     * layout's tagged views fill.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_icon, 11);
        sViewsWithIds.put(R.id.action_row, 12);
        sViewsWithIds.put(R.id.container, 13);
        sViewsWithIds.put(R.id.status_text, 14);
        sViewsWithIds.put(R.id.amount_text, 15);
    }

    /**
     * Views from slots 0 and 2 to 8 that this class binds but the base class does not expose.
     */
    private final ConstraintLayout rootLayout;
    private final TextView priceText;
    private final TextView titleText2;
    private final LinearLayout detailsLayout;
    private final TextView statusText2;
    private final TextView subtitleText;
    private final TextView footerText;

    /**
     * Created once in the constructor and never replaced. They route button clicks to onItemClick
     * by position, so they need no rebinding when the handler changes.
     */
    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener primaryClickListener;
    /**
     * Created lazily on the first pass that has a non-null handler, then reused and rebound to
     * each new handler.
     */
    private PrimaryCallback onClickPrimaryCallback;
    private SecondaryCallback onClickSecondaryCallback;
    /**
     * Bit set of pending work. Bits 0x1 to 0x400 are the eleven registered observables (local
     * field id n sets bit 1<<n), 0x800 is the view model, 0x1000 the handler and 0x2000 a full
     * invalidate. Starting at -1 sets every bit, so the first executeBindings evaluates every
     * block.
     */
    private long dirtyFlags = -1;

    public ActionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a 16-slot array, placing tagged views by
        // their tag index and the ids in sViewsWithIds at their mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while a setter, an observable change or invalidateAll has left bits that
            // executeBindings has not yet applied.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x2000 appears in every mask over the base bits in
            // executeBindings, so this one bit forces every block to run.
            dirtyFlags = 8192;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 fillRatio, 1
        // freeLots, 2 maxParkingTime, 3 numberOfLots, 4 price, 5 enabled, 6 the max-parking-time
        // limitation, 7 numberOfChargingLots, 8 parking code, 9 area name, 10 visible. Each case
        // marks bit 1<<localFieldId, and a true return schedules a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLabel((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelIcon((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelPrice((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelRating((ObservableInt) object, fieldId);
            case 4:
                return onChangeViewModelSubtitle((ObservableField) object, fieldId);
            case 5:
                return onChangeViewModelCount((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelStatus((ObservableField) object, fieldId);
            case 7:
                return onChangeViewModelCounter((ObservableInt) object, fieldId);
            case 8:
                return onChangeViewModelTitle((ObservableField) object, fieldId);
            case 9:
                return onChangeViewModelTime((ObservableField) object, fieldId);
            case 10:
                return onChangeViewModelDate((ObservableField) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is scheduled.
        return false;
    }

    private boolean onChangeViewModelLabel(ObservableField<String> observable, int fieldId) {
        // Only the whole-object id BR._all marks the slot dirty. Any other property id from the
        // observable is ignored and returns false. The handlers below follow the same pattern,
        // each with its own bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIcon(ObservableInt observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPrice(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRating(ObservableInt observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds the ObservableBoolean enabled, which is why this handler takes that type.
     */
    private boolean onChangeViewModelCount(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStatus(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCounter(ObservableInt observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTime(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDate(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // BR.state and BR.presenter are the only ids handled. Any other id returns false, which
        // tells the caller the variable was not consumed.
        if (BR.state == variableId) {
            setViewModel((ParkingDetailsState) object);
        } else if (BR.presenter == variableId) {
            setHandler((RowListener) object);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(ParkingDetailsState viewModel) {
        // The field is stored before the bit is set, so the pass that requestRebind triggers sees
        // the new model. Bit 0x800 is in every state-dependent mask, so every field is re-read and
        // re-registered against the new object.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x800;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    public void setHandler(RowListener handler) {
        // Bit 0x1000 matches only the 0x3000 mask, so a new handler rewires the row-click
        // callbacks without recomputing any text. The button listeners read the handler field at
        // click time.
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x1000;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and reset happen under the lock. A change that arrives while this pass runs
        // sets fresh bits and triggers another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ParkingDetailsState state = this.viewModel;
        RowListener listener = this.handler;
        // Each local keeps its null, 0 or false default unless its block runs, and only blocks
        // whose mask matched write to the views below.
        ObservableField<String> _state_fillRatio = null;
        ObservableField<String> _state_maxParkingTime = null;
        ObservableField<String> _state_maxParkingTimeLimitation = null;
        ObservableField<String> _state_price = null;
        ObservableBoolean _state_enabled = null;
        ObservableInt _state_numberOfChargingLots = null;
        ObservableField<String> _state_parkingCode = null;
        ObservableField<String> _state_areaName = null;
        ObservableField<String> _state_visible = null;
        ObservableInt _state_freeLots = null;
        ObservableInt _state_numberOfLots = null;
        PrimaryCallback primaryCallback = null;
        SecondaryCallback secondaryCallback = null;
        boolean fillNotSupported = false;
        int maxParkingTimeIsNull = 0;
        int limitationIsNotNull = 0;
        int visibleIsNull = 0;
        int enabledVisibility = 0;
        int chargingVisibility = 0;
        int freeLots = 0;
        int numberOfLots = 0;
        String maxParkingTime = null;
        String maxParkingTimeLimitation = null;
        String limitationSuffix = null;
        String visibleText = null;
        String areaName = null;
        String parkingCode = null;
        String freeLotsText = null;
        String totalLotsText = null;
        Spanned pricingText = null;
        Spanned visibleSpanned = null;
        Spanned maxParkingTimeSpanned = null;
        Spanned lotsSpanned = null;

        // Each bit of dirtyFlags marks a changed observable or variable; the high bits pick the branch to evaluate.
        if ((dirtyFlags & 0x2fffL) != 0) {
            // The lots text depends on fillRatio (0x1), freeLots (0x2), numberOfLots (0x8) and the
            // model (0x800). A fillRatio of exactly "NoSupport" picks derived bit 0x200000, the
            // total-only text. Any other value, including null, picks 0x100000, the free-of-total
            // text.
            if ((dirtyFlags & 0x280bL) != 0) {
                if (state != null) {
                    _state_fillRatio = state.fillRatio;
                }
                // updateRegistration stops observing whatever slot 0 held before and observes this
                // object instead, or nothing when it is null. Later changes then reach
                // onFieldChange with id 0.
                updateRegistration(0, _state_fillRatio);

                String fillRatio = (_state_fillRatio != null) ? _state_fillRatio.get() : null;
                fillNotSupported = fillRatio != null && fillRatio.equals("NoSupport");
                if ((dirtyFlags & 0x280bL) != 0) {
                    if (fillNotSupported) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            }
            // The max-parking-time text uses slots 2 and 6. A null time sets 0x2000000 and later
            // shows R.string.max_parking_time_unknown. A non-null limitation sets 0x80000, which
            // later adds a suffix of a space plus the limitation.
            if ((dirtyFlags & 0x2844L) != 0) {
                if (state != null) {
                    _state_maxParkingTime = state.maxParkingTime;
                    _state_maxParkingTimeLimitation = state.getMaxParkingTimeLimitation();
                }
                updateRegistration(2, _state_maxParkingTime);
                updateRegistration(6, _state_maxParkingTimeLimitation);

                maxParkingTime = (_state_maxParkingTime != null) ? _state_maxParkingTime.get() : null;
                maxParkingTimeLimitation = (_state_maxParkingTimeLimitation != null) ? _state_maxParkingTimeLimitation.get() : null;

                maxParkingTimeIsNull = (maxParkingTime == null) ? 1 : 0;
                limitationIsNotNull = (maxParkingTimeLimitation != null) ? 1 : 0;

                if ((dirtyFlags & 0x2844L) != 0) {
                    if (maxParkingTimeIsNull != 0) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }

                if ((dirtyFlags & 0x2844L) != 0) {
                    if (limitationIsNotNull != 0) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }

            }
            // Example: a price of "20" yields the bold price_label, a space, then price_format
            // filled with "20". A null price is still passed to the format string. Html.fromHtml
            // turns the b tags into a bold span.
            if ((dirtyFlags & 0x2810L) != 0) {
                if (state != null) {
                    _state_price = state.price;
                }
                updateRegistration(4, _state_price);

                String price = (_state_price != null) ? _state_price.get() : null;

                String formattedPrice = subtitleText.getResources().getString(R.string.price_format, price);
                pricingText = Html.fromHtml("<b>" + subtitleText.getResources().getString(R.string.price_label) + "</b> " + formattedPrice);
            }

            if ((dirtyFlags & 0x2820L) != 0) {
                if (state != null) {
                    _state_enabled = state.enabled;
                }
                updateRegistration(5, _state_enabled);
                // A null ObservableBoolean counts as false, so a missing enabled field shows the
                // four detail texts with VISIBLE. true hides them with INVISIBLE, which keeps
                // their space in the layout.
                boolean notEnabled = !((_state_enabled != null) ? _state_enabled.get() : false);
                if ((dirtyFlags & 0x2820L) != 0) {
                    if (notEnabled) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }

                enabledVisibility = notEnabled ? View.VISIBLE : View.INVISIBLE;
            }

            if ((dirtyFlags & 0x2880L) != 0) {
                if (state != null) {
                    _state_numberOfChargingLots = state.numberOfChargingLots;
                }
                updateRegistration(7, _state_numberOfChargingLots);

                // A null or zero count hides detailsLayout with GONE, which frees its space; any
                // count above zero shows it. For example, 3 gives VISIBLE and 0 gives GONE.
                int hasChargingLots = ((_state_numberOfChargingLots != null) ? _state_numberOfChargingLots.get() : 0) > 0 ? 1 : 0;
                if ((dirtyFlags & 0x2880L) != 0) {
                    if (hasChargingLots != 0) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                chargingVisibility = (hasChargingLots != 0) ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x2900L) != 0) {
                if (state != null) {
                    _state_parkingCode = state.getParkingCode();
                }
                updateRegistration(8, _state_parkingCode);

                parkingCode = (_state_parkingCode != null) ? _state_parkingCode.get() : null;
            }

            if ((dirtyFlags & 0x2a00L) != 0) {
                if (state != null) {
                    _state_areaName = state.getAreaName();
                }
                updateRegistration(9, _state_areaName);

                areaName = (_state_areaName != null) ? _state_areaName.get() : null;
            }

            if ((dirtyFlags & 0x2c00L) != 0) {
                if (state != null) {
                    _state_visible = state.visible;
                }
                updateRegistration(10, _state_visible);

                visibleText = (_state_visible != null) ? _state_visible.get() : null;
                // A null value makes the info line fall back to R.string.info_unknown.
                visibleIsNull = (visibleText == null) ? 1 : 0;

                if ((dirtyFlags & 0x2c00L) != 0) {
                    if (visibleIsNull != 0) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            }
        }

        // Runs when the handler changes or on a full invalidate. With a null handler both
        // callbacks stay null, so the setOnClickListener calls below clear the row clicks.
        // Otherwise each wrapper is created once and bound again, and bind returns the wrapper
        // itself.
        if ((dirtyFlags & 0x3000L) != 0 && listener != null) {
            primaryCallback = this.onClickPrimaryCallback;
            if (primaryCallback == null) {
                primaryCallback = new PrimaryCallback();
                this.onClickPrimaryCallback = primaryCallback;
            }
            primaryCallback = primaryCallback.bind(listener);

            secondaryCallback = this.onClickSecondaryCallback;
            if (secondaryCallback == null) {
                secondaryCallback = new SecondaryCallback();
                this.onClickSecondaryCallback = secondaryCallback;
            }
            secondaryCallback = secondaryCallback.bind(listener);
        }

        // Built only for a non-null limitation. Bit 0x80000 can exist only if the 0x2844 block ran
        // in this pass.
        if ((dirtyFlags & 0x80000L) != 0) {
            limitationSuffix = " " + maxParkingTimeLimitation;
        }

        // freeLots (slot 1) is read and registered only on the free-of-total branch. Under
        // "NoSupport" it is not re-read.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (state != null) {
                _state_freeLots = state.freeLots;
            }
            updateRegistration(1, _state_freeLots);
            freeLots = ((_state_freeLots != null) ? _state_freeLots.get() : 0);
        }

        // 0x300000 matches either derived lots bit, so numberOfLots (slot 3) is read on both
        // branches. Example: freeLots 12 and numberOfLots 40 fill free_lots_format with (12, 40),
        // while under "NoSupport" total_lots_format gets 40 alone.
        if ((dirtyFlags & 0x300000L) != 0) {
            if (state != null) {
                _state_numberOfLots = state.numberOfLots;
            }
            updateRegistration(3, _state_numberOfLots);
            numberOfLots = (_state_numberOfLots != null) ? _state_numberOfLots.get() : 0;

            if ((dirtyFlags & 0x100000L) != 0) {
                freeLotsText = statusText2.getResources().getString(R.string.free_lots_format, freeLots, numberOfLots);
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                totalLotsText = statusText2.getResources().getString(R.string.total_lots_format, numberOfLots);
            }

        }

        if ((dirtyFlags & 0x2c00L) != 0) {
            String visibleValue = (visibleIsNull != 0 ? priceText.getResources().getString(R.string.info_unknown) : visibleText);
            visibleSpanned = Html.fromHtml("<b>" + priceText.getResources().getString(R.string.info_label) + "</b> " + visibleValue);
        }

        // Example: a time of "2 h" with limitation "weekdays" becomes the bold
        // max_parking_time_label, then "2 h weekdays". A null limitation appends nothing.
        if ((dirtyFlags & 0x2844L) != 0) {
            String maxParkingTimeValue;
            if (maxParkingTimeIsNull != 0) {
                maxParkingTimeValue = footerText.getResources().getString(R.string.max_parking_time_unknown);
            } else {
                maxParkingTimeValue = maxParkingTime;
            }
            String maxParkingTimeHtml = "<b>" + footerText.getResources().getString(R.string.max_parking_time_label) + "</b> " + maxParkingTimeValue;
            maxParkingTimeSpanned = Html.fromHtml(maxParkingTimeHtml + ((limitationIsNotNull != 0) ? limitationSuffix : ""));
        }

        if ((dirtyFlags & 0x280bL) != 0) {
            // fillNotSupported and the two texts were computed in this same pass under the same
            // 0x280b mask, so the choice matches the current values.
            String lotsValue = (fillNotSupported ? totalLotsText : freeLotsText);
            lotsSpanned = Html.fromHtml("<b>" + statusText2.getResources().getString(R.string.lots_label) + "</b> " + lotsValue);
        }

        // The primary callback (onRowClicked) goes on both title views and the secondary one
        // (onRowLongClicked) on the thumbnail.
        if ((dirtyFlags & 0x3000L) != 0) {
            this.thumbnail.setOnClickListener(secondaryCallback);
            this.titleText2.setOnClickListener(primaryCallback);
            this.titleText.setOnClickListener(primaryCallback);
        }
        // Only on a full invalidate, which includes the first pass. The PositionClickListener ids
        // 0x1 and 0x2 reach onItemClick as positions 1 and 2.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.primaryButton.setOnClickListener(primaryClickListener);
            this.secondaryButton.setOnClickListener(secondaryClickListener);
        }

        if ((dirtyFlags & 0x2a00L) != 0) {
            TextViewBindingAdapter.setText(titleText2, areaName);
        }
        if ((dirtyFlags & 0x2c00L) != 0) {
            TextViewBindingAdapter.setText(priceText, visibleSpanned);
        }
        // The same enabled-driven visibility applies to all four detail texts together.
        if ((dirtyFlags & 0x2820L) != 0) {
            this.priceText.setVisibility(enabledVisibility);
            this.subtitleText.setVisibility(enabledVisibility);
            this.footerText.setVisibility(enabledVisibility);
            this.statusText2.setVisibility(enabledVisibility);
        }
        if ((dirtyFlags & 0x2880L) != 0) {
            // detailsLayout's visibility goes through ViewBindingAdapters.setVisibilityAnimated,
            // not setVisibility.
            ViewBindingAdapters.setVisibilityAnimated(detailsLayout, chargingVisibility);
        }
        if ((dirtyFlags & 0x2810L) != 0) {
            TextViewBindingAdapter.setText(subtitleText, pricingText);
        }
        if ((dirtyFlags & 0x2844L) != 0) {
            TextViewBindingAdapter.setText(footerText, maxParkingTimeSpanned);
        }
        if ((dirtyFlags & 0x280bL) != 0) {
            TextViewBindingAdapter.setText(statusText2, lotsSpanned);
        }
        if ((dirtyFlags & 0x2900L) != 0) {
            TextViewBindingAdapter.setText(titleText, parkingCode);
        }
    }

    @Override
    public final void onItemClick(int position, View clickedView) {
        // Position 1 (primary button) calls onStartEditing and position 2 (secondary button) calls
        // onSwipeRight. The handler is read at click time. A click with no handler, or any other
        // position, does nothing.
        boolean _handler_onSwipeStartEditEditIsNotNull;
        switch (position) {
            case 1:
                _handler_onSwipeStartEditEditIsNotNull = handler != null;
                if (_handler_onSwipeStartEditEditIsNotNull) {
                    handler.onStartEditing();
                }
                break;
            case 2:
                _handler_onSwipeStartEditEditIsNotNull = handler != null;
                if (_handler_onSwipeStartEditEditIsNotNull) {
                    handler.onSwipeRight();
                }
                break;
        }
    }


    /**
     * Adapts a View click to RowListener.onRowClicked. bind returns null for a null listener, so
     * the caller then installs no listener at all.
     */
    public static class PrimaryCallback implements View.OnClickListener {

        private RowListener rowListener;

        public PrimaryCallback bind(RowListener value) {
            this.rowListener = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            rowListener.onRowClicked(view);
        }
    }

    /**
     * Adapts a View click to RowListener.onRowLongClicked. bind returns null for a null listener,
     * just as PrimaryCallback's does.
     */
    public static class SecondaryCallback implements View.OnClickListener {

        private RowListener rowListener;

        public SecondaryCallback bind(RowListener value) {
            this.rowListener = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            rowListener.onRowLongClicked(view);
        }
    }

    private ActionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 11 as the local field count, one per observable slot 0 to 10. The bindings slots
        // are: 0 root, 1 titleText, 2 titleText2, 3 thumbnail, 4 priceText, 5 detailsLayout, 6
        // subtitleText, 7 footerText, 8 statusText2, 9 and 10 the primary and secondary buttons,
        // and 11 to 15 the id-only views.
        super(bindingComponent, root, 11, (AppCompatImageView) bindings[11], (RelativeLayout) bindings[13], (ImageView) bindings[3], (MaterialButton) bindings[9], (MaterialButton) bindings[10], (TextView) bindings[1], (TextView) bindings[15], (TextView) bindings[14], (LinearLayout) bindings[12]);
        // Clears the binding tags that mapBindings used to find these views, which leaves each
        // view's tag free.
        this.thumbnail.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText2 = (TextView) bindings[2];
        this.titleText2.setTag(null);
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);
        this.detailsLayout = (LinearLayout) bindings[5];
        this.detailsLayout.setTag(null);
        this.subtitleText = (TextView) bindings[6];
        this.subtitleText.setTag(null);
        this.footerText = (TextView) bindings[7];
        this.footerText.setTag(null);
        this.statusText2 = (TextView) bindings[8];
        this.statusText2.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it from the view.
        setRootTag(root);
        // Id 0x2 for the secondary button and 0x1 for the primary button become the positions that
        // onItemClick handles.
        secondaryClickListener = new PositionClickListener(this, 0x2);
        primaryClickListener = new PositionClickListener(this, 0x1);
        // Queues the first full bind. It comes after all view fields and listeners are assigned,
        // so the first pass can use them.
        invalidateAll();
    }

}
