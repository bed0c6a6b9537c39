/*
 * Binds a list screen made of an app bar with toolbar, title and subtitle texts, a RecyclerView,
 * an empty-state icon, a progress bar and an included retry layout. Its two variables, a base
 * listener and a history view model, are set through setListModel and setListViewModel rather than
 * setModel and setViewModel, so callers must use these names.
 */
package app.ui.binding;


import bindings.IncludeBasicRetryBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.parking4.HistoryViewModel;
import app.presenter.BaseListener;

public abstract class ListBinding4 extends ViewDataBinding {
	public final AppBarLayout appBar;
	public final RecyclerView recyclerView;
	public final ImageView emptyIcon;
	/**
	 * The retry area is an included layout, so this field is its own binding. Its views and
	 * variables are reached and set separately from this one.
	 */
	public final IncludeBasicRetryBinding loadingView;
	public final ProgressBar progressBar;
	public final TextView titleView;
	public final TextView subtitleView;
	public final Toolbar toolbar;
	protected BaseListener listModel;
	protected HistoryViewModel listViewModel;

	protected ListBinding4(final Object _bindingComponent, final View _root,
	                       final int _localFieldCount, final AppBarLayout appBar,
	                       final RecyclerView recyclerView, final ImageView emptyIcon, final IncludeBasicRetryBinding loadingView,
	                       final ProgressBar progressBar, final TextView titleView, final TextView subtitleView,
	                       final Toolbar toolbar) {
		super(_bindingComponent, _root, _localFieldCount);
		this.appBar = appBar;
		this.recyclerView = recyclerView;
		this.emptyIcon = emptyIcon;
		this.loadingView = loadingView;
		this.progressBar = progressBar;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.toolbar = toolbar;
	}

	public abstract void setListModel(BaseListener listModel);

	public abstract void setListViewModel(HistoryViewModel listViewModel);
}
