package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Generated-shape base of the vehicle header page count layout (item_vehicle_header): holds its currentPage variable. */
public abstract class PageCountBindingBase extends ViewDataBinding {
    @Nullable
    protected Integer badgeCount;

    protected PageCountBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setCurrentPage(@Nullable Integer currentPage);
}
