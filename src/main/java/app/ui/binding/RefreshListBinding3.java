/*
 * Binds a refreshable list screen: an included toolbar binding, a RecyclerView and a
 * SwipeRefreshLayout, driven by a ParkingFormFields as refreshModel and a SelectAllListener as
 * listModel. RefreshListBindingImpl extends it, maps the views, observes the model's flags and
 * sends refresh gestures to listModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.presenter.SelectAllListener;
import app.parking4.ParkingFormFields;

public abstract class RefreshListBinding3 extends ViewDataBinding {

  /**
   * toolbar is the binding of an included layout, so its views are reached through that binding
   * rather than directly.
   */
  @NonNull
  public final ToolbarTitleBinding2 toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @Bindable
  protected ParkingFormFields refreshModel;

  @Bindable
  protected SelectAllListener listModel;

  protected RefreshListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarTitleBinding2 toolbar, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setRefreshModel(@Nullable ParkingFormFields refreshModel);

  public abstract void setListModel(@Nullable SelectAllListener listModel);
}
