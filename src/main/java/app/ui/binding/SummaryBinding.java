/*
 * Abstract data-binding base with no view references, holding one protected progress state that no
 * method here assigns.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.parking4.ProgressState;

abstract public class SummaryBinding extends ViewDataBinding {

  protected ProgressState summary;

  protected SummaryBinding(
    Object _bindingComponent,
    View _root,
    int _localFieldCount
    )
    {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
