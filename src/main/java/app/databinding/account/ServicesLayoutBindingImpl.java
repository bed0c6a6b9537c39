/*
 * Binds the services layout by passing its ScanListener down to the included layout's binding.
 * Changes set bits in dirtyFlags: 0x1 for an include change, 0x2 for the view model and 0x4 for a
 * full invalidate. executeBindings forwards the listener when 0x2 or 0x4 is set, then always runs
 * the include's own pending work. Pending state and invalidation also cover the include, so both
 * bindings are checked or reset together.
 */
package app.databinding.account;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.presenter.ScanListener;

public class ServicesLayoutBindingImpl extends ServicesLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The root in slot 0 includes include_login_or_create_account_services into slot 1.
    // message_text has no expression and takes slot 2, which makes three slots in all.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[]{"include_login_or_create_account_services"}, new int[]{1}, new int[]{R.layout.include_login_or_create_account_services});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.message_text, 2);
  }

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public ServicesLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ServicesLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: the included binding, whose changes arrive at onFieldChange as slot 0.
    super(bindingComponent, root, 1, (ItemActionsBindingBase) bindings[1], (TextView) bindings[2]);
    // Registers the include as a child binding of this one.
    setContainedBinding(this.servicesInclude);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true;
    }
    // Work still pending in the include also counts as pending here.
    return (this.servicesInclude.hasPendingBindings());
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 4L;
    }
    // The include is invalidated too, so one full rebind refreshes both bindings.
    this.servicesInclude.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeIncludedState((ItemActionsBindingBase)object, fieldId);
    }
    return false;
  }

  private boolean onChangeIncludedState(ItemActionsBindingBase IncludedState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object object) {
    boolean variableSet = true;
    if (BR.presenter == variableId) {
      setViewModel((ScanListener)object);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(ScanListener viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.presenter);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0L;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ScanListener viewModel = this.viewModel;
    if ((dirtyFlags & 0x6L) != 0L)
      this.servicesInclude.setHandler(viewModel);
    // Runs the include's bindings within this pass, even when no bit was set here.
    executeBindingsOn(this.servicesInclude);
  }
}
