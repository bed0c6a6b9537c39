/*
 * Abstract data-binding base with no view references, holding one protected parking session item
 * that no method here assigns.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.parking4.ParkingSessionItem;

abstract public class EmptyBinding extends ViewDataBinding {

  protected ParkingSessionItem content;

  protected EmptyBinding(
    Object _bindingComponent,
    View _root,
    int _localFieldCount
    )
    {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
