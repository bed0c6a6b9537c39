/*
 * Exposes an overlay view and a progress bar as public fields, stored as passed to the
 * constructor; no variables are declared.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding3 extends ViewDataBinding {
  public final View overlayView;
  public final ProgressBar progressBar;

  protected ProgressBinding3(Object _bindingComponent, View _root, int _localFieldCount
      , View overlay, ProgressBar progressbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlayView = overlay;
    this.progressBar = progressbar;
  }

}
