/*
 * Binds six variables of a settings-style screen to its views: an ErrorRetryListener, two Boolean
 * visibility switches, a title, a subtitle and an HTML text. Each setter stores its value, ORs in
 * its own dirty bit and requests a rebind. executeBindings then takes and clears the bits and
 * updates only the views whose mask they hit, with bit 0x40 standing for a full refresh. An
 * included privacy-policy layout is a child binding that is invalidated, checked and executed
 * along with this one and receives the listener.
 */
package app.databinding;



import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.presenter.ErrorRetryListener;

public class SettingsBindingImpl extends SettingsBinding implements ClickHandler.ClickCallback  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // There are ten binding slots. View 2 (policyContainer) holds the include_privacy_policy
        // layout, whose binding lands in slot 9. No views are mapped by id, so the rest are found
        // through layout tags.
        includes = new ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes(2, new String[] {"include_privacy_policy"}, new int[] {9}, new int[] { R.layout.include_privacy_policy});
        viewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout policyContainer;
    private final android.widget.LinearLayout detailsContainer;
    private final android.widget.LinearLayout actionsContainer;
    private final com.google.android.material.button.MaterialButton firstButton;
    private final com.google.android.material.button.MaterialButton secondButton;
    private final IncludePrivacyPolicyBinding privacyPolicyBinding;
    // listeners
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;

    public SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root coordinator and slot 1 the toolbar. Slots 4 and 3 are the two
        // TextViews that SettingsBinding stores.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.coordinator.setTag(null);
        this.policyContainer = (android.widget.LinearLayout) bindings[2];
        this.policyContainer.setTag(null);
        this.privacyPolicyBinding = (IncludePrivacyPolicyBinding) bindings[9];
        setContainedBinding(this.privacyPolicyBinding);
        this.detailsContainer = (android.widget.LinearLayout) bindings[5];
        this.detailsContainer.setTag(null);
        this.actionsContainer = (android.widget.LinearLayout) bindings[6];
        this.actionsContainer.setTag(null);
        this.firstButton = (com.google.android.material.button.MaterialButton) bindings[7];
        this.firstButton.setTag(null);
        this.secondButton = (com.google.android.material.button.MaterialButton) bindings[8];
        this.secondButton.setTag(null);
        // With every bound view located, the tags used for the lookup are cleared.
        this.description.setTag(null);
        this.subtitleText.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        this.firstClickListener = new ClickHandler(this, 1);
        this.secondClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit 0x40, which every mask in executeBindings
                // includes. The child is invalidated as well, so both redraw.
                mDirtyFlags = 0x40L;
        }
        privacyPolicyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this binding too.
        if (privacyPolicyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Six ids are accepted and an unknown id returns false. Each cast throws
        // ClassCastException on a wrong type, for example a String passed for showPolicy.
        if (BR.presenter == variableId) {
            setViewModel((ErrorRetryListener) variable);
        }
        else if (BR.showPolicy == variableId) {
            setShowPolicy((Boolean) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.showDetails == variableId) {
            setShowDetails((Boolean) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else if (BR.htmlText == variableId) {
            setHtmlText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ErrorRetryListener ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setShowPolicy(Boolean ShowPolicy) {
        this.showPolicy = ShowPolicy;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showPolicy);
        super.requestRebind();
    }
    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setShowDetails(Boolean ShowDetails) {
        this.showDetails = ShowDetails;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showDetails);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    @Override
    public void setHtmlText(String HtmlText) {
        this.htmlText = HtmlText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.htmlText);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setter that runs during this pass leaves its
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        // Variables are read once into locals, so the whole pass uses one consistent set even if a
        // setter runs meanwhile.
        ErrorRetryListener viewModel = this.viewModel;
        java.lang.Boolean showPolicy = this.showPolicy;
        java.lang.String title = this.title;
        java.lang.Boolean showDetails = this.showDetails;
        java.lang.String subtitle = this.subtitle;
        java.lang.String htmlText = this.htmlText;
        boolean showPolicyBoolean = false;
        int showPolicyViewGONEViewVISIBLE = 0;
        boolean showDetailsBoolean = false;
        int showDetailsViewGONEViewVISIBLE = 0;
        int showDetailsViewVISIBLEViewGONE = 0;

        // 0x42 is showPolicy (0x2) or a full refresh (0x40). safeUnbox turns a null Boolean into
        // false, so a missing showPolicy hides the policy: null or false gives GONE, and true
        // gives VISIBLE.
        if ((dirtyFlags & 0x42L) != 0) {

                // read safeUnbox(showPolicy)
                showPolicyBoolean = ViewDataBinding.safeUnbox(showPolicy);
            if((dirtyFlags & 0x42L) != 0) {
                if(showPolicyBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // read !(safeUnbox(showPolicy)) ? View.GONE : View.VISIBLE
            showPolicyViewGONEViewVISIBLE = ((!showPolicyBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x48 is showDetails or a full refresh. The two containers are opposites: showDetails
        // true shows detailsContainer and hides actionsContainer, while false or null does the
        // reverse.
        if ((dirtyFlags & 0x48L) != 0) {

                // read safeUnbox(showDetails)
                showDetailsBoolean = ViewDataBinding.safeUnbox(showDetails);
            if((dirtyFlags & 0x48L) != 0) {
                if(showDetailsBoolean) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
            }
            // read safeUnbox(showDetails) ? View.GONE : View.VISIBLE
            showDetailsViewGONEViewVISIBLE = ((showDetailsBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read safeUnbox(showDetails) ? View.VISIBLE : View.GONE
            showDetailsViewVISIBLEViewGONE = ((showDetailsBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        android.text.Spanned htmlTextHtmlTo = null;

        // 0x60 is htmlText or a full refresh. The string is parsed with the single-argument
        // Html.fromHtml, and the styled result goes to description.
        if ((dirtyFlags & 0x60L) != 0) {

                // read android.text.Html.fromHtml(htmlText)
                htmlTextHtmlTo = android.text.Html.fromHtml(htmlText);
        }
        // Listeners are attached only on a full refresh, since they read the listener field at
        // click time and never need rebinding.
        if ((dirtyFlags & 0x40L) != 0) {

            this.firstButton.setOnClickListener(this.firstClickListener);
            this.secondButton.setOnClickListener(this.secondClickListener);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // Only the include's root view is shown or hidden; the policyContainer around it keeps
            // its own visibility.
            this.privacyPolicyBinding.getRoot().setVisibility(showPolicyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // Hands the listener to the child binding. Any update that call schedules is carried
            // out by executeBindingsOn at the end of this method.
            this.privacyPolicyBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.detailsContainer.setVisibility(showDetailsViewVISIBLEViewGONE);
            this.actionsContainer.setVisibility(showDetailsViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            TextViewBindingAdapter.setText(this.description, htmlTextHtmlTo);
        }
        // Subtitle text uses mask 0x50 and the toolbar title 0x44, so each refreshes on its own
        // setter or on a full refresh.
        if ((dirtyFlags & 0x50L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.toolbar.setTitle(title);
        }
        // Runs the child's pending bindings right away, so the included layout is updated in the
        // same pass as this one.
        ViewDataBinding.executeBindingsOn(privacyPolicyBinding);
    }
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Id 1 (firstButton) calls onReload and id 2 (secondButton) calls onRetryClicked. Any
        // other id does nothing, and with no listener set both clicks are ignored.
        switch(sourceId) {
            case 1: {
                ErrorRetryListener viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onReload();
                }
                break;
            }
            case 2: {
                ErrorRetryListener viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onRetryClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): showPolicy
        flag 2 (0x4L): title
        flag 3 (0x8L): showDetails
        flag 4 (0x10L): subtitle
        flag 5 (0x20L): htmlText
        flag 6 (0x40L): null
    flag mapping end*/
}
