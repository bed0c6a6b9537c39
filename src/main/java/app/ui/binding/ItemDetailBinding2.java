/*
 * Binds an IssueTicketViewModel and a PagerListener to a detail layout with an app bar, two cards
 * and two buttons. Setting either variable, or a change in an observed property of the view model,
 * ORs a bit into mDirtyFlags and asks for a rebind. executeBindings then takes and clears those
 * bits under the lock and writes only the views whose bits are set. The issued status sets the
 * primary button, summary and status label; the session item supplies icon, title and a formatted
 * value for the secondary button. The two buttons route clicks through ClickHandler ids 1 and 2 to
 * the model's onNext and onPrevious.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.presenter.PagerListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import melvenor.data.CardState;
import app.parking4.IssueTicketViewModel;
import app.ui.util.ParkingViewBinders;

public class ItemDetailBinding2 extends AppBarBinding3 implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;

    /**
     * Bit meanings, from the setters and onChangeItem: 1 state replaced or all properties changed,
     * 2 model, 4 sessionItem, 8 headerText, 16 titleText, 32 summary, 64 issued, 128 vehicle, 256
     * full invalidate. Higher bits are only ORed into the local copy inside executeBindings.
     * Starting at -1 sets every bit until the first pass clears it. Every read and write of this
     * field happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views with no binding expression are located by id and placed in slots 9 to 14 of the
        // 15-entry bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.card_primary, 11);
        sViewsWithIds.put(R.id.card_secondary, 12);
        sViewsWithIds.put(R.id.image_secondary, 13);
        sViewsWithIds.put(R.id.text_secondary, 14);
    }


    public ItemDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 15 slots: 0 to 8 are the views carrying expressions, 9 to 14 come
        // from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ItemDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local slots; only slot 0, the view model registered in
        // setAppBarState, is used.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[9]
                , (MaterialButton) bindings[7]
                , (MaterialCardView) bindings[11]
                , (ImageView) bindings[1]
                , (ImageView) bindings[13]
                , (MaterialButton) bindings[8]
                , (MaterialCardView) bindings[12]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[14]
                , (TextView) bindings[3]
                , (Toolbar) bindings[10]
        );
        // Clearing the tags removes the markers mapBindings used to find these views, so the views
        // keep no binding tags.
        this.mPrimaryButton.setTag(null);
        this.mIconFirst.setTag(null);
        this.mSecondaryButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mTitleView.setTag(null);
        this.mFooterView.setTag(null);
        this.mSubtitleView.setTag(null);
        this.mPriceView.setTag(null);
        this.mDetailView.setTag(null);
        this.setRootTag(root);
        // listeners
        this.mCallback48 = new ClickHandler(this, 2);
        // The ids 1 and 2 are the sourceId values onClick switches on: mCallback47 (id 1) is put
        // on the primary button and calls onNext, mCallback48 (id 2) on the secondary button and
        // calls onPrevious.
        this.mCallback47 = new ClickHandler(this, 1);
        // Sets bit 256 so the first pass installs the click listeners and fills every state-driven
        // view.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: bit 256 alone is enough, because every mask tested
            // in executeBindings includes 256.
            this.mDirtyFlags = 256L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the registration made by updateRegistration(0, ...) in
        // setAppBarState; no other slot exists.
        switch (localFieldId) {
            case 0:
                return this.onChangeItem((IssueTicketViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(IssueTicketViewModel item, int fieldId) {
        // Returning true marks the change as relevant and leads to a rebind; property ids not
        // listed here return false and cause no work.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == BR.sessionItem) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == BR.headerText) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == BR.titleText) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == BR.summary) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == BR.issued) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == BR.vehicle) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // mAppBarModel is read when the click happens, so a model set later takes effect without
        // any rebind; while it is null, clicks do nothing.
        boolean appBarModelNotNull = false;
        switch (sourceId) {
            case 1: {
                appBarModelNotNull = (mAppBarModel) != (null);
                if (appBarModelNotNull) {
                    mAppBarModel.onNext();
                }
                break;
            }
            case 2: {
                appBarModelNotNull = (mAppBarModel) != (null);
                if (appBarModelNotNull) {
                    mAppBarModel.onPrevious();
                }
                break;
            }
        }
    }

    @Override
    public void setAppBarModel(PagerListener appBarModel) {
        // Bit 2 is not part of any mask in executeBindings, so a new model causes a pass that
        // writes no view; only onClick uses it.
        this.mAppBarModel = appBarModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setAppBarState(IssueTicketViewModel appBarState) {
        // Moves the property observer from the previous view model to the new one, so its later
        // changes arrive in onFieldChange case 0.
        updateRegistration(0, appBarState);
        this.mAppBarState = appBarState;
        synchronized (this) {
            // Bit 1 is in every mask, so replacing the state refreshes all views derived from it.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking a copy and clearing the field under the lock lets changes made during this
            // pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final IssueTicketViewModel appBarState = mAppBarState;
        String statusLabel;
        boolean notIssued;
        int iconRes;
        String buttonText;
        String titleText;
        int labelVisibility;
        int summaryVisibility;
        int primaryVisibility;
        String itemTitle;
        String summary;
        String headerText;
        // 0x1fd is every bit except 2 (the model), so any state-related change enters this block.
        if ((dirtyFlags & 0x1fdL) != 0L) {
            // 0x1c1 = 256 | 128 | 64 | 1: a full invalidate, a vehicle change, an issued change,
            // or a new state all need the issued value.
            if ((dirtyFlags & 0x1c1L) != 0L) {
                boolean issued;
                if (appBarState != null) {
                    issued = appBarState.isIssued();
                } else {
                    issued = false;
                }
                // 0x141 = 256 | 64 | 1, the same set without vehicle, gates the visibilities and
                // the status label.
                if ((dirtyFlags & 0x141L) != 0L) {
                    if (issued) {
                        dirtyFlags |= 0x1000L | 0x4000L | 0x10000L | 262144L;
                    } else {
                        dirtyFlags |= 0x800L | 0x2000L | 0x8000L | 131072L;
                    }
                }
                if ((dirtyFlags & 0x141L) != 0L) {
                    // Example: issued true gives label VISIBLE, summary GONE and primary button
                    // INVISIBLE, so it keeps its space in the layout, with text status_issued;
                    // issued false reverses this and uses status_not_issued.
                    labelVisibility = issued ? View.VISIBLE : View.GONE;
                    summaryVisibility = issued ? View.GONE : View.VISIBLE;
                    primaryVisibility = issued ? View.INVISIBLE : View.VISIBLE;
                    statusLabel = mPriceView.getResources().getString(issued ? R.string.status_issued : R.string.status_not_issued);
                } else {
                    statusLabel = null;
                    labelVisibility = 0;
                    summaryVisibility = 0;
                    primaryVisibility = 0;
                }
                notIssued = !issued;
                if ((dirtyFlags & 0x1c1L) != 0L) {
                    // Bit 0x400 is set only for a ticket that is not issued, and hasVehicle below
                    // requires it, so getVehicle is called only in that case.
                    if (notIssued) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                statusLabel = null;
                notIssued = false;
                labelVisibility = 0;
                summaryVisibility = 0;
                primaryVisibility = 0;
            }
            // 0x105 = 256 | 4 | 1: the icon, title and value text depend only on the session item.
            if ((dirtyFlags & 0x105L) != 0L) {
                CardState sessionItem;
                if (appBarState != null) {
                    sessionItem = appBarState.getSessionItem();
                } else {
                    sessionItem = null;
                }
                float value;
                if (sessionItem != null) {
                    value = sessionItem.getValue();
                    itemTitle = sessionItem.getTitle();
                    iconRes = sessionItem.getIconRes();
                } else {
                    value = 0.0F;
                    itemTitle = null;
                    iconRes = 0;
                }
                Object[] formatArgs = new Object[1];
                Resources resources = mSecondaryButton.getResources();
                int formatRes = R.string.value_format;
                // The cast truncates toward zero, so a value of 12.9 is formatted as 12; a null
                // state or session item gives 0 and a null title.
                formatArgs[0] = (int) value;
                buttonText = resources.getString(formatRes, formatArgs);
            } else {
                buttonText = null;
                itemTitle = null;
                iconRes = 0;
            }
            // Each text field has its own mask: summary 0x121, title 0x111 and header 0x109, each
            // with 256 and 1 added to its property bit.
            if ((dirtyFlags & 0x121L) != 0L && appBarState != null) {
                summary = appBarState.getSummary();
            } else {
                summary = null;
            }
            titleText = (dirtyFlags & 0x111L) != 0L && appBarState != null ? appBarState.getTitleText() : null;
            if ((dirtyFlags & 0x109L) != 0L && appBarState != null) {
                headerText = appBarState.getHeaderText();
            } else {
                headerText = null;
            }
        } else {
            // These defaults are never written to views, because every write below is guarded by a
            // mask inside 0x1fd.
            statusLabel = null;
            itemTitle = null;
            buttonText = null;
            headerText = null;
            titleText = null;
            summary = null;
            notIssued = false;
            iconRes = 0;
            primaryVisibility = 0;
            labelVisibility = 0;
            summaryVisibility = 0;
        }
        // False unless this pass marked the ticket as not issued (bit 0x400) and the state returns
        // a non-null vehicle.
        boolean hasVehicle = (dirtyFlags & 0x400L) != 0L && (appBarState != null ? appBarState.getVehicle() : null) != null;
        // Example: only bit 128 dirty, ticket not issued, vehicle present: 128 & 0x1c1 is
        // non-zero, so bit 0x400 is set, hasVehicle is true and the secondary button is enabled.
        long enabledFlags = dirtyFlags & 0x1c1L;
        // the secondary button is only enabled for a not yet issued ticket with a vehicle
        boolean secondaryEnabled = enabledFlags != 0L && notIssued ? hasVehicle : false;
        // Listeners are attached only on a full invalidate; the ClickHandler instances are created
        // once in the constructor.
        if ((dirtyFlags & 256L) != 0L) {
            this.mPrimaryButton.setOnClickListener(this.mCallback47);
            this.mSecondaryButton.setOnClickListener(this.mCallback48);
        }
        if ((dirtyFlags & 0x141L) != 0L) {
            this.mPrimaryButton.setVisibility(primaryVisibility);
            this.mSubtitleView.setVisibility(summaryVisibility);
            TextViewBindingAdapter.setText(this.mPriceView, statusLabel);
            this.mPriceView.setVisibility(labelVisibility);
        }
        if ((dirtyFlags & 0x105L) != 0L) {
            // When there is no session item, iconRes 0 is passed to the binder unchanged.
            ParkingViewBinders.setImageResourceId(this.mIconFirst, iconRes);
            TextViewBindingAdapter.setText(this.mSecondaryButton, buttonText);
            TextViewBindingAdapter.setText(this.mDetailView, itemTitle);
        }
        if (enabledFlags != 0L) {
            this.mSecondaryButton.setEnabled(secondaryEnabled);
        }
        if ((dirtyFlags & 0x109L) != 0L) {
            TextViewBindingAdapter.setText(this.mTitleView, headerText);
        }
        if ((dirtyFlags & 0x111L) != 0L) {
            TextViewBindingAdapter.setText(this.mFooterView, titleText);
        }
        if ((dirtyFlags & 0x121L) != 0L) {
            TextViewBindingAdapter.setText(this.mSubtitleView, summary);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for a variable id this layout does not declare, so the caller can tell the
        // value was not taken.
        boolean variableSet = true;
        if (BR.state == variableId) {
            setAppBarState((IssueTicketViewModel) variable);
        } else if (BR.model == variableId) {
            setAppBarModel((PagerListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
