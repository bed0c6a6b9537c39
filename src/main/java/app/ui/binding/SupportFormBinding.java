/*
 * Concrete support-form binding on top of AppBarFormBinding. It maps the layout's views and an
 * included message layout, observes an AddVehicleViewModel, and forwards button clicks to a
 * BookingListener. Setters and view-model property changes OR bits into dirtyFlags and request a
 * rebind; executeBindings takes and clears those bits, then updates only the views whose inputs
 * changed. Typed text flows back through onTextChanged into the view model. The included binding
 * is invalidated, checked and executed along with this one.
 */
package app.ui.binding;




import callback.TextChangeListener;
import bindings.IncludeSupportMessageBinding;
import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.presenter.BookingListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.parking4.AddVehicleViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class SupportFormBinding extends AppBarFormBinding implements ClickHandler.ClickCallback, TextChangeListener.TextChangeCallback {
    private static final IncludedLayouts includes = new IncludedLayouts(9);
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Listeners and the text watcher are created once in the constructor, tagged with the source
     * id that onClick switches on.
     */
    private final View.OnClickListener cancelClickListener;
    private final View.OnClickListener confirmClickListener;
    // Bits: 1 view model, 2 presenter, 4 valid, 8 vehicle id, 16 full rebind.
    private long dirtyFlags = -1L;
    private final TextInputEditText input;
    private final ConstraintLayout root;
    private final IncludeSupportMessageBinding supportMessage;
    private final TextViewBindingAdapter.OnTextChanged textWatcher;

    static {
        // The include sits inside the root view at slot 0, and its binding is stored in slot 5.
        includes.setIncludes(0, new String[]{"include_support_message"}, new int[]{5}, new int[]{R.layout.include_support_message});
        viewsWithIds.put(R.id.appBar, 6);
        viewsWithIds.put(R.id.toolbar, 7);
        viewsWithIds.put(R.id.title, 8);
    }

    public SupportFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    /**
     * Turns a property change into a dirty bit: BR._all sets 1, valid sets 4 and vehicleId sets 8.
     * Returning false for any other field means no rebind is requested.
     */
    private boolean onViewModelChanged(AddVehicleViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == BR.valid) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == BR.vehicleId) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The included binding counts too, so this reports pending work while only the include is
        // dirty.
        if (this.supportMessage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning bit 16, rather than OR-ing it in, is enough because every mask in
            // executeBindings includes 16.
            this.dirtyFlags = 16;
        }
        this.supportMessage.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object viewModelObj, int fieldId) {
        // Only local field 0, the view model registered in setViewModel, is observed.
        if (localFieldId != 0) {
            return false;
        }
        return this.onViewModelChanged((AddVehicleViewModel) viewModelObj, fieldId);
    }

    @Override
    public final void onClick(int sourceId , View view) {
         
        boolean viewModelJavaLangObjectNull = false;
        // Source id 2 comes from cancelClickListener and 3 from confirmClickListener; with no
        // presenter the click is dropped.
        switch(sourceId) {
            case 2:
                 
                 
                viewModelJavaLangObjectNull = (this.presenter) != (null);
                 
                if (viewModelJavaLangObjectNull) {
                    this.presenter.onBookingCompleted();
                }
                break;
            case 3:
                 
                 
                viewModelJavaLangObjectNull = (this.presenter) != (null);
                 
                if (viewModelJavaLangObjectNull) {
                    this.presenter.onBookingStarted();
                }
                break;
        }
    }

    @Override
    public final void onTextChanged(int sourceId , CharSequence text,
                                                     final int start, final int before, final int count) {
         
        boolean viewModelJavaLangObjectNull = false;
         
        // Writes the typed text into the view model; with no view model or with null text nothing
        // is stored. sourceId is not used.
        viewModelJavaLangObjectNull = (this.viewModel) != (null);
         
        if (viewModelJavaLangObjectNull) {
             
            if (text != null) {
                 
                text.toString();
                this.viewModel.setVehicleId(text.toString());
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell the variable is not part of this
        // layout.
        if (BR.viewModel == variableId) {
            this.setViewModel((AddVehicleViewModel) variable);
        } else if (BR.presenter == variableId) {
            this.setPresenter((BookingListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(BookingListener presenter) {
        // The presenter is not observed but read at click time, so bit 2 is in none of the
        // executeBindings masks, and a presenter change alone updates no view.
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setViewModel(AddVehicleViewModel viewModel) {
        // Registering slot 0 moves the change listener from any previous view model to this one,
        // so later valid or vehicleId changes reach onFieldChange.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits under the lock means changes that arrive while views update
        // set fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        AddVehicleViewModel viewModel = this.viewModel;
        boolean viewModelValid = false;
        boolean vehicleIdNotEmpty = false;
        String viewModelGetVehicleId = null;
        String errs = null;

        // 0x1d covers the view model, valid, vehicle id and full-rebind bits. Example: a vehicleId
        // change gives 8, which matches 0x19 but not 0x15, so only the input text and confirm
        // button update.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelGetVehicleId = viewModel.getVehicleId();
                }
                // A null vehicle id counts as length 0, so "AB" gives 2 and enables confirm, while
                // null or empty disables it.
                vehicleIdNotEmpty = (viewModelGetVehicleId != null ? viewModelGetVehicleId.length() : 0) > 0;
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    viewModelValid = viewModel.isValid();
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    dirtyFlags |= viewModelValid ? 0x40L : 0x20L;
                }
                errs = viewModelValid ? inputLayout.getResources().getString(R.string.inputError) : "";
            }
        }
        // Runs only on a full rebind, including the first one from the constructor, and attaches
        // the click listeners, the text watcher and the include's message text.
        if ((dirtyFlags & 0x10L) != 0) {
            cancelButton.setOnClickListener(this.confirmClickListener);
            confirmButton.setOnClickListener(this.cancelClickListener);
            this.supportMessage.setMessage(getRoot().getResources().getString(R.string.supportMessageText));
            TextViewBindingAdapter.setTextWatcher(this.input, null, this.textWatcher, null, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.confirmButton.setEnabled(vehicleIdNotEmpty);
            TextViewBindingAdapter.setText(this.input, viewModelGetVehicleId);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.inputLayout.setError(errs);
        }
        // The include's pending bindings run on every pass, after this binding's own views are
        // set.
        ViewDataBinding.executeBindingsOn(this.supportMessage);
    }

    private SupportFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 allows the single view-model observation. The slots map to inputLayout
        // 1, input 2, confirm 3 and cancel 4.
        super(bindingComponent, root, 1, (AppBarLayout) bindings[6], (TextView) bindings[8], (MaterialButton) bindings[4], (MaterialButton) bindings[3], (TextInputLayout) bindings[1], (Toolbar) bindings[7]);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.supportMessage = (IncludeSupportMessageBinding) bindings[5];
        setContainedBinding(this.supportMessage);
        this.input = (TextInputEditText) bindings[2];
        this.input.setTag(null);
        this.inputLayout.setTag(null);
        this.setRootTag(root);
        this.cancelClickListener = new ClickHandler(this, 2);
        this.confirmClickListener = new ClickHandler(this, 3);
        this.textWatcher = new TextChangeListener(this, 1);
        // Sets bit 16, so the first executeBindings wires the listeners and fills every view.
        this.invalidateAll();
    }
}
