/*
 * Binds a toolbar screen whose action button calls a timeout listener. setHandler stores the
 * listener in the inherited viewModel field and marks bit 0x1, while the click listener is
 * attached to actionButton only on a full rebind, bit 0x2. A click reads the listener at that
 * moment and calls onTimeout on it.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import app.presenter.TimeoutListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class ToolbarButtonBindingImpl extends AppBarBinding4 implements ClickHandler.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The button has no id entry and sits at index 1; app bar and toolbar take 2 and 3, the root
    // 0.
    sViewsWithIds.put(R.id.appBar, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  @Nullable
  private final View.OnClickListener clickListener;

  private long mDirtyFlags = -1L;

  public ToolbarButtonBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ToolbarButtonBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base class receives app bar, button and toolbar in that order; actionButton, used below,
    // is the base field built from bindings[1].
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[2]
        , (MaterialButton) bindings[1]
        , (Toolbar) bindings[3]
        );
    this.actionButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.listener == variableId) {
      // A non-null value of another type fails the cast with a ClassCastException.
      setHandler((TimeoutListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandler(@Nullable TimeoutListener handler) {
    this.viewModel = handler;
    synchronized(this) {
      // Bit 0x1 triggers a rebind but executeBindings doesn't test it, so no view changes; the new
      // listener takes effect at the next click.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.actionButton.setOnClickListener(clickListener);
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackArg) {
    TimeoutListener handler = viewModel;
    if (handler != null) {
      // Without a listener the click does nothing.
      handler.onTimeout();
    }
  }
}
