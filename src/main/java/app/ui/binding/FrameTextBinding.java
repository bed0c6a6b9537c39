/*
 * Exposes a frame container with title and subtitle text views. It also keeps four bindable
 * inputs, a visibility flag, a maximum count, a current count and a SheetListener presenter, whose
 * setters a subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.presenter.SheetListener;

public abstract class FrameTextBinding extends ViewDataBinding {
    public final FrameLayout mContainer;
    public final TextView mTitleText;
    public final TextView mSubtitleText;
    /**
     * Boxed types, so each of these starts as null and can be set back to null rather than to
     * false or 0.
     */
    protected Boolean mVisible;
    protected Integer mMaxCount;
    protected Integer mCurrentCount;
    protected SheetListener mPresenter;

    protected FrameTextBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout container
        , TextView titleText
        , TextView subtitleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mContainer = container;
        this.mTitleText = titleText;
        this.mSubtitleText = subtitleText;
    }
    public abstract void setVisible(Boolean Visible);
    public abstract void setMaxCount(Integer MaxCount);
    public abstract void setCurrentCount(Integer CurrentCount);
    public abstract void setPresenter(SheetListener Presenter);
}
