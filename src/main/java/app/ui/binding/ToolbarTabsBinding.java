/*
 * Keeps the views of a tabbed screen layout: an app bar with toolbar, a card, a tab layout, a
 * constraint content area and a frame container. It declares two variables, mainModel as a form
 * listener and mainViewModel as a progress state, each set through its abstract setter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import app.parking4.ProgressState2;
import app.presenter.FormListener;

public abstract class ToolbarTabsBinding extends ViewDataBinding {
	public final AppBarLayout appBar;
	public final ConstraintLayout contentLayout;
	public final MaterialCardView tabCard;
	public final TabLayout tabs;
	public final Toolbar toolbar;
	public final FrameLayout container;
	protected FormListener mainModel;
	protected ProgressState2 mainViewModel;

	/**
	 * Records the six views by position after ViewDataBinding has taken the root and observable
	 * count. Nothing is configured on the views here.
	 */
	protected ToolbarTabsBinding(final Object _bindingComponent, final View _root,
	                             final int _localFieldCount, final AppBarLayout appBar,
	                             final ConstraintLayout contentLayout, final MaterialCardView tabCard, final TabLayout tabs,
	                             final Toolbar toolbar, final FrameLayout container) {
		super(_bindingComponent, _root, _localFieldCount);
		this.appBar = appBar;
		this.contentLayout = contentLayout;
		this.tabCard = tabCard;
		this.tabs = tabs;
		this.toolbar = toolbar;
		this.container = container;
	}

	public abstract void setMainModel(FormListener mainModel);

	public abstract void setMainViewModel(ProgressState2 mainViewModel);
}
