/*
 * Fills a charging-session detail view from a ParkingChargingViewModel: the session's start time,
 * charge code and receipt number, the price, the consumed energy and the stop time of a deleted
 * session. Five observable fields of the model are registered under local ids 0 to 4. A change to
 * one of them sets its own dirty bit, setModel() sets 0x20 and invalidateAll() sets 0x80.
 * executeBindings() takes and clears the flags under the lock, recomputes only the groups whose
 * mask contains a set bit, then writes those results to the views. The status field decides
 * whether the energy line or the end label is shown.
 */
package app.ui.binding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import charging.ChargingSessionStatus;
import app.parking4.ParkingChargingViewModel;
import app.presenter.ParkingFormListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.ui.util.DateFormatter;
import app.ui.util.ParkingViewBinders;
import se.obtelix.pbolaget.android.service.models.charging.ChargingInfo;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSession;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSessionMetrics;
import se.obtelix.pbolaget.android.service.models.parking.DeletedParkingSession;

public class ChargingSessionDetailBinding extends ActionItemBinding {

	/**
	 * There are no included layouts and no id-only views, so mapBindings collects only the eight
	 * tagged views.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	// deleted session from the previous binding pass, handed to the stop-time binder
	private DeletedParkingSession mOldDeletedSession;
	/**
	 * Starts with every bit set, so hasPendingBindings() reports pending work before the constructor's invalidateAll() call.
	 */
	private long mDirtyFlags = -1L;
	private final LinearLayout root;
	private final TextView startText;
	private final TextView chargeCodeText;
	private final TextView priceText;
	private final TextView energyText;
	private final TextView receiptText;
	private final TextView endLabel;
	private final TextView stopText;

	public ChargingSessionDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// mapBindings returns the layout's tagged views in an array of eight, indexed as the
		// private constructor reads them.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private ChargingSessionDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 5 is the number of observable fields this binding can register, matching local ids 0 to
		// 4 in onFieldChange().
		super(bindingComponent, root, 5
		);
		this.root = (LinearLayout) bindings[0];
		this.root.setTag(null);
		this.startText = (TextView) bindings[1];
		this.startText.setTag(null);
		this.chargeCodeText = (TextView) bindings[2];
		this.chargeCodeText.setTag(null);
		this.priceText = (TextView) bindings[3];
		this.priceText.setTag(null);
		this.energyText = (TextView) bindings[4];
		this.energyText.setTag(null);
		this.receiptText = (TextView) bindings[5];
		this.receiptText.setTag(null);
		this.endLabel = (TextView) bindings[6];
		this.endLabel.setTag(null);
		this.stopText = (TextView) bindings[7];
		this.stopText.setTag(null);
		setRootTag(root);
		// This sets 0x80 so the first pass recomputes every group.
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This assigns rather than ORs the flag. That is safe because 0x80 is in every group
			// mask, so any bits it drops would be handled anyway.
			mDirtyFlags = 0x80L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot given to updateRegistration(): 0 session, 1 metrics, 2 deleted
		// session, 3 status, 4 charging info. A true return makes the framework schedule a rebind.
		switch (localFieldId) {
			case 0 :
				return onChangeChargingSession((androidx.databinding.ObservableField) object, fieldId);
			case 1 :
				return onChangeMetrics((androidx.databinding.ObservableField) object, fieldId);
			case 2 :
				return onChangeDeletedSession((androidx.databinding.ObservableField) object, fieldId);
			case 3 :
				return onChangeStatus((androidx.databinding.ObservableField) object, fieldId);
			case 4 :
				return onChangePrice((androidx.databinding.ObservableField) object, fieldId);
		}
		return false;
	}
	private boolean onChangeChargingSession(androidx.databinding.ObservableField LChargingSession, int fieldId) {
		// Only a whole-object change (BR._all, which an ObservableField sends on set) marks the
		// group dirty. Any other property id is ignored and returns false, and the four handlers
		// below follow the same rule.
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeMetrics(androidx.databinding.ObservableField LMetrics, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeDeletedSession(androidx.databinding.ObservableField VDeletedSession, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeStatus(androidx.databinding.ObservableField LStatus, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangePrice(androidx.databinding.ObservableField LChargingInfoPrice, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// The presenter and item ids go to the typed setters. Any other id returns false, so the
		// caller knows the variable was not taken.
		if (BR.presenter == variableId) {
			setListener((ParkingFormListener) variable);
		}
		else if (BR.item == variableId) {
			setModel((ParkingChargingViewModel) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	@Override
	public void setListener(ParkingFormListener Listener) {
		this.listener = Listener;
	}
	@Override
	public void setModel(ParkingChargingViewModel Model) {
		// A new model sets 0x20, which is in every group mask, so all five fields are read again
		// and re-registered against the new model's observables.
		this.viewModel = Model;
		synchronized (this) {
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(BR.item);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The flags are copied and cleared under the lock. A change that arrives during this
			// pass sets fresh bits and schedules another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ParkingChargingViewModel Model = this.viewModel;
		androidx.databinding.ObservableField ModelChargingSession = null;
		ChargingSession ModelChargingSessionGet = null;
		int ChargingSessionReceiptNumber = 0;
		String ChargingSessionStart = null;
		String ChargingSessionChargeCode = null;
		boolean ChargingSessionStartJavaLangObjectNull = false;
		Spanned receiptHtml = null;
		Spanned chargeCodeHtml = null;
		Spanned startHtml = null;
		int startTextVisibility = 0;
		androidx.databinding.ObservableField ModelChargingMetrics = null;
		ChargingSessionMetrics ModelChargingMetricsGet = null;
		Spanned energyHtml = null;
		androidx.databinding.ObservableField ModelDeletedSession = null;
		DeletedParkingSession ModelDeletedSessionGet = null;
		String stopTimeText = null;
		androidx.databinding.ObservableField ModelChargingStatus = null;
		ChargingSessionStatus ModelChargingStatusGet = null;
		boolean ChargingStatusEqualsStopped = false;
		boolean ChargingStatusEqualsCompleted = false;
		int energyTextVisibility = 0;
		int endLabelVisibility = 0;
		androidx.databinding.ObservableField ModelChargingInfo = null;
		ChargingInfo ModelChargingInfoGet = null;
		CharSequence ChargingInfoPrice = null;
		CharSequence priceHtml = null;

		// 0xbf joins every group bit from 0x1 to 0x20 with 0x80. If none of them is set, there is
		// nothing to recompute.
		if ((dirtyFlags & 0xbfL) != 0) {


			// The session group runs on 0x1, 0x20 or 0x80. With no model or no session, the
			// receipt number stays 0 and the start and charge code stay null.
			if((dirtyFlags & 0xa1L) != 0) {
					// read Model.chargingSession
					ModelChargingSession = (Model != null) ? Model.chargingSession : null;
					// This registers the current session field under id 0, replacing any earlier
					// registration, so a later set() on it reaches onChangeChargingSession().
					updateRegistration(0, ModelChargingSession);
					if (ModelChargingSession != null) {
						// read Model.chargingSession.get()
						ModelChargingSessionGet = (ChargingSession) ModelChargingSession.get();
					}
					if (ModelChargingSessionGet != null) {
						// read Model.chargingSession.get().receiptNumber
						ChargingSessionReceiptNumber = ModelChargingSessionGet.getReceiptNumber();
						// read Model.chargingSession.get().start
						ChargingSessionStart = ModelChargingSessionGet.getStart();
						// read Model.chargingSession.get().chargeCode
						ChargingSessionChargeCode = ModelChargingSessionGet.getChargeCode();
					}
					// read @string/chargingReceiptNumber
					String receiptString = receiptText.getResources().getString(R.string.chargingReceiptNumber, ChargingSessionReceiptNumber);
					String startDateText = DateFormatter.formatShortDateTime(getRoot().getContext(), ChargingSessionStart);
					// read Model.chargingSession.get().start == null
					ChargingSessionStartJavaLangObjectNull = (ChargingSessionStart) == (null);
					// read @string/chargingChargeCode
					String chargeCodeString = chargeCodeText.getResources().getString(R.string.chargingChargeCode, ChargingSessionChargeCode);
					if((dirtyFlags & 0xa1L) != 0) {
						if(ChargingSessionStartJavaLangObjectNull) {
								dirtyFlags |= 0x200L;
						}
						else {
								dirtyFlags |= 0x100L;
						}
					}
					// Html.fromHtml parses markup in the formatted resource strings before they
					// reach the TextViews.
					receiptHtml = Html.fromHtml(receiptString);
					// read @string/chargingStart
					String startString = startText.getResources().getString(R.string.chargingStart, startDateText);
					// A null start hides the start line entirely instead of showing an empty date.
					startTextVisibility = ChargingSessionStartJavaLangObjectNull ? View.GONE : View.VISIBLE;
					chargeCodeHtml = Html.fromHtml(chargeCodeString);
					startHtml = Html.fromHtml(startString);
			}
			if((dirtyFlags & 0xa2L) != 0) {

					// read Model.chargingMetrics
					ModelChargingMetrics = (Model != null) ? Model.chargingMetrics : null;
					// With no model or no metrics, safeUnbox turns the missing energy value into
					// zero, so the line shows a zero rather than null.
					updateRegistration(1, ModelChargingMetrics);
					if (ModelChargingMetrics != null) {
						ModelChargingMetricsGet = (ChargingSessionMetrics) ModelChargingMetrics.get();
					}
					// read String.valueOf(Model.chargingMetrics.get().consumedEnergyInKwh)
					String energyValue = String.valueOf(ViewDataBinding.safeUnbox(ModelChargingMetricsGet != null ? ModelChargingMetricsGet.getConsumedEnergyInKwh() : null));
					// read @string/chargingEnergy
					energyHtml = Html.fromHtml(energyText.getResources().getString(R.string.chargingEnergy, energyValue));
			}
			// The deleted-session group formats the stop time with formatDayDateTime and puts the
			// stop-time label and a space in front of it.
			if((dirtyFlags & 0xa4L) != 0) {

					// read Model.deletedSession
					ModelDeletedSession = (Model != null) ? Model.deletedSession : null;
					updateRegistration(2, ModelDeletedSession);
					if (ModelDeletedSession != null) {
						ModelDeletedSessionGet = (DeletedParkingSession) ModelDeletedSession.get();
					}
					// read Model.deletedSession.get().stopTime
					String VstopTime = (ModelDeletedSessionGet != null) ? ModelDeletedSessionGet.stopTime : null;
					String stopDateText = DateFormatter.formatDayDateTime(getRoot().getContext(), VstopTime);
					stopTimeText = stopText.getResources().getString(R.string.stopTimeLabel) + " " + stopDateText;
			}
			// In the status group, STOPPED sets 0x800 and anything else sets 0x400. Only 0x400
			// lets the COMPLETED check below run, so equals(COMPLETED) is evaluated only when the
			// status is not STOPPED.
			if((dirtyFlags & 0xa8L) != 0) {

					// read Model.chargingStatus
					ModelChargingStatus = (Model != null) ? Model.chargingStatus : null;
					updateRegistration(3, ModelChargingStatus);
					if (ModelChargingStatus != null) {
						ModelChargingStatusGet = (ChargingSessionStatus) ModelChargingStatus.get();
					}
					// read Model.chargingStatus.get().equals(STOPPED)
					ChargingStatusEqualsStopped = (ModelChargingStatusGet != null) ? ModelChargingStatusGet.equals(ChargingSessionStatus.STOPPED) : false;
					if((dirtyFlags & 0xa8L) != 0) {
						if(ChargingStatusEqualsStopped) {
								dirtyFlags |= 0x800L;
						}
						else {
								dirtyFlags |= 0x400L;
						}
					}
			}
			if((dirtyFlags & 0xb0L) != 0) {

					// read Model.chargingInfo
					ModelChargingInfo = (Model != null) ? Model.chargingInfo : null;
					updateRegistration(4, ModelChargingInfo);
					if (ModelChargingInfo != null) {
						ModelChargingInfoGet = (ChargingInfo) ModelChargingInfo.get();
					}
					if (ModelChargingInfoGet != null) {
						// read Model.chargingInfo.get().price
						ChargingInfoPrice = ModelChargingInfoGet.price;
					}
					// read @string/chargingPrice
					priceHtml = Html.fromHtml(priceText.getResources().getString(R.string.chargingPrice, ChargingInfoPrice));
			}
		}
		// This is reached only when the status group ran in this pass and the status was not
		// STOPPED. A null status leaves the flag false.
		if ((dirtyFlags & 0x400L) != 0) {
				// read Model.chargingStatus.get().equals(COMPLETED)
				ChargingStatusEqualsCompleted = (ModelChargingStatusGet != null) ? ModelChargingStatusGet.equals(ChargingSessionStatus.COMPLETED) : false;
		}
		// Example: STOPPED or COMPLETED gives true, which shows energyText and hides endLabel. Any
		// other status, or none, gives false, which hides the energy line and shows the end label.
		if ((dirtyFlags & 0xa8L) != 0) {
				// read Model.chargingStatus.get().equals(STOPPED) || Model.chargingStatus.get().equals(COMPLETED)
				boolean VEQECOMPLEMENTSTATUS = ChargingStatusEqualsStopped ? true : ChargingStatusEqualsCompleted;
				if((dirtyFlags & 0xa8L) != 0) {
					if(VEQECOMPLEMENTSTATUS) {
							dirtyFlags |= 0x2000L;
							dirtyFlags |= 0x8000L;
					}
					else {
							dirtyFlags |= 0x1000L;
							dirtyFlags |= 0x4000L;
					}
				}
				energyTextVisibility = VEQECOMPLEMENTSTATUS ? View.VISIBLE : View.GONE;
				endLabelVisibility = VEQECOMPLEMENTSTATUS ? View.GONE : View.VISIBLE;
		}
		// Each write block uses the same mask as its compute block, so a view is touched only when
		// its inputs were recomputed in this pass.
		if ((dirtyFlags & 0xa1L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startText, startHtml);
			this.startText.setVisibility(startTextVisibility);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chargeCodeText, chargeCodeHtml);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiptText, receiptHtml);
		}
		if ((dirtyFlags & 0xb0L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, priceHtml);
		}
		if ((dirtyFlags & 0xa2L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.energyText, energyHtml);
		}
		if ((dirtyFlags & 0xa8L) != 0) {

			this.energyText.setVisibility(energyTextVisibility);
			this.endLabel.setVisibility(endLabelVisibility);
		}
		if ((dirtyFlags & 0xa4L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stopText, stopTimeText);
			// fadeIn receives both the deleted session from the previous pass and the current one.
			ParkingViewBinders.fadeIn(this.stopText, this.mOldDeletedSession, ModelDeletedSessionGet);
		}
		// This is stored after fadeIn so the next pass compares against this one. If the two steps
		// were swapped, fadeIn would see the same session as both old and new.
		if ((dirtyFlags & 0xa4L) != 0) {

			this.mOldDeletedSession = ModelDeletedSessionGet;
		}
	}
}
