/*
 * Exposes the views of a parking details screen as public final fields set once in the
 * constructor. They include included card bindings, two coordinator layouts, a ParkingSlider and
 * several layouts. Three variables are held in protected fields: a ParkingDetailsListener, an
 * AvatarDrawableFactory and a ParkingFormViewModel2. They are set through abstract setters that
 * subclasses implement. No binding logic runs here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.avatar.AvatarDrawableFactory;
import app.presenter.ParkingDetailsListener;
import se.obtelix.pbolaget.android.ui.views.ParkingSlider;
import app.parking4.ParkingFormViewModel2;

public abstract class ParkingDetailsBinding extends ViewDataBinding {
  public final View overlayView;
  /**
   * Included layouts appear as their own binding objects, so callers reach their inner views
   * through these fields.
   */
  public final ProductCardBinding2 firstCard;
  public final ButtonCardBinding secondCard;
  public final OptionCardBinding thirdCard;
  public final LinearLayout contentLayout;
  public final CardBinding firstButtonBar;
  public final CardBinding secondButtonBar;
  public final RelativeLayout mainLayout;
  public final ImageView logoView;
  public final CoordinatorLayout firstCoordinator;
  public final CoordinatorLayout secondCoordinator;
  public final TextView titleView;
  public final ParkingSlider slider;
  public final ProductCardBinding sliderItem;
  public final View divider;
  public final LinearLayout firstLayout;
  public final RelativeLayout secondLayout;
  public final LinearLayout thirdLayout;
  public final LinearLayout fourthLayout;
  public final LinearLayout fifthLayout;
  // variables
  protected ParkingDetailsListener handler;
  protected AvatarDrawableFactory detailsState;
  protected ParkingFormViewModel2 viewModel;

  /**
   * Arguments are positional, and several share a type: two CardBinding, two CoordinatorLayout,
   * and several LinearLayout and RelativeLayout. Swapping two of them still compiles but stores
   * the wrong view in a field.
   */
  protected ParkingDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View overlay
      , ProductCardBinding2 firstcard
      , ButtonCardBinding secondcard
      , OptionCardBinding thirdcard
      , LinearLayout contentlayout
      , CardBinding firstbuttonbar
      , CardBinding secondbuttonbar
      , RelativeLayout mainlayout
      , ImageView logoview
      , CoordinatorLayout firstcoordinator
      , CoordinatorLayout secondcoordinator
      , TextView titleview
      , ParkingSlider slider0
      , ProductCardBinding slideritem
      , View divider0
      , LinearLayout firstlayout
      , RelativeLayout secondlayout
      , LinearLayout thirdlayout
      , LinearLayout fourthlayout
      , LinearLayout fifthlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlayView = overlay;
    this.firstCard = firstcard;
    this.secondCard = secondcard;
    this.thirdCard = thirdcard;
    this.contentLayout = contentlayout;
    this.firstButtonBar = firstbuttonbar;
    this.secondButtonBar = secondbuttonbar;
    this.mainLayout = mainlayout;
    this.logoView = logoview;
    this.firstCoordinator = firstcoordinator;
    this.secondCoordinator = secondcoordinator;
    this.titleView = titleview;
    this.slider = slider0;
    this.sliderItem = slideritem;
    this.divider = divider0;
    this.firstLayout = firstlayout;
    this.secondLayout = secondlayout;
    this.thirdLayout = thirdlayout;
    this.fourthLayout = fourthlayout;
    this.fifthLayout = fifthlayout;
  }


  /**
   * Subclasses decide how each variable is stored and when the views rebind.
   */
  public abstract void setHandler(ParkingDetailsListener Handler);
  public abstract void setDetailsState(AvatarDrawableFactory DetailsState);
  public abstract void setViewModel(ParkingFormViewModel2 ViewModel);
}
