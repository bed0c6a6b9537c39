/*
 * Abstract data-binding base for a toolbar with a recycler view. The constructor stores both views
 * for direct access, and subclasses implement the setters that record the listener and detail
 * fields into the protected handler and viewModel fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.BaseListener;
import app.parking4.ParkingDetailFields;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    protected BaseListener handler;
    protected ParkingDetailFields viewModel;

    protected RecyclerToolbarBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, Toolbar toolbar) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setHandler(BaseListener handler);

    public abstract void setViewModel(ParkingDetailFields viewModel);

}
