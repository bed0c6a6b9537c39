/*
 * Drives a menu of three rows: two chevron items inside the second layout and a leave-app item,
 * each an included child binding. The second chevron row reflects a ParkingChargingViewModel.
 * executeBindings registers its four observables (stop location, location ready, location failed,
 * parking session) as local fields 0 to 3, and their changes set dirty bits. Those bits decide
 * that row's subtitle, clickable state and visibility. Clicks on the three rows go through
 * ClickHandler ids 1 to 3 to a ParkingFormListener. The parent pushes its values first, then runs
 * the child bindings at the end of each pass.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import se.obtelix.pbolaget.android.R;
import androidx.appcompat.content.res.AppCompatResources;
import app.databinding.IconLabelBinding;
import app.databinding.MenuItemBinding;
import app.presenter.ParkingFormListener;
import app.res.BR;
import se.obtelix.pbolaget.android.service.models.commuting.CommutingStopLocation;
import se.obtelix.pbolaget.android.service.models.parking.ParkingSession;
import app.parking4.ParkingChargingViewModel;

public class CommutingParkingMenuBinding extends DialogBinding implements ClickHandler.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six binding slots. The second layout (slot 1) includes two chevron items at slots 3 and 4,
    // and the leave-app container (slot 2) includes one item at slot 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    String[] var0 = { "include_menu_item_chevron", "include_menu_item_chevron" };
    int[] var1 = { 3, 4 };
    int[] var2 = new int[ 2 ];
    var2[ 1 ] = R.layout.include_menu_item_chevron;
    var2[ 0 ] = R.layout.include_menu_item_chevron;
    sIncludes.setIncludes(1, var0, var1, var2 );
    sIncludes.setIncludes(2, new String[] {"include_menu_item_leave_app_extended"}, new int[] {5}, new int[] {R.layout.include_menu_item_leave_app_extended});
    sViewsWithIds = null;
  }
  // views
  private final LinearLayout firstItemLayout;
  private final LinearLayout secondItemLayout;
  private final MenuItemBinding chevronItemOne;
  private final MenuItemBinding chevronItemTwo;
  private final LinearLayout leaveAppContainer;
  private final IconLabelBinding leaveAppItem;
  // listeners
  private final View.OnClickListener mCallback11;
  private final View.OnClickListener mCallback13;
  private final View.OnClickListener mCallback12;
  // Dirty flag
  private long mDirtyFlags = -1L;

  public CommutingParkingMenuBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private CommutingParkingMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four local observable fields, indices 0 to 3, one for each onChange handler below.
    super(bindingComponent, root, 4);
    this.firstItemLayout = (LinearLayout) bindings[0];
    this.firstItemLayout.setTag(null);
    this.secondItemLayout = (LinearLayout) bindings[1];
    this.secondItemLayout.setTag(null);
    this.chevronItemOne = (MenuItemBinding) bindings[3];
    // Each included item becomes a child of this binding; invalidateAll, hasPendingBindings and
    // executeBindings below also forward to every child.
    setContainedBinding(this.chevronItemOne);
    this.chevronItemTwo = (MenuItemBinding) bindings[4];
    setContainedBinding(this.chevronItemTwo);
    this.leaveAppContainer = (LinearLayout) bindings[2];
    this.leaveAppContainer.setTag(null);
    this.leaveAppItem = (IconLabelBinding) bindings[5];
    setContainedBinding(this.leaveAppItem);
    setRootTag(root);
    // listeners
    this.mCallback13 = new ClickHandler(this, 3);
    this.mCallback11 = new ClickHandler(this, 1);
    this.mCallback12 = new ClickHandler(this, 2);
    // runs the bindings
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The children are invalidated too, so one call forces the whole menu to rebind.
      mDirtyFlags = 0x40L;
    }
    this.chevronItemOne.invalidateAll();
    this.chevronItemTwo.invalidateAll();
    this.leaveAppItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in any included item counts as pending for the menu.
    if (this.chevronItemOne.hasPendingBindings()) {
      return true;
    }
    if (this.chevronItemTwo.hasPendingBindings()) {
      return true;
    }
    if (this.leaveAppItem.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Indices follow the updateRegistration calls in executeBindings: 0 stop location, 1 location
    // ready, 2 location failed, 3 parking session.
    switch (localFieldId) {
      case 0 :
        return onChangeParkingObservable((ObservableField<CommutingStopLocation>) object, fieldId);
      case 1 :
        return onChangeStopStateObservable((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeStopFlagObservable((ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeSessionObservable((ObservableField<ParkingSession>) object, fieldId);
    }
    return false;
  }
  /**
   * Only BR._all counts as a change. Other field ids return false and leave the flags untouched.
   */
  private boolean onChangeParkingObservable(ObservableField<CommutingStopLocation> ParkingLocation, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same BR._all-only rule, for the location-failed flag, which marks 0x4.
   */
  private boolean onChangeStopFlagObservable(ObservableBoolean StopFlag, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Location-ready flag; marks 0x2.
   */
  private boolean onChangeStopStateObservable(ObservableBoolean StopState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Parking-session field; marks 0x8.
   */
  private boolean onChangeSessionObservable(ObservableField<ParkingSession> Session, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }


  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((ParkingChargingViewModel) variable);
    }
    else if (BR.handler == variableId) {
      setListener((ParkingFormListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListener(ParkingFormListener Handler) {
    // 0x20 appears in no mask of executeBindings. onClick reads the listener when a row is tapped.
    this.listener = Handler;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }
  @Override
  public void setViewModel(ParkingChargingViewModel ViewModel) {
    // No observable is registered here. Bit 0x10 is in every mask, and each field of the model is
    // registered when executeBindings reads it.
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Bit map: 0x1 stop location, 0x2 location ready, 0x4 location failed, 0x8 parking session,
    // 0x10 view model, 0x20 listener, 0x40 full rebind.
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock lets a change that arrives mid-pass schedule
      // a new pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ParkingChargingViewModel viewModel = this.viewModel;
    boolean subtitleMissing = true;
    java.lang.String noSubtitle = null;
    boolean viewModelLocationReady;
    boolean locationNotReady;
    int viewModelParkingSessionVisibility;
    // bits from 0x80 upwards record which branch each condition took

    if ((dirtyFlags & 0x5fL) != 0) {
        // The outer 0x5f covers every input except the listener bit 0x20. 0x57 drops the session
        // bit 0x8 and keeps stop location, ready, failed, model and full rebind, because all of
        // them feed the second row's subtitle and clickable state.
        long locationReadyDirty = dirtyFlags & 0x57L;
        if (locationReadyDirty != 0) {
                ObservableBoolean viewModelLocationReadyObservable = null;
                if (viewModel != null) {
                    // read viewModel.locationReady
                    viewModelLocationReadyObservable = viewModel.locationReady;
                }
                // Registered on each pass that reads it, so index 1 follows the observable held by
                // the current model.
                updateRegistration(1, viewModelLocationReadyObservable);

                // A missing model or observable counts as not ready.
                viewModelLocationReady = false;
                if (viewModelLocationReadyObservable != null) {
                    // read viewModel.locationReady.get()
                    viewModelLocationReady = viewModelLocationReadyObservable.get();
                }
                if(locationReadyDirty != 0) {
                    if(viewModelLocationReady) {
                            // A ready location sets both 0x40000 and, below, 0x80. The failed flag
                            // and the stop location are read only under those bits.
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                // read !viewModel.locationReady.get()
                locationNotReady = !viewModelLocationReady;
            if((dirtyFlags & 0x8057L) != 0) {
                if(locationNotReady) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        else {
            locationNotReady = false;
            viewModelLocationReady = false;
        }
        // 0x58 is the session, model and full-rebind bits, the only ones that change the row's
        // visibility.
        long parkingSessionDirty = dirtyFlags & 0x58L;
        if (parkingSessionDirty != 0) {
                ObservableField<ParkingSession> viewModelParkingSession = null;
                if (viewModel != null) {
                    // read viewModel.parkingSession
                    viewModelParkingSession = viewModel.parkingSession;
                }
                // After registration, both a null observable and a null session value count as no
                // session, which gives GONE.
                updateRegistration(3, viewModelParkingSession);

                // read viewModel.parkingSession.get() == null
                boolean noParkingSession = ((viewModelParkingSession != null) ? viewModelParkingSession.get() : null) == null;
            if(parkingSessionDirty != 0) {
                if(noParkingSession) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read viewModel.parkingSession.get() == null ? View.GONE : View.VISIBLE
                viewModelParkingSessionVisibility = ((noParkingSession) ? (View.GONE) : (View.VISIBLE));
        }
        else {
            viewModelParkingSessionVisibility = 0;
        }
    }
    else {
        locationNotReady = false;
        viewModelLocationReady = false;
        viewModelParkingSessionVisibility = 0;
    }
    boolean viewModelLocationFailed;
    boolean locationFailedWhileReady;
    // The failed flag is read and registered at index 2 only when the location is ready in this
    // pass. Otherwise it stays false.
    if ((dirtyFlags & 0x40080L) != 0) {
            ObservableBoolean viewModelLocationFailedObservable = null;
            if (viewModel != null) {
                // read viewModel.locationFailed
                viewModelLocationFailedObservable = viewModel.locationFailed;
            }
            updateRegistration(2, viewModelLocationFailedObservable);

            viewModelLocationFailed = false;
            if (viewModelLocationFailedObservable != null) {
                // read viewModel.locationFailed.get()
                viewModelLocationFailed = viewModelLocationFailedObservable.get();
            }
        if((dirtyFlags & 0x80L) != 0) {
            if(viewModelLocationFailed) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }
        // locationFailedWhileReady copies the failed flag; 0x4000 marks failed and 0x2000 not
        // failed.
        long locationReadyBranchDirty = dirtyFlags & 0x40000L;
        if(locationReadyBranchDirty != 0) {
                locationFailedWhileReady = viewModelLocationFailed;
            if(locationReadyBranchDirty != 0) {
                if(locationFailedWhileReady) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        else {
            locationFailedWhileReady = false;
        }
    }
    else {
        viewModelLocationFailed = false;
        locationFailedWhileReady = false;
    }
    boolean stopItemClickable;
    boolean stopItemEnabled;
    java.lang.String stopItemSubtitle;
    // 0x2800 is set only when the location is ready and has not failed, so only then is the stop
    // location read and registered at index 0.
    if ((dirtyFlags & 0x2800L) != 0) {
            ObservableField<CommutingStopLocation> viewModelStopLocation = null;
            if (viewModel != null) {
                // read viewModel.stopLocation
                viewModelStopLocation = viewModel.commutingStopLocation;
            }
            stopItemClickable = false;
            updateRegistration(0, viewModelStopLocation);

            // Enabled here means ready, not failed, and a stop value present.
            CommutingStopLocation viewModelStopLocationValue = null;
            if (viewModelStopLocation != null) {
                // read viewModel.stopLocation.get()
                viewModelStopLocationValue = viewModelStopLocation.get();
            }

            // read viewModel.stopLocation.get() != null
            stopItemEnabled = (dirtyFlags & 0x2000L) != 0 && viewModelStopLocationValue != null;
            // The stop's name becomes the subtitle; a stop whose name is null leaves the subtitle
            // null.
            if ((dirtyFlags & 0x800L) != 0 && viewModelStopLocationValue != null) {
                    // read viewModel.stopLocation.get().name
                    stopItemSubtitle = viewModelStopLocationValue.name;
            }
            else {
                    stopItemSubtitle = null;
            }
    }
    else {
        stopItemClickable = false;
        stopItemEnabled = false;
        stopItemSubtitle = null;
    }
    // A ready but failed location replaces any subtitle with the failure text. When the location
    // is not ready, the subtitle is cleared here and set again below.
    if ((dirtyFlags & 0x80L) != 0) {
        if(viewModelLocationFailed) {
                stopItemSubtitle = this.getRoot().getResources().getString(R.string.locationFailedText);
        }
    }
    else {
        stopItemSubtitle = null;
    }
    // A failure while ready makes the row enabled, even though no stop value was read.
    if ((dirtyFlags & 0x40000L) != 0) {
        if(locationFailedWhileReady) {
                stopItemEnabled = true;
        }
    }
    else {
        stopItemEnabled = false;
    }
    // Worked cases: not ready gives the waiting text and a disabled row. Ready and failed gives
    // the failure text and an enabled row. Ready with a stop gives its name and an enabled row.
    // Ready with no stop leaves the subtitle null and the row disabled.
    long subtitleDirty = dirtyFlags & 0x57L;
    if (subtitleDirty != 0) {
        if(locationNotReady) {
                stopItemSubtitle = this.getRoot().getResources().getString(R.string.waitingForLocationText);
        }
        if(!viewModelLocationReady) {
                stopItemEnabled = false;
        }
        if(stopItemSubtitle != null) {
                // subtitleMissing starts true, so a subtitle still null here selects the no-stop
                // text below.
                subtitleMissing = false;
        }
        if(subtitleDirty != 0) {
            if(subtitleMissing) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
        }
        // Clickability copies the enabled state, so only the enabled cases above can be tapped.
        stopItemClickable = stopItemEnabled;
    }
    else {
        subtitleMissing = false;
        stopItemSubtitle = null;
    }
    long chevronItemTwoDirty = dirtyFlags & 0x57L;
    // Example: ready, not failed, and a stop whose name is null. The subtitle is null, so the row
    // shows the no-stop text, yet it stays clickable because the stop value exists.
    java.lang.String chevronItemTwoSubtitle = chevronItemTwoDirty != 0 ? (subtitleMissing ? this.getRoot().getResources().getString(R.string.noStopText) : stopItemSubtitle) : noSubtitle;

    // Icons, titles and click listeners of the three rows never change, so they are set only on a
    // full rebind.
    if ((dirtyFlags & 0x40L) != 0) {
        this.chevronItemOne.getRoot().setOnClickListener(mCallback11);
        this.chevronItemOne.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.first_icon));
        this.chevronItemOne.setPrimaryText(this.getRoot().getResources().getString(R.string.firstItemTitle));
        this.chevronItemTwo.getRoot().setOnClickListener(mCallback12);
        this.chevronItemTwo.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.second_icon));
        this.chevronItemTwo.setPrimaryText(this.getRoot().getResources().getString(R.string.secondItemTitle));
        this.leaveAppItem.getRoot().setOnClickListener(mCallback13);
        this.leaveAppItem.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.leave_app_icon));
        this.leaveAppItem.setTitle(this.getRoot().getResources().getString(R.string.leaveAppTitle));
    }
    // Clickable state and subtitle are applied together, under the same 0x57 mask they were
    // computed under.
    if (chevronItemTwoDirty != 0) {
        this.chevronItemTwo.getRoot().setClickable(stopItemClickable);
        this.chevronItemTwo.setSecondaryText(chevronItemTwoSubtitle);
    }
    if ((dirtyFlags & 0x58L) != 0) {
        // GONE when there is no session; a null model also gives GONE.
        this.chevronItemTwo.getRoot().setVisibility(viewModelParkingSessionVisibility);
    }
        // The children run after the parent has pushed icon, text and subtitle into them, so they
        // show this pass's values.
        ViewDataBinding.executeBindingsOn(this.chevronItemOne);
        ViewDataBinding.executeBindingsOn(this.chevronItemTwo);
        ViewDataBinding.executeBindingsOn(this.leaveAppItem);
  }
  // callback impls
  @Override
  public final void onClick(int sourceId , View callbackArg_0) {
    // Without a listener, clicks on all three rows do nothing.
    switch(sourceId) {
      case 1: {
        // viewModel
        ParkingChargingViewModel viewModel = this.viewModel;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        ParkingFormListener handler = this.listener;

        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            // First chevron row; the model is passed even when null.
            handler.onZoneSelected(viewModel);
        }
        break;
      }
      case 2: {
        // viewModel
        ParkingChargingViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        ParkingFormListener handler = this.listener;
        // handler != null && viewModel != null
        boolean handlerJavaLangObjectNullViewModelJavaLangObjectNull = false;
        // viewModel.stopLocation != null
        boolean viewModelStopLocationJavaObjectNull = false;
        // viewModel.stopLocation
        ObservableField<CommutingStopLocation> viewModelStopLocation = null;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        handlerJavaLangObjectNull = (handler) != (null);
        handlerJavaLangObjectNullViewModelJavaLangObjectNull = (handlerJavaLangObjectNull) && (viewModelJavaLangObjectNull);
        // Second chevron row. It needs the listener, the model and a non-null stop-location
        // observable, or nothing happens. The stop value passed may still be null.
        if (handlerJavaLangObjectNullViewModelJavaLangObjectNull) {

            // read viewModel.stopLocation
            viewModelStopLocation = viewModel.commutingStopLocation;

            // read viewModel.stopLocation != null
            viewModelStopLocationJavaObjectNull = (viewModelStopLocation) != (null);
            if (viewModelStopLocationJavaObjectNull) {

                    // The tapped view is passed along with the current stop value and the model.
                    handler.onStopZoneChanged(callbackArg_0, viewModelStopLocation.get(), viewModel);
            }
        }
        break;
      }
      case 3: {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        ParkingFormListener handler = this.listener;

        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            // Leave-app row.
            handler.onMapReady();
        }
        break;
      }
    }
  }
}
