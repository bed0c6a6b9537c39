/*
 * Holds the views of a refreshable list screen: the RecyclerView, a SwipeRefreshLayout, an error
 * layout with retry button and text, and an empty layout, plus the nested binding of an included
 * empty-state layout. The bindable view state and edit listener are set through the abstract
 * setters, which leave storing and rebinding to a subclass.
 */
package app.ui.binding;


import bindings.IncludeWarningMessageArrowBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import app.parking4.ViewStateHolder;
import app.presenter.EditListener;
public abstract class RefreshListBinding2 extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * An included layout is exposed as its own binding object rather than as a View, so its views
   * are reached through emptyState.
   */
  @NonNull
  public final IncludeWarningMessageArrowBinding emptyState;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView errorText;

  @Bindable
  protected ViewStateHolder refreshViewModel;

  @Bindable
  protected EditListener refreshActions;

  /**
   * emptyState comes last in the parameter list although it is declared second among the fields.
   * Subclasses must pass it in this position.
   */
  protected RefreshListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ConstraintLayout emptyLayout, CoordinatorLayout coordinatorLayout,
      ConstraintLayout errorLayout, MaterialButton retryButton, SwipeRefreshLayout refreshLayout,
      TextView errorText, IncludeWarningMessageArrowBinding emptyState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.errorLayout = errorLayout;
    this.retryButton = retryButton;
    this.refreshLayout = refreshLayout;
    this.errorText = errorText;
    this.emptyState = emptyState;
  }

  public abstract void setRefreshViewModel(@Nullable ViewStateHolder refreshViewModel);

  public abstract void setRefreshActions(@Nullable EditListener refreshActions);
}
