/*
 * Binds a card view's title to an ObservableParcelState. The title shows, in bold, either a
 * delivery date and time or a placeholder, and it is hidden unless the state is present and its
 * flag is true. Setting the state or the click handler, or a change to the state's flag or
 * sessionTime observables, ORs a bit into mDirtyFlags and requests a rebind. executeBindings takes
 * and clears those bits and updates only the affected views. The other variables accepted by
 * setVariable are stored for the parent class without any rebind.
 */
package app.ui.binding;


import androidx.databinding.adapters.TextViewBindingAdapter;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.parking4.ObservableParcelState;
import app.payment.PaymentItem;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.util.TimeUtils;

/**
 * Bits: 0x1 flag slot, 0x2 sessionTime slot, 0x4 button state, 0x20 click handler, 0x100 full
 * refresh. Bits from 0x200 up record branches inside executeBindings.
 */
public class ParkingCardBinding extends ButtonCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views at indices 2 to 5 are found by id; the card and title at 0 and 1 are found by tag
        // and bound.
        sViewsWithIds.put(R.id.cardIcon, 2);
        sViewsWithIds.put(R.id.cardContent, 3);
        sViewsWithIds.put(R.id.cardSubtitle, 4);
        sViewsWithIds.put(R.id.cardArrow, 5);
    }

    private long mDirtyFlags = -1;

    public ParkingCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ParkingCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the state's flag and 1 for its sessionTime.
        super(bindingComponent, root, 2
            , (MaterialCardView) bindings[0]
            , (ImageView) bindings[5]
            , (TextView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[4]
        );
        this.mCard.setTag(null);
        this.mTitleView.setTag(null);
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
            // 256 is 0x100, which every view mask (0x107, 0x105, 0x120) contains, so the next pass
            // sets all views.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange (int localFieldId, Object object, int fieldId) {
        // Slot 0 is buttonState.flag and slot 1 is buttonState.sessionTime; any other slot is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onSessionLabelChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onSessionTimeChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onSessionLabelChanged(ObservableBoolean SessionLabel, int dataFieldId) {
        if (dataFieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSessionTimeChanged(ObservableBoolean SessionTime, int dataFieldId) {
        if (dataFieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false. durationMinutes, timeLabel, selected and buttonAction go to
        // setters that change no dirty bit.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setButtonState((ObservableParcelState) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((Boolean) variable);
        }
        else if (BR.buttonAction == variableId) {
            setButtonAction((PaymentItem) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((View.OnClickListener) variable);
        }
        else if (BR.durationMinutes == variableId) {
            setDurationMinutes((Integer) variable);
        }
        else if (BR.timeLabel == variableId) {
            setTimeLabel((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            // 0x20 appears only in mask 0x120, so a new handler re-sets the card's click listener
            // and nothing else.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setButtonState(ObservableParcelState ButtonState) {
        this.mButtonState = ButtonState;
        synchronized (this) {
            // 0x4 falls in 0x107 and 0x105, so a new state recomputes both the title text and its
            // visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setButtonAction(PaymentItem ButtonAction) {
        // Stored only: no dirty bit is set and no rebind is requested, so no view changes until
        // another input triggers a pass.
        this.mButtonAction = ButtonAction;
    }

    @Override
    public void setSelected(Boolean Selected) {
        this.mSelected = Selected;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableParcelState buttonState = mButtonState;
        View.OnClickListener clickHandler = mClickHandler;
        // _buttonState == null
        boolean _buttonStateJavaLangObjectNull = false;
        boolean sessionLabelGet = false;
        boolean sessionTimeGet = false;
        int TMP_ifzero1 = 0;
        int titleViewVisibility = 0;
        String sessionTimeTextButtonStateSessionTimeText = null;
        Spanned sessionAmountTextBButtonStateSessionAmountText_BrB = null;

        // Any change to the state or its observables first splits on whether buttonState is null.
        // 0x800 and 0x8000 mark it present; 0x1000 and 0x10000 mark it absent.
        if ((dirtyFlags & 0x107L) != 0) {
            _buttonStateJavaLangObjectNull = (buttonState) == (null);
            if (_buttonStateJavaLangObjectNull) {
                dirtyFlags |= 0x1000L;
            }
            else {
                dirtyFlags |= 0x800L;
            }
            if ((dirtyFlags & 0x105L) != 0) {
                if (_buttonStateJavaLangObjectNull) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }

        // Runs only when the state is present. The flag is read and re-registered in slot 0, and
        // its value chooses between the date-time text (0x4000) and the sessionTime check
        // (0x2000).
        if ((dirtyFlags & 0x8800L) != 0) {
            ObservableBoolean sessionLabel = null;
            if (buttonState != null) {
                sessionLabel = buttonState.flag;
            }
            updateRegistration(0, sessionLabel);
            if (sessionLabel != null) {
                sessionLabelGet = sessionLabel.get();
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                if (sessionLabelGet) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x800L) != 0) {
                if (sessionLabelGet) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // GONE only when visibility is being recomputed (0x8000) and the flag is false;
            // otherwise VISIBLE.
            TMP_ifzero1 = ((dirtyFlags & 0x8000L) != 0 && !sessionLabelGet) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x105L) != 0) {
            // A null state hides the title. For example, a present state with its flag true gives
            // VISIBLE.
            titleViewVisibility = _buttonStateJavaLangObjectNull ? View.GONE : TMP_ifzero1;
        }

        if ((dirtyFlags & 0x6000L) != 0) {
            if ((dirtyFlags & 0x4000L) != 0) {
                // A true flag always uses the formatted date and the formatted time, joined by a
                // space.
                sessionTimeTextButtonStateSessionTimeText = TimeUtils.formatDeliveryDate(getRoot().getContext(), buttonState) + " " + TimeUtils.formatTime(getRoot().getContext(), buttonState);
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                ObservableBoolean sessionTime = null;
                if (buttonState != null) {
                    sessionTime = buttonState.sessionTime;
                }
                // sessionTime is registered only while the flag is false, since only that branch
                // reads it.
                updateRegistration(1, sessionTime);
                if (sessionTime != null) {
                    sessionTimeGet = sessionTime.get();
                }
                if (sessionTimeGet) {
                    dirtyFlags |= 0x40000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                }
            }
        }

        if ((dirtyFlags & 0x20000L) != 0) {
            sessionTimeTextButtonStateSessionTimeText = TimeUtils.formatDeliveryDate(getRoot().getContext(), buttonState) + " " + TimeUtils.formatTime(getRoot().getContext(), buttonState);
        }

        // With the flag false, a true sessionTime gives the placeholder string and a false one
        // gives the date-time text built above.
        String sessionTimeTextAndroidStringSet_deliveryButtonStateSessionTimeText = ((dirtyFlags & 0x2000L) != 0) ? ((sessionTimeGet) ? (mTitleView.getResources().getString(R.string.timePlaceholder)) : (sessionTimeTextButtonStateSessionTimeText)) : null;

        if ((dirtyFlags & 0x800L) != 0) {
            if (!sessionLabelGet) {
                sessionTimeTextButtonStateSessionTimeText = sessionTimeTextAndroidStringSet_deliveryButtonStateSessionTimeText;
            }
        }
        else {
            // A null state leaves no text, and the bold wrapper below substitutes "" for it.
            sessionTimeTextButtonStateSessionTimeText = null;
        }

        if ((dirtyFlags & 0x107L) != 0) {
            // Example: a present state with flag false and sessionTime true yields "<b> " +
            // placeholder + "</b>", shown bold after HTML parsing. A null state yields an empty
            // bold span.
            sessionAmountTextBButtonStateSessionAmountText_BrB = Html.fromHtml("<b> " + ((_buttonStateJavaLangObjectNull) ? ("") : (sessionTimeTextButtonStateSessionTimeText)) + "</b>");
        }

        if ((dirtyFlags & 0x120L) != 0) {
            // Runs on a full refresh or after a new handler is set; a null handler is passed
            // through as it is.
            this.mCard.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x107L) != 0) {
            TextViewBindingAdapter.setText(this.mTitleView, sessionAmountTextBButtonStateSessionAmountText_BrB);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            this.mTitleView.setVisibility(titleViewVisibility);
        }
    }

    public void setDurationMinutes(Integer DurationMinutes) {
        // Stored without marking dirty, so this value alone never triggers a rebind.
        this.mCount = DurationMinutes;
    }

    public void setTimeLabel(String TimeLabel) {
        this.mLabel = TimeLabel;
    }
}
