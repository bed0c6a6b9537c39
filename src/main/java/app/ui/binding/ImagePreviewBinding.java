/*
 * Abstract data-binding base around one image view, with a protected item listener and a protected
 * parking session model, both exposed through abstract setters for a concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.parking.ParkingSessionModel;
import adapters.ItemListener;

abstract public class ImagePreviewBinding extends ViewDataBinding {

  public final ImageView image;

  protected ItemListener imageInfo;

  protected ParkingSessionModel imageModel;

  protected ImagePreviewBinding(
    Object _bindingComponent,
    View _root,
    int _localFieldCount,
    ImageView image
    )
    {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setImageInfo(ItemListener imageInfo);

  public abstract void setImageModel(ParkingSessionModel imageModel);

}
