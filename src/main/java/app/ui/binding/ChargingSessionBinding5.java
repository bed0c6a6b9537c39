/*
 * Binds a charging session header from a ParkingChargingViewModel whose observable fields
 * (charging session, deleted session, status, cost and stopped session) are registered under local
 * field ids 0 to 4. A change notice from one of these fields, or a new view model, raises a bit in
 * dirtyFlags and requests a rebind. executeBindings then takes the flags under the lock, registers
 * again and reads only the fields whose masks match. It sets the root layout's visibility, the
 * charging label and the distance text. The stopped session is read and registered only on passes
 * that find no deleted session.
 */
package app.ui.binding;


import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;

import charging.ChargingSessionStatus;
import app.presenter.ParkingFormListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSession;
import se.obtelix.pbolaget.android.service.models.charging.StoppedChargingSession;
import se.obtelix.pbolaget.android.service.models.parking.DeletedParkingSession;
import app.parking4.ParkingChargingViewModel;

public class ChargingSessionBinding5 extends ProfileHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the chargingIcon view, which has no binding tag, to slot 3 of the bindings array so
     * that it can be passed to the superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bits: 0x1 charging session, 0x2 deleted session, 0x4 status, 0x8 cost, 0x10 stopped session,
     * 0x20 view model, 0x80 full rebind. Higher bits are set only inside executeBindings.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.chargingIcon, 3);
    }

    public ChargingSessionBinding5(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Each onChange handler reacts only to a whole-value notice (BR._all). Any other field id is
     * ignored and returns false.
     */
    private boolean onChangeChargingSession(ObservableField androidObservableField0, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x1 matches mask 0xa1, which recomputes only the root layout's visibility.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSessionStatus(ObservableField androidObservableField2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x4 matches mask 0xa4, which rebuilds the charging label.
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDistance(ObservableFloat androidObservableFloat3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x8 matches mask 0xba, which rebuilds the distance text.
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDeletedSession(ObservableField androidObservableField1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x2 also falls in 0xba, because the presence of a deleted session decides
                // whether the stopped session is consulted.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStoppedSession(ObservableField androidObservableField4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x10 falls in 0xba as well, because the stopped session decides the distance
                // prefix.
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone is enough, since each view-updating mask in executeBindings includes it.
            dirtyFlags = 0x80;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the local field ids passed to updateRegistration in
        // executeBindings; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeChargingSession((ObservableField) object, fieldId);
            case 1 :
                return onChangeDeletedSession((ObservableField) object, fieldId);
            case 2 :
                return onChangeSessionStatus((ObservableField) object, fieldId);
            case 3 :
                return onChangeDistance((ObservableFloat) object, fieldId);
            case 4 :
                return onChangeStoppedSession((ObservableField) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ParkingChargingViewModel) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((ParkingFormListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(ParkingFormListener Presenter) {
        this.presenter = Presenter;
    }

    @Override
    public void setViewModel(ParkingChargingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x20 is in every top-level mask, so a new view model re-reads and registers
            // again every observable it uses.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ParkingChargingViewModel viewModel = this.viewModel;
        int permitInfoVisibility;
        boolean noDeletedSession;
        String distanceValue;
        String chargingLabel;

        // 0xbf covers the full-rebind bit, the view model bit and all five field bits.
        if ((dirtyFlags & 0xbfL) != 0) {
            long chargingSessionDirty = dirtyFlags & 0xa1L;
            if (chargingSessionDirty != 0) {
                ObservableField viewModelChargingSession;
                if (viewModel != null) {
                    viewModelChargingSession = viewModel.chargingSession;
                } else {
                    viewModelChargingSession = null;
                }
                // Registering with the current field, or with null, moves the change listener to
                // whatever object the view model now holds, so later updates to it raise bit 0x1.
                updateRegistration(0, viewModelChargingSession);
                ChargingSession chargingSession;
                if (viewModelChargingSession != null) {
                    chargingSession = (ChargingSession) viewModelChargingSession.get();
                } else {
                    chargingSession = null;
                }
                // A null view model, a null field or a null session all count as having no permit
                // info.
                boolean permitInfoNull = (chargingSession != null ? chargingSession.getAssociatedParkingPermitInfo() : null) == null;
                if (chargingSessionDirty != 0) {
                    dirtyFlags |= permitInfoNull ? 0x2000L : 0x1000L;
                }
                // The root is hidden (GONE) when the session has parking permit info, and shown
                // otherwise.
                if (!permitInfoNull) {
                    permitInfoVisibility = 8;
                } else {
                    permitInfoVisibility = 0;
                }
            } else {
                permitInfoVisibility = 0;
            }
            long distanceDirty = dirtyFlags & 0xbaL;
            if (distanceDirty != 0) {
                ObservableField viewModelDeletedSession;
                ObservableFloat viewModelDistance;
                if (viewModel != null) {
                    viewModelDeletedSession = viewModel.deletedSession;
                    // The distance number comes from the view model's cost field.
                    viewModelDistance = viewModel.cost;
                } else {
                    viewModelDeletedSession = null;
                    viewModelDistance = null;
                }
                updateRegistration(1, viewModelDeletedSession);
                updateRegistration(3, viewModelDistance);
                DeletedParkingSession deletedSession = viewModelDeletedSession != null ? (DeletedParkingSession) viewModelDeletedSession.get() : null;
                float distance = viewModelDistance != null ? viewModelDistance.get() : 0.0F;
                noDeletedSession = deletedSession == null;
                // Math.round rounds half up before display, so 12.5 gives "13", and a null field
                // gives "0".
                int roundedDistance = Math.round(distance);
                if (distanceDirty != 0) {
                    if (noDeletedSession) {
                        // Bit 0x200 is what triggers reading the stopped session below; 0x100
                        // skips that step.
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                distanceValue = String.valueOf(roundedDistance);
            } else {
                noDeletedSession = false;
                distanceValue = null;
            }
            long statusDirty = dirtyFlags & 0xa4L;
            if (statusDirty != 0) {
                ObservableField viewModelChargingStatus;
                if (viewModel != null) {
                    viewModelChargingStatus = viewModel.chargingStatus;
                } else {
                    viewModelChargingStatus = null;
                }
                updateRegistration(2, viewModelChargingStatus);
                ChargingSessionStatus chargingStatus;
                if (viewModelChargingStatus != null) {
                    chargingStatus = (ChargingSessionStatus) viewModelChargingStatus.get();
                } else {
                    chargingStatus = null;
                }
                boolean started;
                if (chargingStatus != null) {
                    // Only STARTED counts as running; a null status reads as not started.
                    started = chargingStatus.equals(ChargingSessionStatus.STARTED);
                } else {
                    started = false;
                }
                if (statusDirty != 0) {
                    dirtyFlags |= started ? 0x8000L : 0x4000L;
                }
                // a running session is marked with an asterisk
                chargingLabel = started ? nameText.getResources().getString(R.string.chargingTitle) + "*" : nameText.getResources().getString(R.string.chargingTitle);
            } else {
                chargingLabel = null;
            }
        } else {
            permitInfoVisibility = 0;
            noDeletedSession = false;
            distanceValue = null;
            chargingLabel = null;
        }
        boolean noStoppedSession;
        if ((dirtyFlags & 0x200L) != 0) {
            ObservableField viewModelStoppedSession;
            if (viewModel != null) {
                viewModelStoppedSession = viewModel.stoppedSession;
            } else {
                viewModelStoppedSession = null;
            }
            updateRegistration(4, viewModelStoppedSession);
            // Field id 4 is registered only on passes where no deleted session was found.
            noStoppedSession = (viewModelStoppedSession != null ? (StoppedChargingSession) viewModelStoppedSession.get() : null) == null;
        } else {
            noStoppedSession = false;
        }
        long distanceTextDirty = dirtyFlags & 0xbaL;
        String distanceText;
        if (distanceTextDirty != 0) {
            // A deleted session turns the prefix off, so the prefix appears only when both the
            // deleted and the stopped session are absent.
            if (!noDeletedSession) {
                noStoppedSession = false;
            }
            if (distanceTextDirty != 0) {
                dirtyFlags |= noStoppedSession ? 0x800L : 0x400L;
            }
            // Example: with no deleted or stopped session and a cost of 4.4, the text is the
            // distancePrefix string, then "4", a space and the distanceUnit string; in every other
            // case the prefix is empty.
            String prefixedDistance = (noStoppedSession ? emailText.getResources().getString(R.string.distancePrefix) : "") + distanceValue;
            distanceText = prefixedDistance + " " + emailText.getResources().getString(R.string.distanceUnit);
        } else {
            distanceText = null;
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // Sets the visibility of the ConstraintLayout from bindings[0], not of the
            // constructor's root parameter.
            this.root.setVisibility(permitInfoVisibility);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, chargingLabel);
        }
        if ((dirtyFlags & 0xbaL) != 0) {
            TextViewBindingAdapter.setText(this.emailText, distanceText);
        }
    }

    private ChargingSessionBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 5 as the observable field count, matching local ids 0 to 4 used with
        // updateRegistration, then the layout, the icon and the two text views in slot order.
        super(bindingComponent, root, 5
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
        );
        this.root.setTag(null);
        this.nameText.setTag(null);
        this.emailText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, which also makes the first field registrations.
        invalidateAll();
    }

}
