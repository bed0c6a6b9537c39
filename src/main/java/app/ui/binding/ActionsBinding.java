/*
 * Holds typed references to the views of one inflated data-binding layout: a coordinator root, a
 * constraint container, three included side-bubble bindings, three column layouts, three icons and
 * a label. The two protected fields hold the variables that the layout's expressions read. A
 * concrete subclass supplies them through the abstract setters and turns them into view updates.
 * The constructor sets every view reference once, and none is reassigned afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import bindings.IncludeFeatureBubbleSideBinding;
import app.presenter.WizardListener;
import app.parking4.PermitDetailViewModel;

public abstract class ActionsBinding extends ViewDataBinding {
	public final CoordinatorLayout root;
	public final ConstraintLayout container;
	public final IncludeFeatureBubbleSideBinding action1;
	public final IncludeFeatureBubbleSideBinding action2;
	public final IncludeFeatureBubbleSideBinding action3;
	public final LinearLayout column1;
	public final LinearLayout column2;
	public final LinearLayout column3;
	public final AppCompatImageView icon1;
	public final AppCompatImageView icon2;
	public final AppCompatImageView icon3;
	public final TextView label;
	/**
	 * Binding variables are kept only as protected fields. The layout sees a new value only after
	 * the matching abstract setter has been called.
	 */
	protected WizardListener model;
	protected PermitDetailViewModel viewModel;

	/**
	 * The first three arguments go straight to ViewDataBinding, where the local field count sizes
	 * the table of observables a subclass can watch. The rest are stored by position, and the
	 * three action, column and icon triples share a type, so swapping two of them still compiles
	 * but wires the wrong view.
	 */
	protected ActionsBinding(final Object _bindingComponent, final View _root,
	                         final int _localFieldCount, final CoordinatorLayout root, final ConstraintLayout container,
	                         final IncludeFeatureBubbleSideBinding action1, final IncludeFeatureBubbleSideBinding action2, final IncludeFeatureBubbleSideBinding action3,
	                         final LinearLayout column1, final LinearLayout column2, final LinearLayout column3,
	                         final AppCompatImageView icon1, final AppCompatImageView icon2, final AppCompatImageView icon3,
	                         final TextView label) {
		super(_bindingComponent, _root, _localFieldCount);
		this.root = root;
		this.container = container;
		this.action1 = action1;
		this.action2 = action2;
		this.action3 = action3;
		this.column1 = column1;
		this.column2 = column2;
		this.column3 = column3;
		this.icon1 = icon1;
		this.icon2 = icon2;
		this.icon3 = icon3;
		this.label = label;
	}

	public abstract void setModel(WizardListener model);

	public abstract void setViewModel(PermitDetailViewModel viewModel);
}
