/*
 * Binds a settings screen to a ScreenState model and a ValueToggleListener presenter. Nine model
 * observables are registered at slots 0–3, 5–8 and 10, each slot marking its own dirty bit through
 * onFieldChange, while setViewModel, setPresenter and invalidateAll mark 0x800, 0x1000 and 0x2000.
 * executeBindings takes those bits, derives visibilities for the app bar, progress bar, product
 * list, footer and two support messages, and feeds values into the included badge card. Extra bits
 * above 0x2000 record which side of a condition applies, so an observable is read only when its
 * value matters. A card click and the switch forward to the presenter, and four included bindings
 * are invalidated and flushed along with this one.
 */
package app.ui.binding;




import bindings.IncludeBasicRetryBinding;
import bindings.IncludeSupportMessageBinding;
import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.parking4.ScreenState;
import app.presenter.ValueToggleListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import callback.CheckedHandler;
import com.google.android.material.card.MaterialCardView;

public class SupportSettingsBinding extends ProductListBinding implements ClickHandler.ClickCallback, CheckedHandler.CheckedCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(17);
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    // Each bit marks a changed observable, variable or derived value that still has to be bound.
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout root2;
    @NonNull
    private final IncludeSupportMessageBinding supportTop;
    @NonNull
    private final IncludeSupportMessageBinding supportBottom;
    @NonNull
    private final Switch toggleSwitch;
    private final View.OnClickListener clickCallback;
    private final CompoundButton.OnCheckedChangeListener compoundButtonCheckedChangeListener;

    static {
        // Views 1, 2 and 4 host included layouts: the badge card lands at index 12, the retry bar
        // at 9 and the two support messages at 10 and 11, and the constructor casts those indices
        // to their binding types.
        SupportSettingsBinding.INCLUDES.setIncludes(1, new String[]{"item_selectable_add"}, new int[]{12}, new int[]{R.layout.item_selectable_add});
        SupportSettingsBinding.INCLUDES.setIncludes(2, new String[]{"include_basic_retry"}, new int[]{9}, new int[]{R.layout.include_basic_retry});
        SupportSettingsBinding.INCLUDES.setIncludes(4, new String[]{"include_support_message", "include_support_message"}, new int[]{10, 11}, new int[]{R.layout.include_support_message, R.layout.include_support_message});
        // These views are found by id rather than by binding tag and are stored at indices 13 to
        // 16 of the mapped array, giving 17 slots in all.
        SupportSettingsBinding.VIEWS_WITH_IDS.put(R.id.contentContainer, 13);
        SupportSettingsBinding.VIEWS_WITH_IDS.put(R.id.nestedScroll, 14);
        SupportSettingsBinding.VIEWS_WITH_IDS.put(R.id.labelText, 15);
        SupportSettingsBinding.VIEWS_WITH_IDS.put(R.id.detailText, 16);
    }

    public SupportSettingsBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, SupportSettingsBinding.INCLUDES, SupportSettingsBinding.VIEWS_WITH_IDS));
    }

    private SupportSettingsBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // The 11 passed up matches the registration slots 0 to 10 that onFieldChange dispatches
        // on.
        super(bindingComponent, view, 11, (BadgeBinding) array[12], (ConstraintLayout) array[1], (CoordinatorLayout) array[0], (IncludeBasicRetryBinding) array[9], (LinearLayout) array[13], (RecyclerView) array[8], (ProgressBar) array[3], (TextView) array[16], (MaterialCardView) array[6], (NestedScrollView) array[14], (TextView) array[15], (ImageView) array[5], (LinearLayout) array[4]);
        this.clickCallback = new ClickHandler(this, 1);
        this.compoundButtonCheckedChangeListener = new CheckedHandler(this, 2);
        this.setContainedBinding((ViewDataBinding) this.addCard);
        this.rootLayout.setTag((Object) null);
        this.coordinator.setTag((Object) null);
        this.setContainedBinding((ViewDataBinding) this.appBar);
        this.root2 = (ConstraintLayout) array[2];
        this.root2.setTag((Object) null);
        this.setContainedBinding((ViewDataBinding) (this.supportTop = (IncludeSupportMessageBinding) array[10]));
        this.setContainedBinding((ViewDataBinding) (this.supportBottom = (IncludeSupportMessageBinding) array[11]));
        this.toggleSwitch = (Switch) array[7];
        this.toggleSwitch.setTag((Object) null);
        this.productList.setTag((Object) null);
        this.progressBar.setTag((Object) null);
        this.footer.setTag((Object) null);
        this.card.setTag((Object) null);
        this.scrollView.setTag((Object) null);
        this.setRootTag(view);
        // Starts with the full-refresh bit, so the first pass also installs the strings and
        // listeners that are only set under bit 0x2000.
        this.invalidateAll();
    }

    private boolean onChangeItemSelectable(final BadgeBinding badgeBinding, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeRetry(final IncludeBasicRetryBinding retryBinding, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 is registered with the model's enabled observable, so this bit 0x1 feeds the app bar
     * and the progress bar.
     */
    private boolean onChangeViewModelAvailableLive(final ObservableBoolean field, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 holds the model's visible observable; bit 0x2 feeds the product list, progress bar,
     * footer and both support messages.
     */
    private boolean onChangeViewModelEnabledLive(final ObservableBoolean field, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 holds the model's dismissed observable; bit 0x4 feeds only the bottom support
     * message.
     */
    private boolean onChangeViewModelTitleLive(final ObservableBoolean field, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 holds the model's titleRes ObservableInt; bit 0x8 feeds the badge count and the
     * footer.
     */
    private boolean onChangeViewModelToggleSwitchLive(final ObservableInt field, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5 holds the model's focused observable; bit 0x20 feeds only the top support message.
     */
    private boolean onChangeViewModelTryAgainHintLive(final ObservableBoolean field, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6 holds the model's error observable; bit 0x40 feeds the switch's checked state.
     */
    private boolean onChangeViewModelTryingAgainLive(final ObservableBoolean field, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7 holds the model's messageRes ObservableInt; bit 0x80 feeds the badge maximum.
     */
    private boolean onChangeViewModelVisibleLive(final ObservableInt field, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8 holds the model's empty observable; bit 0x100 feeds the badge highlight.
     */
    private boolean onChangeViewModelZeroMode5(final ObservableBoolean field, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 10 holds the model's checked observable; bit 0x400 feeds the footer.
     */
    private boolean onChangeViewModelZeroModeLive(final ObservableBoolean field, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Own bits are checked under the lock first; the included bindings are asked afterwards,
     * outside it, and any one with pending work makes the whole screen pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.appBar.hasPendingBindings()) {
            return true;
        }
        if (this.supportTop.hasPendingBindings()) {
            return true;
        }
        if (this.supportBottom.hasPendingBindings()) {
            return true;
        }
        if (this.addCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8192 is bit 0x2000, which every mask built from the source bits contains, so the
            // next pass rewrites all views and reruns the one-time setup; the included bindings
            // are invalidated before this one's rebind is requested.
            this.mDirtyFlags = 8192L;
        }
        this.appBar.invalidateAll();
        this.supportTop.invalidateAll();
        this.supportBottom.invalidateAll();
        this.addCard.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Routes by registration slot; each cast relies on executeBindings registering an
        // observable of that type at that slot.
        switch (n) {
            case 0: {
                return this.onChangeViewModelAvailableLive((ObservableBoolean) o, n2);
            }
            case 1: {
                return this.onChangeViewModelEnabledLive((ObservableBoolean) o, n2);
            }
            case 2: {
                return this.onChangeViewModelTitleLive((ObservableBoolean) o, n2);
            }
            case 3: {
                return this.onChangeViewModelToggleSwitchLive((ObservableInt) o, n2);
            }
            case 4: {
                return this.onChangeItemSelectable((BadgeBinding) o, n2);
            }
            case 5: {
                return this.onChangeViewModelTryAgainHintLive((ObservableBoolean) o, n2);
            }
            case 6: {
                return this.onChangeViewModelTryingAgainLive((ObservableBoolean) o, n2);
            }
            case 7: {
                return this.onChangeViewModelVisibleLive((ObservableInt) o, n2);
            }
            case 8: {
                return this.onChangeViewModelZeroMode5((ObservableBoolean) o, n2);
            }
            case 9: {
                return this.onChangeRetry((IncludeBasicRetryBinding) o, n2);
            }
            case 10: {
                return this.onChangeViewModelZeroModeLive((ObservableBoolean) o, n2);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final void onClick(final int n, final View view) {
        final ValueToggleListener presenter = super.presenter;
        if (presenter != null ? true : false) {
            presenter.onDone();
        }
    }

    @Override
    public final void onCheckedChanged(final int n, final CompoundButton compoundButton, final boolean b) {
        final ValueToggleListener presenter = super.presenter;
        if (presenter != null ? true : false) {
            presenter.onStateChanged(b);
        }
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        if (BR.viewModel == n) {
            this.setViewModel((ScreenState) o);
        } else {
            if (BR.presenter != n) {
                return false;
            }
            this.setPresenter((ValueToggleListener) o);
        }
        return true;
    }

    @Override
    public void setPresenter(@Nullable final ValueToggleListener presenter) {
        super.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x1000L;
        }
        this.notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable final ScreenState viewModel) {
        super.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x800L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock lets a change that lands mid-pass set a
            // fresh bit for another pass rather than be lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ScreenState viewModel = super.viewModel;
        final ValueToggleListener presenter = super.presenter;
        boolean enabledValue;
        int appBarVisibility;
        ObservableBoolean visible;
        boolean visibleValue;
        boolean notVisible;
        ObservableInt titleRes;
        boolean errorValue;
        int messageResValue;
        boolean emptyValue;
        int productListVisibility;
        int titleResValue;
        // 0x2DEF is every source bit except 0x10, 0x200 and 0x1000; after setPresenter alone this
        // block is skipped, the else defaults stand, and only the 0x3000 block writes anything.
        if ((0x2DEFL & mDirtyFlags) != 0x0L) {
            final long enabledDirty = mDirtyFlags & 0x2803L;
            if (enabledDirty != 0x0L) {
                ObservableBoolean enabled;
                if (viewModel != null) {
                    enabled = viewModel.enabled;
                }
                else {
                    enabled = null;
                }
                // Slot 0 follows the current model's enabled observable; a missing model or
                // observable reads as false.
                this.updateRegistration(0, enabled);
                if (enabled != null) {
                    enabledValue = enabled.get();
                }
                else {
                    enabledValue = false;
                }
                if (enabledDirty != 0x0L) {
                    // 0x100000 records enabled false, the only case in which the progress bar
                    // depends on visible, so the later visible check runs only then.
                    if (enabledValue) {
                        mDirtyFlags |= 0x200000L;
                    }
                    else {
                        mDirtyFlags |= 0x100000L;
                    }
                }
                if ((mDirtyFlags & 0x2801L) != 0x0L) {
                    mDirtyFlags |= enabledValue ? 0x800000000L : 0x400000000L;
                }
                // The app bar is GONE (8) when enabled is false and VISIBLE (0) otherwise.
                appBarVisibility = (mDirtyFlags & 0x2801L) != 0x0L && !enabledValue ? 8 : 0;
            }
            else {
                appBarVisibility = 0;
                enabledValue = false;
            }
            // visible is read whenever any view that depends on it is dirty: product list, footer
            // or either support message.
            if ((mDirtyFlags & 0x2C2EL) != 0x0L) {
                if (viewModel != null) {
                    visible = viewModel.visible;
                }
                else {
                    visible = null;
                }
                this.updateRegistration(1, visible);
                if (visible != null) {
                    visibleValue = visible.get();
                }
                else {
                    visibleValue = false;
                }
                if ((mDirtyFlags & 0x100000L) != 0x0L) {
                    mDirtyFlags |= visibleValue ? 0x20000L : 0x10000L;
                }
                // 0x8000000 means visible is true, the only case where focused decides the top
                // message; 0x80000000 below means the same for dismissed and the bottom message.
                if ((mDirtyFlags & 0x2822L) != 0x0L) {
                    if (visibleValue) {
                        mDirtyFlags |= 0x8000000L;
                    }
                    else {
                        mDirtyFlags |= 0x4000000L;
                    }
                }
                if ((mDirtyFlags & 0x2806L) != 0x0L) {
                    if (visibleValue) {
                        mDirtyFlags |= 0x80000000L;
                    }
                    else {
                        mDirtyFlags |= 0x40000000L;
                    }
                }
                // 0x800000 marks visible false, where the footer is hidden outright; 0x400000
                // marks visible true, where titleRes must be compared.
                if ((mDirtyFlags & 0x2C0AL) != 0x0L) {
                    notVisible = !visibleValue;
                    if ((mDirtyFlags & 0x2802L) != 0x0L) {
                        mDirtyFlags |= notVisible ? 0x80000L : 0x40000L;
                    }
                    if ((mDirtyFlags & 0x2C0AL) != 0x0L) {
                        if (notVisible) {
                            mDirtyFlags |= 0x800000L;
                        }
                        else {
                            mDirtyFlags |= 0x400000L;
                        }
                    }
                    // The product list becomes INVISIBLE (4), not GONE, while visible is false, so
                    // it keeps its place in the layout.
                    if ((mDirtyFlags & 0x2802L) != 0x0L && notVisible) {
                        productListVisibility = 4;
                    }
                    else {
                        productListVisibility = 0;
                    }
                }
                else {
                    notVisible = false;
                    productListVisibility = 0;
                }
            }
            else {
                visible = null;
                visibleValue = false;
                notVisible = false;
                productListVisibility = 0;
            }
            if ((mDirtyFlags & 0x2808L) != 0x0L) {
                if (viewModel != null) {
                    titleRes = viewModel.titleRes;
                }
                else {
                    titleRes = null;
                }
                // The titleRes value becomes the badge count and also feeds the footer rule below.
                this.updateRegistration(3, titleRes);
                if (titleRes != null) {
                    titleResValue = titleRes.get();
                }
                else {
                    titleResValue = 0;
                }
            }
            else {
                titleRes = null;
                titleResValue = 0;
            }
            if ((mDirtyFlags & 0x2840L) != 0x0L) {
                ObservableBoolean error;
                if (viewModel != null) {
                    error = viewModel.error;
                }
                else {
                    error = null;
                }
                this.updateRegistration(6, error);
                if (error != null) {
                    errorValue = error.get();
                }
                else {
                    errorValue = false;
                }
            }
            else {
                errorValue = false;
            }
            if ((mDirtyFlags & 0x2880L) != 0x0L) {
                ObservableInt messageRes;
                if (viewModel != null) {
                    messageRes = viewModel.messageRes;
                }
                else {
                    messageRes = null;
                }
                this.updateRegistration(7, messageRes);
                if (messageRes != null) {
                    messageResValue = messageRes.get();
                }
                else {
                    messageResValue = 0;
                }
            }
            else {
                messageResValue = 0;
            }
            if ((mDirtyFlags & 0x2900L) != 0x0L) {
                ObservableBoolean empty;
                if (viewModel != null) {
                    empty = viewModel.empty;
                }
                else {
                    empty = null;
                }
                this.updateRegistration(8, empty);
                if (empty != null) {
                    emptyValue = empty.get();
                }
                else {
                    emptyValue = false;
                }
            }
            else {
                emptyValue = false;
            }
        }
        else {
            appBarVisibility = 0;
            enabledValue = false;
            visible = null;
            titleRes = null;
            messageResValue = 0;
            emptyValue = false;
            errorValue = false;
            productListVisibility = 0;
            visibleValue = false;
            notVisible = false;
            titleResValue = 0;
        }
        // When only enabled changed (bit 0x1), the block above did not read visible, so it is read
        // here for the progress bar.
        final long hiddenDirty = mDirtyFlags & 0x100000L;
        int hiddenWhenVisible;
        if (hiddenDirty != 0x0L) {
            if (viewModel != null) {
                visible = viewModel.visible;
            }
            this.updateRegistration(1, visible);
            if (visible != null) {
                visibleValue = visible.get();
            }
            if (hiddenDirty != 0x0L) {
                mDirtyFlags |= visibleValue ? 0x20000L : 0x10000L;
            }
            if ((mDirtyFlags & 0x2822L) != 0x0L) {
                if (visibleValue) {
                    mDirtyFlags |= 0x8000000L;
                }
                else {
                    mDirtyFlags |= 0x4000000L;
                }
            }
            if ((mDirtyFlags & 0x2806L) != 0x0L) {
                if (visibleValue) {
                    mDirtyFlags |= 0x80000000L;
                }
                else {
                    mDirtyFlags |= 0x40000000L;
                }
            }
            // Gives GONE when visible is true and VISIBLE when it is false; used only while
            // enabled is false.
            if (visibleValue) {
                hiddenWhenVisible = 8;
            }
            else {
                hiddenWhenVisible = 0;
            }
        }
        else {
            hiddenWhenVisible = 0;
        }
        boolean titleResBelowTwo;
        // titleRes is compared with 2 only when visible is true; a missing observable keeps the
        // value 0, which counts as below two.
        if ((mDirtyFlags & 0x400000L) != 0x0L) {
            if (viewModel != null) {
                titleRes = viewModel.titleRes;
            }
            this.updateRegistration(3, titleRes);
            if (titleRes != null) {
                titleResValue = titleRes.get();
            }
            titleResBelowTwo = titleResValue < 2;
        }
        else {
            titleResBelowTwo = false;
        }
        // The progress bar is INVISIBLE (4) when enabled, otherwise GONE when visible and VISIBLE
        // when not. Example: enabled false and visible true give 8.
        final int progressBarVisibility = (mDirtyFlags & 0x2803L) != 0x0L ? (enabledValue ? 4 : hiddenWhenVisible) : 0;
        final long messageDirty = mDirtyFlags & 0x2C0AL;
        // After this, titleResBelowTwo means !visible || titleRes < 2; when that is false,
        // 0x100000000 asks for the checked observable below.
        if (messageDirty != 0x0L) {
            if (notVisible) {
                titleResBelowTwo = true;
            }
            if (messageDirty != 0x0L) {
                mDirtyFlags |= titleResBelowTwo ? 0x200000000L : 0x100000000L;
            }
        }
        else {
            titleResBelowTwo = false;
        }
        boolean dismissedValue;
        // dismissed is read only when visible is true (bit 0x80000000).
        if ((mDirtyFlags & 0x80000000L) != 0x0L) {
            ObservableBoolean dismissed;
            if (viewModel != null) {
                dismissed = viewModel.dismissed;
            }
            else {
                dismissed = null;
            }
            this.updateRegistration(2, dismissed);
            if (dismissed != null) {
                dismissedValue = dismissed.get();
            }
            else {
                dismissedValue = false;
            }
        }
        else {
            dismissedValue = false;
        }
        boolean focusedValue;
        // focused is read only when visible is true (bit 0x8000000).
        if ((mDirtyFlags & 0x8000000L) != 0x0L) {
            ObservableBoolean focused;
            if (viewModel != null) {
                focused = viewModel.focused;
            }
            else {
                focused = null;
            }
            this.updateRegistration(5, focused);
            if (focused != null) {
                focusedValue = focused.get();
            }
            else {
                focusedValue = false;
            }
        }
        else {
            focusedValue = false;
        }
        boolean notChecked;
        // checked is read only when the footer is not already hidden by visible or titleRes.
        if ((0x100000000L & mDirtyFlags) != 0x0L) {
            ObservableBoolean checked;
            if (viewModel != null) {
                checked = viewModel.checked;
            }
            else {
                checked = null;
            }
            this.updateRegistration(10, checked);
            notChecked = !(checked != null ? checked.get() : false);
        }
        else {
            notChecked = false;
        }
        final long supportTopDirty = mDirtyFlags & 0x2822L;
        int supportTopVisibility;
        if (supportTopDirty != 0x0L) {
            // The top message is VISIBLE only when visible and focused are both true, otherwise
            // GONE; forcing focusedValue false covers the case where focused was never read.
            if (!visibleValue) {
                focusedValue = false;
            }
            if (supportTopDirty != 0x0L) {
                mDirtyFlags |= focusedValue ? 0x20000000L : 0x10000000L;
            }
            if (!focusedValue) {
                supportTopVisibility = 8;
            }
            else {
                supportTopVisibility = 0;
            }
        }
        else {
            supportTopVisibility = 0;
        }
        final long supportBottomDirty = mDirtyFlags & 0x2806L;
        int supportBottomVisibility;
        if (supportBottomDirty != 0x0L) {
            // The bottom message is VISIBLE only when visible and dismissed are both true,
            // otherwise GONE; forcing dismissedValue false covers the case where dismissed was
            // never read.
            if (!visibleValue) {
                dismissedValue = false;
            }
            if (supportBottomDirty != 0x0L) {
                mDirtyFlags |= dismissedValue ? 0x2000000L : 0x1000000L;
            }
            if (!dismissedValue) {
                supportBottomVisibility = 8;
            }
            else {
                supportBottomVisibility = 0;
            }
        }
        else {
            supportBottomVisibility = 0;
        }
        final long messageTextDirty = mDirtyFlags & 0x2C0AL;
        int messageTextVisibility;
        if (messageTextDirty != 0x0L) {
            // Footer rule traced: visible true, titleRes 3 and checked true give VISIBLE (0);
            // titleRes 1 gives GONE (8) without reading checked; visible false gives GONE in every
            // case.
            if (titleResBelowTwo) {
                notChecked = true;
            }
            if (messageTextDirty != 0x0L) {
                mDirtyFlags |= notChecked ? 0x8000L : 0x4000L;
            }
            messageTextVisibility = notChecked ? 8 : 0;
        }
        else {
            messageTextVisibility = 0;
        }
        // The badge card's count comes from titleRes, its maximum from messageRes and its
        // highlight from empty; they are set before executeBindingsOn runs the card's own pass
        // below.
        if ((mDirtyFlags & 0x2808L) != 0x0L) {
            this.addCard.setBadgeCount(titleResValue);
        }
        if ((mDirtyFlags & 0x3000L) != 0x0L) {
            this.addCard.setBadgeActions(presenter);
            this.appBar.setPresenter(presenter);
        }
        if ((mDirtyFlags & 0x2880L) != 0x0L) {
            this.addCard.setBadgeMax(messageResValue);
        }
        if ((mDirtyFlags & 0x2900L) != 0x0L) {
            this.addCard.setHighlighted(emptyValue);
        }
        // Full refresh only: constant strings are loaded from resources, and the switch and card
        // listeners are installed, the switch with no attribute-change listener.
        if ((0x2000L & mDirtyFlags) != 0x0L) {
            this.addCard.setBadgeLabel(this.getRoot().getResources().getString(R.string.selectableAddLabel));
            this.supportTop.setMessage(this.getRoot().getResources().getString(R.string.supportMessageTop));
            this.supportBottom.setMessage(this.getRoot().getResources().getString(R.string.supportMessageBottom));
            CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, this.compoundButtonCheckedChangeListener, null);
            this.card.setOnClickListener(this.clickCallback);
        }
        if ((mDirtyFlags & 0x2801L) != 0x0L) {
            this.appBar.getRoot().setVisibility(appBarVisibility);
        }
        if ((mDirtyFlags & 0x2822L) != 0x0L) {
            this.supportTop.getRoot().setVisibility(supportTopVisibility);
        }
        if ((mDirtyFlags & 0x2806L) != 0x0L) {
            this.supportBottom.getRoot().setVisibility(supportBottomVisibility);
        }
        if ((0x2840L & mDirtyFlags) != 0x0L) {
            // setChecked changes the switch only when its state differs, and since the checked
            // listener is already installed, a flip caused by a new error value also reaches
            // presenter.onStateChanged.
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, errorValue);
        }
        if ((mDirtyFlags & 0x2802L) != 0x0L) {
            this.productList.setVisibility(productListVisibility);
        }
        if ((mDirtyFlags & 0x2803L) != 0x0L) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((mDirtyFlags & 0x2C0AL) != 0x0L) {
            this.footer.setVisibility(messageTextVisibility);
        }
        // Included bindings are flushed after their inputs are set, so they show this pass's
        // values at once instead of waiting for their own scheduled pass.
        ViewDataBinding.executeBindingsOn((ViewDataBinding) this.appBar);
        ViewDataBinding.executeBindingsOn((ViewDataBinding) this.supportTop);
        ViewDataBinding.executeBindingsOn((ViewDataBinding) this.supportBottom);
        ViewDataBinding.executeBindingsOn((ViewDataBinding) this.addCard);
    }
}
