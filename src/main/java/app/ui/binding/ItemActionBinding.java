/*
 * Binds a card with an icon, a title, a subtitle, a progress bar and three buttons to a
 * BankIdLoginViewModel registered as observable slot 0. Each property change on the model maps to
 * its own dirty bit in onChangeModel, and executeBindings recomputes only the views whose masks
 * include those bits. The loading, failed and completed states decide which buttons show and which
 * are enabled. The three buttons route clicks through ClickHandler ids 1 to 3 to the
 * ConfirmListener, which is read at click time.
 */
package app.ui.binding;



import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.parking4.BankIdLoginViewModel;
import app.presenter.ConfirmListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.ui.util.ParkingViewBinders;

public class ItemActionBinding extends CheckoutButtonsBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The container carries no binding expression, so it is located by id into slot 8 of the
        // nine slots.
        sViewsWithIds.put(R.id.container, 8);
    }

    @NonNull
    private final FrameLayout mRoot;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback3;
    /**
     * Bits are 0x1 model, 0x2 listener, 0x4 iconRes, 0x8 titleRes, 0x10 message, 0x20 loading,
     * 0x40 failed, 0x80 completed and 0x100 full invalidation. Bits from 0x200 upward only record
     * branches inside executeBindings. -1 keeps the binding dirty until invalidateAll sets 0x100.
     */
    private long mDirtyFlags = -1L;
    public ItemActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // One observable slot, for the model; the parent receives the views from the nine-slot
        // array in the order its constructor expects.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (ConstraintLayout) bindings[8], (MaterialButton) bindings[6], (MaterialButton) bindings[7], (MaterialButton) bindings[5], (TextView) bindings[3], (ProgressBar) bindings[4], (TextView) bindings[2]);
        this.icon.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.title.setTag(null);
        this.progressBar.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Ids 1, 2 and 3 are the cases handled in onClick; executeBindings attaches them to the
        // tertiary, primary and secondary buttons.
        this.mCallback1 = new ClickHandler(this, 1);
        this.mCallback2 = new ClickHandler(this, 2);
        this.mCallback3 = new ClickHandler(this, 3);
        invalidateAll();
    }

    /**
     * Maps each model property id to its own bit, so that, for example, a message change (0x10)
     * rewrites only the title text. Unknown ids return false and trigger no rebind.
     */
    private boolean onChangeModel(BankIdLoginViewModel model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.iconRes) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.titleRes) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.message) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.loading) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.failed) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.completed) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // With no includes, pending work is just a nonzero flag word.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x100, which every view mask in executeBindings contains.
            this.mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((BankIdLoginViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void onClick(int __internalArrayIndex, View callbackArg_0) {
        // The listener is read at click time and nothing happens when it is null. Id 1 calls
        // onReject; ids 2 and 3 call onAccept.
        ConfirmListener ___card = null;
        switch(__internalArrayIndex) {
            case 1: {
                ___card = this.card;
                boolean ___card_isCancelListenernull__binding_modelCondition = (___card) != (null);
                if (___card_isCancelListenernull__binding_modelCondition) {
                    ___card.onReject();
                }
                break;
            }
            case 2: {
                ___card = this.card;
                boolean ___card_isCancelListenernull__binding_modelCondition = (___card) != (null);
                if (___card_isCancelListenernull__binding_modelCondition) {
                    ___card.onAccept();
                }
                break;
            }
            case 3: {
                ___card = this.card;
                boolean ___card_isCancelListenernull__binding_modelCondition = (___card) != (null);
                if (___card_isCancelListenernull__binding_modelCondition) {
                    ___card.onAccept();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.model goes to setSummary and BR.listener to setCard; other ids return false.
        if (BR.model == variableId) {
            setSummary((BankIdLoginViewModel) variable);
        } else if (BR.listener == variableId) {
            setCard((ConfirmListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCard(@Nullable ConfirmListener Card) {
        this.card = Card;
        synchronized (this) {
            // Bit 0x2 matches no view mask in executeBindings, since the listener is read only in
            // onClick.
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setSummary(@Nullable BankIdLoginViewModel Summary) {
        // Registering first moves the property listener to the new model, or removes it for null,
        // before the field is replaced.
        updateRegistration(0, Summary);
        this.summary = Summary;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock lets changes made during binding schedule
        // another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BankIdLoginViewModel summary = this.summary;
        String summaryMessage = null;
        int progressBarVisibility;
        boolean summaryIsLoading;
        int summaryTitleRes;
        int summaryIconRes;
        int secondaryButtonVisibility;
        boolean summaryIsCompleted;
        // 0x1fd covers every bit except the listener's.
        if ((dirtyFlags & 0x1fdL) != 0L) {
            if ((dirtyFlags & 0x161L) != 0L) {
                if (summary != null) {
                    summaryIsLoading = summary.isLoading();
                } else {
                    summaryIsLoading = false;
                }
                if ((dirtyFlags & 0x161L) != 0L) {
                    // Sets 0x4000 when loading and 0x2000 when not; only the 0x2000 case goes on
                    // to read isFailed.
                    if (summaryIsLoading) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x121L) != 0L) {
                    dirtyFlags |= summaryIsLoading ? 0x100000L : 0x80000L;
                }
                // The progress bar is 0 (VISIBLE) while loading and 4 (INVISIBLE) otherwise, so it
                // keeps its space in the layout.
                progressBarVisibility = (dirtyFlags & 0x121L) != 0L && !summaryIsLoading ? 4 : 0;
            } else {
                progressBarVisibility = 0;
                summaryIsLoading = false;
            }
            // With no model, the resource ids fall back to 0 and the message to null.
            if ((dirtyFlags & 0x109L) != 0L && summary != null) {
                summaryTitleRes = summary.getTitleRes();
            } else {
                summaryTitleRes = 0;
            }
            if ((dirtyFlags & 0x111L) != 0L && summary != null) {
                summaryMessage = summary.getMessage();
            }
            if ((dirtyFlags & 0x105L) != 0L && summary != null) {
                summaryIconRes = summary.getIconRes();
            } else {
                summaryIconRes = 0;
            }
            if ((dirtyFlags & 0x181L) != 0L) {
                if (summary != null) {
                    summaryIsCompleted = summary.isCompleted();
                } else {
                    summaryIsCompleted = false;
                }
                if ((dirtyFlags & 0x181L) != 0L) {
                    if (summaryIsCompleted) {
                        dirtyFlags |= 0x1000L | 0x400000L;
                    } else {
                        dirtyFlags |= 0x800L | 0x200000L;
                    }
                }
                // When completed, the secondary button is made visible (0) and enabled; otherwise
                // it is set to 8 (GONE) and disabled.
                secondaryButtonVisibility = summaryIsCompleted ? 0 : 8;
            } else {
                secondaryButtonVisibility = 0;
                summaryIsCompleted = false;
            }
        } else {
            progressBarVisibility = 0;
            summaryIconRes = 0;
            secondaryButtonVisibility = 0;
            summaryIsLoading = false;
            summaryTitleRes = 0;
            summaryIsCompleted = false;
            summaryMessage = null;
        }
        // true while loading or after a failure
        boolean summaryIsLoadingOrFailed;
        // isFailed is consulted only when not loading; a loading model counts as true without
        // reading it.
        if ((dirtyFlags & 0x2000L) != 0L && summary != null) {
            summaryIsLoadingOrFailed = summary.isFailed();
        } else {
            summaryIsLoadingOrFailed = false;
        }
        int tertiaryButtonVisibility;
        int primaryButtonVisibility;
        if ((dirtyFlags & 0x161L) != 0L) {
            if (summaryIsLoading) {
                summaryIsLoadingOrFailed = true;
            }
            if ((dirtyFlags & 0x161L) != 0L) {
                if (summaryIsLoadingOrFailed) {
                    dirtyFlags |= 0x400L | 0x10000L | 0x40000L;
                } else {
                    dirtyFlags |= 0x200L | 0x8000L | 0x20000L;
                }
            }
            // Example: loading or failed shows the primary button (0), enabled, and hides the
            // tertiary (8). Neither state shows the tertiary and hides a disabled primary.
            tertiaryButtonVisibility = summaryIsLoadingOrFailed ? 8 : 0;
            primaryButtonVisibility = summaryIsLoadingOrFailed ? 0 : 8;
        } else {
            summaryIsLoadingOrFailed = false;
            primaryButtonVisibility = 0;
            tertiaryButtonVisibility = 0;
        }
        if ((dirtyFlags & 0x105L) != 0L) {
            ParkingViewBinders.setImageResourceIdAlt(this.icon, summaryIconRes);
        }
        if ((dirtyFlags & 0x161L) != 0L) {
            this.primaryButton.setEnabled(summaryIsLoadingOrFailed);
            this.primaryButton.setVisibility(primaryButtonVisibility);
            this.tertiaryButton.setVisibility(tertiaryButtonVisibility);
        }
        // Listeners do not change, so they are attached only on full invalidation: primary gets id
        // 2, secondary id 3 and tertiary id 1.
        if ((dirtyFlags & 0x100L) != 0L) {
            this.primaryButton.setOnClickListener(this.mCallback2);
            this.secondaryButton.setOnClickListener(this.mCallback3);
            this.tertiaryButton.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            ParkingViewBinders.animateVisibility(this.secondaryButton, secondaryButtonVisibility);
            this.secondaryButton.setEnabled(summaryIsCompleted);
        }
        if ((dirtyFlags & 0x111L) != 0L) {
            // The title view shows the message string, while the subtitle view below shows the
            // resource from getTitleRes.
            TextViewBindingAdapter.setText(this.title, summaryMessage);
        }
        if ((dirtyFlags & 0x121L) != 0L) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x109L) != 0L) {
            // setText(int) looks the id up as a string resource.
            this.subtitle.setText(summaryTitleRes);
        }
    }
}
