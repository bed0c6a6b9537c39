/*
 * Abstract data-binding base for four image views, which the constructor stores in order as given.
 * A protected listener named state and a protected permit model named model are exposed through
 * abstract setters whose bodies a concrete subclass supplies.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.presenter.TimeSlotListener;
import app.parking4.PermitItemBase;

abstract public class IconGridBinding extends ViewDataBinding {

  protected TimeSlotListener state;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  protected PermitItemBase model;

  public final ImageView thirdIcon;

  public final ImageView fourthIcon;

  protected IconGridBinding(
    Object _bindingComponent,
    View _root,
    int _localFieldCount,
    ImageView firstIcon,
    ImageView secondIcon,
    ImageView thirdIcon,
    ImageView fourthIcon
    )
    {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
  }

  public abstract void setState(TimeSlotListener state);

  public abstract void setModel(PermitItemBase model);

}
