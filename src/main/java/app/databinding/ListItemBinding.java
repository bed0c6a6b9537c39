/*
 * Binding contract for the parking detail layout. It holds a nullable stop listener as the view
 * model and a nullable detail state as the list item. Static helpers inflate the layout and return
 * its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.obtelix.pbolaget.android.R;
import app.parking4.ParkingDetailsState;
import app.presenter.CommutingStopListener;

public abstract class ListItemBinding extends ViewDataBinding  {

    @Nullable
    protected CommutingStopListener viewModel;
    @Nullable
    protected ParkingDetailsState listItem;

    protected ListItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable CommutingStopListener viewModel);
    public abstract void setListItem(@Nullable ParkingDetailsState listItem);

    /**
     * root must be non-null here. The default component is fetched, and the call continues through
     * the overload with it.
     */
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the fixed layout resource through the data binding library and casts the result, so
     * that layout's binding must be a ListItemBinding. When root is null nothing is attached,
     * whatever attachToRoot says.
     */
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return (ListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragmen_parking_detail, root, attachToRoot, bindingComponent);
    }
}
