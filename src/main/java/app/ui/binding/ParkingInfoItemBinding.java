/*
 * Binds a layout with several root views. It fills the divider, title, subtitle and two icons into
 * the ListItemBinding3 fields but binds no data: there are no variables or observables, and
 * executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ParkingInfoItemBinding extends ListItemBinding3 {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // Dirty flag
  private long mDirtyFlags = -1L;

  public ParkingInfoItemBinding(DataBindingComponent bindingComponent, View[] roots) {
    // Binding slots are mapped across all roots together; the first root becomes this binding's
    // root.
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
  }
  private ParkingInfoItemBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0], 0, (View) bindings[4], (TextView) bindings[0]
        , (TextView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3]
        );
    // Tags are cleared once the five views have been mapped.
    this.divider.setTag(null);
    this.title.setTag(null);
    this.subtitle.setTag(null);
    this.startIcon.setTag(null);
    this.endIcon.setTag(null);
    setRootTag(roots);
    // runs the bindings
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit: pending stays true from here until executeBindings clears it.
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
    // No observable is ever registered, so there is nothing to react to.
    return false;
  }


  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is reported as set, and nothing is stored.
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
