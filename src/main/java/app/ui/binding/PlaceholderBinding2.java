package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with no view fields and no variables; it carries only the root view.
 */
public abstract class PlaceholderBinding2 extends ViewDataBinding {
	protected PlaceholderBinding2(final Object _bindingComponent, final View _root,
	                              final int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
