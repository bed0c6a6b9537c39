/*
 * Fills a parking-session detail screen from an OptionsItem, using five of its observable fields:
 * a session, two flags, a PaymentItem and a Vehicle. A DataListener drives an included retry
 * layout. setItem, setViewModel, invalidateAll and observable notifications only set bits in
 * dirtyFlags. executeBindings snapshots and clears those bits, recomputes each group of view
 * values whose mask intersects the snapshot, and writes only those groups to views. Each
 * observable is re-registered to its local field id whenever its group is recomputed, so replacing
 * the item moves every subscription to the new item's fields. The retry binding is invalidated,
 * given the view model and executed inside this binding's passes.
 */
package app.ui.binding;




import bindings.IncludeBasicRetryBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import se.obtelix.pbolaget.android.R;
import app.payment.PaymentItem;
import app.presenter.DataListener;
import app.res.BR;
import se.obtelix.pbolaget.android.service.models.parking.ParkingSession;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;
import app.ui.util.DateFormatter;
import app.ui.util.ParkingViewBinders;
import app.parking4.OptionsItem;

public class ParkingDetailBinding extends ToolbarScreenBinding2 implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray sViewsWithIds;

    private final CoordinatorLayout coordinatorLayout;

    private final NestedScrollView scrollView;

    private final TextView durationView;

    private final TextView areaView;

    private final ConstraintLayout contentLayout;

    private final RelativeLayout vehicleLayout;

    private final IncludeBasicRetryBinding basicRetry;

    private final ProgressBar progressBar;

    /**
     * Built in the constructor around this binding and attached only to contentLayout. Whether
     * that layout is clickable follows whether the session has a payment comment.
     */
    private final View.OnClickListener callback;

    // Bits: 0x1 session, 0x2 enabled, 0x4 selected, 0x8 payment item, 0x10 vehicle, 0x20 item, 0x40 view model
    private long dirtyFlags = -1L;

    static {
        // Sized to the 29 mapped slots. The include_basic_retry layout sits inside the view in
        // slot 22, and its binding is stored in slot 24.
        final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(29);
        includes = includedLayouts;
        includedLayouts.setIncludes(22, new String[]{"include_basic_retry"}, new int[] {24},
                new int[] {R.layout.include_basic_retry});

        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The four ids that have no binding tags are mapped to slots 25–28.
        sparseIntArray.put(R.id.backdrop, 25);
        sparseIntArray.put(R.id.actionView, 26);
        sparseIntArray.put(R.id.scrollView, 27);
        sparseIntArray.put(R.id.vehicleLayout, 28);
    }

    public ParkingDetailBinding(DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 29, includes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the included retry binding also counts as pending for this screen.
        return this.basicRetry.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the invalidate-all bit. Every group mask in executeBindings (0xA1, 0xA2,
            // 0xA4, 0xA8, 0xB0, 0xC0) contains it, so a full invalidation recomputes and rewrites
            // every group.
            this.dirtyFlags = 128;
        }
        this.basicRetry.invalidateAll();

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0–4 match the updateRegistration calls in executeBindings: 0 session, 1
        // enabled flag, 2 selected flag, 3 payment item, 4 vehicle.
        switch (localFieldId) {
            case 0:
                return onSessionChanged((ObservableField<ParkingSession>) object, fieldId);
            case 1:
                return onSessionStateChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onSessionDetailsChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onTitleChanged((ObservableField<PaymentItem>) object, fieldId);
            case 4:
                return onVehicleChanged((ObservableField<Vehicle>) object, fieldId);
        }
        return false;
    }

    private boolean onSessionChanged(final ObservableField<ParkingSession> item, int fieldId) {
        // Only a whole-object notification (BR._all, which ObservableField and ObservableBoolean
        // send when set) marks the bit and returns true to schedule a rebind. Any other property
        // id is ignored. The four handlers below follow the same rule for their own bits.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSessionStateChanged(final ObservableBoolean item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onSessionDetailsChanged(final ObservableBoolean item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(final ObservableField<PaymentItem> item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onVehicleChanged(final ObservableField<Vehicle> item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final OptionsItem item2 = this.mItem;
        final DataListener viewModel = this.mViewModel;
        Vehicle vehicle;
        String name;
        int progressVisibility;
        String startText;
        boolean hasPaymentComment;
        String endText;
        boolean contentClickable;
        String title;
        String netAmountText;
        boolean nameMissing;
        int scrollVisibility;
        int retryVisibility;
        String totalAmountText;
        String durationText;
        String codeAndArea;
        int layoutVisibility;
        int labelResId;
        String sessionIdText;
        String paymentComment;
        String vatAmountText;
        PaymentItem paymentItem;
        // 0xBF is every bit except 0x40. A pass triggered only by a new view model therefore skips
        // all item-derived values. The defaults assigned instead are never written, because each
        // write below is guarded by the same group mask.
        if ((0xBFL & dirtyFlags) != 0x0L) {
            // 0xA1 covers invalidate-all, a replaced item, or a notification from the session
            // field.
            final long sessionFlags = dirtyFlags & 0xA1L;
            if (sessionFlags != 0x0L) {
                ObservableField<ParkingSession> sessionField;
                if (item2 != null) {
                    sessionField = item2.name;
                } else {
                    sessionField = null;
                }
                // Registering even a null field drops the subscription that id 0 held for an
                // earlier item.
                this.updateRegistration(0, sessionField);
                ParkingSession session;
                if (sessionField != null) {
                    session = sessionField.get();
                } else {
                    session = null;
                }
                int parkingCode;
                String startTime;
                String endTime;
                String areaName;
                float amount;
                int parkingSessionId;
                if (session != null) {
                    parkingCode = session.parkingCode;
                    startTime = session.startTime;
                    endTime = session.endTime;
                    areaName = session.areaName;
                    amount = session.amount;
                    paymentComment = session.paymentComment;
                    parkingSessionId = session.parkingSessionId;
                } else {
                    // Without a session, every number is zero and every string is null. For
                    // example, the code-and-area text becomes "0, null".
                    amount = 0.0F;
                    paymentComment = null;
                    startTime = null;
                    endTime = null;
                    areaName = null;
                    parkingSessionId = 0;
                    parkingCode = 0;
                }
                final String parkingCodeText = String.valueOf(parkingCode);
                startText = DateFormatter.formatTime(startTime);
                durationText = DateFormatter.formatDuration(getRoot().getContext(), startTime, endTime);
                endText = DateFormatter.formatTime(endTime);
                totalAmountText = this.infoView.getResources().getString(R.string.amount_total, Float.valueOf(amount));
                final Object[] vatArgs = new Object[1];
                final boolean empty = TextUtils.isEmpty(paymentComment);
                sessionIdText = String.valueOf(parkingSessionId);
                final String codePrefix = parkingCodeText + ", ";
                final Resources resources = this.secondaryView.getResources();
                final int vatResId = R.string.amount_vat;
                // VAT is taken as 20% of the gross amount and the net as 80%. For an amount of
                // 250, the VAT argument is 50.0 and the net argument is 200.0.
                vatArgs[0] = 0.2F * amount;
                vatAmountText = resources.getString(vatResId, vatArgs);
                netAmountText = this.rightView.getResources().getString(R.string.amount_excl_vat, Float.valueOf(amount * 0.8F));
                hasPaymentComment = !empty;

                if (sessionFlags != 0x0L) {
                    if (hasPaymentComment) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                    }
                }
                // For example, parking code 4021 and area "Centrum" give "4021, Centrum".
                codeAndArea = codePrefix + areaName;
                // contentLayout is made clickable only when the session carries a non-empty
                // payment comment.
                contentClickable = hasPaymentComment;
            } else {
                netAmountText = null;
                codeAndArea = null;
                contentClickable = false;
                vatAmountText = null;
                totalAmountText = null;
                endText = null;
                hasPaymentComment = false;
                sessionIdText = null;
                startText = null;
                paymentComment = null;
                durationText = null;
            }
            final long enabledFlags = dirtyFlags & 0xA2L;
            if (enabledFlags != 0x0L) {
                ObservableBoolean item_enabled;
                if (item2 != null) {
                    item_enabled = item2.enabled;
                } else {
                    item_enabled = null;
                }
                this.updateRegistration(1, item_enabled);

                boolean item_enabled_k_b;
                if (item_enabled != null) {
                    item_enabled_k_b = item_enabled.get();
                } else {
                    item_enabled_k_b = false;
                }
                if (enabledFlags != 0x0L) {
                    if (item_enabled_k_b) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000L;
                    }
                }

                // 8 and 0 are View.GONE and View.VISIBLE. An enabled item shows the retry
                // include's root and hides the progress bar; a disabled or missing flag does the
                // reverse.
                if (item_enabled_k_b) {
                    progressVisibility = 8;
                    retryVisibility = 0;
                } else {
                    progressVisibility = 0;
                    retryVisibility = 8;
                }
            } else {
                // These are placeholder values only. Visibilities are applied solely when 0xA2
                // intersects the flags, and in that case this group has been computed.
                retryVisibility = 0;
                progressVisibility = 0;
            }
            final long selectedFlags = dirtyFlags & 0xA4L;
            if (selectedFlags != 0x0L) {
                ObservableBoolean item_selected;
                if (item2 != null) {
                    item_selected = item2.selected;
                } else {
                    item_selected = null;
                }
                this.updateRegistration(2, item_selected);

                boolean k_b;
                if (item_selected != null) {
                    k_b = item_selected.get();
                } else {
                    k_b = false;
                }
                if (selectedFlags != 0x0L) {
                    if (k_b) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                    }
                }

                // A selected item shows scrollView and hides the view held as vehicleLayout, which
                // also contains the retry include.
                if (k_b) {
                    layoutVisibility = 8;
                    scrollVisibility = 0;
                } else {
                    layoutVisibility = 0;
                    scrollVisibility = 8;
                }
            } else {
                layoutVisibility = 0;
                scrollVisibility = 0;
            }
            if ((dirtyFlags & 0xA8L) != 0x0L) {
                ObservableField<PaymentItem> item_phone;
                if (item2 != null) {
                    item_phone = item2.phone;
                } else {
                    item_phone = null;
                }
                this.updateRegistration(3, item_phone);
                if (item_phone != null) {
                    paymentItem = item_phone.get();
                } else {
                    paymentItem = null;
                }
                // The payment item supplies the title text and a badge image resource. A null item
                // gives a null title and resource id 0.
                if (paymentItem != null) {
                    title = paymentItem.getTitle();
                    labelResId = paymentItem.getLabelResId();
                } else {
                    title = null;
                    labelResId = 0;
                }
            } else {
                paymentItem = null;
                title = null;
                labelResId = 0;
            }
            final long vehicleFlags = dirtyFlags & 0xB0L;
            if (vehicleFlags != 0x0L) {
                ObservableField<Vehicle> item_email;
                if (item2 != null) {
                    item_email = item2.email;
                } else {
                    item_email = null;
                }
                this.updateRegistration(4, item_email);

                if (item_email != null) {
                    vehicle = item_email.get();
                } else {
                    vehicle = null;
                }
                if (vehicle != null) {
                    name = vehicle.name;
                } else {
                    name = null;
                }
                // True for a null name, which includes the case of a null vehicle.
                nameMissing = name == null;
                if (vehicleFlags != 0x0L) {
                    if (nameMissing) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                vehicle = null;
                name = null;
                nameMissing = false;
            }
        } else {
            vehicle = null;
            name = null;
            netAmountText = null;
            sessionIdText = null;
            paymentItem = null;
            codeAndArea = null;
            labelResId = 0;
            contentClickable = false;
            vatAmountText = null;
            totalAmountText = null;
            endText = null;
            durationText = null;
            startText = null;
            hasPaymentComment = false;
            retryVisibility = 0;
            paymentComment = null;
            layoutVisibility = 0;
            scrollVisibility = 0;
            nameMissing = false;
            title = null;
            progressVisibility = 0;
        }

        // The vehicle label is built in steps. A null name is treated as "". Then bit 0x800 marks
        // an empty name and bit 0x400 a non-empty one. These bits exist only in the local snapshot
        // and are never stored back into the field.
        final long vehicleFlags = dirtyFlags & 0xB0L;
        boolean nameEmpty;
        if (vehicleFlags != 0x0L) {
            final String displayName;
            if (nameMissing) {
                displayName = "";
            } else {
                displayName = name;
            }
            if (displayName != null) {
                nameEmpty = displayName.equals("");
            } else {
                nameEmpty = false;
            }
            if (vehicleFlags != 0x0L) {
                if (nameEmpty) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            nameEmpty = false;
        }
        final long sessionFlags = dirtyFlags & 0xA1L;
        // When there is no comment, the placeholder string resource is shown in titleView instead.
        if (sessionFlags != 0x0L) {
            if (!hasPaymentComment) {
                paymentComment = this.titleView.getResources().getString(R.string.no_payment_comment);
            }
        } else {
            paymentComment = null;
        }
        final long nameShownFlag = dirtyFlags & 0x400L;
        // The "name, " prefix is built only for a non-empty name.
        final String namePrefix = nameShownFlag != 0x0L ? name + ", " : null;
        String regNumber;
        String nameAndRegNumber;
        // One of 0x400 or 0x800 is always set whenever the vehicle group ran, so the registration
        // number is read exactly in those passes.
        if ((dirtyFlags & 0xC00L) != 0x0L) {
            if (vehicle != null) {
                regNumber = vehicle.regNumber;
            } else {
                regNumber = null;
            }
            if (nameShownFlag != 0x0L) {
                nameAndRegNumber = namePrefix + regNumber;
            } else {
                nameAndRegNumber = null;
            }
        } else {
            regNumber = null;
            nameAndRegNumber = null;
        }
        final long vehicleTextFlags = dirtyFlags & 0xB0L;
        if (vehicleTextFlags != 0x0L) {
            // For example, name "Car" with registration "ABC123" shows "Car, ABC123". A null or
            // empty name shows "ABC123" alone, and a null vehicle leaves the text null.
            if (!nameEmpty) {
                regNumber = nameAndRegNumber;
            }
        } else {
            regNumber = null;
        }
        if (sessionFlags != 0x0L) {
            TextViewBindingAdapter.setText(this.titleView, paymentComment);
            TextViewBindingAdapter.setText(this.valueView, endText);
            TextViewBindingAdapter.setText(this.areaView, durationText);
            // Installs callback on contentLayout and sets its clickable state to contentClickable.
            ViewBindingAdapter.setOnClick(this.contentLayout, this.callback, contentClickable);
            TextViewBindingAdapter.setText(this.rightView, netAmountText);
            TextViewBindingAdapter.setText(this.hintView, codeAndArea);
            TextViewBindingAdapter.setText(this.infoView, totalAmountText);
            TextViewBindingAdapter.setText(this.noteView, startText);
            TextViewBindingAdapter.setText(this.secondaryView, vatAmountText);
            TextViewBindingAdapter.setText(this.counterView, sessionIdText);
        }
        // The payment item sets the text colours of most labels, the content background, the
        // accent of infoView and the badge image, and it supplies leftView's text. A null item is
        // passed through to the binder methods unchanged.
        if ((dirtyFlags & 0xA8L) != 0x0L) {
            ParkingViewBinders.bindTextColor(this.titleView, paymentItem);
            ParkingViewBinders.bindTextColor(this.captionView, paymentItem);
            ParkingViewBinders.bindTextColor(this.subtitleView, paymentItem);
            ParkingViewBinders.bindTextColor(this.valueView, paymentItem);
            ParkingViewBinders.bindTextColor(this.durationView, paymentItem);
            ParkingViewBinders.bindTextColor(this.areaView, paymentItem);
            ParkingViewBinders.bindBackground(this.contentLayout, paymentItem);
            ParkingViewBinders.bindTextColor(this.rightView, paymentItem);
            ParkingViewBinders.bindTextColor(this.footerView, paymentItem);
            ParkingViewBinders.setImageResourceId(this.badgeView, labelResId);
            TextViewBindingAdapter.setText(this.leftView, title);
            ParkingViewBinders.bindTextColor(this.leftView, paymentItem);
            ParkingViewBinders.bindAccentColor(this.infoView, paymentItem);
            ParkingViewBinders.bindTextColor(this.detailView, paymentItem);
            ParkingViewBinders.bindTextColor(this.noteView, paymentItem);
            ParkingViewBinders.bindTextColor(this.secondaryView, paymentItem);
            ParkingViewBinders.bindTextColor(this.counterView, paymentItem);
            ParkingViewBinders.bindTextColor(this.startView, paymentItem);
            ParkingViewBinders.bindTextColor(this.endView, paymentItem);
            ParkingViewBinders.bindTextColor(this.labelView, paymentItem);
        }
        if ((dirtyFlags & 0xA4L) != 0x0L) {
            this.scrollView.setVisibility(scrollVisibility);
            this.vehicleLayout.setVisibility(layoutVisibility);
        }
        if ((dirtyFlags & 0xA2L) != 0x0L) {
            this.basicRetry.getRoot().setVisibility(retryVisibility);
            this.progressBar.setVisibility(progressVisibility);
        }
        // 0xC0 means invalidate-all or a replaced view model. Only then does the included retry
        // binding receive the current listener.
        if ((dirtyFlags & 0xC0L) != 0x0L) {
            this.basicRetry.setViewModel(viewModel);
        }
        if (vehicleTextFlags != 0x0L) {
            TextViewBindingAdapter.setText(this.labelView, regNumber);
        }

        // Runs the included binding's pending work inside this pass, so its view model and
        // visibility change in the same frame as this screen.
        ViewDataBinding.executeBindingsOn(this.basicRetry);
    }

    /**
     * The super call receives 21 views in the base class's order and an observable count of 5,
     * which matches local ids 0–4.
     */
    private ParkingDetailBinding(DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 5,
                (TextView) array[21],
                (ImageView) array[28],
                (TextView) array[20],
                (View) array[26],
                (TextView) array[13],
                (TextView) array[14],
                (TextView) array[2],
                (TextView) array[5],
                (TextView) array[8],
                (ImageView) array[9],
                (TextView) array[10],
                (TextView) array[27],
                (TextView) array[4],
                (TextView) array[11],
                (TextView) array[12],
                (TextView) array[3],
                (TextView) array[18],
                (TextView) array[17],
                (Toolbar) array[25],
                (TextView) array[6],
                (TextView) array[7]);

        this.titleView.setTag((Object) null);
        this.captionView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        this.valueView.setTag((Object) null);
        (this.coordinatorLayout = (CoordinatorLayout) array[0]).setTag((Object) null);
        (this.scrollView = (NestedScrollView) array[1]).setTag((Object) null);
        (this.durationView = (TextView) array[15]).setTag((Object) null);
        (this.areaView = (TextView) array[16]).setTag((Object) null);
        (this.contentLayout = (ConstraintLayout) array[19]).setTag((Object) null);
        (this.vehicleLayout = (RelativeLayout) array[22]).setTag((Object) null);

        // Registers the included retry binding as a child of this binding. The binding was mapped
        // into slot 24 through the include table.
        this.setContainedBinding(this.basicRetry = (IncludeBasicRetryBinding) array[24]);

        (this.progressBar = (ProgressBar) array[23]).setTag((Object) null);
        this.rightView.setTag((Object) null);
        this.hintView.setTag((Object) null);
        this.footerView.setTag((Object) null);
        this.badgeView.setTag((Object) null);
        this.leftView.setTag((Object) null);
        this.infoView.setTag((Object) null);
        this.detailView.setTag((Object) null);
        this.noteView.setTag((Object) null);
        this.secondaryView.setTag((Object) null);
        this.counterView.setTag((Object) null);
        this.startView.setTag((Object) null);
        this.endView.setTag((Object) null);
        this.labelView.setTag((Object) null);
        this.setRootTag(view);
        // Wraps this binding as the ClickCallback with id 1. It is assigned before invalidateAll
        // so that the first pass can attach it.
        this.callback = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(final int n, final View view) {
        final DataListener mViewModel = this.mViewModel;
        int n2 = 0;
        if ((mViewModel != null) != false) {
            n2 = 1;
        }
        if (n2 != 0) {
            mViewModel.onDataRefresh();
        }
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Accepts only the item and viewModel ids and returns false for any other. A value of the
        // wrong type throws ClassCastException.
        if (BR.item == n) {
            this.setItem((OptionsItem) o);
            return true;
        }

        if (BR.viewModel != n) {
            return false;
        }

        this.setViewModel((DataListener) o);
        return true;
    }

    @Override
    public void setViewModel(final DataListener viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x40 affects only the retry include, so views derived from the item are left as
            // they are.
            this.dirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setItem(final OptionsItem item) {
        this.mItem = item;
        synchronized (this) {
            // 0x20 is in every item group mask, so a new item recomputes all text and visibility
            // and re-registers all five observables.
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
}
