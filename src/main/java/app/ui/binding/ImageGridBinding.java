/*
 * Binds a grid of four ImageViews to a VehicleParkingViewModel as gridState and a ParkingListener
 * as gridModel. The views are final and set once by the constructor, while the two bindable values
 * change only through the abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.presenter.ParkingListener;
import app.parking4.VehicleParkingViewModel;

public abstract class ImageGridBinding extends ViewDataBinding {

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @Bindable
  protected VehicleParkingViewModel gridState;

  @Bindable
  protected ParkingListener gridModel;

  /**
   * The four images are stored by parameter position, so swapping arguments swaps which field
   * points at which view.
   */
  protected ImageGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image1, ImageView image2, ImageView image3, ImageView image4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
  }

  public abstract void setGridModel(@Nullable ParkingListener gridModel);

  public abstract void setGridState(@Nullable VehicleParkingViewModel gridState);
}
