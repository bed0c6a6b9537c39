/*
 * Binds a text string and a Drawable icon to a layout; both are protected bindable fields with no
 * setter here, so only a subclass assigns them.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DrawableTextBinding extends ViewDataBinding {

  @Bindable
  protected String text;

  @Bindable
  protected Drawable icon;

  protected DrawableTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
