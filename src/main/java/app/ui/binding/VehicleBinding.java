/*
 * Abstract data-binding base for a vehicle row with two image views and two text views, which the
 * constructor stores as given. It carries three protected variables: the vehicle, an edit listener
 * named viewState and a rental view model. Each is exposed through an abstract setter that a
 * concrete subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

import app.presenter.VehicleEditListener;
import app.parking4.RentalViewModel;

abstract public class VehicleBinding extends ViewDataBinding {

  public final ImageView image;

  public final ImageView badge;

  public final TextView name;

  public final TextView description;

  protected Vehicle vehicle;

  protected VehicleEditListener viewState;

  protected RentalViewModel viewModel;

  protected VehicleBinding(
    Object _bindingComponent,
    View _root,
    int _localFieldCount,
    ImageView image,
    ImageView badge,
    TextView name,
    TextView description
    )
    {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.badge = badge;
    this.name = name;
    this.description = description;
  }

  public abstract void setViewState(VehicleEditListener viewState);

  public abstract void setViewModel(RentalViewModel viewModel);

  public abstract void setVehicle(Vehicle vehicle);

}
