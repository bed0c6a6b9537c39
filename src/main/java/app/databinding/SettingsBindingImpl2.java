/*
 * Binds a settings dialog: two checkboxes mirror the two flags of a FlagPair, and five listeners
 * report clicks and toggles to a ViewInteractionListener. The flags are observed through slots 0
 * and 1, so a flag change sets its dirty bit and rebinds only its own checkbox, while replacing
 * the FlagPair re-reads both. Toggles are not written back into the FlagPair; the checkbox
 * listeners only forward them to the handler, which the callbacks read at the moment they fire.
 */
package app.databinding;



import callback.CheckedHandler;
import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.parking4.FlagPair;
import app.presenter.ViewInteractionListener;

/**
 * Dialog with two checkboxes bound to the two ObservableBoolean values of a FlagPair, with click
 * and checked callbacks routed to a ViewInteractionListener. Dirty bits: 0 second flag, 1 first
 * flag, 2 FlagPair replaced, 3 handler replaced, 4 set by invalidateAll().
 */
public class SettingsBindingImpl2 extends DialogOptionsBinding implements ClickHandler.ClickCallback, CheckedHandler.CheckedCallback {

    /**
     * These are callback source ids. BINDING_0 and BINDING_1 also serve as the observable slots in
     * executeBindings(), so BINDING_1 is both the icon click id and the first flag's slot.
     */
    private static final int BINDING_0 = 0;
    private static final int BINDING_1 = 1;
    private static final int BINDING_2 = 2;
    private static final int BINDING_3 = 3;
    private static final int BINDING_4 = 4;
    private static final int BINDING_5 = 5;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The title and message have ids but no bindings. They land in slots 6 and 7 of the
        // bindings array.
        sViewsWithIds.put(R.id.dialog_title, 6);
        sViewsWithIds.put(R.id.dialog_message, 7);
    }

    /**
     * Every bit is set until the constructor's invalidateAll() narrows the flags to bit 4.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout root;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback4;
    private final CompoundButton.OnCheckedChangeListener mCheckedCallback2;
    private final CompoundButton.OnCheckedChangeListener mCheckedCallback3;
    private final View.OnClickListener mCallback1;

    /**
     * Constructor. 1st phase of instance construction.
     *
     * @param root View that represents the UI root.
     */
    public SettingsBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 root, 1 icon, 2 first checkbox, 3 second checkbox, 4 cancel, 5 confirm,
        // and 6 and 7 the id-only text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Constructor. 2nd phase of instance construction.
     *
     * @param root View that represents the UI root.
     * @param bindings Array of bindings for all views in the layout.
     */
    private SettingsBindingImpl2(DataBindingComponent bindingComponent, View root, final Object[] bindings) {
        // The local field count of 2 matches the two observable slots: BINDING_0 for the second
        // flag and BINDING_1 for the first.
        super(bindingComponent, root, 2
                , (MaterialButton) bindings[5]
                , (CheckBox) bindings[2]
                , (CheckBox) bindings[3]
                , (MaterialButton) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (ImageView) bindings[1]
        );
        this.confirmButton.setTag(null);
        this.firstCheck.setTag(null);
        this.secondCheck.setTag(null);
        this.cancelButton.setTag(null);
        this.root = (CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        // Each handler carries the source id that comes back to onClick() or onCheckedChanged().
        // BINDING_0 is used only as an observable slot, never as a callback id.
        mCallback5 = new ClickHandler(this, BINDING_5);
        mCallback4 = new ClickHandler(this, BINDING_4);
        mCheckedCallback2 = new CheckedHandler(this, BINDING_2);
        mCheckedCallback3 = new CheckedHandler(this, BINDING_3);
        mCallback1 = new ClickHandler(this, BINDING_1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0b10000;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Slot 0 holds the FlagPair's second flag and slot 1 its first, matching the
        // updateRegistration calls in executeBindings().
        switch (localFieldId) {
            case 0:
                return onChangeSettingsB(
                        (ObservableBoolean) observable, fieldId);
            case 1:
                return onChangeSettingsA(
                        (ObservableBoolean) observable, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSettingsB(ObservableBoolean settingsB, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0. Returning true lets the base class
        // schedule the rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0b1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSettingsA(ObservableBoolean settingsA, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0b10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View source) {
        boolean handlerNonNull;
        switch (sourceId) {
            // Each callback checks the handler when it fires, so a click before setHandler(), or
            // after the handler is set to null, does nothing.
            case BINDING_1:
                handlerNonNull = handler != null;
                if (handlerNonNull) {
                    handler.onViewReset();
                }
                break;
            // As attached in executeBindings(), BINDING_4 is the cancel button and BINDING_5 the
            // confirm button.
            case BINDING_4:
                handlerNonNull = handler != null;
                if (handlerNonNull) {
                    handler.onViewTapped(source);
                }
                break;
            case BINDING_5:
                handlerNonNull = handler != null;
                if (handlerNonNull) {
                    handler.onViewLongPressed(source);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCheckedChanged(int sourceId, CompoundButton source, boolean isChecked) {
        boolean handlerNonNull;
        switch(sourceId) {
            // Both checkboxes report through the same method. The listener tells them apart by the
            // CompoundButton passed in.
            case BINDING_2:
                handlerNonNull = handler != null;
                if (handlerNonNull) {
                    handler.onViewToggled(source, isChecked);
                }
                break;
            case BINDING_3:
                handlerNonNull = handler != null;
                if (handlerNonNull) {
                    handler.onViewToggled(source, isChecked);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.viewModel maps to the FlagPair and BR.handler to the listener. Any other id returns
        // false.
        if (BR.viewModel == variableId) {
            setSettings((FlagPair) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((ViewInteractionListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(ViewInteractionListener handler) {
        this.handler = handler;
        synchronized (this) {
            // Bit 3 is in no mask of executeBindings(), so nothing rebinds; the callbacks read handler only when
            // they fire.
            mDirtyFlags |= 0b1000L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setSettings(FlagPair settings) {
        // Bit 2 is in both checkbox masks, so a new FlagPair re-reads and re-registers both flags.
        // A null FlagPair unregisters both slots and unchecks both boxes.
        this.settings = settings;
        synchronized (this) {
            mDirtyFlags |= 0b100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean settingsAGet = false;
        boolean settingsBGet = false;
        ObservableBoolean settingsA = null;
        FlagPair settings;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Swapping the flags to 0 under the lock keeps changes made during this pass for the
            // next one.
            mDirtyFlags = 0;
        }

        settings = this.settings;

        // Mask 0b10111 covers every bit except the handler's bit 3.
        if ((dirtyFlags & 0b10111) != 0) {
            // The second flag is read on bit 0, bit 2 or bit 4. The local settingsA is reused
            // below for the first flag.
            if ((dirtyFlags & 0b10101) != 0) {
                if (settings != null) {
                    settingsA = settings.getSecond();
                }
                updateRegistration(BINDING_0, settingsA);
                if (settingsA != null) {
                    settingsBGet = settingsA.get();
                }
            }
            // The first flag is read on bit 1, bit 2 or bit 4. Example: a change of only the first
            // flag sets 0b10, which matches this mask but not 0b10101, so the second checkbox is
            // left alone.
            if ((dirtyFlags & 0b10110) != 0) {
                if (settings != null) {
                    settingsA = settings.getFirst();
                }
                updateRegistration(BINDING_1, settingsA);
                if (settingsA != null) {
                    settingsAGet = settingsA.get();
                }
            }
        }
        // Listeners attach only in passes where bit 4 is set, after invalidateAll(). Later data changes leave
        // them in place.
        if ((dirtyFlags & 0b10000) != 0) {
            this.confirmButton.setOnClickListener(mCallback5);
            // With a null inverse listener, the adapter installs only the checked-change callback,
            // so the checkbox state is not bound back into the FlagPair.
            CompoundButtonBindingAdapter.setListeners(firstCheck, mCheckedCallback2, null);
            CompoundButtonBindingAdapter.setListeners(secondCheck, mCheckedCallback3, null);
            this.cancelButton.setOnClickListener(mCallback4);
            this.icon.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0b10110) != 0) {
            // Once the listeners are attached, a setChecked that changes a box's state also
            // reaches the handler's onViewToggled. CompoundButtonBindingAdapter.setChecked skips
            // the call when the state already matches.
            CompoundButtonBindingAdapter.setChecked(firstCheck, settingsAGet);
        }
        if ((dirtyFlags & 0b10101) != 0) {
            CompoundButtonBindingAdapter.setChecked(secondCheck, settingsBGet);
        }
    }
}
