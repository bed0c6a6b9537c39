/*
 * Abstract data-binding base for a header layout that exposes a RelativeLayout and an ImageView
 * and keeps a parcel state for its expressions; no setter is declared, so only subclasses can
 * assign that state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.parking4.ParcelState;

public abstract class HeaderBinding extends ViewDataBinding {

    public final RelativeLayout header;

    public final ImageView icon;

    protected ParcelState viewModel;

    protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, 
            RelativeLayout header, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.icon = icon;
    }

}
