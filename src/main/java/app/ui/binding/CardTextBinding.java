/*
 * Gives typed access to a layout made of a constraint root, an icon and two text views. It also
 * declares two binding variables, a parking-form listener and a charging view model, whose
 * abstract setters a concrete subclass implements to push their values into those views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.parking4.ParkingChargingViewModel;
import app.presenter.ParkingFormListener;

public abstract class CardTextBinding extends ViewDataBinding {
	public final ConstraintLayout root;
	public final AppCompatImageView icon;
	public final TextView title;
	public final TextView subtitle;
	protected ParkingChargingViewModel viewModel;
	protected ParkingFormListener model;

	/**
	 * Passes the binding component, root view and observable count to ViewDataBinding, then keeps
	 * the four views for direct access.
	 */
	protected CardTextBinding(final Object _bindingComponent, final View _root,
	                          final int _localFieldCount, final ConstraintLayout root, final AppCompatImageView icon,
	                          final TextView title, final TextView subtitle) {
		super(_bindingComponent, _root, _localFieldCount);
		this.root = root;
		this.icon = icon;
		this.title = title;
		this.subtitle = subtitle;
	}

	public abstract void setModel(ParkingFormListener model);

	public abstract void setViewModel(ParkingChargingViewModel viewModel);
}
