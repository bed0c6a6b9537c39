/*
 * Binds a parking session card. It fades the card root when a deleted session is present, sets
 * card visibility from the user profile, shows a progress bar while refreshing, and fills an
 * included chevron menu row with payment comment texts and a click handler. Three observables of
 * the view model (deleted session, parking session, refreshing) are registered as local fields 0,
 * 1 and 2, and their changes arrive through onFieldChange as dirty bits 1, 2 and 4. Setting the
 * state sets bit 8, setting the handler sets bit 16, and invalidateAll sets bit 32.
 * executeBindings recomputes only the groups whose masks hit, then runs the included binding's
 * pending work.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.databinding.MenuItemBinding;
import se.obtelix.pbolaget.android.R;
import app.parking4.ParkingChargingViewModel;
import app.payment.PaymentItem;
import app.presenter.ParkingFormListener;
import app.res.BR;
import app.ui.util.ParkingViewBinders;

import com.google.android.material.card.MaterialCardView;

import se.obtelix.pbolaget.android.service.models.parking.DeletedParkingSession;
import se.obtelix.pbolaget.android.service.models.parking.ParkingSession;

public class ParkingSessionCardBinding extends DetailBinding2 implements ClickHandler.ClickCallback {

    /**
     * There are five binding slots. detailsLayout in slot 2 includes include_menu_item_chevron,
     * whose binding lands in slot 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(2, new String[]{"include_menu_item_chevron"}, new int[]{4}, new int[]{R.layout.include_menu_item_chevron});
        sViewsWithIds = null;
    }

    private final FrameLayout rootLayout;
    private final MaterialCardView cardView;
    private final LinearLayout detailsLayout;
    private final ProgressBar progressBar;
    private final MenuItemBinding menuItemChevron;
    private final View.OnClickListener clickListener;
    /**
     * Holds the deleted session applied in the previous pass. It is handed to fadeOut together
     * with the new value, then replaced at the end of executeBindings.
     */
    private DeletedParkingSession deletedSession;
    private long dirtyFlags = -1L;

    public ParkingSessionCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ParkingSessionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local observable fields, matching ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardView = (MaterialCardView) bindings[1];
        this.cardView.setTag(null);
        this.detailsLayout = (LinearLayout) bindings[2];
        this.detailsLayout.setTag(null);
        this.menuItemChevron = (MenuItemBinding) bindings[4];
        // Makes this binding the container of the included chevron binding.
        setContainedBinding(this.menuItemChevron);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        setRootTag(root);
        // Source id 1 comes back in onClick. The listener is attached to the chevron root on a
        // full rebind.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    private boolean onChangeSession(ObservableField observable, int fieldIndex) {
        // Only BR._all, which a whole-value set on the observable reports, marks bit 1. Any other
        // property id returns false and causes no rebind, while true lets the base class schedule
        // one.
        if (fieldIndex == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as above, for the refreshing flag on bit 4.
     */
    private boolean onChangeCounter(ObservableBoolean observable, int fieldIndex) {
        if (fieldIndex == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as above, for the parking session on bit 2.
     */
    private boolean onChangeParkingSession(ObservableField observable, int fieldIndex) {
        if (fieldIndex == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work also counts when only the included chevron binding is dirty.
        return !menuItemChevron.hasPendingBindings() ? false : true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone satisfies every view mask in executeBindings, so every group
            // recomputes. The included binding is invalidated as well.
            dirtyFlags = 32L;
        }
        menuItemChevron.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // These local ids match the updateRegistration calls in executeBindings: 0 is the deleted
        // session, 1 the parking session, 2 refreshing.
        switch (localFieldId) {
            case 0 :
                return onChangeSession((ObservableField) observable, fieldId);
            case 1 :
                return onChangeParkingSession((ObservableField) observable, fieldId);
            case 2 :
                return onChangeCounter((ObservableBoolean) observable, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // State and handler are read at click time, not at bind time. With no handler the click
        // does nothing, while a null state is still passed on.
        final ParkingChargingViewModel x = this.detailState;
        final ParkingFormListener y = this.detailModel;

        final boolean xNotAndYNotNull = (y != null);
        if (xNotAndYNotNull) {

            y.onZoneAdded(x);
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only the state and handler ids are accepted; any other id returns false.
        if (BR.state == i) {
            setDetailState((ParkingChargingViewModel) obj);
        } else if (BR.handler == i) {
            setDetailModel((ParkingFormListener) obj);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDetailModel(ParkingFormListener detailModel) {

        this.detailModel = detailModel;
        synchronized (this) {
            // Bit 16 is in none of the view masks, so a new handler changes no view. It is read
            // only when the chevron is clicked.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setDetailState(ParkingChargingViewModel detailState) {

        this.detailState = detailState;
        synchronized (this) {
            // Bit 8 is in every view mask below, so a new state object refreshes all derived views
            // and re-registers its observables.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ParkingChargingViewModel detailState = this.detailState;
        ObservableBoolean detailStateRefreshing = null;
        ObservableField detailStateComso_appParkingDeletedParkingSessionDeletedSession4 = null;
        DeletedParkingSession detailStateComso_appParkingDeletedParkingSessionDeletedSession = null;
        String detailStateRefreshingParkingParkingSessionParkingSession3 = null;
        ObservableField detailStateComso_appParkingParkingSessionParkingSession2 = null;
        ParkingSession detailStateComso_appParkingParkingSessionParkingSession = null;
        PaymentItem detailStatePaymentUserProfileDetails5 = null;

        int detailStatePaymentUserProfileDetails3Viewgone52 = 0;
        // 47 is 1 | 2 | 4 | 8 | 32, every input bit except the handler bit 16.
        if ((flags & 47L) != 0) {

            // 41 is 1 | 8 | 32: the deleted session observable changed, the state changed, or a
            // full rebind is due.
            if ((flags & 41L) != 0) {

                if (detailState != null) {
                    // read detailState.deletedSession
                    detailStateComso_appParkingDeletedParkingSessionDeletedSession4 = detailState.deletedSession;
                }
                // Moves the field-0 listener onto the current observable, or drops it when the
                // state or the observable is null. Later set calls then reach onChangeSession.
                updateRegistration(0, detailStateComso_appParkingDeletedParkingSessionDeletedSession4);


                if (detailStateComso_appParkingDeletedParkingSessionDeletedSession4 != null) {
                    // read detailState.deletedSession.get()
                    detailStateComso_appParkingDeletedParkingSessionDeletedSession = (DeletedParkingSession) detailStateComso_appParkingDeletedParkingSessionDeletedSession4.get();
                }
            }

            // 40 is 8 | 32. The user profile is a plain field, so only a new state or a full
            // rebind refreshes it.
            if ((flags & 40L) != 0 && detailState != null) {
                // read detailState.userProfile
                detailStatePaymentUserProfileDetails5 = detailState.userProfile;
            }

            // 42 is 2 | 8 | 32, driven by the parking session observable.
            final long futureBindingFlags1 = flags & 42L;
            if (futureBindingFlags1 != 0) {

                if (detailState != null) {
                    // read detailState.parkingSession
                    detailStateComso_appParkingParkingSessionParkingSession2 = detailState.parkingSession;
                }
                updateRegistration(1, detailStateComso_appParkingParkingSessionParkingSession2);


                if (detailStateComso_appParkingParkingSessionParkingSession2 != null) {
                    // read detailState.parkingSession.get()
                    detailStateComso_appParkingParkingSessionParkingSession = (ParkingSession) detailStateComso_appParkingParkingSessionParkingSession2.get();
                }
                // read TextUtils.isEmpty(detailState.parkingSession.get().paymentComment)
                final boolean paymentCommentEmpty = TextUtils.isEmpty(detailStateComso_appParkingParkingSessionParkingSession != null ? detailStateComso_appParkingParkingSessionParkingSession.paymentComment : null);

                if (futureBindingFlags1 != 0) {

                    flags |= paymentCommentEmpty ? 512L : 256L;
                }

                // TextUtils.isEmpty counts a null session or a null comment as empty. So no
                // session gives the noPaymentComment text, and a comment such as "x" gives
                // hasPaymentComment.
                if (paymentCommentEmpty) {

                    detailStateRefreshingParkingParkingSessionParkingSession3 = getRoot().getResources().getString(R.string.noPaymentComment);
                } else {

                    detailStateRefreshingParkingParkingSessionParkingSession3 = getRoot().getResources().getString(R.string.hasPaymentComment);
                }
            }

            // 44 is 4 | 8 | 32, driven by the refreshing observable.
            final long futureBindingFlags3 = flags & 44L;
            if (futureBindingFlags3 != 0) {

                if (detailState != null) {
                    // read detailState.refreshing
                    detailStateRefreshing = detailState.getRefreshing();
                }
                updateRegistration(2, detailStateRefreshing);


                // A missing state or refreshing observable counts as not refreshing, which hides
                // the progress bar.
                final boolean refreshing = detailStateRefreshing != null ? detailStateRefreshing.get() : false;
                if (futureBindingFlags3 != 0) {

                    flags |= refreshing ? 128L : 64L;
                }

                detailStatePaymentUserProfileDetails3Viewgone52 = refreshing ? View.VISIBLE : View.GONE;
            }
        }
        final long futureBindingFlags = flags & 41L;
        if (futureBindingFlags != 0) {


            // fadeOut receives both the previous and the new deleted session. The field is updated
            // only after all views are set, at the end of this method.
            ParkingViewBinders.fadeOut(this.rootLayout, this.deletedSession, detailStateComso_appParkingDeletedParkingSessionDeletedSession);
        }
        if ((flags & 40L) != 0) {

            ParkingViewBinders.bindVisibility(this.cardView, detailStatePaymentUserProfileDetails5);
        }
        // With bit 32 only, the click listener, icon and secondary text depend on no variable, so
        // they are set on the first pass and after each invalidateAll.
        if ((flags & 32L) != 0) {

            this.menuItemChevron.getRoot().setOnClickListener(this.clickListener);

            this.menuItemChevron.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.menu_item_icon));

            this.menuItemChevron.setSecondaryText(getRoot().getResources().getString(R.string.paymentCommentTitle));
        }
        if ((flags & 42L) != 0) {

            this.menuItemChevron.setPrimaryText(
                    detailStateRefreshingParkingParkingSessionParkingSession3);
        }
        if ((flags & 44L) != 0) {

            this.progressBar.setVisibility(detailStatePaymentUserProfileDetails3Viewgone52);
        }
        if (futureBindingFlags != 0) {

            // Keeps the value just passed to fadeOut for the next comparison.
            this.deletedSession = detailStateComso_appParkingDeletedParkingSessionDeletedSession;
        }
        // Runs the chevron's own pending bindings now, so the texts set above appear in the same
        // pass.
        ViewDataBinding.executeBindingsOn(this.menuItemChevron);
    }

}
