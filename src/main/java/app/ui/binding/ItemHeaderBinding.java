/*
 * Binds a header row's views to a ViewStateHolder and an EditListener, turning five observable
 * booleans and one observable int into a label, a title, an icon and the visibility of two buttons
 * and three containers. Setters and observable callbacks only OR bits into mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the lock, reads the model, and
 * writes only the views whose inputs changed. Whether some observables are read at all depends on
 * values read earlier in the pass, so the later steps are gated by branch bits that the earlier
 * steps add to the local dirtyFlags copy. Button clicks reach onClick through ClickHandler, and
 * onClick forwards them to the current handler.
 */
package app.ui.binding;



import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.presenter.EditListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.parking4.ViewStateHolder;
import androidx.appcompat.content.res.AppCompatResources;

public class ItemHeaderBinding extends ButtonRowBinding implements ClickHandler.ClickCallback {

    /**
     * There are no included layouts. sViewsWithIds maps plain view ids to slots 8 to 12 of the
     * array that mapBindings fills, and the constructor reads those views back by index.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout, 8);
        sViewsWithIds.put(R.id.layout1, 9);
        sViewsWithIds.put(R.id.iconView, 10);
        sViewsWithIds.put(R.id.textView2, 11);
        sViewsWithIds.put(R.id.textView1, 12);
    }

    private final ConstraintLayout mRoot;
    private final LinearLayout mLinearLayout;
    /**
     * Click listener for primaryButton. Its ClickHandler reports source id 1, which onClick turns
     * into onEditFinished.
     */
    private final View.OnClickListener mCallback1;
    private final ImageView mIcon;
    private final TextView mTitle;
    /**
     * Click listener for secondaryButton. It reports source id 2, which onClick turns into
     * onDetailsHidden.
     */
    private final View.OnClickListener mCallback2;

    /**
     * The bits mean: 0x1 subtitle, 0x2 isRefreshing, 0x4 isLoading, 0x8 enabled, 0x10 isEmpty and
     * 0x20 visible, each set through onFieldChange; then 0x40 viewModel, 0x80 handler and 0x100
     * full rebind. The starting value -1 marks everything dirty until the constructor's
     * invalidateAll narrows it to 0x100.
     */
    private long mDirtyFlags = -1;

    public ItemHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 13-slot array, indexed as in sViewsWithIds and in the casts of the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots. It matches local field ids 0 to 5, which are
        // used by onFieldChange and by the updateRegistration calls.
        super(bindingComponent, root, 6, (LinearLayout) bindings[8], (MaterialButton) bindings[6],
                (TextView) bindings[3], (ImageView) bindings[10], (LinearLayout) bindings[9], (LinearLayout) bindings[5],
                (MaterialButton) bindings[7], (TextView) bindings[12], (TextView) bindings[11]);

        // The tags are reset to null once each view is held in a field.
        this.primaryButton.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mLinearLayout = (LinearLayout) bindings[1];
        this.mLinearLayout.setTag(null);
        this.mIcon = (ImageView) bindings[2];
        this.mIcon.setTag(null);
        this.mTitle = (TextView) bindings[4];
        this.mTitle.setTag(null);
        this.labelView.setTag(null);
        this.layout2.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 1);
        // Sets the full-rebind bit and schedules the first executeBindings. That pass, like any
        // pass after a later invalidateAll, attaches the click listeners.
        invalidateAll();
    }

    /**
     * Handles local field 2, which executeBindings registers to viewModel.isLoading. A BR._all
     * change sets bit 0x4 and returns true; any other field id returns false.
     */
    private boolean onChangeModelPlaying(ObservableBoolean ObservableRefr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 3, registered to viewModel.enabled. A BR._all change sets bit 0x8.
     */
    private boolean onChangeModelFavorite(ObservableBoolean ObservableRefr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 5, registered to viewModel.visible. A BR._all change sets bit 0x20.
     */
    private boolean onChangeModelSelected(ObservableBoolean ObservableRefr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 4, registered to viewModel.isEmpty. A BR._all change sets bit 0x10.
     */
    private boolean onChangeModelEnabled(ObservableBoolean ObservableRefr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 1, registered to viewModel.isRefreshing. A BR._all change sets bit 0x2.
     */
    private boolean onChangeModelVisible(ObservableBoolean ObservableRefr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 0, registered to viewModel.subtitle. A BR._all change sets bit 0x1.
     */
    private boolean onChangeModelTitle(ObservableInt ObservableRefr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelTitle((ObservableInt) object, fieldId);
            case 1:
                return onChangeModelVisible((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeModelPlaying((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeModelFavorite((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeModelEnabled((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeModelSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                final EditListener listener = handler;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onEditFinished();
                }
                break;
            }
            case 2: {
                final EditListener listener = handler;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onDetailsHidden();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ViewStateHolder) variable);
        } else if (BR.listener == variableId) {
            setHandler((EditListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ViewStateHolder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setHandler(EditListener handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x80;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared under the lock. A change that arrives during this pass
        // therefore schedules a fresh rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ViewStateHolder viewModel = this.viewModel;
        boolean viewModelIsRefreshing;
        boolean viewModelIsLoading;
        ObservableBoolean enabled;
        boolean viewModelIsEnabled;
        // 0x17f covers every input bit except the handler bit 0x80.
        if ((dirtyFlags & 0x17fL) != 0) {
            // 0x152 is full rebind, viewModel, isEmpty or isRefreshing, which are the inputs of
            // the icon, the title and the label.
            if ((dirtyFlags & 0x152L) != 0) {
                ObservableBoolean isRefreshing;
                if (viewModel != null) {
                    isRefreshing = viewModel.isRefreshing;
                } else {
                    isRefreshing = null;
                }
                // Registering slot 1 routes later changes of this observable to onFieldChange(1,
                // ...).
                updateRegistration(1, isRefreshing);
                if (isRefreshing != null) {
                    viewModelIsRefreshing = isRefreshing.get();
                } else {
                    viewModelIsRefreshing = false;
                }
                if ((dirtyFlags & 0x152L) != 0) {
                    // Branch bits record which side was taken. Refreshing sets 0x400, 0x40000 and
                    // 0x100000. Not refreshing sets 0x200, 0x20000 and 0x80000, and these three
                    // gate the isEmpty-based label, icon and title below.
                    if (viewModelIsRefreshing) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                viewModelIsRefreshing = false;
            }
            // 0x16d is full rebind, viewModel, visible, enabled, isLoading or subtitle, which are
            // the inputs of the primary button and the row.
            if ((dirtyFlags & 0x16dL) != 0) {
                ObservableBoolean isLoading;
                if (viewModel != null) {
                    isLoading = viewModel.isLoading;
                } else {
                    isLoading = null;
                }
                updateRegistration(2, isLoading);
                if (isLoading != null) {
                    viewModelIsLoading = isLoading.get();
                } else {
                    viewModelIsLoading = false;
                }
                if ((dirtyFlags & 0x16dL) != 0) {
                    // Loading sets 0x10000000, the only bit that lets the subtitle be read further
                    // down. Not loading sets 0x8000000.
                    if (viewModelIsLoading) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            } else {
                viewModelIsLoading = false;
            }
            // 0x168 is full rebind, viewModel, visible or enabled, which are the inputs of the
            // details views.
            if ((dirtyFlags & 0x168L) != 0) {
                if (viewModel != null) {
                    enabled = viewModel.enabled;
                } else {
                    enabled = null;
                }
                updateRegistration(3, enabled);
                if (enabled != null) {
                    viewModelIsEnabled = enabled.get();
                } else {
                    viewModelIsEnabled = false;
                }
                // Disabled sets 0x2000000, and that bit is what later causes visible to be read.
                // Enabled sets 0x4000000.
                if ((dirtyFlags & 0x1168L) != 0) {
                    if (viewModelIsEnabled) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
            } else {
                enabled = null;
                viewModelIsEnabled = false;
            }
        } else {
            // These defaults are never written to a view, because every view write below uses a
            // mask that lies within 0x17f.
            enabled = null;
            viewModelIsLoading = false;
            viewModelIsRefreshing = false;
            viewModelIsEnabled = false;
        }
        boolean subtitleIsZero;
        String labelText;
        Drawable iconDrawable;
        String titleText;
        // 0x100a0200 means either loading (0x10000000) or not refreshing (any of 0x200, 0x20000,
        // 0x80000).
        if ((dirtyFlags & 0x100a0200L) != 0) {
            if ((dirtyFlags & 0x10000000L) != 0) {
                ObservableInt subtitle;
                if (viewModel != null) {
                    subtitle = viewModel.subtitle;
                } else {
                    subtitle = null;
                }
                updateRegistration(0, subtitle);
                // A null subtitle counts as 0, so a loading model without a subtitle can still
                // show the primary button.
                subtitleIsZero = (subtitle != null ? subtitle.get() : 0) == 0;
            } else {
                subtitleIsZero = false;
            }
            if ((dirtyFlags & 0xa0200L) != 0) {
                ObservableBoolean isEmpty;
                if (viewModel != null) {
                    isEmpty = viewModel.isEmpty;
                } else {
                    isEmpty = null;
                }
                // isEmpty is read only when not refreshing, because the refreshing texts and icon
                // replace whatever it would pick.
                updateRegistration(4, isEmpty);
                boolean modelIsEmpty;
                if (isEmpty != null) {
                    modelIsEmpty = isEmpty.get();
                } else {
                    modelIsEmpty = false;
                }
                if ((dirtyFlags & 0x200L) != 0) {
                    if (modelIsEmpty) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x20000L) != 0) {
                    if (modelIsEmpty) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x80000L) != 0) {
                    if (modelIsEmpty) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                // When not refreshing, an empty model gets emptyLabel and any other model gets
                // defaultLabel.
                labelText = (dirtyFlags & 0x200L) != 0
                        ? (modelIsEmpty ? labelView.getResources().getString(R.string.emptyLabel) : labelView.getResources().getString(R.string.defaultLabel))
                        : null;
                // An empty model shows icon_active and a non-empty one shows icon_inactive.
                iconDrawable = (dirtyFlags & 0x20000L) != 0
                        ? AppCompatResources.getDrawable(mIcon.getContext(), modelIsEmpty ? R.drawable.icon_active : R.drawable.icon_inactive)
                        : null;
                if ((dirtyFlags & 0x80000L) != 0) {
                    titleText = (modelIsEmpty) ? (mTitle.getResources().getString(R.string.emptyTitle)) : (mTitle.getResources().getString(R.string.defaultTitle));
                } else {
                    titleText = null;
                }
            } else {
                labelText = null;
                titleText = null;
                iconDrawable = null;
            }
        } else {
            labelText = null;
            subtitleIsZero = false;
            titleText = null;
            iconDrawable = null;
        }
        // While refreshing, the label, icon and title are forced to refreshingLabel, icon_active
        // and refreshingTitle, whatever isEmpty holds.
        if ((dirtyFlags & 0x152L) != 0) {
            if (viewModelIsRefreshing) {
                labelText = labelView.getResources().getString(R.string.refreshingLabel);
            }
            if (viewModelIsRefreshing) {
                iconDrawable = AppCompatResources.getDrawable(mIcon.getContext(), R.drawable.icon_active);
            }
            if (viewModelIsRefreshing) {
                titleText = mTitle.getResources().getString(R.string.refreshingTitle);
            }
        } else {
            labelText = null;
            titleText = null;
            iconDrawable = null;
        }
        // the primary button is shown only while loading with a zero subtitle
        boolean showPrimary;
        int primaryVisibility;
        if ((dirtyFlags & 0x16dL) != 0) {
            showPrimary = viewModelIsLoading && subtitleIsZero;
            if ((dirtyFlags & 0x16dL) != 0) {
                if (showPrimary) {
                    // Shown sets 0x1000, which triggers a second read of enabled below and lets
                    // showRow become true. Hidden sets 0x800.
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x145L) != 0) {
                if (showPrimary) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            // The result is GONE only when recomputed and not shown. For example, loading with
            // subtitle 0 gives VISIBLE, loading with subtitle 3 gives GONE, and not loading gives
            // GONE.
            if ((dirtyFlags & 0x145L) != 0 && !showPrimary) {
                primaryVisibility = View.GONE;
            } else {
                primaryVisibility = View.VISIBLE;
            }
        } else {
            primaryVisibility = View.VISIBLE;
            showPrimary = false;
        }
        // When the primary button is shown, enabled is read again. The earlier read is gated by
        // 0x168, which stays clean if only isLoading or subtitle changed, so without this read the
        // row logic would see a stale false.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (viewModel != null) {
                enabled = viewModel.enabled;
            }
            updateRegistration(3, enabled);
            if (enabled != null) {
                viewModelIsEnabled = enabled.get();
            }
            if ((dirtyFlags & 0x1168L) != 0) {
                if (viewModelIsEnabled) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        }
        boolean viewModelVisible;
        // visible is read only when enabled is false (bit 0x2000000). When enabled is true,
        // visible is not needed, because enabled alone counts as visible.
        if ((dirtyFlags & 0x2000000L) != 0) {
            ObservableBoolean visible;
            if (viewModel != null) {
                visible = viewModel.visible;
            } else {
                visible = null;
            }
            updateRegistration(5, visible);
            if (visible != null) {
                viewModelVisible = visible.get();
            } else {
                viewModelVisible = false;
            }
        } else {
            viewModelVisible = false;
        }
        boolean showRow;
        int detailsVisibility;
        // 0x1168 means the details inputs changed or the primary button is shown.
        if ((dirtyFlags & 0x1168L) != 0) {
            // Enabled overrides visible, so the effective visibility is enabled || visible.
            if (viewModelIsEnabled) {
                viewModelVisible = true;
            }
            if ((dirtyFlags & 0x168L) != 0) {
                if (viewModelVisible) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            // showRow is the inverse of the effective visibility, but only while the primary
            // button is shown (0x1000); otherwise it stays false.
            if ((dirtyFlags & 0x1000L) != 0) {
                showRow = !viewModelVisible;
            } else {
                showRow = false;
            }
            // Details (layout2 and secondaryButton) are GONE when recomputed and neither enabled
            // nor visible.
            if ((dirtyFlags & 0x168L) != 0 && !viewModelVisible) {
                detailsVisibility = View.GONE;
            } else {
                detailsVisibility = View.VISIBLE;
            }
        } else {
            detailsVisibility = View.VISIBLE;
            showRow = false;
        }
        int rowVisibility;
        if ((dirtyFlags & 0x16dL) != 0) {
            // The row shows only when the primary button shows and the details are hidden. For
            // example, loading with subtitle 0, enabled false and visible false gives primary
            // VISIBLE, row VISIBLE and details GONE.
            if (!showPrimary) {
                showRow = false;
            }
            if ((dirtyFlags & 0x16dL) != 0) {
                if (showRow) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            if (!showRow) {
                rowVisibility = View.GONE;
            } else {
                rowVisibility = View.VISIBLE;
            }
        } else {
            rowVisibility = View.VISIBLE;
        }
        // Listeners are attached only on a full rebind (0x100), which the constructor triggers.
        // Each listener calls back into onClick.
        if ((dirtyFlags & 0x100L) != 0) {
            this.primaryButton.setOnClickListener(mCallback1);
            this.secondaryButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x145L) != 0) {
            // The same visibility goes to mRoot, so the container and everything inside it follow
            // the primary button.
            this.primaryButton.setVisibility(primaryVisibility);
            this.mRoot.setVisibility(primaryVisibility);
        }
        if ((dirtyFlags & 0x16dL) != 0) {
            this.mLinearLayout.setVisibility(rowVisibility);
        }
        if ((dirtyFlags & 0x152L) != 0) {
            // The icon, title and label are written together whenever any of their inputs changes,
            // so switching the model leaves none of them stale.
            ImageViewBindingAdapter.setImageDrawable(this.mIcon, iconDrawable);
            TextViewBindingAdapter.setText(this.mTitle, titleText);
            TextViewBindingAdapter.setText(this.labelView, labelText);
        }
        if ((dirtyFlags & 0x168L) != 0) {
            this.layout2.setVisibility(detailsVisibility);
            this.secondaryButton.setVisibility(detailsVisibility);
        }
    }

}
