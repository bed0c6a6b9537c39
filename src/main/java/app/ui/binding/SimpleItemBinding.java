/*
 * Exposes no view fields and declares only a charging session state variable. Static factories
 * inflate the item_charging_receipt_divider layout into this typed binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.parking4.ChargingSessionState;
import se.obtelix.pbolaget.android.R;

public abstract class SimpleItemBinding extends ViewDataBinding {
	protected ChargingSessionState viewModel;

	protected SimpleItemBinding(final Object _bindingComponent, final View _root,
	                            final int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}

	public static SimpleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		// the default component is looked up and the binding is inflated with it
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * With attachToRoot false, root only supplies layout parameters and the caller adds the view
	 * itself. With true, the inflated view is added to root at once.
	 */
	public static SimpleItemBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object bindingComponent) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.item_charging_receipt_divider, root, attachToRoot, bindingComponent);
	}

	public abstract void setViewModel(ChargingSessionState viewModel);
}
