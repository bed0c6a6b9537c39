/*
 * Abstract data-binding base holding one progress bar and a protected parking state named loading,
 * which no method declared here assigns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import app.parking4.ParkingState;

abstract public class ProgressBinding extends ViewDataBinding {

  protected ParkingState loading;

  public final ProgressBar spinner;

  protected ProgressBinding(
    Object _bindingComponent,
    View _root,
    int _localFieldCount,
    ProgressBar spinner
    )
    {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinner = spinner;
  }

}
