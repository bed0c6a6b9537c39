/*
 * Abstract data-binding base around a single toolbar, with a protected listener named info and a
 * protected search view model named model, each exposed through an abstract setter.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.presenter.HomeListener;
import app.parking4.ParkingSearchViewModel;

abstract public class ToolbarBinding extends ViewDataBinding {

  public final Toolbar toolbar;

  protected HomeListener info;

  protected ParkingSearchViewModel model;

  protected ToolbarBinding(
    Object _bindingComponent,
    View _root,
    int _localFieldCount,
    Toolbar toolbar
    )
    {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  public abstract void setInfo(HomeListener info);

  public abstract void setModel(ParkingSearchViewModel model);

}
