/*
 * Binds a main-menu layout: it maps the inflated view tree into fields, fills the included menu
 * rows with fixed titles, icons and click listeners, and shows a version string and an HTML
 * description taken from an EnvironmentViewModel. Changes are tracked as bits in mDirtyFlags.
 * Setters, observable callbacks and invalidateAll set bits under the object's lock, and
 * executeBindings takes a snapshot of them, updates only the views whose bits are set, then runs
 * the seven included bindings. Clicks arrive through ClickHandler instances, each tagged with a
 * source id, and onClick forwards them to the NavigationListener held in state.
 */
package app.ui.binding;




import app.databinding.ProductHeaderBindingImpl;
import app.databinding.ListItemBindingImpl;
import callback.ClickHandler;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import se.obtelix.pbolaget.android.R;
import app.databinding.MenuItemBinding;
import app.presenter.NavigationListener;
import app.res.BR;
import app.parking4.EnvironmentViewModel;

public class MainMenuBinding extends AppBarBinding implements ClickHandler.ClickCallback {

    /**
     * Include table for the binding array: container slot 2 receives three included layouts in
     * slots 9, 10 and 11, and slots 3 to 6 each receive one include in slots 12 to 15; the size 28
     * matches the array length used by the public constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(2, new String[]{"include_menu_item_leave_app", "include_menu_item_chevron", "include_menu_item_chevron"},
                new int[]{9, 10, 11},
                new int[]{R.layout.include_menu_item_leave_app,
                        R.layout.include_menu_item_chevron,
                        R.layout.include_menu_item_chevron});
        sIncludes.setIncludes(3, new String[]{"include_menu_item_leave_app_extended"},
                new int[]{12},
                new int[]{R.layout.include_menu_item_leave_app_extended});
        sIncludes.setIncludes(4, new String[]{"include_menu_item_leave_app_extended"},
                new int[]{13},
                new int[]{R.layout.include_menu_item_leave_app_extended});
        sIncludes.setIncludes(5, new String[]{"include_menu_item_leave_app_extended"},
                new int[]{14},
                new int[]{R.layout.include_menu_item_leave_app_extended});
        sIncludes.setIncludes(6, new String[]{"include_menu_item_leave_app"},
                new int[]{15},
                new int[]{R.layout.include_menu_item_leave_app});
        // Maps view ids to array slots 16 to 27; the private constructor passes those views on to
        // the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 16);
        sViewsWithIds.put(R.id.toolbar, 17);
        sViewsWithIds.put(R.id.scroll_view, 18);
        sViewsWithIds.put(R.id.title_text, 19);
        sViewsWithIds.put(R.id.subtitle_text, 20);
        sViewsWithIds.put(R.id.caption_text, 21);
        sViewsWithIds.put(R.id.info_label, 22);
        sViewsWithIds.put(R.id.info_value, 23);
        sViewsWithIds.put(R.id.details_label, 24);
        sViewsWithIds.put(R.id.details_value, 25);
        sViewsWithIds.put(R.id.footer_label, 26);
        sViewsWithIds.put(R.id.footer_value, 27);
    }

    /**
     * Each field is read from a fixed slot of the bindings array; the seven child-binding fields
     * are the ones that invalidateAll, hasPendingBindings and executeBindings visit, always in the
     * same order.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.LinearLayout menuContainer;
    private final ListItemBindingImpl leaveAppItem;
    private final MenuItemBinding settingsItem;
    private final MenuItemBinding helpItem;
    private final com.google.android.material.card.MaterialCardView leaveAppCard;
    private final ProductHeaderBindingImpl leaveAppExtendedItem;
    private final com.google.android.material.card.MaterialCardView chevronCard;
    private final ProductHeaderBindingImpl chevronItem;
    private final com.google.android.material.card.MaterialCardView extendedCard;
    private final ProductHeaderBindingImpl extendedItem;
    private final com.google.android.material.card.MaterialCardView chevronCardTwo;
    private final ListItemBindingImpl feedbackItem;
    private final android.widget.TextView versionLabel;
    private final com.google.android.material.button.MaterialButton logoutButton;

    /**
     * One ClickHandler per clickable row, built once in the constructor and attached only during a
     * full rebind in executeBindings.
     */
    private final android.view.View.OnClickListener logoutClickListener;

    private final android.view.View.OnClickListener leaveAppExtendedClickListener;

    private final android.view.View.OnClickListener leaveAppClickListener;

    private final android.view.View.OnClickListener chevronClickListener;

    private final android.view.View.OnClickListener extendedClickListener;

    private final android.view.View.OnClickListener settingsClickListener;

    private final android.view.View.OnClickListener feedbackClickListener;

    private final android.view.View.OnClickListener helpClickListener;

    /**
     * Bits: 0x1 labelText changed, 0x2 flowState changed, 0x4 view model set, 0x8 handler set,
     * 0x10 full rebind; 0x20 to 0x100 are only added to the local copy inside executeBindings.
     * Starting at -1 marks every bit dirty until the constructor's invalidateAll replaces it with
     * 0x10.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 28-slot array using sIncludes and sViewsWithIds,
     * and the private constructor then picks views out of it by slot.
     */
    public MainMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private MainMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding tracks, local ids 0 (labelText)
        // and 1 (flowState), matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (androidx.appcompat.widget.Toolbar) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.menuContainer = (android.widget.LinearLayout) bindings[2];
        this.menuContainer.setTag(null);
        this.leaveAppItem = (ListItemBindingImpl) bindings[9];
        // Registers the child binding with this one as its parent.
        setContainedBinding(this.leaveAppItem);

        this.settingsItem = (MenuItemBinding) bindings[10];
        setContainedBinding(this.settingsItem);

        this.helpItem = (MenuItemBinding) bindings[11];
        setContainedBinding(this.helpItem);

        this.leaveAppCard = (com.google.android.material.card.MaterialCardView) bindings[3];
        this.leaveAppCard.setTag(null);
        this.leaveAppExtendedItem = (ProductHeaderBindingImpl) bindings[12];
        setContainedBinding(this.leaveAppExtendedItem);

        this.chevronCard = (com.google.android.material.card.MaterialCardView) bindings[4];
        this.chevronCard.setTag(null);
        this.chevronItem = (ProductHeaderBindingImpl) bindings[13];
        setContainedBinding(this.chevronItem);

        this.extendedCard = (com.google.android.material.card.MaterialCardView) bindings[5];
        this.extendedCard.setTag(null);
        this.extendedItem = (ProductHeaderBindingImpl) bindings[14];
        setContainedBinding(this.extendedItem);

        this.chevronCardTwo = (com.google.android.material.card.MaterialCardView) bindings[6];
        this.chevronCardTwo.setTag(null);
        this.feedbackItem = (ListItemBindingImpl) bindings[15];
        setContainedBinding(this.feedbackItem);

        this.versionLabel = (android.widget.TextView) bindings[7];
        this.versionLabel.setTag(null);
        this.logoutButton = (com.google.android.material.button.MaterialButton) bindings[8];
        this.logoutButton.setTag(null);
        this.tasteText.setTag(null);
        setRootTag(root);
        // listeners
        logoutClickListener = new ClickHandler(this, 8);
        leaveAppExtendedClickListener = new ClickHandler(this, 4);
        leaveAppClickListener = new ClickHandler(this, 1);
        chevronClickListener = new ClickHandler(this, 5);
        extendedClickListener = new ClickHandler(this, 6);
        settingsClickListener = new ClickHandler(this, 2);
        feedbackClickListener = new ClickHandler(this, 7);
        helpClickListener = new ClickHandler(this, 3);
        // invalidate bindings
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags under the lock first, then each child in turn, returning true at
        // the first one with pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (leaveAppItem.hasPendingBindings()) {
            return true;
        }
        if (settingsItem.hasPendingBindings()) {
            return true;
        }
        if (helpItem.hasPendingBindings()) {
            return true;
        }
        if (leaveAppExtendedItem.hasPendingBindings()) {
            return true;
        }
        if (chevronItem.hasPendingBindings()) {
            return true;
        }
        if (extendedItem.hasPendingBindings()) {
            return true;
        }
        if (feedbackItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x10 alone drives every masked block: each mask
            // used in executeBindings (0x17, 0x16, 0x14) contains 0x10. The reset then cascades
            // into every child and schedules one rebind.
            mDirtyFlags = 0x10L;
        }
        leaveAppItem.invalidateAll();
        settingsItem.invalidateAll();
        helpItem.invalidateAll();
        leaveAppExtendedItem.invalidateAll();
        chevronItem.invalidateAll();
        extendedItem.invalidateAll();
        feedbackItem.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration in executeBindings; any other id
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeLabelText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeFlowState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLabelText(ObservableField<String> LabelText, int fieldId) {
        // Only a whole-object change (BR._all) sets the dirty bit, and returning true tells the
        // framework a rebind is needed; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeLabelText, but it sets bit 0x2, which belongs to the 0x17 and 0x16
     * masks, so both the leave-app row's visibility and the description get recomputed.
     */
    private boolean onChangeFlowState(ObservableBoolean FlowState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        switch(sourceId) {
            case 1: {
                NavigationListener menuHandler = state;
                boolean menuHandlerNotNull = menuHandler != null;
                if (menuHandlerNotNull) {
                    menuHandler.onOpenHelp();
                }
                break;
            }
            case 2: {
                NavigationListener menuHandler = state;
                boolean menuHandlerNotNull = menuHandler != null;
                if (menuHandlerNotNull) {
                    menuHandler.onOpenMap();
                }
                break;
            }
            case 3: {
                NavigationListener menuHandler = state;
                boolean menuHandlerNotNull = menuHandler != null;
                if (menuHandlerNotNull) {
                    menuHandler.onOpenNotifications();
                }
                break;
            }
            case 4: {
                NavigationListener menuHandler = state;
                boolean menuHandlerNotNull = menuHandler != null;
                if (menuHandlerNotNull) {
                    menuHandler.onOpenProfile();
                }
                break;
            }
            case 5: {
                NavigationListener menuHandler = state;
                boolean menuHandlerNotNull = menuHandler != null;
                if (menuHandlerNotNull) {
                    menuHandler.onOpenFavorites();
                }
                break;
            }
            case 6: {
                NavigationListener menuHandler = state;
                boolean menuHandlerNotNull = menuHandler != null;
                if (menuHandlerNotNull) {
                    menuHandler.onOpenVehicles();
                }
                break;
            }
            case 7: {
                NavigationListener menuHandler = state;
                boolean menuHandlerNotNull = menuHandler != null;
                if (menuHandlerNotNull) {
                    menuHandler.onOpenParking();
                }
                break;
            }
            case 8: {
                NavigationListener menuHandler = state;
                boolean menuHandlerNotNull = menuHandler != null;
                if (menuHandlerNotNull) {
                    menuHandler.onOpenSettings();
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.menuViewModel == variableId) {
            setMenuViewModel((EnvironmentViewModel) variable);
        } else if (BR.menuHandler == variableId) {
            setMenuHandler((NavigationListener) variable);
        } else {
            return false;
        }
        return true;
    }
    public void setMenuHandler(NavigationListener MenuHandler) {
        // Bit 0x8 is not part of any mask tested in executeBindings, so the rebind requested here
        // updates no view; the clicks pick up the new handler through state.
        state = MenuHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.menuHandler);
        super.requestRebind();
    }
    public void setMenuViewModel(EnvironmentViewModel MenuViewModel) {
        // Bit 0x4 lies inside the 0x17, 0x16 and 0x14 masks, so a new view model refreshes the
        // flow state registration, the row visibility, the version text and the description.
        data = MenuViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.menuViewModel);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // The snapshot is taken and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EnvironmentViewModel MenuViewModel = data;
        ObservableBoolean flowState = null;
        ObservableField<String> labelText = null;
        boolean k = false;
        String labelTextValue = null;
        String versionText = null;
        Spanned activeDescription = null;
        Spanned inactiveDescription = null;
        Spanned description = null;
        int visibleIfGone = 0;

        // Runs for a labelText, flowState, view-model or full-rebind change. updateRegistration(1,
        // ...) moves the subscription to the current ObservableBoolean, and k stays false when the
        // view model or its flowState is null.
        if ((dirtyFlags & 0x17L) != 0) {
            flowState = MenuViewModel != null ? MenuViewModel.getFlowState() : null;
            updateRegistration(1, flowState);
            if (flowState != null) {
                k = flowState.get();
            }
            // mark which branch of the flow state is needed below
            if ((dirtyFlags & 0x16L) != 0) {
                // 0x20 or 0x40 is recorded only when visibility must be recomputed, while 0x80 or
                // 0x100 selects which description string the block at the next stage builds,
                // according to k.
                dirtyFlags |= k ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x17L) != 0) {
                if (k) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // 8 and 0 are View.GONE and View.VISIBLE, so a false flow state hides the leave-app
            // row. On a label-only change (0x1) this stays 0, but the visibility update below is
            // gated by the same 0x16 mask, so nothing is applied.
            visibleIfGone = (dirtyFlags & 0x16L) != 0 && !k ? 8 : 0;
            if ((dirtyFlags & 0x14L) != 0) {
                // If the view model is null, String.valueOf(Object) yields the text "null", and
                // that is what the version label receives.
                versionText = String.valueOf(MenuViewModel != null ? MenuViewModel.getVersionText() : null);
            }
        }
        // Entered whenever the 0x17 block ran, since that block always adds 0x80 or 0x100. For
        // example, a label change (0x1) with k true adds 0x100, so only activeDescription is built
        // and inactiveDescription stays null. labelTextValue is null when the view model or its
        // labelText is null.
        if ((dirtyFlags & 0x180L) != 0) {
            if (MenuViewModel != null) {
                labelText = MenuViewModel.getLabelText();
            }
            updateRegistration(0, labelText);
            if (labelText != null) {
                labelTextValue = labelText.get();
            }
            if ((dirtyFlags & 0x100L) != 0) {
                // getString inserts labelTextValue into the string resource, and Html.fromHtml
                // turns the markup into a Spanned for the TextView.
                activeDescription = Html.fromHtml(tasteText.getResources().getString(R.string.description_active, labelTextValue));
            }
            if ((dirtyFlags & 0x80L) != 0) {
                inactiveDescription = Html.fromHtml(tasteText.getResources().getString(R.string.description_inactive, labelTextValue));
            }
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // Picks the Spanned built for the current branch; the other one was never built and is
            // null.
            description = k ? activeDescription : inactiveDescription;
        }

        if ((dirtyFlags & 0x16L) != 0) {
            // Visibility is set on the included row's root view, not on the child binding.
            this.leaveAppItem.getRoot().setVisibility(visibleIfGone);
        }
        // Runs only on a full rebind (0x10), so static titles, icons and listeners are applied
        // once per invalidateAll and are not touched by data changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.leaveAppItem.getRoot().setOnClickListener(leaveAppClickListener);
            this.leaveAppItem.setTitle(getRoot().getResources().getString(R.string.leave_app_item_title));
            this.leaveAppItem.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_leave_app));
            this.leaveAppItem.setSubtitle(getRoot().getResources().getString(R.string.leave_app_item_subtitle));
            this.settingsItem.getRoot().setOnClickListener(settingsClickListener);
            this.settingsItem.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_settings));
            this.settingsItem.setSecondaryText(getRoot().getResources().getString(R.string.settings_item_subtitle));
            this.helpItem.getRoot().setOnClickListener(helpClickListener);
            this.helpItem.setPrimaryText(getRoot().getResources().getString(R.string.help_item_title));
            this.helpItem.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_help));
            this.helpItem.setSecondaryText(getRoot().getResources().getString(R.string.help_item_subtitle));
            this.leaveAppExtendedItem.getRoot().setOnClickListener(leaveAppExtendedClickListener);
            this.leaveAppExtendedItem.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_leave_app_extended));
            this.leaveAppExtendedItem.setTitle(getRoot().getResources().getString(R.string.leave_app_extended_item_title));
            this.leaveAppExtendedItem.setSubtitle(getRoot().getResources().getString(R.string.menu_item_subtitle));
            this.chevronItem.getRoot().setOnClickListener(chevronClickListener);
            this.chevronItem.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_chevron_item));
            this.chevronItem.setTitle(getRoot().getResources().getString(R.string.chevron_item_title));
            this.extendedItem.getRoot().setOnClickListener(extendedClickListener);
            this.extendedItem.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_extended_item));
            this.extendedItem.setTitle(getRoot().getResources().getString(R.string.extended_item_title));
            this.extendedItem.setSubtitle(getRoot().getResources().getString(R.string.menu_item_subtitle));
            this.feedbackItem.getRoot().setOnClickListener(feedbackClickListener);
            this.feedbackItem.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_feedback));
            this.feedbackItem.setSubtitle(getRoot().getResources().getString(R.string.feedback_item_subtitle));
            this.feedbackItem.setTitle(getRoot().getResources().getString(R.string.feedback_item_title));
            this.logoutButton.setOnClickListener(logoutClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Version text depends only on the view model, hence the 0x14 mask, which the
            // flowState and labelText bits do not reach.
            TextViewBindingAdapter.setText(this.versionLabel, versionText);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // Uses the same 0x17 gate as the branch choice above, so description is never null
            // here unless its building step was skipped by a null label resource argument.
            TextViewBindingAdapter.setText(this.tasteText, description);
        }
        // Children run after the parent has set their titles, icons and listeners, so those values
        // are applied in this same pass.
        ViewDataBinding.executeBindingsOn(this.leaveAppItem);
        ViewDataBinding.executeBindingsOn(this.settingsItem);
        ViewDataBinding.executeBindingsOn(this.helpItem);
        ViewDataBinding.executeBindingsOn(this.leaveAppExtendedItem);
        ViewDataBinding.executeBindingsOn(this.chevronItem);
        ViewDataBinding.executeBindingsOn(this.extendedItem);
        ViewDataBinding.executeBindingsOn(this.feedbackItem);
    }
}
