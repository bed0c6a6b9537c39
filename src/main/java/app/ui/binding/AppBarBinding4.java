/*
 * Holds the app bar, its action button and its toolbar as public views, and keeps a
 * TimeoutListener in a protected field named viewModel. How that variable reaches the views is
 * left to subclasses through setHandler.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import app.presenter.TimeoutListener;

public abstract class AppBarBinding4 extends ViewDataBinding {
  public final AppBarLayout appBar;
  public final MaterialButton actionButton;
  public final Toolbar toolbar;
  // variables
  protected TimeoutListener viewModel;

  /**
   * The views arrive already resolved from the inflated layout and are stored as given.
   */
  protected AppBarBinding4(Object _bindingComponent, View _root, int _localFieldCount
      , AppBarLayout appbar, MaterialButton actionbutton
      , Toolbar toolbar0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appbar;
    this.actionButton = actionbutton;
    this.toolbar = toolbar0;
  }


  public abstract void setHandler(TimeoutListener Handler);
}
