/*
 * Holds an icon with title and subtitle text views. It keeps protected variables for a TintedIcon
 * view model, an AddressListener presenter and an AvatarDrawableFactory callbacks object, for use
 * by a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.avatar.AvatarDrawableFactory;
import app.presenter.AddressListener;
import app.parking4.TintedIcon;

public abstract class ImageTextBinding2 extends ViewDataBinding {
    public final ImageView mIcon;
    public final TextView mTitleText;
    public final TextView mSubtitleText;
    protected TintedIcon mViewModel;
    protected AddressListener mPresenter;
    protected AvatarDrawableFactory mCallbacks;

    /**
     * Only the views are set here; the three variables stay null until something assigns them.
     */
    protected ImageTextBinding2(Object bindingComponent, View root, int localFieldCount
        , ImageView icon
        , TextView titleText
        , TextView subtitleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mIcon = icon;
        this.mTitleText = titleText;
        this.mSubtitleText = subtitleText;
    }
}
