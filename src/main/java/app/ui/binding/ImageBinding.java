/*
 * Wraps a single icon view and carries four protected binding variables for a subclass: a
 * ParkingItem, an ItemListener presenter, and enabled and selected flags.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import adapters.ItemListener;
import app.parking4.ParkingItem;

public abstract class ImageBinding extends ViewDataBinding {
    public final AppCompatImageView mIcon;
    protected ParkingItem mViewModel;
    protected ItemListener mPresenter;
    /**
     * Boxed Booleans, so both start as null rather than false.
     */
    protected Boolean mIsEnabled;
    protected Boolean mIsSelected;

    protected ImageBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView icon
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mIcon = icon;
    }
}
