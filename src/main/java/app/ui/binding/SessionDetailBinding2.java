/*
 * Binds a session detail screen: the view-model observables inputType, visible, query, errorText,
 * stableId, enabled and empty decide the visibility of the retry include, progress bar, content
 * container and scroll view, the enabled state of retryButton4, a status text, a time text and a
 * support message. Setters and observable callbacks set bits in dirtyFlags and call requestRebind.
 * executeBindings() then snapshots and clears those bits, reads and re-registers only the
 * observables whose bits are set, and records each derived boolean as a higher bit so later steps
 * know which branch was taken. Included bindings get their inputs and are executed at the end of
 * each pass.
 */
package app.ui.binding;




import bindings.IncludeSupportMessageBinding;
import bindings.IncludeBasicRetryBinding;
import callback.ClickHandler;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import adapters.ItemListener;
import app.parking.ParkingSessionModel;
import app.parking4.SearchFieldState;
import app.presenter.ItemActionListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.ui.util.ParkingViewBinders;
import app.util2.DateFormats;
/**
 * Binds the session detail screen from a SearchFieldState view model, an ItemActionListener
 * handler and an ItemListener model. Each observable and each setter owns one bit in dirtyFlags,
 * and executeBindings() recomputes only the views whose mask overlaps the pending bits.
 */
public class SessionDetailBinding2 extends InputFormBinding
        implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eighteen binding slots: the layouts included inside parent slots 1, 5 and 6 land in
        // slots 13, 15 and 14, which the constructor casts to basicRetry, refundableSession and
        // inputField.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, new String[]{"include_basic_retry"}, new int[]{13}, new int[]{R.layout.include_basic_retry});
        sIncludes.setIncludes(5, new String[]{"include_support_message"}, new int[]{15}, new int[]{R.layout.include_support_message});
        sIncludes.setIncludes(6, new String[]{"include_refundable_session"}, new int[]{14}, new int[]{R.layout.include_refundable_session});
        // These views are found by id rather than by binding tag: toolbar goes to slot 16 and
        // contentLayout to slot 17, and both are handed to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.contentLayout, 17);
    }

    /**
     * Created on the first pass that has a view model and kept afterwards; each later pass only
     * retargets it through setViewModel.
     */
    private SearchTextWatcher mTextWatcher;
    // pending change bits; -1 marks everything as changed
    private long dirtyFlags = -1L;

    // views
    private final CoordinatorLayout rootLayout;
    private final FrameLayout retryContainer;
    private final TextView titleView3;
    /**
     * Its root is shown only while enabled is true, and it receives the handler.
     */
    private final IncludeBasicRetryBinding basicRetry;
    private final MaterialButton retryButton4;
    private final ProgressBar progress;
    private final LinearLayout contentContainer;
    private final NestedScrollView scrollView;
    private final LinearLayout supportContainer;
    /**
     * Holds the include_support_message binding from slot 15; executeBindings() sets its root
     * visibility and its message.
     */
    private final IncludeSupportMessageBinding refundableSession;
    private final LinearLayout sessionContainer;
    private final LinearLayout addButton;
    private final TextView statusText;
    private final LinearLayout saveButton;

    // callbacks
    private final View.OnClickListener mCallback12; // saveClicked
    private final View.OnClickListener mCallback13; // deleteRequested
    private final View.OnClickListener mCallback11; // addClicked

    public SessionDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and fills an 18-slot array, which the private constructor
        // casts into fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private SessionDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the count of observable slots, matching localFieldId 0 to 7 in onFieldChange;
        // slot 11 becomes inputText and slot 14 becomes inputField.
        super(bindingComponent, root, 8, (TextInputEditText) bindings[11], (LinearLayout) bindings[17], (ImagePreviewBinding) bindings[14], (Toolbar) bindings[16]);
        // setTag(null) removes the binding tag that mapBindings used to locate each view.
        inputText.setTag(null);
        retryContainer = (FrameLayout) bindings[1];
        retryContainer.setTag(null);
        this.progress = (ProgressBar) bindings[2];
        progress.setTag(null);
        this.scrollView = ((NestedScrollView) (bindings[4]));
        scrollView.setTag(null);
        this.supportContainer = ((LinearLayout) (bindings[5]));
        supportContainer.setTag(null);
        this.basicRetry = (IncludeBasicRetryBinding) bindings[13];
        // Registering basicRetry as contained routes its rebind requests through this binding;
        // executeBindings() still runs it explicitly at the end of each pass.
        setContainedBinding(basicRetry);
        this.titleView3 = (TextView) bindings[10];
        titleView3.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        rootLayout.setTag(null);
        this.statusText = ((TextView) (bindings[8]));
        statusText.setTag(null);
        this.saveButton = (LinearLayout) bindings[9];
        saveButton.setTag(null);
        this.contentContainer = ((LinearLayout) (bindings[3]));
        contentContainer.setTag(null);
        this.sessionContainer = ((LinearLayout) (bindings[6]));
        sessionContainer.setTag(null);
        this.addButton = ((LinearLayout) (bindings[7]));
        addButton.setTag(null);
        this.refundableSession = (IncludeSupportMessageBinding) bindings[15];
        setContainedBinding(refundableSession);
        this.retryButton4 = ((MaterialButton) (bindings[12]));
        retryButton4.setTag(null);
        setContainedBinding(inputField);
        setRootTag(root);
        // listeners
        mCallback12 = new ClickHandler(this, 2);
        mCallback13 = new ClickHandler(this, 3);
        mCallback11 = new ClickHandler(this, 1);
        // Starts with every view marked dirty, so the first pass binds all of them.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock; the three included bindings are asked afterwards,
        // and pending work in any of them also counts.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (basicRetry.hasPendingBindings()) {
            return true;
        }
        if (inputField.hasPendingBindings()) {
            return true;
        }
        if (refundableSession.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the pending bits with 0x800 rather than ORing into them. Every mask in executeBindings() contains
     * 0x800, so this one bit rebinds every view; for example, 0x9ef & 0x800 is non-zero.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2048L;
        }
        // The included bindings are invalidated too, because executeBindingsOn at the end of a
        // pass only rebinds what they have marked dirty.
        basicRetry.invalidateAll();
        inputField.invalidateAll();
        refundableSession.invalidateAll();
        requestRebind();
    }

    /**
     * Case numbers are the ids paired with each observable in executeBindings(): 0 inputType, 1 visible, 2
     * query, 3 errorText, 5 stableId, 6 enabled, 7 empty; 4 is the included inputField binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInputType((ObservableInt) object, fieldId);
            case 1:
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeQuery((ObservableField) object, fieldId);
            case 3:
                return onChangeErrorText((ObservableField) object, fieldId);
            case 4:
                return onChangeInputField((ImagePreviewBinding) object, fieldId);
            case 5:
                return onChangeStableId((ObservableLong) object, fieldId);
            case 6:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeEmpty((ObservableBoolean) object, fieldId);
        }
        // An unknown id reports no change, so no rebind is scheduled.
        return false;
    }

    /**
     * Every onChange method follows one rule: only a BR._all notification sets its bit (here 0x1)
     * and returns true. Any other field id is ignored.
     */
    private boolean onChangeInputType(ObservableInt inputType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x1 is in 0x901 for statusText and in 0x929 and 0x92d, since the support
                // message and the action button compare inputType with the session's parkingCode.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 is in masks 0x940 and 0x9ca, so enabled drives both the retry include's visibility
     * and the scroll view's visibility.
     */
    private boolean onChangeEnabled(ObservableBoolean enabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is in masks 0x902 and 0x9ca: contentContainer visibility and, through showContent,
     * the scroll view.
     */
    private boolean onChangeVisible(ObservableBoolean visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 is in masks 0x980 and 0x9ca: the progress bar and the scroll view.
     */
    private boolean onChangeEmpty(ObservableBoolean empty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 is in 0x929, 0x92d, 0x9ca and 0x908, so a new session value reaches the support
     * message, the action button, the scroll view and inputField.setImageModel.
     */
    private boolean onChangeErrorText(ObservableField errorText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 is in 0x920 for the time text and in 0x929 and 0x92d, since both the support
     * message and the action button depend on whether stableId is -1.
     */
    private boolean onChangeStableId(ObservableLong stableId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInputField(ImagePreviewBinding inputField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 is only in 0x92d, so the query affects just the action button's enabled state and
     * refundableSession's visibility.
     */
    private boolean onChangeQuery(ObservableField query, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a change that arrives while views are
        // being set marks the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The variables are read once into locals, so every step of this pass sees the same
        // objects even if a setter runs meanwhile.
        SearchFieldState viewModel = this.viewModel;
        ItemActionListener handler = this.handler;
        ItemListener model = this.model;
        // Throughout this method 8 is View.GONE and 0 is View.VISIBLE.
        int gone = 8;
        int hasQuery;
        boolean enabledValue;
        boolean notEmpty;
        String inputTypeText;
        int contentVisibility;
        int codeMatches;
        int progressVisibility;
        int retryVisibility;
        SearchTextWatcher textWatcher;
        int inputTypeValue;
        int parkingCode;
        ObservableInt inputType;
        ObservableBoolean enabled;
        ObservableBoolean visible;
        boolean visibleValue;
        ObservableLong stableId;
        boolean hasStableId;
        long stableIdValue;
        ObservableField errorText;
        ParkingSessionModel parkingSession;
        // 0x9ef covers every observable bit except 0x10, plus the view-model and invalidate-all
        // bits; when none is set, the else branch leaves every derived value at false, 0 or null.
        if ((0x9efL & dirtyFlags) != 0L) {
            // inputType and errorText are read for the status text (0x901) and for the support
            // message (0x929); that mask also holds stableId's 0x20 because the message depends on
            // it.
            long sessionFlags = dirtyFlags & 0x929L;
            if (sessionFlags != 0L) {
                if (viewModel != null) {
                    inputType = viewModel.inputType;
                    errorText = viewModel.errorText;
                } else {
                    inputType = null;
                    errorText = null;
                }
                // Registration is refreshed on each read, so observables of a replaced view model
                // stop calling onFieldChange; a null argument removes the listener for that slot.
                updateRegistration(0, inputType);
                updateRegistration(3, errorText);
                if (inputType != null) {
                    inputTypeValue = inputType.get();
                } else {
                    inputTypeValue = 0;
                }
                if (errorText != null) {
                    // errorText carries a ParkingSessionModel rather than text; its parkingCode is
                    // compared with inputType below.
                    parkingSession = (ParkingSessionModel) errorText.get();
                } else {
                    parkingSession = null;
                }
                if ((dirtyFlags & 0x901L) != 0L) {
                    inputTypeText = String.valueOf(inputTypeValue);
                } else {
                    inputTypeText = null;
                }
                if (parkingSession != null) {
                    parkingCode = parkingSession.parkingCode;
                } else {
                    parkingCode = 0;
                }
                // A missing session counts as parkingCode 0, so inputType 0 with no session is a
                // match, while inputType 3 against parkingCode 5 is not.
                if (inputTypeValue == parkingCode) {
                    codeMatches = 1;
                } else {
                    codeMatches = 0;
                }
                // 0x8000 records a match and later triggers the stableId read that picks the
                // support message; 0x4000 records a mismatch.
                if (sessionFlags != 0L) {
                    if (codeMatches != 0) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                parkingCode = 0;
                codeMatches = 0;
                inputTypeValue = 0;
                inputType = null;
                parkingSession = null;
                errorText = null;
                inputTypeText = null;
            }
            // visible true gives contentVisibility 0 and false gives 8, which is applied to
            // contentContainer under 0x902.
            long visibleFlags = dirtyFlags & 0x902L;
            if (visibleFlags != 0L) {
                if (viewModel != null) {
                    visible = viewModel.visible;
                } else {
                    visible = null;
                }
                updateRegistration(1, visible);
                if (visible != null) {
                    visibleValue = visible.get();
                } else {
                    visibleValue = false;
                }
                if (visibleFlags != 0L) {
                    dirtyFlags |= visibleValue ? 524288L : 262144L;
                }
                if (visibleValue) {
                    contentVisibility = 0;
                } else {
                    contentVisibility = 8;
                }
            } else {
                visibleValue = false;
                contentVisibility = 0;
                visible = null;
            }
            // The query matters only for the action button; null and zero-length text both give
            // hasQuery 0.
            long queryFlags = dirtyFlags & 0x92dL;
            if (queryFlags != 0L) {
                ObservableField query;
                if (viewModel != null) {
                    query = viewModel.query;
                } else {
                    query = null;
                }
                updateRegistration(2, query);
                String queryText;
                if (query != null) {
                    queryText = (String) query.get();
                } else {
                    queryText = null;
                }
                if ((queryText != null ? queryText.length() : 0) > 0) {
                    hasQuery = 1;
                } else {
                    hasQuery = 0;
                }
                // 0x8000000 records a non-empty query and makes the second stage compute
                // codeDiffers and the action button's enabled state.
                if (queryFlags != 0L) {
                    if (hasQuery != 0) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
            } else {
                hasQuery = 0;
            }
            // The watcher needs a view model to forward to, so when none is set this pass hands
            // null to setTextWatcher.
            if ((dirtyFlags & 0x900L) != 0L && viewModel != null) {
                SearchTextWatcher watcher = this.mTextWatcher;
                if (watcher == null) {
                    watcher = new SearchTextWatcher();
                    this.mTextWatcher = watcher;
                }
                textWatcher = watcher.setViewModel(viewModel);
            } else {
                textWatcher = null;
            }
            long stableIdFlags = dirtyFlags & 0x920L;
            if (stableIdFlags != 0L) {
                if (viewModel != null) {
                    stableId = viewModel.stableId;
                } else {
                    stableId = null;
                }
                updateRegistration(5, stableId);
                if (stableId != null) {
                    stableIdValue = stableId.get();
                } else {
                    stableIdValue = 0L;
                }
                // -1 is the value for no id; a null observable reads as 0 and so counts as having
                // an id.
                if (stableIdValue != -1L) {
                    hasStableId = true;
                } else {
                    hasStableId = false;
                }
                // 0x800000 later makes the time text be formatted from stableIdValue.
                if (stableIdFlags != 0L) {
                    if (hasStableId) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            } else {
                stableId = null;
                hasStableId = false;
                stableIdValue = 0L;
            }
            long enabledFlags = dirtyFlags & 0x940L;
            if (enabledFlags != 0L) {
                if (viewModel != null) {
                    enabled = viewModel.enabled;
                } else {
                    enabled = null;
                }
                updateRegistration(6, enabled);
                if (enabled != null) {
                    enabledValue = enabled.get();
                } else {
                    enabledValue = false;
                }
                if (enabledFlags != 0L) {
                    dirtyFlags |= enabledValue ? 34359738368L : 17179869184L;
                }
                // The retry include is shown only while enabled is true.
                if (!enabledValue) {
                    retryVisibility = 8;
                } else {
                    retryVisibility = 0;
                }
            } else {
                enabled = null;
                enabledValue = false;
                retryVisibility = 0;
            }
            // 0x9ca: empty feeds the progress bar and, together with enabled, visible and
            // errorText, the scroll view.
            if ((dirtyFlags & 0x9caL) != 0L) {
                ObservableBoolean empty;
                if (viewModel != null) {
                    empty = viewModel.empty;
                } else {
                    empty = null;
                }
                updateRegistration(7, empty);
                boolean emptyValue;
                if (empty != null) {
                    emptyValue = empty.get();
                } else {
                    emptyValue = false;
                }
                if ((dirtyFlags & 0x980L) != 0L) {
                    dirtyFlags |= emptyValue ? 536870912L : 268435456L;
                }
                // Gives GONE when empty is false and VISIBLE when it is true; the progress bar
                // itself is only updated under 0x980.
                progressVisibility = (dirtyFlags & 0x980L) != 0L && !emptyValue ? 8 : 0;
                notEmpty = !emptyValue;
                // 0x2000000 records notEmpty and makes the second stage read enabled for the
                // scroll-view decision.
                if ((dirtyFlags & 0x9caL) != 0L) {
                    if (notEmpty) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
            } else {
                notEmpty = false;
                progressVisibility = 0;
            }
        } else {
            inputTypeText = null;
            notEmpty = false;
            textWatcher = null;
            progressVisibility = 0;
            contentVisibility = 0;
            retryVisibility = 0;
            inputType = null;
            parkingSession = null;
            parkingCode = 0;
            codeMatches = 0;
            errorText = null;
            inputTypeValue = 0;
            visible = null;
            hasQuery = 0;
            visibleValue = false;
            stableIdValue = 0L;
            stableId = null;
            hasStableId = false;
            enabled = null;
            enabledValue = false;
        }
        int codeDiffers;
        int noStableId;
        boolean notEnabled;
        // This second stage runs only when a branch bit from above needs a value the first stage
        // may have skipped. For example, if only query changed, 0x929 was clear, so inputType and
        // errorText were never read; hasQuery sets 0x8000000 and they are read here.
        if ((dirtyFlags & 0xa008000L) != 0L) {
            long queryShownFlags = dirtyFlags & 0x8000000L;
            if (queryShownFlags != 0L) {
                if (viewModel != null) {
                    inputType = viewModel.inputType;
                    errorText = viewModel.errorText;
                }
                updateRegistration(0, inputType);
                updateRegistration(3, errorText);
                // With no observable, the first-stage values are used instead, so a missing view
                // model compares 0 with 0 and codeDiffers stays 0.
                int currentInputType = inputType != null ? inputType.get() : inputTypeValue;
                if (errorText != null) {
                    parkingSession = (ParkingSessionModel) errorText.get();
                }
                if (currentInputType != (parkingSession != null ? parkingSession.parkingCode : parkingCode)) {
                    codeDiffers = 1;
                } else {
                    codeDiffers = 0;
                }
                if (queryShownFlags != 0L) {
                    // 0x1000000000 records equal codes and forces the stableId read further down,
                    // since actionEnabled then depends on stableId.
                    dirtyFlags |= codeDiffers != 0 ? 137438953472L : 68719476736L;
                }
            } else {
                codeDiffers = 0;
            }
            // noStableId can be 1 only when the codes match and stableId is -1; it selects the
            // support message.
            if ((dirtyFlags & 0x8000L) != 0L) {
                if (viewModel != null) {
                    stableId = viewModel.stableId;
                }
                updateRegistration(5, stableId);
                if (stableId != null) {
                    stableIdValue = stableId.get();
                }
                if (stableIdValue == -1L) {
                    noStableId = 1;
                } else {
                    noStableId = 0;
                }
            } else {
                noStableId = 0;
            }
            // enabled only matters here when the list is not empty; notEnabled feeds the
            // scroll-view chain.
            if ((dirtyFlags & 0x2000000L) != 0L) {
                if (viewModel != null) {
                    enabled = viewModel.enabled;
                }
                updateRegistration(6, enabled);
                if (enabled != null) {
                    enabledValue = enabled.get();
                }
                if ((dirtyFlags & 0x940L) != 0L) {
                    dirtyFlags |= enabledValue ? 34359738368L : 17179869184L;
                }
                notEnabled = !enabledValue;
            } else {
                notEnabled = false;
            }
        } else {
            noStableId = 0;
            notEnabled = false;
            codeDiffers = 0;
        }
        // supportMessageAvailable is chosen only when codeMatches and stableId is -1, e.g.
        // inputType 2, parkingCode 2 and stableId -1; every other case gives
        // supportMessageDefault.
        long messageFlags = dirtyFlags & 0x929L;
        String supportMessage;
        if (messageFlags != 0L) {
            if (codeMatches == 0) {
                noStableId = 0;
            }
            if (messageFlags != 0L) {
                dirtyFlags |= noStableId != 0 ? 2097152L : 1048576L;
            }
            Resources resources;
            int messageId;
            if (noStableId != 0) {
                resources = getRoot().getResources();
                messageId = R.string.supportMessageAvailable;
            } else {
                resources = getRoot().getResources();
                messageId = R.string.supportMessageDefault;
            }
            supportMessage = resources.getString(messageId);
        } else {
            supportMessage = null;
        }
        // notEnabled survives only when the list is not empty; 0x200000000 then asks for visible
        // to be read.
        long contentFlags = dirtyFlags & 0x9caL;
        if (contentFlags != 0L) {
            if (!notEmpty) {
                notEnabled = false;
            }
            if (contentFlags != 0L) {
                if (notEnabled) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
        } else {
            notEnabled = false;
        }
        boolean showContent;
        // showContent is set here to !visible and is kept further down only if notEnabled is also
        // true.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            if (viewModel != null) {
                visible = viewModel.visible;
            }
            updateRegistration(1, visible);
            if (visible != null) {
                visibleValue = visible.get();
            }
            if ((dirtyFlags & 0x902L) != 0L) {
                dirtyFlags |= visibleValue ? 524288L : 262144L;
            }
            showContent = !visibleValue;
        } else {
            showContent = false;
        }
        // Re-reads stableId when the codes were equal, so actionEnabled below can fall back on
        // hasStableId even if 0x920 was clear this pass.
        if ((dirtyFlags & 0x1000000000L) != 0L) {
            if (viewModel != null) {
                stableId = viewModel.stableId;
            }
            updateRegistration(5, stableId);
            if (stableId != null) {
                stableIdValue = stableId.get();
            }
            if (stableIdValue != -1L) {
                hasStableId = true;
            } else {
                hasStableId = false;
            }
            if ((dirtyFlags & 0x920L) != 0L) {
                if (hasStableId) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        }
        // showContent ends as !empty && !enabled && !visible; 0x2000 then asks whether a session
        // is present.
        long showContentFlags = dirtyFlags & 0x9caL;
        if (showContentFlags != 0L) {
            if (!notEnabled) {
                showContent = false;
            }
            if (showContentFlags != 0L) {
                dirtyFlags |= showContent ? 8192L : 4096L;
            }
        } else {
            showContent = false;
        }
        boolean actionEnabled;
        // With a query present, the action is enabled if the codes differ or, when they match, if
        // stableId is not -1; e.g. codes 4 and 4 with stableId -1 give false.
        if ((dirtyFlags & 0x8000000L) != 0L) {
            if (codeDiffers != 0) {
                actionEnabled = true;
            } else {
                actionEnabled = hasStableId;
            }
        } else {
            actionEnabled = false;
        }
        // Without a query the action is disabled; an enabled action hides refundableSession (8)
        // and a disabled one shows it (0).
        long actionFlags = dirtyFlags & 0x92dL;
        int supportVisibility;
        if (actionFlags != 0L) {
            if (hasQuery == 0) {
                actionEnabled = false;
            }
            if (actionFlags != 0L) {
                dirtyFlags |= actionEnabled ? 131072L : 65536L;
            }
            supportVisibility = actionEnabled ? 8 : 0;
        } else {
            actionEnabled = false;
            supportVisibility = 0;
        }
        int hasSession;
        // hasSession tells whether errorText holds a ParkingSessionModel; it is read only when
        // showContent is true.
        if ((dirtyFlags & 0x2000L) != 0L) {
            if (viewModel != null) {
                errorText = viewModel.errorText;
            }
            updateRegistration(3, errorText);
            if (errorText != null) {
                parkingSession = (ParkingSessionModel) errorText.get();
            }
            if (parkingSession != null) {
                hasSession = 1;
            } else {
                hasSession = 0;
            }
        } else {
            hasSession = 0;
        }
        String timeText;
        // When stableId is not -1, stableIdValue is formatted through DateFormats.formatMillis
        // with the stableTimeFormat string.
        if ((dirtyFlags & 0x800000L) != 0L) {
            timeText = DateFormats.formatMillis(stableIdValue, titleView3.getResources().getString(R.string.stableTimeFormat));
        } else {
            timeText = null;
        }
        long scrollFlags = dirtyFlags & 0x9caL;
        int scrollVisibility;
        // The scroll view is shown only when showContent is true and a session exists: empty,
        // enabled and visible all false with a session gives 0, and any of them true gives 8.
        if (scrollFlags != 0L) {
            if (!showContent) {
                hasSession = 0;
            }
            if (scrollFlags != 0L) {
                dirtyFlags |= hasSession != 0 ? 2147483648L : 1073741824L;
            }
            scrollVisibility = hasSession != 0 ? 0 : gone;
        } else {
            scrollVisibility = 0;
        }
        long timeFlags = dirtyFlags & 0x920L;
        // When stableId is -1, the time text becomes the stableTimeMissing string instead of a
        // formatted time.
        if (timeFlags != 0L) {
            if (!hasStableId) {
                timeText = titleView3.getResources().getString(R.string.stableTimeMissing);
            }
        } else {
            timeText = null;
        }
        // Each view setter below runs only when its own mask overlaps the snapshot, so unrelated
        // views keep their state.
        if ((dirtyFlags & 0x900L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(inputText, null, textWatcher, null, null);
        }
        if (timeFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView3, timeText);
        }
        if ((dirtyFlags & 0x940L) != 0L) {
            basicRetry.getRoot().setVisibility(retryVisibility);
        }
        // 0xa00: only a new handler or invalidate-all passes the handler to basicRetry.
        if ((0xa00L & dirtyFlags) != 0L) {
            basicRetry.setHandler(handler);
        }
        if ((dirtyFlags & 0x92dL) != 0L) {
            retryButton4.setEnabled(actionEnabled);
            refundableSession.getRoot().setVisibility(supportVisibility);
        }
        // Click listeners are attached only on invalidate-all; they read this.handler at click
        // time, so a handler change needs no rebind here.
        if ((0x800L & dirtyFlags) != 0L) {
            retryButton4.setOnClickListener(mCallback13);
            addButton.setOnClickListener(mCallback11);
            saveButton.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x980L) != 0L) {
            progress.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x902L) != 0L) {
            ParkingViewBinders.animateVisibility(contentContainer, contentVisibility);
        }
        if ((dirtyFlags & 0x9caL) != 0L) {
            ParkingViewBinders.animateVisibility(scrollView, scrollVisibility);
        }
        if ((dirtyFlags & 0x929L) != 0L) {
            refundableSession.setMessage(supportMessage);
        }
        if ((0x901L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(statusText, inputTypeText);
        }
        if ((0xc00L & dirtyFlags) != 0L) {
            // 0xc00: only setModel or invalidate-all passes model to inputField.
            inputField.setImageInfo(model);
        }
        if ((dirtyFlags & 0x908L) != 0L) {
            inputField.setImageModel(parkingSession);
        }
        // The included bindings run last so they see the variables set above in this same pass.
        ViewDataBinding.executeBindingsOn(basicRetry);
        ViewDataBinding.executeBindingsOn(inputField);
        ViewDataBinding.executeBindingsOn(refundableSession);
    }

    /**
     * Forwards text-changed callbacks to the view model; one instance lives per binding and is
     * retargeted on each pass that has a view model.
     */
    public static class SearchTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private SearchFieldState viewModel;

        /**
         * Returns null for a null view model, and executeBindings() never passes one in.
         */
        public SearchTextWatcher setViewModel(SearchFieldState viewModel) {
            this.viewModel = viewModel;
            return (this.viewModel == null) ? null : (this);
        }


        /**
         * Requires a non-null view model; executeBindings() hands out the watcher only after setting one.
         */
        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            this.viewModel.onTextChanged(text, start, before, count);
        }

    }
    // callbacks

    @Override
    public final void onClick(int callbackId, View v) {
        // The callbackId values match the ids given to ClickHandler in the constructor. The
        // handler is read at click time, and with none set a click does nothing.
        switch (callbackId) {
            case 1: {
                ItemActionListener handler = this.handler;
                if (handler != null) {
                    handler.onAddClicked();
                }
                break;
            }
            case 2: {
                ItemActionListener handler = this.handler;
                if (handler != null) {
                    handler.onSaveClicked();
                }
                break;
            }
            case 3: {
                ItemActionListener handler = this.handler;
                if (handler != null) {
                    handler.onDeleteRequested();
                }
            }
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids other than viewModel, handler and model, so the caller knows the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SearchFieldState) variable);
        } else if (BR.handler == variableId) {
            setHandler((ItemActionListener) variable);
        } else if (BR.model == variableId) {
            setModel((ItemListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(ItemActionListener handler) {
        // The field is written before the bit is set, so the pass requested below reads the new
        // handler.
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setModel(ItemListener model) {
        // notifyPropertyChanged informs observers of this binding's model property, and
        // requestRebind schedules the pass that applies bit 0x400.
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * 0x100 is in every view-model mask in executeBindings(), so a new view model rebinds all derived views. The
     * handler bit 0x200 and the model bit 0x400 each feed a single setter.
     */
    @Override
    public void setViewModel(SearchFieldState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

}
