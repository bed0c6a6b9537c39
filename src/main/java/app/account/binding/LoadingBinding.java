/*
 * Declares the views and bound variables of a loading-style layout. Eight view references are
 * filled once through the constructor. Two variable slots are written by the subclass setters and
 * read during binding and click handling. The two abstract setters are how callers supply those
 * variables.
 */
package app.account.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.presenter.MediaListener;
import app.parking4.BankIdViewModel2;

public abstract class LoadingBinding extends ViewDataBinding {
    public final LinearLayout mContainer;
    public final ImageView mImage;
    public final ConstraintLayout mLayout;
    public final MaterialButton mPrimaryButton;
    public final MaterialButton mSecondaryButton;
    public final TextView mMessage;
    public final ProgressBar mProgress;
    public final TextView mTitle;

    /**
     * Both stay null until the setters run. They are protected so the subclass can read them in
     * executeBindings and onClick.
     */
    protected MediaListener mHandler;
    protected BankIdViewModel2 mViewModel;

    /**
     * localFieldCount tells ViewDataBinding how many observables the subclass may register.
     */
    protected LoadingBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, ImageView image, ConstraintLayout layout, MaterialButton primaryButton, MaterialButton secondaryButton, TextView message, ProgressBar progress, TextView title) {
        super(bindingComponent, root, localFieldCount);
        mContainer = container;
        mImage = image;
        mLayout = layout;
        mPrimaryButton = primaryButton;
        mSecondaryButton = secondaryButton;
        mMessage = message;
        mProgress = progress;
        mTitle = title;
    }


    public abstract void setActionHandler(MediaListener handler);
    public abstract void setActionsViewModel(BankIdViewModel2 viewModel);

}
