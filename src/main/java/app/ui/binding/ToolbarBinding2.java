/*
 * Binds a toolbar screen (a container, a box, an included support message and an appcompat
 * Toolbar) to an EmailInputModel as toolbarState and a LoadedListener as toolbarModel. The views
 * are final and filled once by the constructor, while the bindable values change only through the
 * two abstract setters.
 */
package app.ui.binding;


import bindings.IncludeSupportMessageBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.presenter.LoadedListener;
import app.parking4.EmailInputModel;

public abstract class ToolbarBinding2 extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final LinearLayout toolbarBox;

  /**
   * supportMessage is the binding of an included layout, so its views are reached through it
   * rather than as a View here.
   */
  @NonNull
  public final IncludeSupportMessageBinding supportMessage;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected EmailInputModel toolbarState;

  @Bindable
  protected LoadedListener toolbarModel;

  protected ToolbarBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout toolbarContainer, LinearLayout toolbarBox, IncludeSupportMessageBinding supportMessage,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarContainer = toolbarContainer;
    this.toolbarBox = toolbarBox;
    this.supportMessage = supportMessage;
    this.toolbar = toolbar;
  }

  public abstract void setToolbarModel(@Nullable LoadedListener toolbarModel);

  public abstract void setToolbarState(@Nullable EmailInputModel toolbarState);
}
