/*
 * Exposes, as final public fields, every view with an id in a large screen layout. These are an
 * app bar with toolbar, a nested scroll view, two floating action buttons, several panels and text
 * views, a progress bar, a card, and six nested bindings for included layouts. Three variables
 * drive the layout's expressions: a card listener, a map view model and a plain title string, each
 * with an abstract setter for a concrete subclass. The constructor only records references and
 * changes no view.
 */
package app.ui.binding;


import bindings.IncludeWarningMessageArrowBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import bindings.IncludeFeatureBubbleMiddleBinding;
import bindings.IncludeFeatureBubbleSideBinding;
import bindings.IncludeFeatureBubbleBinding;
import app.parking4.ParkingMapViewModel2;
import app.presenter.CardListener;

public abstract class DetailsScreenBinding extends ViewDataBinding {
	public final AppBarLayout appBar;
	public final NestedScrollView scrollView;
	public final View divider;
	public final FloatingActionButton fab;
	public final FloatingActionButton fabSecondary;
	/**
	 * The three middle-bubble actions, the side-bubble summary, the section bubble and the warning
	 * further down are bindings of included layouts, not views. Reach their inner views through
	 * their own fields, and set their variables on them directly, because this class declares no
	 * setters that forward to them.
	 */
	public final IncludeFeatureBubbleMiddleBinding actionOne;
	public final IncludeFeatureBubbleMiddleBinding actionTwo;
	public final IncludeFeatureBubbleMiddleBinding actionThree;
	public final IncludeFeatureBubbleSideBinding summary;
	public final LinearLayout panel;
	public final CoordinatorLayout coordinatorMain;
	public final FrameLayout frame;
	public final ImageView image;
	public final LinearLayout header;
	public final IncludeFeatureBubbleBinding section;
	public final CoordinatorLayout coordinatorBottom;
	public final ConstraintLayout contentLayout;
	public final MaterialButton primaryButton;
	public final TextView subtitle;
	public final LinearLayout detailsPanel;
	public final ProgressBar progressBar;
	public final LinearLayout statusPanel;
	public final AppCompatImageView badgeIcon;
	public final CardView card;
	public final TextView priceLabel;
	public final Toolbar toolbar;
	public final ImageView thumbnail;
	public final LinearLayout footerPanel;
	public final ConstraintLayout footerLayout;
	public final MaterialButton secondaryButton;
	public final TextView description;
	public final TextView note;
	public final TextView caption;
	public final LinearLayout leftPanel;
	public final LinearLayout rightPanel;
	public final IncludeWarningMessageArrowBinding warning;
	protected CardListener model;
	protected ParkingMapViewModel2 viewModel;
	/**
	 * A plain immutable String rather than an observable, so the displayed title can change only
	 * through another setTitle call.
	 */
	protected String title;

	/**
	 * Arguments arrive in a fixed positional order that mirrors the field list. Many parameters
	 * share a type, such as the three middle bubbles, the two floating buttons, the two
	 * coordinators, the several linear panels and the text views. Swapping any of them compiles
	 * but binds the wrong view.
	 */
	protected DetailsScreenBinding(final Object _bindingComponent, final View _root,
	                               final int _localFieldCount, final AppBarLayout appBar, final NestedScrollView scrollView,
	                               final View divider, final FloatingActionButton fab, final FloatingActionButton fabSecondary,
	                               final IncludeFeatureBubbleMiddleBinding actionOne, final IncludeFeatureBubbleMiddleBinding actionTwo, final IncludeFeatureBubbleMiddleBinding actionThree,
	                               final IncludeFeatureBubbleSideBinding summary, final LinearLayout panel, final CoordinatorLayout coordinatorMain,
	                               final FrameLayout frame, final ImageView image, final LinearLayout header,
	                               final IncludeFeatureBubbleBinding section, final CoordinatorLayout coordinatorBottom,
	                               final ConstraintLayout contentLayout, final MaterialButton primaryButton, final TextView subtitle,
	                               final LinearLayout detailsPanel, final ProgressBar progressBar,
	                               final LinearLayout statusPanel, final AppCompatImageView badgeIcon, final CardView card,
	                               final TextView priceLabel, final Toolbar toolbar,
	                               final ImageView thumbnail, final LinearLayout footerPanel,
	                               final ConstraintLayout footerLayout, final MaterialButton secondaryButton, final TextView description,
	                               final TextView note, final TextView caption,
	                               final LinearLayout leftPanel, final LinearLayout rightPanel, final IncludeWarningMessageArrowBinding warning) {
		// ViewDataBinding takes the root view and sizes its observable slots from the local field
		// count before any view reference is stored.
		super(_bindingComponent, _root, _localFieldCount);
		this.appBar = appBar;
		this.scrollView = scrollView;
		this.divider = divider;
		this.fab = fab;
		this.fabSecondary = fabSecondary;
		this.actionOne = actionOne;
		this.actionTwo = actionTwo;
		this.actionThree = actionThree;
		this.summary = summary;
		this.panel = panel;
		this.coordinatorMain = coordinatorMain;
		this.frame = frame;
		this.image = image;
		this.header = header;
		this.section = section;
		this.coordinatorBottom = coordinatorBottom;
		this.contentLayout = contentLayout;
		this.primaryButton = primaryButton;
		this.subtitle = subtitle;
		this.detailsPanel = detailsPanel;
		this.progressBar = progressBar;
		this.statusPanel = statusPanel;
		this.badgeIcon = badgeIcon;
		this.card = card;
		this.priceLabel = priceLabel;
		this.toolbar = toolbar;
		this.thumbnail = thumbnail;
		this.footerPanel = footerPanel;
		this.footerLayout = footerLayout;
		this.secondaryButton = secondaryButton;
		this.description = description;
		this.note = note;
		this.caption = caption;
		this.leftPanel = leftPanel;
		this.rightPanel = rightPanel;
		this.warning = warning;
	}

	/**
	 * The declared parameter types of these three setters fix what each expression in the layout
	 * can read. The subclass decides which views refresh after each call.
	 */
	public abstract void setModel(CardListener model);

	public abstract void setViewModel(ParkingMapViewModel2 viewModel);

	public abstract void setTitle(String title);
}
