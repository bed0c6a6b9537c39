/*
 * Binds a title string and a subtitle string to a layout with no stored views; setTitle and
 * setSubtitle are abstract and both accept null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class StringPairBinding extends ViewDataBinding {

  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  protected StringPairBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);
}
