/*
 * Keeps typed references to a frame layout and two text views, all set once by the constructor,
 * along with a protected vehicle listener field that subclasses can read.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.presenter.VehicleListener;

public abstract class FramedTextBinding extends ViewDataBinding {
	public final FrameLayout frame;
	public final TextView text1;
	public final TextView text2;
	protected VehicleListener model;

	protected FramedTextBinding(final Object _bindingComponent, final View _root,
	                            final int _localFieldCount, final FrameLayout frame, final TextView text1, final TextView text2) {
		super(_bindingComponent, _root, _localFieldCount);
		this.frame = frame;
		this.text1 = text1;
		this.text2 = text2;
	}
}
