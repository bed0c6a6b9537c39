/*
 * Binds a linear layout holding an icon, a title and a subtitle view into the IconTextBinding2
 * fields. The three child views are found by id and the root layout by tag. There are no variables
 * or observables, so invalidateAll and executeBindings only set and clear one dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.obtelix.pbolaget.android.R;

public class TitleIconBinding extends IconTextBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The ids map to slots 1 to 3; slot 0 is the root layout, found by its tag.
    sViewsWithIds.put(R.id.iconView, 1);
    sViewsWithIds.put(R.id.titleView, 2);
    sViewsWithIds.put(R.id.subtitleView, 3);
  }
  // views
  private final LinearLayout rootLayout;
  // Dirty flag
  private long mDirtyFlags = -1L;

  public TitleIconBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private TitleIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local observable fields.
    super(bindingComponent, root, 0
        , (TextView) bindings[2], (ImageView) bindings[1], (TextView) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Only the tagged root has its tag cleared; the views found by id keep theirs.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // runs the bindings
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts every variable id without storing it.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
