/*
 * Holds an info panel's layout, container, text view and an included warning-message binding on
 * top of ViewDataBinding. Its bindable variables are a MapControlsListener, a ParkingViewModel, an
 * AvatarDrawableFactory and a boolean. Three of the variables get abstract setters for a subclass
 * to implement.
 */
package app.ui.binding;


import bindings.IncludeWarningMessageBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.avatar.AvatarDrawableFactory;
import app.parking4.ParkingViewModel;
import app.presenter.MapControlsListener;

@SuppressWarnings("unused")
public abstract class InfoPanelBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout mLayout;
    @NonNull
    public final ConstraintLayout mContainer;
    /**
     * This is the binding object of an included layout, not a plain view, so its own views and
     * variables are reached through it.
     */
    @NonNull
    public final IncludeWarningMessageBinding mInclude;
    @NonNull
    public final TextView mTextView;

    // Variables
    @Bindable
    protected MapControlsListener mInfoModel;
    @Bindable
    protected ParkingViewModel mInfoState;
    @Bindable
    protected AvatarDrawableFactory mInfoHeader;
    /**
     * A primitive boolean that stays false until written. No setter is declared for it.
     */
    @Bindable
    protected boolean mDirty;

    protected InfoPanelBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout layout, ConstraintLayout container, IncludeWarningMessageBinding include, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.mLayout = layout;
        this.mContainer = container;
        this.mInclude = include;
        this.mTextView = textView;
    }
    /**
     * All three setters accept null.
     */
    public abstract void setInfoHeader(@Nullable AvatarDrawableFactory InfoHeader);
    public abstract void setInfoModel(@Nullable MapControlsListener InfoModel);
    public abstract void setInfoState(@Nullable ParkingViewModel State);
}
