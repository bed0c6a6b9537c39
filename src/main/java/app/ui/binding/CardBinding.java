/*
 * Abstract data-binding base for a card row with an icon, title, subtitle, arrow image and
 * relative-layout container, each stored by the constructor as given. A protected charging view
 * model and a protected form listener are exposed through abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.presenter.ParkingFormListener;
import app.parking4.ParkingChargingViewModel;

abstract public class CardBinding extends ViewDataBinding {

  public final ImageView icon;

  public final TextView title;

  protected ParkingChargingViewModel card;

  protected ParkingFormListener info;

  public final TextView subtitle;

  public final AppCompatImageView arrow;

  public final RelativeLayout root;

  protected CardBinding(
    Object _bindingComponent,
    View _root,
    int _localFieldCount,
    ImageView icon,
    TextView title,
    TextView subtitle,
    AppCompatImageView arrow,
    RelativeLayout root
    )
    {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.arrow = arrow;
    this.root = root;
  }

  /**
   * The concrete subclass supplies the bodies of both setters.
   */
  public abstract void setInfo(ParkingFormListener info);

  public abstract void setCard(ParkingChargingViewModel card);

}
