/*
 * Drives a swipe-to-refresh list screen from a ToggleSet of four observable booleans and a
 * BaseListener. The observables are registered in slots 0 to 3 during executeBindings, and their
 * changes come back through onFieldChange as bits 1, 2, 4 and 8. The setters add bits 16 and 32,
 * and invalidateAll sets 64. executeBindings then works out the retry header's visibility, which
 * of the list and the empty layout shows, and the refresh spinner state, and it finishes by
 * running the included retry layout's bindings; a pull to refresh reaches onRefresh, which calls
 * the listener's onBaseEvent.
 */
package app.ui.binding;


import bindings.IncludeBasicRetryBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.presenter.BaseListener;
import app.parking4.ToggleSet;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import callback.RefreshHandler;
import app.ui.util.ParkingViewBinders;

public class RefreshListBinding extends ListBinding implements RefreshHandler.ClickListener{
    private static final ViewDataBinding.IncludedLayouts includesMap;
    private static final SparseIntArray viewIdMap;
    /**
     * The bits are 1 retryShown, 2 enabled, 4 expanded, 8 visible, 16 view model set, 32 listener
     * set and 64 full invalidation. Higher bits are only added to the local copy in
     * executeBindings to record branch choices.
     */
    private long dirtyFlags = -1;
    private final FrameLayout contentFrame;
    private final IncludeBasicRetryBinding header;
    private final SwipeRefreshLayout refreshLayout;
    private final RelativeLayout emptyLayout;
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;

    public RefreshListBinding(DataBindingComponent bindingComponent, View view) {
        // There are seven slots: content frame 0, empty layout 1, refresh layout 2, list 3,
        // included retry layout 4, container 5 and empty text 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includesMap, viewIdMap));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeLoadingState((ObservableBoolean)object, fieldId);
            case 1:
                return this.onChangeEmptyState((ObservableBoolean)object, fieldId);
            case 2:
                return this.onChangeErrorState((ObservableBoolean)object, fieldId);
            case 3:
                return this.onChangeRetryState((ObservableBoolean)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeRetryState(ObservableBoolean content, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 8;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeLoadingState(ObservableBoolean content, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeEmptyState(ObservableBoolean content, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 2;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeErrorState(ObservableBoolean header, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 4;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        // The included retry layout counts too, so pending work there keeps this binding reported
        // as dirty.
        return this.header.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 64;
        }

        // The included binding is invalidated as well, so both refresh on the next pass.
        this.header.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.data == variableId) {
            this.setViewModel((ToggleSet) variable);
        } else {
            if (BR.listener != variableId) {
                return false;
            }

            this.setSection((BaseListener)variable);
        }

        return true;
    }

    @Override
    public void setSection(BaseListener Listener) {
        this.section = Listener;
        synchronized(this) {
            this.dirtyFlags |= 32;
        }

        this.notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ToggleSet toggles) {
        this.viewModel = toggles;
        synchronized(this) {
            this.dirtyFlags |= 16;
        }

        this.notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ToggleSet viewModel = this.viewModel;
        BaseListener section = this.section;
        boolean isExpanded = false;
        boolean isListShown = false;
        boolean shown = false;
        boolean visible = false;
        ObservableBoolean enabling = null;
        ObservableBoolean visibility = null;
        long innerVisible;
        int retryVisibility = 0;
        int listVisibility = 0;
        int dataInactivityValue = 0;
        boolean inactive = false;
        // 95 is 64|16|8|4|2|1, so any change other than a listener-only change enters this block.
        if ((dirtyFlags & 95) != 0) {
            // 81 is 64|16|1, so retryShown is read when it fired, when the model changed or on
            // full invalidation.
            innerVisible = dirtyFlags & 81;
            long hiding;
            if (innerVisible != 0) {
                if (viewModel != null) {
                    enabling = viewModel.retryShown;
                }

                this.updateRegistration(0, enabling);
                if (enabling != null) {
                    shown = enabling.get();
                }

                if (innerVisible != 0) {
                    if (shown) {
                        hiding = 16384;
                    } else {
                        hiding = 8192;
                    }

                    dirtyFlags |= hiding;
                }

                // 8 is View.GONE, so the retry header takes no space unless retryShown is true.
                if (!shown) {
                    retryVisibility = 8;
                }
            }

            // 90 is 64|16|8|2, so enabled is read when it or visible fired, when the model changed
            // or on invalidation, because both feed the list and empty-layout choice below.
            innerVisible = dirtyFlags & 90;
            if (innerVisible != 0) {
                if (viewModel != null) {
                    enabling = viewModel.enabled;
                }

                this.updateRegistration(1, enabling);
                if (enabling != null) {
                    visible = enabling.get();
                }

                if (innerVisible != 0) {
                    // When enabled is true, bits 1024 and 65536 are added so that visible is read
                    // in the next block; when it is false, 512 and 32768 are added instead and
                    // visible is not read.
                    if (visible) {
                        hiding = 1024;
                        innerVisible = 65536;
                    } else {
                        hiding = 512;
                        innerVisible = 32768;
                    }

                    dirtyFlags |= hiding | innerVisible;
                }
            }

            // 84 is 64|16|4, for the expanded flag that drives the refresh spinner.
            if ((dirtyFlags & 84) != 0) {
                if (viewModel != null) {
                    visibility = viewModel.expanded;
                }

                this.updateRegistration(2, visibility);
                if (visibility != null) {
                    isExpanded = visibility.get();
                }
            }
        }

        // 66560 is 65536|1024, which is set only above when enabled is true, so visible is
        // registered in slot 3 and read only then.
        if ((dirtyFlags & 66560) != 0) {
            if (viewModel != null) {
                visibility = viewModel.visible;
            }

            this.updateRegistration(3, visibility);
            if (visibility != null) {
                inactive = visibility.get();
            }

            if ((dirtyFlags & 1024) != 0) {
                // List shown is the inverse of visible. With enabled true and visible false the
                // list shows and the empty layout is hidden, while visible true gives the reverse.
                isListShown = inactive ^ true;
            }
        }

        // The list and the empty layout are only shown while enabled; visible picks which of the two.
        if ((dirtyFlags & 90) != 0) {
            if (!visible) {
                isListShown = false;
            }

            if (!visible) {
                inactive = false;
            }

            if ((dirtyFlags & 90) != 0) {
                if (isListShown) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }

            if ((dirtyFlags & 90) != 0) {
                if (inactive) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }

            // 0 is View.VISIBLE and 8 is View.GONE. With enabled false both flags were forced
            // false above, so both views end up gone.
            if (isListShown) {
                listVisibility = 0;
            } else {
                listVisibility = 8;
            }

            if (inactive) {
                dataInactivityValue = 0;
            } else {
                dataInactivityValue = 8;
            }
        }

        if ((dirtyFlags & 81) != 0) {
            this.header.getRoot().setVisibility(retryVisibility);
        }

        // 96 is 64|32, so the retry layout receives the listener when it is replaced or on full
        // invalidation.
        if ((dirtyFlags & 96) != 0) {
            this.header.setListener(section);
        }

        if ((dirtyFlags & 90) != 0) {
            this.emptyLayout.setVisibility(dataInactivityValue);
            // The list's visibility goes through the animateVisibility helper rather than a direct
            // setVisibility call.
            ParkingViewBinders.animateVisibility(this.list, listVisibility);
        }

        if ((dirtyFlags & 64) != 0) {
            // The refresh listener and spinner colour are set only on full invalidation, which the
            // constructor triggers.
            this.refreshLayout.setOnRefreshListener(this.refreshListener);
            ParkingViewBinders.bindRefreshColors(this.refreshLayout, ViewDataBinding.getColorFromResource(this.refreshLayout, R.color.refreshColor));
        }

        if ((dirtyFlags & 84) != 0) {
            // The spinner follows the expanded flag, and a missing model or field leaves it false,
            // which passes false to setRefreshing.
            this.refreshLayout.setRefreshing(isExpanded);
        }

        // This runs on every pass, so pending work in the included layout is flushed together with
        // this one.
        ViewDataBinding.executeBindingsOn(this.header);
    }

    private RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (LinearLayout)bindings[5], (RecyclerView)bindings[3], (TextView)bindings[6]);
        this.contentFrame = (FrameLayout)bindings[0];
        this.contentFrame.setTag((Object)null);
        this.header = (IncludeBasicRetryBinding)bindings[4];
        this.setContainedBinding((ViewDataBinding)this.header);
        this.emptyLayout = (RelativeLayout)bindings[1];
        this.emptyLayout.setTag((Object)null);
        this.refreshLayout = (SwipeRefreshLayout)bindings[2];
        this.refreshLayout.setTag((Object)null);
        this.list.setTag((Object)null);
        this.setRootTag(root);
        // onRefresh receives the id 1 but does not check it.
        this.refreshListener = new RefreshHandler((RefreshHandler.ClickListener)this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onRefresh(int callbackId) {
        BaseListener section = this.section;
        // The listener is read at refresh time, and with no listener the pull is ignored.
        boolean hasSection = section != null ? true : false;
        if (hasSection) {
            section.onBaseEvent();
        }

    }

    static {
        includesMap = new ViewDataBinding.IncludedLayouts(7);
        // The include_basic_retry layout sits inside root slot 0 and is mapped to slot 4.
        includesMap.setIncludes(0, new String[]{"include_basic_retry"}, new int[]{4}, new int[]{R.layout.include_basic_retry});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.container, 5);
        viewIdMap.put(R.id.emptyText, 6);
    }


}
