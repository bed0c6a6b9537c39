/*
 * Abstract data binding for a layout holding an image and a RecyclerView. A subclass implements
 * the setters for a CloseListener and a TextInputState, with protected fields to hold them. The
 * static inflate methods inflate R.layout.dialog_permit_locations and return the result as this
 * type; the three-argument form uses the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.parking4.TextInputState;
import app.presenter.CloseListener;
import se.obtelix.pbolaget.android.R;

public abstract class RecyclerListBinding extends ViewDataBinding {
    public final ImageView image;
    public final RecyclerView recyclerView;

    protected CloseListener listener;
    protected TextInputState state;

    protected RecyclerListBinding(Object obj, View view, int i, ImageView imageView, RecyclerView recyclerView2) {
        super(obj, view, i);
        this.image = imageView;
        this.recyclerView = recyclerView2;
    }

    /**
     * Delegates to the four-argument form with DataBindingUtil's default component; attachToRoot
     * has its usual LayoutInflater meaning.
     */
    public static RecyclerListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.dialog_permit_locations. The cast throws ClassCastException if that layout is bound
     * to another class.
     */
    public static RecyclerListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        return (RecyclerListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_permit_locations, viewGroup, attachToRoot, component);
    }

    public abstract void setListener(CloseListener listListener);

    public abstract void setState(TextInputState textInputState);
}
