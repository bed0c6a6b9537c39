/*
 * Abstract binding for a services screen. It exposes an included layout's binding and a message
 * text, and holds a ScanListener for a subclass to pass on. The static inflate overloads inflate
 * R.layout.fragment_services_guest and return the binding created for it.
 */
package app.databinding.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.obtelix.pbolaget.android.R;
import app.presenter.ScanListener;

public abstract class ServicesLayoutBinding extends ViewDataBinding {
  /**
   * Binding of the included layout; the subclass passes the view model on to it.
   */
  public final ItemActionsBindingBase servicesInclude;

  public final TextView messageText;

  /**
   * Written only through setViewModel.
   */
  protected ScanListener viewModel;

  protected ServicesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemActionsBindingBase servicesInclude, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.servicesInclude = servicesInclude;
    this.messageText = messageText;
  }

  public abstract void setViewModel(ScanListener viewModel);

  /**
   * The default component is looked up and passed on to inflation.
   */
  public static ServicesLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ServicesLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed here as
    // this class.
    return inflateInternal(inflater, R.layout.fragment_services_guest, root, attachToRoot, component);
  }
}
