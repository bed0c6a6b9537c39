/*
 * Abstract binding base for a framed icon with primary and secondary text, bound to an
 * AddressListener presenter and four boxed variables through abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.presenter.AddressListener;

public abstract class CounterBinding extends ViewDataBinding {
    public final FrameLayout frame;
    public final AppCompatImageView icon;
    public final TextView primaryText;
    public final TextView secondaryText;
    /**
     * Boxed Integer and Boolean variables hold null until their setters run, so binding code that
     * reads them sees null before then.
     */
    protected Integer iconRes;
    protected AddressListener presenter;
    protected Boolean selected;
    protected Integer textRes;
    protected Integer labelRes;
    public abstract void setIconRes(Integer iconRes);

    public abstract void setPresenter(AddressListener presenter);

    public abstract void setTextRes(Integer textRes);

    public abstract void setSelected(Boolean selected);

    public abstract void setLabelRes(Integer labelRes);

    /**
     * Only the four views are assigned here; the variable fields stay null.
     */
    protected CounterBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frame, AppCompatImageView icon, TextView primaryText, TextView secondaryText) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
        this.icon = icon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
