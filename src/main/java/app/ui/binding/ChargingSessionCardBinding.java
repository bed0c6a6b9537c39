/*
 * Binds a charging-session card to a PermitItemBase view model by observing five of its observable
 * fields as local fields 0 to 4: categoryName (holding a ChargingSession), showDetails,
 * statusText, vehicle and selected. Field changes and setters OR bits into mDirtyFlags.
 * executeBindings snapshots those bits, recomputes each view value only when its mask of input
 * bits is dirty, then applies text, enabled state and animated visibility. Bits above 0x80 exist
 * only in the local dirtyFlags copy and gate lazy reads of selected, vehicle and the session in
 * the card-visibility chain. Both click targets forward to sessionActions.onSlotUpdated with the
 * current view model.
 */
package app.ui.binding;



import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.parking4.PermitItemBase;
import app.presenter.TimeSlotListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.ui.util.ParkingViewBinders;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSession;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

public class ChargingSessionCardBinding extends SessionBaseBinding
    implements ClickHandler.ClickCallback {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    // Indices 9 to 12 are icon views found by id. Indices 0 to 8 are found through binding tags,
    // which gives the 13 slots passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sessionIcon, 9);
    sViewsWithIds.put(R.id.areaIcon, 10);
    sViewsWithIds.put(R.id.codeIcon, 11);
    sViewsWithIds.put(R.id.detailsIcon, 12);
  }

  @NonNull private final LinearLayout mboundView0;
  @NonNull private final MaterialCardView mboundView1;
  @NonNull private final LinearLayout mboundView2;
  @NonNull private final TextView mboundView3;
  @NonNull private final MaterialButton mboundView4;
  @NonNull private final ConstraintLayout mboundView5;
  @NonNull private final MaterialCardView mboundView6;
  @Nullable private final View.OnClickListener mCallback2;
  @Nullable private final View.OnClickListener mCallback3;
  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this with the initial-pass
   * bit 0x80.
   */
  private long mDirtyFlags = -1L;

  public ChargingSessionCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(
        bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ChargingSessionCardBinding(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    super(
        bindingComponent,
        root,
        5,
        (TextView) bindings[8],
        (TextView) bindings[7],
        (ImageView) bindings[10],
        (ImageView) bindings[9],
        (ImageView) bindings[12],
        (ImageView) bindings[11]);
    // Clears the binding tags once mapBindings has located each view.
    this.chargeAreaText.setTag(null);
    this.chargeCodeText.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (MaterialCardView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (MaterialButton) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (ConstraintLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (MaterialCardView) bindings[6];
    this.mboundView6.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new ClickHandler(this, 2);
    // mCallback2 carries source id 2 and is attached to mboundView5, while mCallback3 carries id 1
    // and is attached to the mboundView4 button. Both ids lead to the same onSlotUpdated call.
    mCallback3 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x80 is part of every mask executeBindings tests, so this one bit recomputes and
        // reapplies every bound value and rewires both click listeners.
        mDirtyFlags = 128L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids match the updateRegistration calls in executeBindings: 0 categoryName, 1
    // showDetails, 2 statusText, 3 vehicle, 4 selected. Each handler sets the dirty bit with the
    // same position as its id.
    switch (localFieldId) {
      case 0 :
        return onChangeSessionField((ObservableField<ChargingSession>) object, fieldId);
      case 1 :
        return onChangeChargingFlag((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeTitleField((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeVehicleField((ObservableField<Vehicle>) object, fieldId);
      case 4 :
        return onChangeEnabledFlag((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSessionField(ObservableField<ChargingSession> SessionField, int fieldId) {
    // ObservableField and ObservableBoolean report set() as a change to BR._all, so only that id
    // marks the field dirty. Any other id returns false and skips the rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeChargingFlag(ObservableBoolean ChargingFlag, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleField(ObservableField<String> TitleField, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVehicleField(ObservableField<Vehicle> VehicleField, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEnabledFlag(ObservableBoolean EnabledFlag, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    PermitItemBase viewModel = sessionViewModel;
    // Defaults to hidden. Only the path where details are shown, the item is selected and a
    // vehicle exists can clear it.
    boolean isSessionCardHidden = true;
    ObservableField<ChargingSession> sessionField = null;
    ChargingSession session = null;
    String chargeAreaNameTrimmed = null;
    String chargeCodeLabel = null;
    int sessionNullViewGONEViewVISIBLE = 0;
    boolean detailsHidden = false;
    String statusText = null;
    int statusTextNullViewVISIBLEViewGONE = 0;
    int statusTextNullViewGONEViewVISIBLE = 0;
    boolean notExpired = false;
    boolean detailsHiddenOrNotSelected = false;
    boolean noVehicleOrHidden = false;
    boolean sessionPresent = false;
    int sessionCardVisibility = 0;

    // 0xbf covers every bit except sessionActions (0x40), which only matters at click time.
    if ((dirtyFlags & 0xbfL) != 0) {

        // 0xa1 means categoryName, the view model itself or the initial pass changed. The session,
        // area text, code label and mboundView6 visibility depend only on these.
        if ((dirtyFlags & 0xa1L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.categoryName
                    sessionField = viewModel.categoryName;
                }
                // Registering even a null field keeps observation in step with the current view
                // model, since a null source removes the previous registration for id 0.
                updateRegistration(0, sessionField);


                if (sessionField != null) {
                    // read ViewModel.categoryName.get()
                    session = sessionField.get();
                }

                String chargeAreaName = null;
                String chargeCode = null;
                if (session != null) {
                    chargeAreaName = session.getChargeAreaName();
                    chargeCode = session.getChargeCode();
                }


                // read ViewModel.categoryName.get() == null
                boolean sessionNull = ((session) == (null));
                // Example: a null categoryName value makes sessionNull true, so mboundView6 goes
                // GONE and the area text becomes null. A non-null session shows mboundView6 with
                // its trimmed area name.
                if((dirtyFlags & 0xa1L) != 0) {
                    if(sessionNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                // read chargeAreaName.trim()
                chargeAreaNameTrimmed = ((chargeAreaName) != null) ? (chargeAreaName.trim()) : null;

                // read ViewModel.categoryName.get() == null ? View.GONE : View.VISIBLE
                sessionNullViewGONEViewVISIBLE = ((sessionNull) ? (View.GONE) : (View.VISIBLE));

                chargeCodeLabel = chargeCodeText.getResources().getString(R.string.chargeCodeFormat, String.valueOf(chargeCode));
        }
        // 0xbb gathers every input of the card visibility: categoryName, showDetails, vehicle,
        // selected, the view model and the initial pass. statusText (0x4) is not part of it.
        if ((dirtyFlags & 0xbbL) != 0) {

                ObservableBoolean showDetails = null;
                if (viewModel != null) {
                    // read ViewModel.showDetails
                    showDetails = viewModel.getShowDetails();
                }
                updateRegistration(1, showDetails);


                // read !ViewModel.showDetails.get()
                detailsHidden = !((showDetails != null) ? showDetails.get() : false);
                // A missing showDetails counts as false, so details are treated as hidden. Of the
                // two bits set here, only 0x100000 (details shown) is read later, and it decides
                // whether selected is read at all.
                if((dirtyFlags & 0xbbL) != 0) {
                    if(detailsHidden) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
        }
        if ((dirtyFlags & 0xa4L) != 0) {

                ObservableField<String> statusField = null;
                if (viewModel != null) {
                    // read ViewModel.statusText
                    statusField = viewModel.statusText;
                }
                updateRegistration(2, statusField);


                if (statusField != null) {
                    // read ViewModel.statusText.get()
                    statusText = statusField.get();
                }

                // A null status text shows mboundView5 and hides mboundView2. Any text, even an
                // empty one, reverses both.
                boolean statusTextNull = ((statusText) == (null));
                if((dirtyFlags & 0xa4L) != 0) {
                    if(statusTextNull) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }


                // read ViewModel.statusText.get() == null ? View.VISIBLE : View.GONE
                statusTextNullViewVISIBLEViewGONE = ((statusTextNull) ? (View.VISIBLE) : (View.GONE));


                // read ViewModel.statusText.get() == null ? View.GONE : View.VISIBLE
                statusTextNullViewGONEViewVISIBLE = ((statusTextNull) ? (View.GONE) : (View.VISIBLE));
        }
        // With no view model, isExpired is treated as false, so mboundView4 stays enabled.
        if ((dirtyFlags & 0xa0L) != 0) {

                // read !ViewModel.isExpired()
                notExpired = !((viewModel != null) ? viewModel.isExpired() : false);
        }
    }
    // Reads and registers selected only when details are shown. This makes
    // detailsHiddenOrNotSelected equal to !showDetails || !selected with short-circuit evaluation.
    if ((dirtyFlags & 0x100000L) != 0) {

            ObservableBoolean selected = null;
            if (viewModel != null) {
                // read ViewModel.selected
                selected = viewModel.getSelected();
            }
            updateRegistration(4, selected);


            // read !ViewModel.selected.get()
            detailsHiddenOrNotSelected = !((selected != null) ? selected.get() : false);
    }
    if ((dirtyFlags & 0xbbL) != 0) {

            // read !ViewModel.showDetails.get() || !ViewModel.selected.get()
            if (detailsHidden) {
                // Completes the OR: hidden details alone force true without consulting selected.
                detailsHiddenOrNotSelected = true;
            }
            if((dirtyFlags & 0xbbL) != 0) {
                if(detailsHiddenOrNotSelected) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
    }
    else {
            // When no card-visibility input is dirty, the chained values fall back to false;
            // mboundView1 is not updated on such passes.
            detailsHiddenOrNotSelected = false;
    }
    // Vehicle is read only when details are shown and the item is selected. noVehicleOrHidden then
    // becomes true for a missing vehicle value.
    if ((dirtyFlags & 0x40000L) != 0) {

            ObservableField<Vehicle> vehicleField = null;
            if (viewModel != null) {
                // read ViewModel.vehicle
                vehicleField = viewModel.vehicle;
            }
            updateRegistration(3, vehicleField);


            // read ViewModel.vehicle.get() == null
            noVehicleOrHidden = ((vehicleField != null) ? vehicleField.get() : null) == null;
    }
    if ((dirtyFlags & 0xbbL) != 0) {

            if (detailsHiddenOrNotSelected) {
                noVehicleOrHidden = true;
            }
            if((dirtyFlags & 0xbbL) != 0) {
                if(noVehicleOrHidden) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
    }
    else {
            noVehicleOrHidden = false;
    }
    // The session is read again only when every earlier condition holds. If no categoryName field
    // reference is available, the session read earlier in this pass (or null) is used instead.
    if ((dirtyFlags & 0x1000L) != 0) {

            if (viewModel != null) {
                // read ViewModel.categoryName
                sessionField = viewModel.categoryName;
            }
            updateRegistration(0, sessionField);


            // read ViewModel.categoryName.get() != null
            sessionPresent = ((sessionField != null) ? sessionField.get() : session) != null;
    }
    if ((dirtyFlags & 0xbbL) != 0) {

            if (!noVehicleOrHidden) {
                // The card is therefore hidden when noVehicleOrHidden holds or a session is
                // present. Example: showDetails true, selected true, a vehicle set and
                // categoryName.get() null give false at each step and a VISIBLE mboundView1;
                // storing a session then hides it.
                isSessionCardHidden = sessionPresent;
            }
            if((dirtyFlags & 0xbbL) != 0) {
                if(isSessionCardHidden) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


            sessionCardVisibility = ((isSessionCardHidden) ? (View.GONE) : (View.VISIBLE));
    }
    // batch finished
    if ((dirtyFlags & 0xa1L) != 0) {

            // Area text, code label and mboundView6 visibility are applied together because they
            // share the same input bits.
            TextViewBindingAdapter.setText(this.chargeAreaText, chargeAreaNameTrimmed);
            TextViewBindingAdapter.setText(this.chargeCodeText, chargeCodeLabel);
            ParkingViewBinders.animateVisibility(this.mboundView6, sessionNullViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0xbbL) != 0) {

            ParkingViewBinders.animateVisibility(this.mboundView1, sessionCardVisibility);
    }
    if ((dirtyFlags & 0xa4L) != 0) {

            ParkingViewBinders.animateVisibility(this.mboundView2, statusTextNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView3, statusText);
            ParkingViewBinders.animateVisibility(this.mboundView5, statusTextNullViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xa0L) != 0) {

            this.mboundView4.setEnabled(notExpired);
    }
    // Listeners are wired only on passes with the initial bit. The callbacks are final, so one
    // wiring per invalidateAll is enough.
    if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView4.setOnClickListener(mCallback3);
            this.mboundView5.setOnClickListener(mCallback2);
    }
  }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // sessionActions
        TimeSlotListener sessionActions = this.sessionActions;
        // sessionActions != null
        boolean sessionActionsJavaLangObjectNull = false;
        // sessionActions != null
        boolean sessionActionsJavaLangObjectNull2 = false;
        // sessionViewModel
        PermitItemBase sessionViewModel = this.sessionViewModel;



        // Both source ids call onSlotUpdated with the view model read at click time, and that view
        // model may be null. A null sessionActions turns the click into a no-op.
        switch(sourceId) {
            case 1: {
                // sessionActions != null
                sessionActionsJavaLangObjectNull2 = ((sessionActions) != (null));
                if(sessionActionsJavaLangObjectNull2) {

                    sessionActions.onSlotUpdated(sessionViewModel);
                }
                break;
            }
            case 2: {
                // sessionActions != null
                sessionActionsJavaLangObjectNull = ((sessionActions) != (null));
                if(sessionActionsJavaLangObjectNull) {

                    sessionActions.onSlotUpdated(sessionViewModel);
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Maps BR.viewModel and BR.listener to the typed setters and returns false for any other
        // variable.
        switch(variableId) {
            case BR.viewModel :
                setSessionViewModel((PermitItemBase) variable);
                break;
            case BR.listener :
                setSessionActions((TimeSlotListener) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void setSessionActions(@Nullable TimeSlotListener SessionActions) {
        this.sessionActions = SessionActions;
        synchronized(this) {
            // Bit 0x40 lies outside every mask in executeBindings, so a new listener causes no
            // view work.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setSessionViewModel(@Nullable PermitItemBase SessionViewModel) {
        // The view model object itself is not registered; its observable fields are registered
        // during executeBindings. Bit 0x20 is in every mask, so a new view model recomputes all
        // views.
        this.sessionViewModel = SessionViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): sessionViewModel.categoryName
        flag 1 (0x2L): sessionViewModel.showDetails
        flag 2 (0x4L): sessionViewModel.statusText
        flag 3 (0x8L): sessionViewModel.vehicle
        flag 4 (0x10L): sessionViewModel.selected
        flag 5 (0x20L): sessionViewModel
        flag 6 (0x40L): sessionActions
        flag 7 (0x80L): null
     flag mapping end*/
}
