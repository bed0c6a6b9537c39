package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.parking4.LabelItem;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

/**
 * Binds one LabelItem to a status row. Label text, icon visibility and both colours follow
 * its selected flag. Dirty bits: 0x1 means the item was set and 0x2 means a full rebind; the 0x3
 * mask covers either.
 */
public class ParkingStatusBinding extends ImageOverlayBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	/**
	 * Starts with every bit set, so hasPendingBindings() reports pending work even before the constructor's invalidateAll()
	 * call.
	 */
	private long mDirtyFlags = -1L;
	private final RelativeLayout rootLayout;
	private final TextView statusText;

	public ParkingStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private ParkingStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
		, (ImageView) bindings[1]
		);
		this.image.setTag(null);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.statusText = (TextView) bindings[2];
		this.statusText.setTag(null);
		setRootTag(root);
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
			// This assigns 0x2 rather than ORing it in. Dropping a pending 0x1 loses nothing,
			// because executeBindings() handles 0x1 and 0x2 the same way.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (BR.parkingStatus == variableId) {
			setParkingStatus((LabelItem) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	public void setParkingStatus(LabelItem ParkingStatus) {
		this.item = ParkingStatus;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.parkingStatus);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			// Flags are copied and cleared under the lock. A setter running during this pass marks
			// a fresh bit for the next pass instead of losing it.
			mDirtyFlags = 0;
		}
		LabelItem ParkingStatus = this.item;
		String ParkingStatusLabel = null;
		int ParkingStatusEnabledViewVISIBLEViewGONE = 0;
		boolean ParkingStatusEnabled = false;
		int statusTextAndroidColorRedColorGray = 0;
		int rootLayoutAndroidColorWhiteColorGreen = 0;

		if ((dirtyFlags & 0x3L) != 0) {


			// A null item leaves the label null and enabled false, so the row renders as disabled:
			// the icon is GONE and the disabled colours are used.
			if (ParkingStatus != null) {
				// read ParkingStatus.label
				ParkingStatusLabel = ParkingStatus.label;
				// read ParkingStatus.selected
				ParkingStatusEnabled = ParkingStatus.selected;
			}
			if((dirtyFlags & 0x3L) != 0) {
				if(ParkingStatusEnabled) {
						dirtyFlags |= 0x8L;
						dirtyFlags |= 0x20L;
						dirtyFlags |= 0x80L;
				}
				else {
						dirtyFlags |= 0x4L;
						dirtyFlags |= 0x10L;
						dirtyFlags |= 0x40L;
				}
			}


				// read ParkingStatus.selected ? View.VISIBLE : View.GONE
				ParkingStatusEnabledViewVISIBLEViewGONE = (ParkingStatusEnabled) ? View.VISIBLE : View.GONE;
				// read ParkingStatus.selected ? @color/statusTextEnabled : @color/statusTextDisabled
				statusTextAndroidColorRedColorGray = ViewDataBinding.getColorFromResource(statusText, (ParkingStatusEnabled) ? R.color.statusTextEnabled : R.color.statusTextDisabled);
				// read ParkingStatus.selected ? @color/statusBackgroundEnabled : @color/statusBackgroundDisabled
				rootLayoutAndroidColorWhiteColorGreen = ViewDataBinding.getColorFromResource(rootLayout, (ParkingStatusEnabled) ? R.color.statusBackgroundEnabled : R.color.statusBackgroundDisabled);
		}
		if ((dirtyFlags & 0x3L) != 0) {

			this.image.setVisibility(ParkingStatusEnabledViewVISIBLEViewGONE);
			androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(rootLayoutAndroidColorWhiteColorGreen));
			this.statusText.setTextColor(statusTextAndroidColorRedColorGray);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, ParkingStatusLabel);
		}
	}

}
