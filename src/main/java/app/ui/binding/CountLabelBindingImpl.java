/*
 * Shows a formatted count in a text view inside a linear layout. setCount or setVariable stores
 * the number in the inherited value field and marks it dirty, and executeBindings later reads it
 * and writes the formatted string. The dirty bits are 0x1 for a new count and 0x2 for a full
 * rebind, read and cleared under a lock on this instance.
 */
package app.ui.binding;


import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class CountLabelBindingImpl extends ValueBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final TextView countText;

  /**
   * Starts at -1, every bit set, but the constructor's invalidateAll replaces it with 0x2 before
   * any binding runs.
   */
  private long mDirtyFlags = -1L;

  public CountLabelBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings collects the two views of this layout, the root at index 0 and the text view at
    // index 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CountLabelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
    );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.countText = (TextView) bindings[1];
    this.countText.setTag(null);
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
    // Any other id returns false so the caller knows this binding has no such variable.
    if (BR.count == variableId) {
      setCount((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCount(@Nullable Integer count) {
    // Stored in value, the field the base class holds. BR.count is this variable's id.
    this.value = count;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.count);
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
    Integer count = value;
    long countFlags = dirtyFlags & 0x3L;
    // countFormat gets two arguments, the current count and the constant 4; when neither dirty bit
    // is set nothing is formatted and the text view is left as it is.
    String countValue = countFlags != 0 ? this.countText.getResources().getString(R.string.countFormat, count, 4) : null;
    if (countFlags != 0) {
      TextViewBindingAdapter.setText(this.countText, countValue);
    }
  }
}
