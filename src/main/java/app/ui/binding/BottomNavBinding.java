/*
 * Holds the two views of a bound layout, a bottom navigation bar and a frame container, both set
 * once in the constructor. It declares no binding variables, so it only gives typed view access.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class BottomNavBinding extends ViewDataBinding {
	public final BottomNavigationView bottomNavigation;
	public final FrameLayout container;

	protected BottomNavBinding(final Object _bindingComponent, final View _root,
	                           final int _localFieldCount, final BottomNavigationView bottomNavigation, final FrameLayout container) {
		super(_bindingComponent, _root, _localFieldCount);
		this.bottomNavigation = bottomNavigation;
		this.container = container;
	}
}
