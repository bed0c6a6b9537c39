/*
 * Abstract data-binding base holding one boxed Boolean, set through an abstract setter; being
 * boxed, it may be null.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class FlagBinding extends ViewDataBinding {

  protected Boolean flag;

  protected FlagBinding(
    Object _bindingComponent,
    View _root,
    int _localFieldCount
    )
    {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFlag(Boolean flag);

}
