/*
 * Holds four text views of the rental info layout, for title, price, subtitle and detail, and
 * declares two variables, a rental view model and a vehicle edit listener. The rental details
 * binding includes this layout and calls both setters, passing on the view model and listener it
 * received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.parking4.RentalViewModel;
import app.presenter.VehicleEditListener;

public abstract class RentalVehicleInfoBinding extends ViewDataBinding {
	public final TextView titleView;
	public final TextView priceView;
	public final TextView subtitleView;
	public final TextView detailView;
	protected RentalViewModel viewModel;
	protected VehicleEditListener model;

	protected RentalVehicleInfoBinding(final Object _bindingComponent, final View _root,
	                                   final int _localFieldCount, final TextView titleView, final TextView priceView,
	                                   final TextView subtitleView, final TextView detailView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleView = titleView;
		this.priceView = priceView;
		this.subtitleView = subtitleView;
		this.detailView = detailView;
	}

	public abstract void setModel(VehicleEditListener model);

	public abstract void setViewModel(RentalViewModel viewModel);
}
