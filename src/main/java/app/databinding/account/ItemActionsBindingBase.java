/*
 * Abstract binding for the actions item layout: it holds eight view references fixed at
 * construction and one bindable handler, and leaves setHandler to subclasses. ItemActionsBinding
 * fills these views from its mapped slots and reads mHandler when a button is clicked.
 */
package app.databinding.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.presenter.ScanListener;

public abstract class ItemActionsBindingBase extends ViewDataBinding  {

    // views
    @NonNull
    public final LinearLayout containerView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final MaterialButton positiveButton;
    @NonNull
    public final MaterialButton negativeButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView footerView;
    // variables
    @Bindable
    protected ScanListener mHandler;

    protected ItemActionsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout ContainerView, ImageView ImageView, MaterialButton PositiveButton, MaterialButton NegativeButton, TextView TitleView, TextView SubtitleView, TextView DescriptionView, TextView FooterView) {
        // Views are stored in parameter order, so the subclass must pass them in this order, e.g.
        // the positive button before the negative one.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerView = ContainerView;
        this.imageView = ImageView;
        this.positiveButton = PositiveButton;
        this.negativeButton = NegativeButton;
        this.titleView = TitleView;
        this.subtitleView = SubtitleView;
        this.descriptionView = DescriptionView;
        this.footerView = FooterView;
    }

    /**
     * ItemActionsBinding stores the handler and sets a dirty bit; clicks read the stored value
     * when they happen.
     */
    public abstract void setHandler(@Nullable ScanListener Handler);

}
