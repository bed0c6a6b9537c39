/*
 * Binds an account screen layout to a FormState and an AccountListener. The form's observable
 * fields drive the visibility and text of a retry panel, a progress bar, a warning area and the
 * menu rows, and the listener receives the clicks. Setters and observable callbacks only OR bits
 * into mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits and
 * updates only the views whose bits are set. During a pass each observable is registered again
 * under a fixed local id, so its later changes come back through onFieldChange as a dirty bit, and
 * every included child binding is flushed at the end of each pass.
 */
package app.ui.binding;





import bindings.IncludeWarningMessageBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import bindings.IncludeBasicRetryBinding;
import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import app.databinding.IconTextBinding;
import app.databinding.MenuItemBinding;
import androidx.appcompat.content.res.AppCompatResources;
import se.obtelix.pbolaget.android.R;
import app.parking4.FormState;
import app.presenter.AccountListener;
import app.res.BR;

/**
 * Implements ClickHandler.ClickCallback so that the two ClickHandler instances built in the
 * constructor can route clicks back into onClick by their numeric source id.
 */
public class AccountBinding extends ToolbarAppBarBinding implements ClickHandler.ClickCallback {
    /**
     * Layout slots 1, 3 and 4 host the included layouts. Their child bindings land at index 6,
     * index 7 and indices 8 to 13 of the 17-slot array that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps the app bar, toolbar and nested scroll view ids to array slots 14, 15 and 16 of the
     * same array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mRoot;
    @NonNull
    private final IncludeBasicRetryBinding mBasicRetry;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    private final LinearLayout warningContainer;
    @NonNull
    private final LinearLayout menuContainer;
    @NonNull
    private final MenuItemBinding menuItemEmail;
    /**
     * Created lazily in executeBindings and cached here, then bound again to the current handler
     * on each pass that touches the handler; emailListener, logoutListener and phoneListener
     * follow the same pattern.
     */
    @Nullable
    private PasswordClickListener passwordListener;
    @NonNull
    private final MenuItemBinding menuItemPassword;
    @NonNull
    private final MenuItemBinding menuItemLogout;
    @NonNull
    private final MenuItemBinding menuItemPhone;
    @Nullable
    private EmailClickListener emailListener;
    @NonNull
    private final IconTextBinding warningMessage;
    @NonNull
    private final MenuItemBinding menuItemDelete;
    @Nullable
    private LogoutClickListener logoutListener;
    @Nullable
    private PhoneClickListener phoneListener;
    @NonNull
    private final View.OnClickListener phoneClickHandler;
    @NonNull
    private final View.OnClickListener deleteClickHandler;

    /**
     * Bit layout: 0x1 failed, 0x2 loaded, 0x4 field id 2, 0x8 email, 0x10 verified, 0x20 phone,
     * 0x40 status, 0x80 the state variable, 0x100 the handler, 0x200 full rebind. The initial -1
     * sets every bit, and the constructor's invalidateAll replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        final String[] array;
        final int[] array2;
        final int[] array3;
        array = new String[]{"include_basic_retry"};
        array2 = new int[]{6};
        array3 = new int[]{R.layout.include_basic_retry};
        AccountBinding.sIncludes.setIncludes(1, array, array2, array3);
        AccountBinding.sIncludes.setIncludes(3, new String[]{"include_warning_message"}, new int[]{7}, new int[]{R.layout.include_warning_message});
        AccountBinding.sIncludes.setIncludes(4, new String[]{"include_menu_item_chevron", "include_menu_item_chevron", "include_menu_item_chevron", "include_menu_item_chevron", "include_menu_item", "include_menu_item_chevron"}, new int[]{8, 9, 10, 11, 12, 13}, new int[]{R.layout.include_menu_item_chevron, R.layout.include_menu_item_chevron, R.layout.include_menu_item_chevron, R.layout.include_menu_item_chevron, R.layout.include_menu_item, R.layout.include_menu_item_chevron});
        sViewsWithIds = new SparseIntArray();
        AccountBinding.sViewsWithIds.put(R.id.appBarLayout, 14);
        AccountBinding.sViewsWithIds.put(R.id.toolbar, 15);
        AccountBinding.sViewsWithIds.put(R.id.nestedScrollView, 16);
    }

    public AccountBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        // mapBindings walks the view tree once and returns the 17 views and child bindings, which
        // the private constructor unpacks by index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, AccountBinding.sIncludes, AccountBinding.sViewsWithIds));
    }

    private AccountBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // The 7 is the number of local observable field ids this binding may register, matching
        // ids 0 to 6 in onFieldChange. Slot 0 is the coordinator root, slot 5 the action button
        // and slot 7 the banner binding.
        super(bindingComponent, view, 7, (AppBarLayout) array[14], (NestedScrollView) array[16], (CoordinatorLayout) array[0], (MaterialButton) array[5], (IncludeWarningMessageBinding) array[7], (Toolbar) array[15]);
        // Clears the tags that mapBindings used to locate these views.
        this.coordinator.setTag(null);
        this.actionButton.setTag(null);
        this.mRoot = (RelativeLayout) array[1];
        this.mRoot.setTag(null);
        this.mBasicRetry = (IncludeBasicRetryBinding) array[6];
        // Each included binding is registered as contained so that it is tied to this parent
        // binding.
        setContainedBinding(this.mBasicRetry);
        this.progressBar = (ProgressBar) array[2];
        this.progressBar.setTag(null);
        this.warningContainer = (LinearLayout) array[3];
        this.warningContainer.setTag(null);
        this.menuContainer = (LinearLayout) array[4];
        this.menuContainer.setTag(null);
        this.menuItemEmail = (MenuItemBinding) array[8];
        setContainedBinding(this.menuItemEmail);
        this.menuItemPassword = (MenuItemBinding) array[9];
        setContainedBinding(this.menuItemPassword);
        this.menuItemLogout = (MenuItemBinding) array[10];
        setContainedBinding(this.menuItemLogout);
        this.menuItemPhone = (MenuItemBinding) array[11];
        setContainedBinding(this.menuItemPhone);
        this.warningMessage = (IconTextBinding) array[12];
        setContainedBinding(this.warningMessage);
        this.menuItemDelete = (MenuItemBinding) array[13];
        setContainedBinding(this.menuItemDelete);
        setContainedBinding(this.bannerBinding);
        setRootTag(view);
        // Ids 1 and 2 are the sourceId values that onClick switches on. Both handlers are attached
        // to their rows only in the full-rebind block of executeBindings.
        this.phoneClickHandler = new ClickHandler(this, 1);
        this.deleteClickHandler = new ClickHandler(this, 2);
        // Sets the full-rebind bit and invalidates every child, so the first pass writes all fixed
        // texts and icons and every state-derived value.
        this.invalidateAll();
    }

    /**
     * Field id 4 is registered against FormState.verified in executeBindings. Only a whole-object
     * change (BR._all) sets 0x10; any other property id returns false and leaves the flags
     * untouched.
     */
    private boolean onChangeBasicRetryViewModel(@NonNull final ObservableBoolean observable, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int i, @Nullable final Object o, final int n) {
        // Dispatches on the local field id given to updateRegistration, and each branch sets a
        // single dirty bit. Ids outside 0 to 6 report no change.
        switch (i) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeMenuItemEmailState((ObservableBoolean) o, n);
            }
            case 1: {
                return this.onChangeMenuItemPasswordState((ObservableBoolean) o, n);
            }
            case 2: {
                return this.onChangeMenuItemLogoutState((IncludeWarningMessageBinding) o, n);
            }
            case 3: {
                return this.onChangeMenuItemTitle((ObservableField) o, n);
            }
            case 4: {
                return this.onChangeBasicRetryViewModel((ObservableBoolean) o, n);
            }
            case 5: {
                return this.onChangeMenuItemSubtitle((ObservableField) o, n);
            }
            case 6: {
                return this.onChangeWarningMessage((ObservableField) o, n);
            }
        }
    }

    /**
     * Field id 0 is FormState.failed. Bit 0x1 makes the next pass re-evaluate the retry panel and
     * the progress bar.
     */
    private boolean onChangeMenuItemEmailState(@NonNull final ObservableBoolean observable, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Field id 1 is FormState.loaded. Bit 0x2 makes the next pass re-evaluate the progress bar and
     * the warning container.
     */
    private boolean onChangeMenuItemPasswordState(@NonNull final ObservableBoolean observable, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeMenuItemLogoutState(@NonNull final IncludeWarningMessageBinding warningMessageBinding2, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Field id 6 is FormState.status. Bit 0x40 refreshes the status subtitles on menuItemPhone and
     * warningMessage.
     */
    private boolean onChangeWarningMessage(@NonNull final ObservableField observable, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Field id 3 is FormState.email. Bit 0x8 refreshes the email row's secondary text.
     */
    private boolean onChangeMenuItemTitle(@NonNull final ObservableField observable, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Field id 5 is FormState.phone. Bit 0x20 refreshes menuItemLogout's secondary text.
     */
    private boolean onChangeMenuItemSubtitle(@NonNull final ObservableField observable, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * sourceId 1 comes from phoneClickHandler on menuItemPhone's row and calls onPhoneItemClicked.
     * sourceId 2 comes from deleteClickHandler on menuItemDelete's row. The handler is read fresh
     * on each click, so a null handler turns the click into a no-op.
     */
    @Override
    public final void onClick(final int sourceId, final View view) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                final AccountListener handler = this.toolbarHandler;
                if (handler != null) {
                    handler.onDeleteItemClicked();
                }
            }
        } else {
            final AccountListener handler = this.toolbarHandler;
            if (handler != null) {
                handler.onPhoneItemClicked();
            }
        }
    }

    /**
     * Accepts only BR.viewState and BR.handler and returns false for any other id. A value of the
     * wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(final int i, @Nullable final Object o) {
        if (BR.viewState == i) {
            this.setAppBarState((FormState) o);
        } else {
            if (BR.handler != i) {
                return false;
            }
            this.setToolbarHandler((AccountListener) o);
        }
        return true;
    }

    @Override
    public void setToolbarHandler(@Nullable final AccountListener toolbarHandler) {
        // The field is written before the dirty bit is set, so the pass triggered by bit 0x100
        // sees the new handler.
        this.toolbarHandler = toolbarHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setAppBarState(@Nullable final FormState appBarState) {
        // Bit 0x80 is part of every state mask, so a new FormState makes the next pass re-read and
        // re-register all of its observables.
        this.appBarState = appBarState;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock first, then each child binding in turn; the first
        // one with pending work ends the check.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.mBasicRetry.hasPendingBindings()) {
            return true;
        }
        if (this.bannerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.menuItemEmail.hasPendingBindings()) {
            return true;
        }
        if (this.menuItemPassword.hasPendingBindings()) {
            return true;
        }
        if (this.menuItemLogout.hasPendingBindings()) {
            return true;
        }
        if (this.menuItemPhone.hasPendingBindings()) {
            return true;
        }
        if (this.warningMessage.hasPendingBindings()) {
            return true;
        }
        if (this.menuItemDelete.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any pending bits. Nothing is lost, because 0x200
            // is part of every mask that executeBindings tests on the snapshot.
            this.mDirtyFlags = 512L;
        }
        this.mBasicRetry.invalidateAll();
        this.bannerBinding.invalidateAll();
        this.menuItemEmail.invalidateAll();
        this.menuItemPassword.invalidateAll();
        this.menuItemLogout.invalidateAll();
        this.menuItemPhone.invalidateAll();
        this.warningMessage.invalidateAll();
        this.menuItemDelete.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are snapshotted and cleared under the lock, so a change that arrives during
        // the pass sets fresh bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Both variables are read once into locals so the whole pass works with one handler and
        // one state.
        final FormState appBarState = this.appBarState;
        final AccountListener toolbarHandler = this.toolbarHandler;
        int retryVisibility;
        boolean loaded;
        String email;
        int unverifiedVisibility;
        String phone;
        int warningContainerVisibility;
        int verifiedVisibility;
        ObservableBoolean failedField;
        boolean itemEnabled;
        boolean failed;
        String status;
        // 0x2fb covers the state variable, every registered observable and full rebind, but not
        // the handler bit 0x100. A handler-only change therefore skips all state reads. The
        // defaults assigned then are not written, because each view update below is guarded by its
        // own mask.
        if ((dirtyFlags & 0x2fbL) != 0L) {
            // Runs for bits 0x1, 0x80 or 0x200. Registering id 0 again moves the listener to the
            // current form's failed field, or drops it when the state is null.
            final long failedDirty = dirtyFlags & 0x281L;
            if (failedDirty != 0L) {
                if (appBarState != null) {
                    failedField = appBarState.failed;
                } else {
                    failedField = null;
                }
                this.updateRegistration(0, failedField);
                if (failedField != null) {
                    failed = failedField.get();
                } else {
                    failed = false;
                }
                if (failedDirty != 0L) {
                    if (failed) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                // Example: failed true gives VISIBLE for the retry panel, and failed false gives
                // GONE.
                retryVisibility = failed ? View.VISIBLE : View.GONE;
            } else {
                // These defaults are never applied, because the retry visibility is written only
                // under mask 0x281, the same bits that compute it.
                retryVisibility = View.VISIBLE;
                failed = false;
                failedField = null;
            }
            // Also includes 0x1, since the progress bar depends on failed as well as loaded. When
            // loaded is false, bit 0x400 is set, and that bit makes failed be read again further
            // down.
            final long loadedDirty = dirtyFlags & 0x283L;
            if (loadedDirty != 0L) {
                ObservableBoolean loadedField;
                if (appBarState != null) {
                    loadedField = appBarState.loaded;
                } else {
                    loadedField = null;
                }
                this.updateRegistration(1, loadedField);
                if (loadedField != null) {
                    loaded = loadedField.get();
                } else {
                    loaded = false;
                }
                if (loadedDirty != 0L) {
                    if (loaded) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x282L) != 0L) {
                    dirtyFlags |= loaded ? 0x20000L : 0x10000L;
                }
                // While not loaded, the container is INVISIBLE rather than GONE, so it keeps its
                // layout space. When loaded it becomes VISIBLE.
                warningContainerVisibility = (dirtyFlags & 0x282L) != 0L && !loaded ? View.INVISIBLE : View.VISIBLE;
            } else {
                loaded = false;
                warningContainerVisibility = View.VISIBLE;
            }
            // Registers id 3 on the email field. A null state or a null field leaves email null,
            // which clears the email row's secondary text.
            if ((dirtyFlags & 0x288L) != 0L) {
                ObservableField emailField;
                if (appBarState != null) {
                    emailField = appBarState.email;
                } else {
                    emailField = null;
                }
                this.updateRegistration(3, emailField);
                if (emailField != null) {
                    email = (String) emailField.get();
                } else {
                    email = null;
                }
            } else {
                email = null;
            }
            // Registers id 4 on the verified field, and a missing field counts as not verified.
            final long verifiedDirty = dirtyFlags & 0x290L;
            if (verifiedDirty != 0L) {
                ObservableBoolean verifiedField;
                if (appBarState != null) {
                    verifiedField = appBarState.verified;
                } else {
                    verifiedField = null;
                }
                this.updateRegistration(4, verifiedField);
                boolean verified;
                if (verifiedField != null) {
                    verified = verifiedField.get();
                } else {
                    verified = false;
                }
                if (verifiedDirty != 0L) {
                    if (verified) {
                        dirtyFlags |= 0x8000L | 0x80000L;
                    } else {
                        dirtyFlags |= 0x4000L | 0x40000L;
                    }
                }
                // Example: verified true gives verifiedVisibility VISIBLE, unverifiedVisibility
                // GONE and itemEnabled false. Verified false reverses both visibilities and sets
                // itemEnabled true.
                verifiedVisibility = verified ? View.VISIBLE : View.GONE;
                unverifiedVisibility = verified ? View.GONE : View.VISIBLE;
                itemEnabled = !verified;
            } else {
                verifiedVisibility = View.VISIBLE;
                itemEnabled = false;
                unverifiedVisibility = View.VISIBLE;
            }
            // Registers id 5 on the phone field, and phone is null when the field or the state is
            // missing.
            if ((dirtyFlags & 0x2a0L) != 0L) {
                ObservableField phoneField;
                if (appBarState != null) {
                    phoneField = appBarState.phone;
                } else {
                    phoneField = null;
                }
                this.updateRegistration(5, phoneField);
                if (phoneField != null) {
                    phone = (String) phoneField.get();
                } else {
                    phone = null;
                }
            } else {
                phone = null;
            }
            // Registers id 6 on the status field. The same string later feeds both menuItemPhone
            // and warningMessage.
            if ((dirtyFlags & 0x2c0L) != 0L) {
                ObservableField statusField;
                if (appBarState != null) {
                    statusField = appBarState.status;
                } else {
                    statusField = null;
                }
                this.updateRegistration(6, statusField);
                if (statusField != null) {
                    status = (String) statusField.get();
                } else {
                    status = null;
                }
            } else {
                status = null;
            }
        } else {
            phone = null;
            status = null;
            email = null;
            failedField = null;
            retryVisibility = View.VISIBLE;
            verifiedVisibility = View.VISIBLE;
            itemEnabled = false;
            loaded = false;
            warningContainerVisibility = View.VISIBLE;
            unverifiedVisibility = View.VISIBLE;
            failed = false;
        }
        EmailClickListener emailClick;
        PhoneClickListener phoneClick;
        LogoutClickListener logoutClick;
        PasswordClickListener passwordClick;
        // Listeners are built only when the handler bit or the full-rebind bit is set and a
        // handler exists. With a null handler all four stay null, and the wiring block below then
        // clears the rows' click listeners.
        if ((dirtyFlags & 0x300L) != 0L && toolbarHandler != null) {
            EmailClickListener emailValue = this.emailListener;
            if (emailValue == null) {
                emailValue = new EmailClickListener();
                this.emailListener = emailValue;
            }
            // bind stores the current handler and returns the same cached instance, so no new
            // listener is allocated on later passes.
            emailClick = emailValue.bind(toolbarHandler);
            PasswordClickListener passwordValue = this.passwordListener;
            if (passwordValue == null) {
                passwordValue = new PasswordClickListener();
                this.passwordListener = passwordValue;
            }
            passwordClick = passwordValue.bind(toolbarHandler);
            LogoutClickListener logoutValue = this.logoutListener;
            if (logoutValue == null) {
                logoutValue = new LogoutClickListener();
                this.logoutListener = logoutValue;
            }
            logoutClick = logoutValue.bind(toolbarHandler);
            PhoneClickListener phoneValue = this.phoneListener;
            if (phoneValue == null) {
                phoneValue = new PhoneClickListener();
                this.phoneListener = phoneValue;
            }
            phoneClick = phoneValue.bind(toolbarHandler);
        } else {
            emailClick = null;
            passwordClick = null;
            logoutClick = null;
            phoneClick = null;
        }
        int progressVisibility;
        // Bit 0x400 means loaded is false. In that case failed is read again even if its own mask
        // was clean, because the progress bar then depends on failed alone; id 0 is registered
        // again on the same field.
        if ((dirtyFlags & 0x400L) != 0L) {
            if (appBarState != null) {
                failedField = appBarState.failed;
            }
            progressVisibility = View.VISIBLE;
            this.updateRegistration(0, failedField);
            if (failedField != null) {
                failed = failedField.get();
            }
            if ((dirtyFlags & 0x281L) != 0L) {
                if (failed) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        } else {
            progressVisibility = View.VISIBLE;
        }
        // Example: loaded false and failed true keeps failed true, so the bar is GONE. Both false
        // gives VISIBLE, and loaded true always gives GONE.
        final long progressDirty = dirtyFlags & 0x283L;
        if (progressDirty != 0L) {
            // from here on, failed also covers the loaded state
            if (loaded) {
                failed = true;
            }
            if (progressDirty != 0L) {
                dirtyFlags |= failed ? 0x2000L : 0x1000L;
            }
            progressVisibility = failed ? View.GONE : View.VISIBLE;
        }
        // Handler-dependent wiring: the action button gets the logout listener, the retry include
        // gets the handler itself, and the email, password and menuItemLogout rows get the email,
        // password and phone listeners.
        if ((dirtyFlags & 0x300L) != 0L) {
            this.actionButton.setOnClickListener(logoutClick);
            this.mBasicRetry.setHandler(toolbarHandler);
            this.menuItemEmail.getRoot().setOnClickListener(emailClick);
            this.menuItemPassword.getRoot().setOnClickListener(passwordClick);
            this.menuItemLogout.getRoot().setOnClickListener(phoneClick);
        }
        // Bit 0x200 is set only by invalidateAll, so the fixed texts, icons and the two
        // ClickHandler listeners are written once per full rebind, not on every state change.
        if ((dirtyFlags & 0x200L) != 0L) {
            final MaterialButton button = this.actionButton;
            TextViewBindingAdapter.setText(button, button.getResources().getString(R.string.logoutButton));
            this.menuItemEmail.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.email_icon));
            this.menuItemEmail.setPrimaryText(getRoot().getResources().getString(R.string.emailTitle));
            // The password row's secondary text is a fixed string and is not taken from the form
            // state.
            this.menuItemPassword.setSecondaryText("\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022");
            this.menuItemPassword.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.password_icon));
            this.menuItemPassword.setPrimaryText(getRoot().getResources().getString(R.string.passwordTitle));
            this.menuItemLogout.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.phone_icon));
            this.menuItemLogout.setPrimaryText(getRoot().getResources().getString(R.string.phoneTitle));
            this.menuItemPhone.getRoot().setOnClickListener(this.phoneClickHandler);
            this.menuItemPhone.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.status_icon));
            this.menuItemPhone.setPrimaryText(getRoot().getResources().getString(R.string.statusTitle));
            this.warningMessage.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.status_icon));
            this.warningMessage.setTitle(getRoot().getResources().getString(R.string.statusTitle));
            this.menuItemDelete.getRoot().setOnClickListener(this.deleteClickHandler);
            this.menuItemDelete.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.delete_icon));
            this.menuItemDelete.setPrimaryText(getRoot().getResources().getString(R.string.deleteTitle));
            this.bannerBinding.setMessage(getRoot().getResources().getString(R.string.unverifiedWarning));
        }
        // Each view update below uses the same mask that computed its value, so only values
        // derived in this pass are written.
        if ((dirtyFlags & 0x281L) != 0L) {
            this.mBasicRetry.getRoot().setVisibility(retryVisibility);
        }
        if ((dirtyFlags & 0x283L) != 0L) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x282L) != 0L) {
            this.warningContainer.setVisibility(warningContainerVisibility);
        }
        if ((dirtyFlags & 0x288L) != 0L) {
            this.menuItemEmail.setSecondaryText(email);
        }
        if ((dirtyFlags & 0x2a0L) != 0L) {
            this.menuItemLogout.setSecondaryText(phone);
        }
        // menuItemPhone's row and the banner follow unverifiedVisibility, while warningMessage
        // follows verifiedVisibility. Exactly one of the two status displays is shown, and the row
        // is highlighted only when unverified.
        if ((dirtyFlags & 0x290L) != 0L) {
            this.menuItemPhone.getRoot().setVisibility(unverifiedVisibility);
            this.menuItemPhone.setHighlighted(itemEnabled);
            this.warningMessage.getRoot().setVisibility(verifiedVisibility);
            this.bannerBinding.getRoot().setVisibility(unverifiedVisibility);
        }
        // A null status clears both subtitles.
        if ((dirtyFlags & 0x2c0L) != 0L) {
            this.menuItemPhone.setSecondaryText(status);
            this.warningMessage.setSubtitle(status);
        }
        // Children are flushed after their setters have run, so each included layout applies the
        // values set earlier in this same pass.
        ViewDataBinding.executeBindingsOn(this.mBasicRetry);
        ViewDataBinding.executeBindingsOn(this.bannerBinding);
        ViewDataBinding.executeBindingsOn(this.menuItemEmail);
        ViewDataBinding.executeBindingsOn(this.menuItemPassword);
        ViewDataBinding.executeBindingsOn(this.menuItemLogout);
        ViewDataBinding.executeBindingsOn(this.menuItemPhone);
        ViewDataBinding.executeBindingsOn(this.warningMessage);
        ViewDataBinding.executeBindingsOn(this.menuItemDelete);
    }

    /**
     * One of four adapters that forward a view click to a single AccountListener method. onClick
     * dereferences the stored handler, so the instance must only be attached after bind has been
     * given a non-null handler.
     */
    public static class EmailClickListener implements View.OnClickListener {
        private AccountListener viewModel;

        public EmailClickListener bind(@Nullable final AccountListener viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null handler lets the caller pass the result straight to
            // setOnClickListener, which clears the listener.
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(@NonNull final View view) {
            this.viewModel.emailClicked(view);
        }
    }

    /**
     * Same bind contract as EmailClickListener; clicks go to passwordClicked.
     */
    public static class PasswordClickListener implements View.OnClickListener {
        private AccountListener viewModel;

        public PasswordClickListener bind(@Nullable final AccountListener viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(@NonNull final View view) {
            this.viewModel.passwordClicked(view);
        }
    }

    /**
     * Same bind contract; clicks go to phoneClicked. In executeBindings this listener is attached
     * to menuItemLogout's row.
     */
    public static class PhoneClickListener implements View.OnClickListener {
        private AccountListener viewModel;

        public PhoneClickListener bind(@Nullable final AccountListener viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(@NonNull final View view) {
            this.viewModel.phoneClicked(view);
        }
    }

    /**
     * Same bind contract; clicks go to logoutClicked. In executeBindings this listener is attached
     * to the action button.
     */
    public static class LogoutClickListener implements View.OnClickListener {
        private AccountListener viewModel;

        public LogoutClickListener bind(@Nullable final AccountListener viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(@NonNull final View view) {
            this.viewModel.logoutClicked(view);
        }
    }
}
