/*
 * Drives a list screen from a ParkingFormFields model, whose empty, loading and error
 * ObservableBoolean fields decide whether the empty view, the retry view, the RecyclerView and the
 * refresh spinner show. Setters and field-change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later copies and clears those bits, reads the model,
 * re-registers the observables it reads and applies each update whose bit group is dirty.
 * mCallback1, a RefreshHandler built with this binding and id 1, becomes the refresh listener, and
 * onRefresh calls listModel.onSelectAll.
 */
package app.ui.binding;


import bindings.IncludeBasicRetryBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.RefreshHandler;
import app.presenter.SelectAllListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.ui.util.ParkingViewBinders;
import app.parking4.ParkingFormFields;

public class RefreshListBindingImpl extends RefreshListBinding3 implements RefreshHandler.ClickListener {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final FrameLayout mboundView2;

  /**
   * The retry include at slot 6; it gets listModel as its listener and is visible only while error
   * is true.
   */
  @Nullable
  private final IncludeBasicRetryBinding mboundView60;

  /**
   * The empty view, which is made visible exactly when empty is true.
   */
  @NonNull
  private final NestedScrollView mboundView4;

  @NonNull
  private final SwipeRefreshLayout.OnRefreshListener mCallback1;

  // 0x1 empty, 0x2 loading, 0x4 toolbar, 0x8 error, 0x10 refreshModel, 0x20 listModel, 0x40 full rebind
  private long mDirtyFlags = -1;

  static {
    // The seven slots are: 0 root, 1 SwipeRefreshLayout, 2 FrameLayout, 3 RecyclerView, 4
    // NestedScrollView, and the toolbar and retry includes at 5 and 6. The first argument of each
    // setIncludes names the view that holds that include.
    sIncludes = new IncludedLayouts(7);
    sIncludes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{5}, new int[]{R.layout.include_toolbar});
    sIncludes.setIncludes(2, new String[]{"include_basic_retry"}, new int[]{6}, new int[]{R.layout.include_basic_retry});
    sViewsWithIds = null;
  }

  public RefreshListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private RefreshListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 4 gives observable slots 0 to 3 (empty, loading, toolbar, error), matching
    // the cases in onFieldChange.
    super(bindingComponent, root, 4
        , (ToolbarTitleBinding2) bindings[5]
        , (RecyclerView) bindings[3]
        , (SwipeRefreshLayout) bindings[1]
        );
    // Ties each include to this binding so that a rebind the include requests is routed through
    // the parent.
    setContainedBinding(this.toolbar);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clearing the tags removes the markers mapBindings used to find these views.
    this.mboundView0.setTag(null);
    this.mboundView2 = (FrameLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView60 = (IncludeBasicRetryBinding) bindings[6];
    setContainedBinding(this.mboundView60);
    this.mboundView4 = (NestedScrollView) bindings[4];
    this.mboundView4.setTag(null);
    this.recyclerView.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    // The callback must exist before the first executeBindings, which hands it to refreshLayout
    // under bit 0x40.
    this.mCallback1 = new RefreshHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x40 rather than OR-ing it in; 0x40 is part of every mask tested in
        // executeBindings, so this one bit forces every update and the one-time setup.
        mDirtyFlags = 0x40L;
    }
    // Both includes are invalidated too, since executeBindings ends by running their pending
    // bindings.
    toolbar.invalidateAll();
    mboundView60.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
        // The include checks run outside the lock; the binding is pending if it or either include
        // has work.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (mboundView60.hasPendingBindings()) {
            return true;
        }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the refreshModel and listModel ids are accepted; any other id returns false so the
    // caller knows nothing was set.
    if (BR.refreshModel == variableId) {
      setRefreshModel((ParkingFormFields) variable);
    }
    else if (BR.listModel == variableId) {
      setListModel((SelectAllListener) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each cast depends on which observable executeBindings registered in that slot: empty at 0,
    // loading at 1 and error at 3.
    switch (localFieldId) {
        case 0 :
            return onEmptyChanged((ObservableBoolean) object, fieldId);
        case 1 :
            return onLoadingChanged((ObservableBoolean) object, fieldId);
        case 2 :
            return onToolbarChanged((ToolbarTitleBinding2) object, fieldId);
        case 3 :
            return onRefreshChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  /**
   * Each of these four handlers marks its own dirty bit only when fieldId is BR._all. Any other id
   * is ignored and reported as unhandled.
   */
  private boolean onEmptyChanged(ObservableBoolean empty, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onLoadingChanged(ObservableBoolean loading, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  private boolean onToolbarChanged(ToolbarTitleBinding2 toolbar, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  private boolean onRefreshChanged(ObservableBoolean error, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void setRefreshModel(@Nullable ParkingFormFields RefreshModel) {
    this.refreshModel = RefreshModel;
    synchronized(this) {
        // 0x10 lies in every model mask (0x51, 0x52, 0x58, 0x5b), so a new model recomputes empty,
        // loading, error and list visibility.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.refreshModel);
    super.requestRebind();
  }
  @Override
  public void setListModel(@Nullable SelectAllListener ListModel) {
    this.listModel = ListModel;
    synchronized(this) {
        // 0x20 appears only in mask 0x60, so a new list model only re-sets the retry include's
        // listener; onRefresh reads the field directly.
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.listModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a change arriving during this pass sets fresh bits
    // for another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ParkingFormFields refreshModel = this.refreshModel;
    SelectAllListener listModel = this.listModel;
    ObservableBoolean error = null;
    ObservableBoolean empty;
    boolean emptyGet;
    int emptyVisibility;
    boolean loadingGet;
    boolean notLoading;
    int errorVisibility;
    boolean errorGet;
    if ((dirtyFlags & 0x5bL) != 0) {
        long emptyFlags = dirtyFlags & 0x51L;
        if (emptyFlags != 0) {
            if (refreshModel != null) {
                empty = refreshModel.empty;
            } else {
                empty = null;
            }
            // Registering a null observable drops the previous one in slot 0, so a replaced or
            // cleared model stops sending callbacks.
            updateRegistration(0, empty);
            if (empty != null) {
                emptyGet = empty.get();
            } else {
                emptyGet = false;
            }
            if (emptyFlags != 0) {
                if (emptyGet) {
                    // Bits from 0x80 upward live only in this local copy and record which branch
                    // each flag took; only 0x1000 and 0x4000 are tested later.
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            emptyVisibility = emptyGet ? View.VISIBLE : View.GONE;
        } else {
            // These defaults are never applied, because the updates that would use them are
            // guarded by the same mask that skipped this branch.
            emptyVisibility = 0;
            emptyGet = false;
            empty = null;
        }
        ObservableBoolean loading;
        // Loading is read whenever any model group is dirty, because list visibility needs it even
        // when only empty or error changed.
        if (refreshModel != null) {
            loading = refreshModel.loading;
        } else {
            loading = null;
        }
        updateRegistration(1, loading);
        if (loading != null) {
            loadingGet = loading.get();
        } else {
            loadingGet = false;
        }
        // With a null model every flag reads false, so notLoading is true and the list ends up
        // visible while the empty and error views stay GONE.
        notLoading = !loadingGet;
        if ((dirtyFlags & 0x5bL) != 0) {
            if (notLoading) {
                dirtyFlags |= 0x1000L;
            } else {
                dirtyFlags |= 0x800L;
            }
        }
        long errorFlags = dirtyFlags & 0x58L;
        if (errorFlags != 0) {
            if (refreshModel != null) {
                error = refreshModel.error;
            } else {
                error = null;
            }
            updateRegistration(3, error);
            if (error != null) {
                errorGet = error.get();
            } else {
                errorGet = false;
            }
            if (errorFlags != 0) {
                if (errorGet) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            errorVisibility = errorGet ? View.VISIBLE : View.GONE;
        } else {
            errorGet = false;
            errorVisibility = 0;
        }
    } else {
        empty = null;
        emptyVisibility = 0;
        errorGet = false;
        loadingGet = false;
        notLoading = false;
        emptyGet = false;
        errorVisibility = 0;
    }
    boolean notLoadingNorError;
    // Error is re-read here only when not loading, so the combined flag below means neither
    // loading nor error.
    if ((dirtyFlags & 0x1000L) != 0) {
        if (refreshModel != null) {
            error = refreshModel.error;
        }
        updateRegistration(3, error);
        if (error != null) {
            errorGet = error.get();
        }
        if ((dirtyFlags & 0x58L) != 0) {
            dirtyFlags |= errorGet ? 0x100L : 0x80L;
        }
        notLoadingNorError = !errorGet;
    } else {
        notLoadingNorError = false;
    }
    long listFlags = dirtyFlags & 0x5bL;
    if (listFlags != 0) {
        if (!notLoading) {
            notLoadingNorError = false;
        }
        if (listFlags != 0) {
            if (notLoadingNorError) {
                dirtyFlags |= 0x4000L;
            } else {
                dirtyFlags |= 0x2000L;
            }
        }
    } else {
        notLoadingNorError = false;
    }
    boolean showList;
    // Empty is read only once not loading and no error hold, so showList ends true exactly when
    // loading, error and empty are all false.
    if ((dirtyFlags & 0x4000L) != 0) {
        if (refreshModel != null) {
            empty = refreshModel.empty;
        }
        updateRegistration(0, empty);
        if (empty != null) {
            emptyGet = empty.get();
        }
        if ((dirtyFlags & 0x51L) != 0) {
            if (emptyGet) {
                dirtyFlags |= 0x10000L;
            } else {
                dirtyFlags |= 0x8000L;
            }
        }
        showList = !emptyGet;
    } else {
        showList = false;
    }
    long listVisibilityFlags = dirtyFlags & 0x5bL;
    int listVisibility;
    // Worked example: loading false, error false and empty true give notLoading true and bit
    // 0x1000, then notLoadingNorError true and bit 0x4000, then showList false. The RecyclerView
    // goes GONE and the empty view shows.
    if (listVisibilityFlags != 0) {
        if (!notLoadingNorError) {
            showList = false;
        }
        if (listVisibilityFlags != 0) {
            dirtyFlags |= showList ? 0x400L : 0x200L;
        }
        listVisibility = showList ? View.VISIBLE : View.GONE;
    } else {
        listVisibility = 0;
    }
    // The one-time setup runs only under 0x40: the toolbar title from R.string.listTitle, the
    // swipe listener and the spinner colour from R.color.colorAccent.
    if ((dirtyFlags & 0x40L) != 0) {
        toolbar.setTitle(getRoot().getResources().getString(R.string.listTitle));
        this.refreshLayout.setOnRefreshListener(mCallback1);
        SwipeRefreshLayout view1ColorAccent = this.refreshLayout;
        ParkingViewBinders.bindRefreshColors(view1ColorAccent, ViewDataBinding.getColorFromResource(view1ColorAccent, R.color.colorAccent));
    }
    if ((dirtyFlags & 0x58L) != 0) {
        // The retry view is shown or hidden directly, without the animation used for the empty
        // view and the list.
        this.mboundView60.getRoot().setVisibility(errorVisibility);
    }
    if ((dirtyFlags & 0x60L) != 0) {
        this.mboundView60.setListener(listModel);
    }
    if ((dirtyFlags & 0x51L) != 0) {
        ParkingViewBinders.animateVisibility(this.mboundView4, emptyVisibility);
    }
    if ((dirtyFlags & 0x5bL) != 0) {
        ParkingViewBinders.animateVisibility(this.recyclerView, listVisibility);
    }
    if ((dirtyFlags & 0x52L) != 0) {
        // 0x52 is contained in 0x5b, so loadingGet has always been read by the time this runs.
        this.refreshLayout.setRefreshing(loadingGet);
    }
        // The includes run last so that the title or listener set above takes effect in this same
        // pass.
        ViewDataBinding.executeBindingsOn(toolbar);
        ViewDataBinding.executeBindingsOn(mboundView60);
  }

  @Override
  public final void onRefresh(int sourceId) {
    // localize variables for thread safety
    SelectAllListener listModel = this.listModel;
    // sourceId is not checked; the only callback this binding creates is mCallback1 with id 1.
    boolean listModelJavaLangObjectNull = false;

    listModelJavaLangObjectNull = (listModel) != (null);
    if (listModelJavaLangObjectNull) {
        listModel.onSelectAll();
    }
  }
}
