/*
 * Base binding that only holds a Boolean flag variable; setFlag is left to subclasses and no views
 * are exposed.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FlagBinding2 extends ViewDataBinding {
  // variables
  protected Boolean flag;

  protected FlagBinding2(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }


  public abstract void setFlag(Boolean flag);
}
