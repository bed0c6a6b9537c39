/*
 * Binds a web page screen to an ObservableFlags state and a BaseListener model. The screen holds a
 * toolbar, a WebView, an area at slot 3 holding an included retry layout, and a container at slot
 * 1. Two observable booleans on the state drive the visibilities: primaryFlag shows the WebView,
 * secondaryFlag shows the slot-3 area, and the slot-1 container shows only when both are false.
 * The model is only passed on to the included retry binding. Setters and flag callbacks only set
 * dirty bits, and executeBindings applies them in one pass after clearing them under a lock.
 */
package app.ui.binding;


import bindings.IncludeBasicRetryBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.parking4.ObservableFlags;
import app.presenter.BaseListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
public class WebViewFragmentBinding extends WebPageBinding {

    /**
     * Six slots; the retry layout is included inside the view at slot 3 and bound at slot 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(3, new String[]{"include_basic_retry"}, new int[]{4}, new int[]{R.layout.include_basic_retry});
        sViewsWithIds = new SparseIntArray();
        // The toolbar has an id but no expressions; it reaches the superclass from slot 5.
        sViewsWithIds.put(R.id.toolbar, 5);
    }


    /**
     * Pending bits: 0x1 secondaryFlag changed, 0x2 primaryFlag changed, 0x4 state set, 0x8 model
     * set, 0x10 full rebind. Higher bits only record the branches taken.
     */
    private long dirtyFlags = -1;

    private final RelativeLayout containerLayout;
    private final FrameLayout loadingContainer;
    private final IncludeBasicRetryBinding webViewContainer;


    public WebViewFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WebViewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable registration ids: 0 for secondaryFlag and 1 for
        // primaryFlag.
        super(bindingComponent, root, 2
                , (CoordinatorLayout) bindings[0]
                , (Toolbar) bindings[5]
                , (WebView) bindings[2]
        );
        this.mCoordinator.setTag(null);
        this.containerLayout = (RelativeLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.loadingContainer = (FrameLayout) bindings[3];
        this.loadingContainer.setTag(null);
        this.webViewContainer = (IncludeBasicRetryBinding) bindings[4];
        // Makes the included retry binding a child of this one; its pending work is checked in
        // hasPendingBindings and run at the end of executeBindings.
        setContainedBinding(this.webViewContainer);

        this.mWebView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.webViewContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 appears in every mask in executeBindings, including 0x18 for the model
            // hand-off.
            dirtyFlags = 0x10L;
        }
        this.webViewContainer.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 (secondaryFlag) sets bit 0x1 and id 1 (primaryFlag) sets 0x2, but only for
        // whole-object changes.
        switch (localFieldId) {
        case 0 :
            return onChangeLoadingState((ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeErrorState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(ObservableBoolean ObservableFields, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorState(ObservableBoolean ObservableFields1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than state and model.
        boolean variableSet = true;
        if (BR.state == variableId) {
            setWebState((ObservableFlags) variable);
        }
        else if (BR.model == variableId) {
            setWebModel((BaseListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWebModel(BaseListener WebModel) {
        this.mWebModel = WebModel;
        synchronized(this) {
            // 0x8 only feeds mask 0x18, which passes the model into the included retry layout; it
            // changes no visibility.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setWebState(ObservableFlags WebState) {
        this.mWebState = WebState;
        synchronized(this) {
            // 0x4 is in masks 0x15, 0x16 and 0x17, so a new state recomputes every visibility.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableFlags WebState = mWebState;
        BaseListener WebModel = mWebModel;
        // Only the bindings whose dirty bits are set get recomputed below.
        ObservableBoolean secondaryFlag = null;
        int containerLayoutVisibility = 0;
        boolean SecondaryFlagGet;
        int loadingContainerVisibility;
        boolean PrimaryFlagGet;
        int webViewVisibility;

        if ((dirtyFlags & 0x17L) != 0) {
                // secondaryFlag is read under 0x15 only, so a change to primaryFlag alone skips
                // it; the 0x20 block below makes up for that when it matters.
                if ((dirtyFlags & 0x15L) != 0) {
                        // read webState != null ? webState.secondaryFlag : null
                        secondaryFlag = (WebState != null) ? WebState.secondaryFlag : null;

                        updateRegistration(0, secondaryFlag);

                        SecondaryFlagGet = (secondaryFlag != null) ? secondaryFlag.get() : false;
                    if ((dirtyFlags & 0x15L) != 0) {
                        if(SecondaryFlagGet) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                        // read webState.secondaryFlag.get() ? View.VISIBLE : View.GONE
                        loadingContainerVisibility = (SecondaryFlagGet) ? (View.VISIBLE) : (View.GONE);
                } else {
                    SecondaryFlagGet = false;
                    loadingContainerVisibility = 0;
                    secondaryFlag = null;
                }

                // read webState != null ? webState.primaryFlag : null
                ObservableBoolean primaryFlag = (WebState != null) ? WebState.primaryFlag : null;

                // Id 1 watches primaryFlag. It is read for any cause in 0x17 because the slot-1
                // container depends on it.
                updateRegistration(1, primaryFlag);

                PrimaryFlagGet = (primaryFlag != null) ? primaryFlag.get() : false;
                if ((dirtyFlags & 0x17L) != 0) {
                    if(PrimaryFlagGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x16L) != 0) {
                    if(PrimaryFlagGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x16L) != 0) {
                        // read webState.primaryFlag.get() ? View.VISIBLE : View.GONE
                        webViewVisibility = (PrimaryFlagGet) ? (View.VISIBLE) : (View.GONE);
                } else {
                    webViewVisibility = 0;
                }
        } else {
            SecondaryFlagGet = false;
            loadingContainerVisibility = 0;
            PrimaryFlagGet = false;
            webViewVisibility = 0;
        }


        // Bit 0x20 means primaryFlag is false. The container then depends on secondaryFlag, so it
        // is re-read here even when only the primary flag changed.
        if ((dirtyFlags & 0x20L) != 0) {
                // read webState.secondaryFlag
                if (WebState != null) {
                    secondaryFlag = WebState.secondaryFlag;
                }

                updateRegistration(0, secondaryFlag);

                if (secondaryFlag != null) {
                    SecondaryFlagGet = secondaryFlag.get();
                }

            if ((dirtyFlags & 0x15L) != 0) {
                if(SecondaryFlagGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }

        if ((dirtyFlags & 0x17L) != 0) {
            // read webState.primaryFlag.get() || webState.secondaryFlag.get()
            boolean anyFlagSet = true;
            // Example: primary false and secondary true give anyFlagSet true, so the container is
            // GONE; with both false it is VISIBLE.
            if (!PrimaryFlagGet) {
                anyFlagSet = SecondaryFlagGet;
            }
            if ((dirtyFlags & 0x17L) != 0) {
                if(anyFlagSet) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            containerLayoutVisibility = (anyFlagSet) ? (View.GONE) : (View.VISIBLE);
        }
        // batch finished
        if ((dirtyFlags & 0x17L) != 0) {
            this.containerLayout.setVisibility(containerLayoutVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.loadingContainer.setVisibility(loadingContainerVisibility);
        }
        // Hands the model to the included retry layout on a full rebind or when a new model is
        // set.
        if ((dirtyFlags & 0x18L) != 0) {

                this.webViewContainer.setModel(WebModel);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.mWebView.setVisibility(webViewVisibility);
        }
        // Runs the included binding after setModel, so it picks up the new model in the same pass.
        executeBindingsOn(webViewContainer);
    }
}
