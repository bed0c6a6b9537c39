/*
 * Abstract data-binding base for a layout that embeds an included support-message layout.
 * Subclasses pass that included binding in through the constructor, and it is exposed as
 * contentBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ContentHolderBinding extends ViewDataBinding {

    public final bindings.IncludeSupportMessageBinding contentBinding;

    protected ContentHolderBinding(Object object, View root, int localFieldCount, bindings.IncludeSupportMessageBinding includedViewBinding) {
        super(object, root, localFieldCount);

        this.contentBinding = includedViewBinding;
    }

}
