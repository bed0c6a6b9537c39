/*
 * Binds the refund welcome screen to a ToolbarModel and a TokenListener: setModel sets the single
 * dirty bit and asks for a rebind, and executeBindings then copies the model's icon, message and
 * enabled flag onto the logo, text and button. The listener is read only at click time, so setting
 * it needs no rebind. The views come from the layout's five tagged slots.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import app.parking4.ToolbarModel;
import app.presenter.TokenListener;

/**
 * Binding of layout activity_refund_welcome, the implementation of DetailToolbarBinding, written
 * from its callers (the mapper and RefundWelcomeActivity): the logo shows the model's icon, the
 * text its message, and the button, enabled by the model, calls the listener.
 */
public class ActivityRefundWelcomeBinding extends DetailToolbarBinding {
    private final TextView messageView;
    private final View button;
    /**
     * Starts with every bit set so the binding counts as pending until its first executeBindings;
     * bit 0x1 is the only one read.
     */
    private long mDirtyFlags = -1;

    public ActivityRefundWelcomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ActivityRefundWelcomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CoordinatorLayout) bindings[0], (ImageView) bindings[1], (Toolbar) bindings[2]);
        this.messageView = (TextView) bindings[3];
        this.button = (View) bindings[4];
        // Clears the binding tags that mapBindings used to find these views.
        this.coordinatorLayout.setTag(null);
        this.logo.setTag(null);
        this.toolbar.setTag(null);
        this.messageView.setTag(null);
        this.button.setTag(null);
        this.button.setOnClickListener(v -> {
            // Reads the field when clicked, so a listener set after binding takes effect; with
            // none set the click does nothing.
            if (listener != null) {
                listener.onTokenRefreshed();
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setListener(TokenListener tokenListener) {
        this.listener = tokenListener;
    }

    @Override
    public void setModel(ToolbarModel toolbarModel) {
        this.model = toolbarModel;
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
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variables are set through the typed setters only; this always reports the id as
        // unknown.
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
        ToolbarModel current = this.model;
        // With a null model the views keep whatever they last showed.
        if ((dirtyFlags & 0x1L) != 0 && current != null) {
            this.logo.setImageResource(current.icon);
            this.messageView.setText(current.message);
            this.button.setEnabled(current.enabled);
        }
    }
}
