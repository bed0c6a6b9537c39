/*
 * Abstract binding base holding an image and two text views, plus protected variables for a
 * MarkerIcon, an AddressListener, an AvatarDrawableFactory and an image resource; no setters are
 * declared here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.parking4.MarkerIcon;
import app.presenter.AddressListener;
import app.avatar.AvatarDrawableFactory;

public abstract class ItemHeaderBinding2 extends ViewDataBinding {
    public final ImageView image;
    protected MarkerIcon itemViewModel;
    public final TextView label;
    protected AddressListener presenter;
    protected AvatarDrawableFactory state;
    protected Integer imageRes;
    public final TextView value;

    protected ItemHeaderBinding2(Object component, View view, int localFieldCount, ImageView image, TextView label, TextView value) {
        super(component, view, localFieldCount);
        this.image = image;
        this.label = label;
        this.value = value;
    }
}
