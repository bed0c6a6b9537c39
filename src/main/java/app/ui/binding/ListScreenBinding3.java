/*
 * Binds an ObservableFormState and a ProgressListener to a list screen with a toolbar include, a
 * swipe-to-refresh recycler, a retry include and a scroll view holding a leave-app card. The
 * state's enabled, visible and valid booleans are observed in local slots 0 to 2, and each sets a
 * dirty bit when it changes. executeBindings combines them into the visibility of the retry view,
 * the scroll view and the recycler, and into the refreshing indicator. Tapping the card or the
 * leave-app row calls onFinished on the model, and a swipe calls onRefreshed; each is skipped
 * while the model is null. The three include bindings are invalidated, checked for pending work
 * and executed together with this one.
 */
package app.ui.binding;



import bindings.IncludeBasicRetryBinding;
import callback.ClickHandler;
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

import com.google.android.material.card.MaterialCardView;

import callback.RefreshHandler;
import se.obtelix.pbolaget.android.R;
import androidx.appcompat.content.res.AppCompatResources;
import app.databinding.IconLabelBinding;
import app.presenter.ProgressListener;
import app.res.BR;
import app.parking4.ObservableFormState;
import app.ui.util.ParkingViewBinders;

public class ListScreenBinding3 extends ListRefreshBinding implements ClickHandler.ClickCallback, RefreshHandler.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView02;
    @Nullable
    private final IncludeBasicRetryBinding mboundView1;
    @NonNull
    private final NestedScrollView mboundView2;
    @NonNull
    private final MaterialCardView mboundView3;
    @Nullable
    private final IconLabelBinding mboundView31;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final SwipeRefreshLayout.OnRefreshListener mCallback44;

    /**
     * Bits: 1 enabled, 2 visible, 4 valid, 8 toolbar include, 16 state replaced, 32 model, 64 full
     * invalidate; bits from 0x80 up are only ORed into the local copy in executeBindings. Access
     * is guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        // Nine slots in total: the toolbar include sits inside view 0 at slot 6, the retry include
        // inside view 2 at slot 7, and the leave-app item inside view 5 at slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{6}, new int[]{R.layout.include_toolbar});
        sIncludes.setIncludes(2, new String[]{"include_basic_retry"}, new int[]{7}, new int[]{R.layout.include_basic_retry});
        sIncludes.setIncludes(5, new String[]{"include_menu_item_leave_app_extended"}, new int[]{8}, new int[]{R.layout.include_menu_item_leave_app_extended});
        sViewsWithIds = null;
    }


    public ListScreenBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ListScreenBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable local slots: 0 to 2 for the state booleans, 3 for the toolbar include
        // binding.
        super(bindingComponent, root, 4
                , (ToolbarTitleBinding2) bindings[6]
                , (RecyclerView) bindings[3]
                , (SwipeRefreshLayout) bindings[1]
        );
        // Each include binding is attached as a child of this binding, so the invalidateAll,
        // hasPendingBindings and executeBindingsOn calls below reach it.
        this.setContainedBinding(this.mContent);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView02 = (FrameLayout) bindings[2];
        this.mboundView02.setTag(null);
        this.mboundView1 = (IncludeBasicRetryBinding) bindings[7];
        this.setContainedBinding(this.mboundView1);
        this.mboundView2 = (NestedScrollView) bindings[4];
        this.mboundView2.setTag(null);
        this.mboundView3 = (MaterialCardView) bindings[5];
        this.mboundView3.setTag(null);
        this.mboundView31 = (IconLabelBinding) bindings[8];
        this.setContainedBinding(this.mboundView31);
        this.mRecyclerView.setTag(null);
        this.mSwipeRefresh.setTag(null);
        this.setRootTag(root);
        // listeners
        this.mCallback43 = new ClickHandler(this, 3);
        this.mCallback44 = new RefreshHandler(this, 1);
        this.mCallback42 = new ClickHandler(this, 2);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Work is pending if this binding has dirty bits or any of the three includes still has
        // unapplied changes.
        return this.mContent.hasPendingBindings() || this.mboundView1.hasPendingBindings() || this.mboundView31.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 64 is set; 0x57 = 64 | 16 | 4 | 2 | 1, so every state-derived view is
            // recomputed and the static setup runs once.
            this.mDirtyFlags = 64L;
        }
        this.mContent.invalidateAll();
        this.mboundView1.invalidateAll();
        this.mboundView31.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeStateEnabled((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeStateVisible((ObservableBoolean) object, fieldId);
            case 2:
                return this.onChangeStateValid((ObservableBoolean) object, fieldId);
            case 3:
                return this.onChangeToolbar((ToolbarTitleBinding2) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeStateEnabled(ObservableBoolean stateEnabled, int fieldId) {
        // Only a change reported as BR._all counts; any other field id is ignored and returns
        // false.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeStateVisible(ObservableBoolean stateVisible, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeStateValid(ObservableBoolean stateValid, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeToolbar(ToolbarTitleBinding2 toolbar, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        return true;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Ids 2 and 3 come from the card and leave-app row listeners; both lead to the same
        // onFinished call.
        boolean listModelNotNull = false;
        switch (sourceId) {
            case 2: {
                listModelNotNull = (mListModel) != (null);
                if (listModelNotNull) {
                    mListModel.onFinished();
                }
                break;
            }
            case 3: {
                listModelNotNull = (mListModel) != (null);
                if (listModelNotNull) {
                    mListModel.onFinished();
                }
                break;
            }
        }
    }

    @Override
    public final void onRefresh(int sourceId) {
        // sourceId is not checked; the only RefreshHandler created uses id 1.
        boolean listModelNotNull = (mListModel) != (null);
        if (listModelNotNull) {
            mListModel.onRefreshed();
        }
    }

    @Override
    public void setListModel(ProgressListener listModel) {
        // Bit 32 is tested only in mask 96 (64 | 32), which passes the model to the retry include;
        // clicks read the field directly.
        this.mListModel = listModel;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setListState(ObservableFormState listState) {
        // No registration happens here: executeBindings re-registers slots 0 to 2 when it reads
        // the booleans of the new state, which moves the observers off the old ones.
        this.mListState = listState;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final ObservableFormState listState = mListState;
        final ProgressListener listModel = mListModel;
        ObservableBoolean listStateEnabled = null;
        int recyclerVisibility = 0;
        boolean enabledValue;
        int retryVisibility;
        boolean visibleValue;
        boolean notVisible;
        ObservableBoolean listStateValid;
        boolean validValue;
        int emptyVisibility;
        if ((dirtyFlags & 0x57L) != 0L) {
            // 0x51 = 64 | 16 | 1: the retry view depends only on enabled.
            long enabledFlags = dirtyFlags & 0x51L;
            if (enabledFlags != 0L) {
                if (listState != null) {
                    listStateEnabled = listState.enabled;
                } else {
                    listStateEnabled = null;
                }
                // Points slot 0 at the current enabled boolean, or drops the observer when the
                // state or its field is null.
                updateRegistration(0, listStateEnabled);
                if (listStateEnabled != null) {
                    enabledValue = listStateEnabled.get();
                } else {
                    enabledValue = false;
                }
                if (enabledFlags != 0L) {
                    if (enabledValue) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // Retry include is shown while enabled is true and removed from layout otherwise.
                retryVisibility = enabledValue ? View.VISIBLE : View.GONE;
            } else {
                retryVisibility = 0;
                enabledValue = false;
                listStateEnabled = null;
            }
            ObservableBoolean listStateVisible;
            if (listState != null) {
                listStateVisible = listState.visible;
            } else {
                listStateVisible = null;
            }
            // The visible boolean is read and registered on any state-related change, because both
            // the refresh indicator and the recycler depend on it.
            updateRegistration(1, listStateVisible);
            if (listStateVisible != null) {
                visibleValue = listStateVisible.get();
            } else {
                visibleValue = false;
            }
            notVisible = !visibleValue;
            if ((dirtyFlags & 0x57L) != 0L) {
                if (notVisible) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // 0x54 = 64 | 16 | 4: the scroll view depends only on valid.
            long validFlags = dirtyFlags & 0x54L;
            if (validFlags != 0L) {
                if (listState != null) {
                    listStateValid = listState.valid;
                } else {
                    listStateValid = null;
                }
                updateRegistration(2, listStateValid);
                if (listStateValid != null) {
                    validValue = listStateValid.get();
                } else {
                    validValue = false;
                }
                if (validFlags != 0L) {
                    if (validValue) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // The scroll view is shown while valid is true.
                emptyVisibility = validValue ? View.VISIBLE : View.GONE;
            } else {
                validValue = false;
                listStateValid = null;
                emptyVisibility = 0;
            }
        } else {
            validValue = false;
            retryVisibility = 0;
            emptyVisibility = 0;
            visibleValue = false;
            notVisible = false;
            enabledValue = false;
            listStateValid = null;
        }
        // list is shown only when none of the three state flags is set
        boolean notEnabled;
        // Bit 0x1000 was set above exactly when visible is false, so enabled is read again only
        // then.
        if ((dirtyFlags & 0x1000L) != 0L) {
            if (listState != null) {
                listStateEnabled = listState.enabled;
            }
            updateRegistration(0, listStateEnabled);
            if (listStateEnabled != null) {
                enabledValue = listStateEnabled.get();
            }
            if ((dirtyFlags & 0x51L) != 0L) {
                if (enabledValue) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            notEnabled = !enabledValue;
        } else {
            notEnabled = false;
        }
        long listFlags = dirtyFlags & 0x57L;
        if (listFlags != 0L) {
            // notEnabled survives only if visible is also false; otherwise the recycler test below
            // already fails.
            if (!notVisible) {
                notEnabled = false;
            }
            if (listFlags != 0L) {
                if (notEnabled) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            notEnabled = false;
        }
        boolean notValid;
        // Bit 0x100 means visible and enabled are both false, so only then is valid read again.
        if ((dirtyFlags & 0x100L) != 0L) {
            if (listState != null) {
                listStateValid = listState.valid;
            }
            updateRegistration(2, listStateValid);
            if (listStateValid != null) {
                validValue = listStateValid.get();
            }
            if ((dirtyFlags & 0x54L) != 0L) {
                dirtyFlags |= validValue ? 65536L : 32768L;
            }
            notValid = !validValue;
        } else {
            notValid = false;
        }
        long recyclerFlags = dirtyFlags & 0x57L;
        if (recyclerFlags != 0L) {
            // Example: visible, enabled and valid all false gives notValid true and the recycler
            // VISIBLE; if any one is true, the recycler is GONE, while the retry or scroll view
            // follows its own flag.
            if (!notEnabled) {
                notValid = false;
            }
            if (recyclerFlags != 0L) {
                dirtyFlags |= notValid ? 1024L : 512L;
            }
            recyclerVisibility = notValid ? View.VISIBLE : View.GONE;
        }

        // One-time setup on a full invalidate: toolbar title, click and refresh listeners, the
        // leave-app icon and texts, and the refresh indicator color.
        if ((dirtyFlags & 64L) != 0L) {
            this.mContent.setTitle(this.getRoot().getResources().getString(R.string.screen_title));
            this.mboundView3.setOnClickListener(this.mCallback42);
            this.mboundView31.getRoot().setOnClickListener(this.mCallback43);
            this.mboundView31.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_leave_app));
            this.mboundView31.setSubtitle(this.getRoot().getResources().getString(R.string.leave_app_subtitle));
            this.mboundView31.setTitle(this.getRoot().getResources().getString(R.string.leave_app_title));
            this.mSwipeRefresh.setOnRefreshListener(this.mCallback44);
            SwipeRefreshLayout swipeRefresh = this.mSwipeRefresh;
            ParkingViewBinders.bindRefreshColors(swipeRefresh, ViewDataBinding.getColorFromResource(swipeRefresh, R.color.refresh_indicator));
        }
        // 81 is 0x51, the same mask that computed retryVisibility, so the value written is always
        // fresh.
        if ((dirtyFlags & 81L) != 0L) {
            this.mboundView1.getRoot().setVisibility(retryVisibility);
        }
        // 96 = 64 | 32: the retry include gets the model on a full invalidate or when the model
        // changes.
        if ((dirtyFlags & 96L) != 0L) {
            this.mboundView1.setModel(listModel);
        }
        // 84 is 0x54, matching the mask used to compute emptyVisibility.
        if ((dirtyFlags & 84L) != 0L) {
            ParkingViewBinders.animateVisibility(this.mboundView2, emptyVisibility);
        }
        if ((dirtyFlags & 87L) != 0L) {
            ParkingViewBinders.animateVisibility(this.mRecyclerView, recyclerVisibility);
        }
        // 82 = 64 | 16 | 2: the spinner follows visible and is set whenever that value may have
        // changed.
        if ((dirtyFlags & 82L) != 0L) {
            this.mSwipeRefresh.setRefreshing(visibleValue);
        }
        // Children run after this pass has set their values, so the title, model and leave-app
        // texts show in the same frame.
        executeBindingsOn(this.mContent);
        executeBindingsOn(this.mboundView1);
        executeBindingsOn(this.mboundView31);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.state == variableId) {
            setListState((ObservableFormState) variable);
        } else if (BR.model == variableId) {
            setListModel((ProgressListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
