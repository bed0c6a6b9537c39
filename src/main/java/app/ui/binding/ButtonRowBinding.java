/*
 * Abstract data-binding base for a layout with two Material buttons, a label, an icon, two more
 * text views and three linear layouts. A concrete subclass passes the views, already resolved from
 * the inflated layout, to the constructor, which only stores them for direct access by callers.
 * The edit listener and view state are kept in protected fields that subclasses fill through the
 * two abstract setters and read while binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.presenter.EditListener;
import app.parking4.ViewStateHolder;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonRowBinding extends ViewDataBinding {

    public final LinearLayout layout;
    public final MaterialButton primaryButton;
    public final TextView labelView;
    public final ImageView iconView;
    public final LinearLayout layout1;
    public final LinearLayout layout2;
    public final MaterialButton secondaryButton;
    public final TextView textView1;
    public final TextView textView2;
    protected EditListener handler;
    protected ViewStateHolder viewModel;

    /**
     * localFieldCount is passed up unchanged and sets how many observable slots the base binding
     * tracks for this layout.
     */
    protected ButtonRowBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout layout, MaterialButton primaryButton, TextView labelView, ImageView iconView, LinearLayout layout1, LinearLayout layout2, MaterialButton secondaryButton, TextView textView1, TextView textView2) {
        super(bindingComponent, view, localFieldCount);
        this.layout = layout;
        this.primaryButton = primaryButton;
        this.labelView = labelView;
        this.iconView = iconView;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.secondaryButton = secondaryButton;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    public abstract void setViewModel(ViewStateHolder viewModel);

    public abstract void setHandler(EditListener handler);

}
