/*
 * Binds a layout holding a progress bar and a backdrop view under a linear layout root, with no
 * values written to any view. The constructor maps the three views and hands the progress bar and
 * backdrop to the base class; executeBindings only clears the dirty bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.parking4.ImageModel;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class ProgressBindingImpl extends ProgressBinding3 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The two ids place the progress bar at index 1 and the backdrop at index 2; the root is index
    // 0.
    sViewsWithIds.put(R.id.progressBar, 1);
    sViewsWithIds.put(R.id.backdrop, 2);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ProgressBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ProgressBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base class receives the backdrop first, then the progress bar.
    super(bindingComponent, root, 0
        , (View) bindings[2]
        , (ProgressBar) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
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
    // The id is accepted and true returned, but the value is not used: setViewModel is called with
    // null and its body is empty.
    if (BR.item == variableId) {
      setViewModel(null);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ImageModel viewModel) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
