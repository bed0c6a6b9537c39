/*
 * Abstract data binding holding an icon view and an image view of one layout, with a protected
 * ParkingState field for the state bound to it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.parking4.ParkingState;

public abstract class ImageBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ImageView image;

  protected ParkingState parkingState;

  /**
   * Stores the two views after the base class is set up; both must be non-null.
   */
  protected ImageBinding2(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull AppCompatImageView icon, @NonNull ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.image = image;
  }

}
