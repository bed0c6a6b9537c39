/*
 * Abstract data-binding base with no view references of its own, carrying a header item and a
 * listener as protected variables without setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.presenter.VehicleListener;
import app.parking4.TextItem;

abstract public class DetailBinding extends ViewDataBinding {

  protected TextItem header;

  protected VehicleListener detail;

  protected DetailBinding(
    Object _bindingComponent,
    View _root,
    int _localFieldCount
    )
    {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
