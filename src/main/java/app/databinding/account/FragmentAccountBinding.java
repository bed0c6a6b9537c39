/*
 * Binds a fragment's account card: a constraint-layout root, a footer TextView and an included
 * login-or-create-account layout, and most values go on to the included layout's binding. Each
 * setter stores its value in an inherited field, ORs one bit into mDirtyFlags under the lock on
 * this, notifies observers and requests a rebind. executeBindings later takes and clears those
 * bits, passes only the changed values to the included binding and the footer, then runs the
 * included binding at once. The included binding is observed as local field 0, so a change to its
 * login property also marks this binding dirty.
 */
package app.databinding.account;


import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.presenter.ScanListener;

public class FragmentAccountBinding extends ServiceCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout mContainer;
    // pending change bits, guarded by this; 0x80 forces a full rebind
    private long mDirtyFlags = -1L;

    static {
        // Three binding slots: the views under the root (slot 0) include one layout,
        // include_login_or_create_account, and its binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"include_login_or_create_account"}, new int[]{2}, new int[]{R.layout.include_login_or_create_account});
        sViewsWithIds = null;
    }

    public FragmentAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns a 3-element array; the private constructor
        // reads slot 2 as the included binding, slot 1 as the footer TextView and slot 0 as the
        // root layout, so these indices must match sIncludes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, id 0, which onFieldChange maps to the included
        // binding.
        super(bindingComponent, root, 1,
                (IncludeLoginOrCreateAccountBinding) bindings[2],
                (TextView) bindings[1]);
        // Links the included binding to this one as its container.
        this.setContainedBinding(this.cardInclude);
        this.mContainer = (ConstraintLayout) bindings[0];
        // Clears the tags the mapping step used to locate these views.
        this.mContainer.setTag(null);
        this.footerText.setTag(null);
        this.setRootTag(root);
        // Replaces the all-ones starting value with the full-rebind bit, so the first
        // executeBindings sets every value.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any own bit set means work is pending; otherwise the answer comes from the included
            // binding.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.cardInclude.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: single-value bits are dropped because 0x80 alone makes every
            // mask in executeBindings match.
            this.mDirtyFlags = 0x80L;
        }
        // Invalidated too, because executeBindings only passes values on and relies on
        // executeBindingsOn to refresh the include.
        this.cardInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included binding, and only its login property counts as a
            // change here.
            case 0:
                return this.onLoginChanged((IncludeLoginOrCreateAccountBinding) object, fieldId);
        }
        return false;
    }

    private boolean onLoginChanged(IncludeLoginOrCreateAccountBinding object, int fieldId) {
        if (fieldId == BR.login) {
            synchronized (this) {
                // Sets bit 0x1 and returns true so a rebind is scheduled; other property ids
                // return false.
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // binding methods
    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        // Each known BR id goes to its typed setter, and BR.count goes to setBadgeCount; a value
        // of the wrong type throws ClassCastException at the cast, and unknown ids return false.
        boolean variableSet = true;
        if (BR.description == variableId) {
            this.setDescription((String) object);
        } else if (BR.viewModel == variableId) {
            this.setViewModel((ScanListener) object);
        } else if (BR.subtitle == variableId) {
            this.setSubtitle((String) object);
        } else if (BR.buttonLabel == variableId) {
            this.setButtonLabel((String) object);
        } else if (BR.title == variableId) {
            this.setTitle((String) object);
        } else if (BR.count == variableId) {
            this.setBadgeCount((Integer) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // variable setters
    @Override
    public void setBadgeCount(@Nullable Integer Count) {
        this.badgeCount = Count;
        synchronized (this) {
            // Bit 0x40, which executeBindings pairs with 0x80 as the count mask.
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    public void setButtonLabel(@Nullable String ButtonLabel) {
        this.buttonLabel = ButtonLabel;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(BR.buttonLabel);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable String Description) {
        this.description = Description;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // Only stores the field: it sets no dirty bit, requests no rebind, and executeBindings
        // never reads title.
        this.title = Title;
    }

    @Override
    public void setViewModel(@Nullable ScanListener ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a setter that runs during this
            // pass sets fresh bits for the next pass and they are not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // from variables
        String Description = this.description;
        ScanListener ViewModel = this.viewModel;
        String Subtitle = this.subtitle;
        String ButtonLabel = this.buttonLabel;
        Integer Count = this.badgeCount;
        // helpers
        long dirtyDescription = dirtyFlags & 0x82L;
        // Each mask pairs one setter's bit with 0x80: after setSubtitle alone the flags are 0x8,
        // so only 0x8 & 0x88 is non-zero and only setFirstText runs, while after invalidateAll all
        // five masks are non-zero.
        long dirtySubtitle = dirtyFlags & 0x88L;
        long dirtyButtonLabel = dirtyFlags & 0x90L;
        long dirtyCount = dirtyFlags & 0xC0L;
        long dirtyViewModel = dirtyFlags & 0x84L;
        // reference assignments
        if (dirtyViewModel != 0) {
            // Subtitle goes to the include's first text and description to its second text.
            this.cardInclude.setHandler(ViewModel);
        }
        if (dirtyCount != 0) {
            this.cardInclude.setCount(Count);
        }
        if (dirtyDescription != 0) {
            this.cardInclude.setSecondText(Description);
        }
        if (dirtySubtitle != 0) {
            this.cardInclude.setFirstText(Subtitle);
        }
        if (dirtyButtonLabel != 0) {
            TextViewBindingAdapter.setText(this.footerText, ButtonLabel);
        }
        // Runs the included binding's pending updates now, so the card shows the values passed
        // above in this same pass.
        ViewDataBinding.executeBindingsOn(this.cardInclude);
    }

}
