/*
 * Binds a list layout whose root is a LinearLayout holding a RecyclerView found by id, with no
 * variables and no observed fields. The public constructor maps the views through mapBindings and
 * passes them to the private one, which clears the root tag, stores the binding on the root and
 * calls invalidateAll. executeBindings then only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import se.obtelix.pbolaget.android.R;

public class ListBindingImpl extends ListBinding2  {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts at -1 (all bits set), so the binding counts as pending until the first executeBindings
   * clears it.
   */
  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    // Finds the RecyclerView by R.id.listView and puts it in slot 1. Slot 0 is the root, for
    // two slots in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.listView, 1);
  }

  public ListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 gives no observable slots, which matches an onFieldChange that
    // handles none.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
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
