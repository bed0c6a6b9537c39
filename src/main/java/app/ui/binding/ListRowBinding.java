/*
 * Holds the views of a list row: start and end icons, title and subtitle texts, and a LinearLayout
 * for tags inside a ConstraintLayout. It also declares two bindable variables, an int position and
 * a ChargingSessionState item.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.parking4.ChargingSessionState;

public abstract class ListRowBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconStart;
    @NonNull
    public final ImageView iconEnd;
    @NonNull
    public final ConstraintLayout rowLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final LinearLayout tagsLayout;
    /**
     * A primitive int, so it reads 0 until assigned rather than null.
     */
    @Bindable
    protected int mPosition;

    @Bindable
    protected ChargingSessionState mItem;

    /**
     * iconStart and iconEnd share a type, and so do titleView and subtitleView, so their argument
     * order must match the layout or the fields point at the wrong views.
     */
    protected ListRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconStart, ImageView
            iconEnd, ConstraintLayout rowLayout, TextView titleView, TextView subtitleView, LinearLayout tagsLayout)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.rowLayout = rowLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.tagsLayout = tagsLayout;
    }

}
