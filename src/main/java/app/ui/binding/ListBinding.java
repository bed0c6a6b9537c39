/*
 * Abstract data-binding base for a list screen with a linear layout container, a recycler view and
 * a text view, all stored by the constructor as given. A protected listener named section and a
 * protected toggle set view model are exposed through abstract setters for a concrete subclass to
 * implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.BaseListener;
import app.parking4.ToggleSet;

abstract public class ListBinding extends ViewDataBinding {

  public final LinearLayout container;

  public final RecyclerView list;

  public final TextView emptyText;

  protected BaseListener section;

  protected ToggleSet viewModel;

  protected ListBinding(
    Object _bindingComponent,
    View _root,
    int _localFieldCount,
    LinearLayout container,
    RecyclerView list,
    TextView emptyText
    )
    {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.list = list;
    this.emptyText = emptyText;
  }

  public abstract void setSection(BaseListener section);

  public abstract void setViewModel(ToggleSet viewModel);

}
