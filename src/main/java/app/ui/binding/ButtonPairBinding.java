/*
 * Holds direct references to the views of a layout with a message text and two buttons inside a
 * container, so callers reach them without a view lookup. A concrete subclass passes in the
 * resolved views and implements setPresenter to connect a BasketModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.presenter.BasketModel;

public abstract class ButtonPairBinding extends ViewDataBinding {
    public final MaterialButton mPrimaryButton;
    public final MaterialButton mSecondaryButton;
    public final ConstraintLayout mRootLayout;
    public final LinearLayout mButtonContainer;
    public final TextView mMessageText;

    /**
     * Each view argument is stored unchanged in the field of the same role. localFieldCount tells
     * the base class how many observable fields a subclass will register.
     */
    protected ButtonPairBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialButton primaryButton
        , MaterialButton secondaryButton
        , ConstraintLayout rootLayout
        , LinearLayout buttonContainer
        , TextView messageText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mPrimaryButton = primaryButton;
        this.mSecondaryButton = secondaryButton;
        this.mRootLayout = rootLayout;
        this.mButtonContainer = buttonContainer;
        this.mMessageText = messageText;
    }
    public abstract void setPresenter(BasketModel Presenter);
}
