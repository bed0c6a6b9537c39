/*
 * Exposes a relative container holding title, subtitle and footer text views. It keeps a
 * ResidentPermitItem view model and a SlotChangeListener presenter for a subclass to bind through
 * the two abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.presenter.SlotChangeListener;
import app.parking4.ResidentPermitItem;

public abstract class RelativeTextBinding extends ViewDataBinding {
    public final TextView mTitleText;
    public final RelativeLayout mContainer;
    public final TextView mSubtitleText;
    public final TextView mFooterText;
    protected ResidentPermitItem mViewModel;
    protected SlotChangeListener mPresenter;

    /**
     * The three TextView arguments share a type, so passing them in the wrong order still compiles
     * but attaches title, subtitle and footer to the wrong views.
     */
    protected RelativeTextBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleText
        , RelativeLayout container
        , TextView subtitleText
        , TextView footerText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mTitleText = titleText;
        this.mContainer = container;
        this.mSubtitleText = subtitleText;
        this.mFooterText = footerText;
    }
    public abstract void setViewModel(ResidentPermitItem ViewModel);
    public abstract void setPresenter(SlotChangeListener Presenter);
}
