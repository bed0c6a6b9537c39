/*
 * Holds an icon, a label and an image view from a bound layout, together with two binding
 * variables, a parking listener and a vehicle parking view model. The abstract setters let a
 * concrete subclass accept each variable and map it onto these three views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.parking4.VehicleParkingViewModel;
import app.presenter.ParkingListener;

public abstract class IconTextBinding extends ViewDataBinding {
	public final AppCompatImageView icon;
	public final TextView label;
	public final ImageView image;
	protected VehicleParkingViewModel viewModel;
	protected ParkingListener model;

	protected IconTextBinding(final Object _bindingComponent, final View _root,
	                          final int _localFieldCount, final AppCompatImageView icon, final TextView label, final ImageView image) {
		super(_bindingComponent, _root, _localFieldCount);
		this.icon = icon;
		this.label = label;
		this.image = image;
	}

	public abstract void setModel(ParkingListener model);

	public abstract void setViewModel(VehicleParkingViewModel viewModel);
}
