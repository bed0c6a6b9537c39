/*
 * Shows a ChargingPlugOption as an icon and a text, with the toolbar layout included as a nested
 * binding. setViewModel marks one bit and requests a rebind. executeBindings writes the model's id
 * as the icon's drawable and its label as the text, then runs the toolbar's own bindings.
 * Invalidation and pending checks are passed on to the toolbar, so both refresh together.
 */
package app.databinding.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.parking4.ChargingPlugOption;
import app.ui.binding.ToolbarTitleBinding;
import se.obtelix.pbolaget.android.R;

/**
 * Binding of layout activity_refund_guest_welcome (RefundGuestWelcomeActivity): the included toolbar, the icon and the text, shown from viewModel
 * (its id is the icon's drawable, its label the text).
 */
public class RefundGuestWelcomeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    static {
        sIncludes = new IncludedLayouts(4);
        // Four slots: the root at index 0 includes include_toolbar, identified by that tag, and
        // its binding lands in slot 3.
        sIncludes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{3}, new int[]{R.layout.include_toolbar});
    }

    public final ToolbarTitleBinding inclToolbar;
    public final ImageView icon;
    private final TextView text;
    protected ChargingPlugOption viewModel;
    private long mDirtyFlags = -1;

    public RefundGuestWelcomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private RefundGuestWelcomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.inclToolbar = (ToolbarTitleBinding) bindings[3];
        // Registers the toolbar as a child binding, so it follows this binding's lifecycle owner.
        setContainedBinding(this.inclToolbar);
        this.icon = (ImageView) bindings[1];
        this.text = (TextView) bindings[2];
        root.setTag(null);
        this.icon.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(ChargingPlugOption viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidates the toolbar as well, so a full refresh rewrites both it and this layout.
        inclToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding's bit is still set or the toolbar still has unwritten work.
        return inclToolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (app.res.BR.viewModel == variableId) {
            setViewModel((ChargingPlugOption) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChargingPlugOption model = this.viewModel;
        // A null model skips the write, so clearing the model leaves the last icon and text on
        // screen.
        if ((dirtyFlags & 0x1L) != 0 && model != null) {
            this.icon.setImageResource(model.id);
            this.text.setText(model.label);
        }
        // The toolbar's pass runs after this one, within the same call.
        executeBindingsOn(inclToolbar);
    }
}
