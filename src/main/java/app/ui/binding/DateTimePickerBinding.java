/*
 * Binds the date-and-time dialog layout, keeping the picker, its linear container and the cancel
 * and confirm buttons. Static factories inflate that layout and return the typed binding. A
 * visibility listener can be set through the abstract setter, and a text-change view model field
 * sits beside it for subclasses.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.button.MaterialButton;

import app.presenter.VisibilityListener;
import app.parking4.TextChangeListener;
import se.obtelix.pbolaget.android.R;

public abstract class DateTimePickerBinding extends ViewDataBinding {
	public final MaterialButton cancelButton;
	public final LinearLayout container;
	public final MaterialButton confirmButton;
	public final SingleDateAndTimePicker picker;
	protected VisibilityListener model;
	protected TextChangeListener viewModel;

	protected DateTimePickerBinding(final Object _bindingComponent, final View _root,
	                                final int _localFieldCount, final MaterialButton cancelButton,
	                                final LinearLayout container, final MaterialButton confirmButton,
	                                final SingleDateAndTimePicker picker) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cancelButton = cancelButton;
		this.container = container;
		this.confirmButton = confirmButton;
		this.picker = picker;
	}

	public static DateTimePickerBinding inflate(LayoutInflater inflater) {
		// the default component is looked up and the binding is inflated with it
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Inflates with no parent and attachToRoot false, so the returned root view belongs to no
	 * hierarchy and the caller must place it. The layout id is fixed, so every binding made here
	 * has the same four views.
	 */
	public static DateTimePickerBinding inflate(final LayoutInflater inflater, final Object bindingComponent) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_date_time_dialog, null, false, bindingComponent);
	}

	public abstract void setModel(VisibilityListener model);
}
