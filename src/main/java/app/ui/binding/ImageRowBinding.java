/*
 * Binds a row with left and right icons, a title, a subtitle and a box to four bindable values: a
 * ParkingSessionItem2, an AvatarDrawableFactory, an int count and a Boolean selection flag. The
 * views are final and set once by the constructor, and the bindable fields have no setters here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.avatar.AvatarDrawableFactory;
import app.parking4.ParkingSessionItem2;

public abstract class ImageRowBinding extends ViewDataBinding {

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ConstraintLayout rowLayout;

  @NonNull
  public final TextView rowTitle;

  @NonNull
  public final TextView rowSubtitle;

  @NonNull
  public final LinearLayout rowBox;

  @Bindable
  protected ParkingSessionItem2 sessionItem;

  @Bindable
  protected AvatarDrawableFactory rowModel;

  /**
   * rowCount is a primitive and starts at 0, while rowSelected is a boxed Boolean that starts
   * null, so code reading it must handle null before unboxing.
   */
  @Bindable
  protected int rowCount;

  @Bindable
  protected Boolean rowSelected;

  protected ImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, ConstraintLayout rowLayout, TextView rowTitle,
      TextView rowSubtitle, LinearLayout rowBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.rowLayout = rowLayout;
    this.rowTitle = rowTitle;
    this.rowSubtitle = rowSubtitle;
    this.rowBox = rowBox;
  }
}
