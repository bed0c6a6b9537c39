/*
 * Shows one ticket entry. setItem stores the ticket, and executeBindings reads its texts, icon id
 * and background into eight labels, an icon and a footer layout, while a bitmap from the ticket's
 * observable state fills another icon. A long bit mask records what changed: 1 for a state change,
 * 2 for a new item and 4 for a full invalidation. Writers set bits under the object lock and
 * request a rebind. executeBindings reads and clears the mask in one locked step, so changes that
 * arrive during a bind are kept for the next pass.
 */
package app.ui.binding;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.tickets.TicketDisplay;
import app.ui.util.ParkingViewBinders;

public class ListingDetailBinding extends IconLabelListBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	private final ConstraintLayout container;
	private final ConstraintLayout footer;
	/**
	 * Starts with every bit set, so hasPendingBindings reports work even before the constructor's
	 * invalidateAll narrows the mask to 4.
	 */
	private long dirtyFlags = -1;

	static {
		// Maps the second icon's id to slot 12 of the 13 views collected by mapBindings, so that
		// view can be located even though no expression writes to it.
		sViewsWithIds.put(R.id.icon_two, 12);
	}

	public ListingDetailBinding(final DataBindingComponent bindingComponent, final View view) {
		this(bindingComponent, view, mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs. Bit 4 alone makes executeBindings refresh every view,
			// because it lies inside both the 7 mask and the 6 mask.
			dirtyFlags = 4;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(final int localFieldId,
	                                final Object object,
	                                final int fieldId) {
		// Slot 0 is the ticket's state observable registered in executeBindings. No other slot is
		// watched, so any other id reports no change.
		switch (localFieldId) {
			case 0:
				return onChangeVehicleImage((ObservableField<?>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeVehicleImage(final ObservableField<?> item, final int fieldId) {
		// Only a whole-object notification marks bit 1. A notification naming a single property
		// returns false and leaves the views as they are.
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 1;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(final int variableId,
	                           final Object variable) {
		boolean variableSet = true;
		// Accepts only the viewModel id and casts its value to a ticket, so an object of another
		// type throws ClassCastException. Any other id returns false.
		if (BR.viewModel == variableId) {
			setItem((TicketDisplay) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setItem(final TicketDisplay item) {
		mItem = item;
		synchronized (this) {
			dirtyFlags |= 2;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		final TicketDisplay item = mItem;
		// Any bit means the bitmap must be read again, while the text fields need bit 2 or 4. For
		// example, after a state change alone the mask is 1, so 1 & 7 is 1 but 1 & 6 is 0, and
		// only the first icon refreshes. After setItem the mask is 2, so both paths run.
		final long dirtyFlagsForItem = dirtyFlags & 7;
		int ticketTypeIcon = 0;
		String validTo;
		String travellerCategory;
		String paymentType;
		String travellerCount;
		String categoryDescription;
		String remainingLabel;
		String title;
		String durationText;
		Bitmap vehicleImage;
		Drawable background;
		if (dirtyFlagsForItem != 0) {
			// A null item falls to the else branch, which clears every label to null and sets the
			// type icon id to 0.
			if ((dirtyFlags & 0x6) != 0 && item != null) {
				validTo = item.formatValidTo(getRoot().getContext());
				travellerCategory = item.getTravellerCategory();
				paymentType = item.getPaymentType();
				travellerCount = item.getTravellerCount();
				categoryDescription = item.getCategoryDescription();
				background = item.createBackground(getRoot().getContext());
				remainingLabel = item.getRemainingLabel(getRoot().getContext());
				title = item.getTitle();
				durationText = item.getDurationText();
				ticketTypeIcon = item.getTicketType();
			}
			else {
				ticketTypeIcon = 0;
				remainingLabel = null;
				title = null;
				background = null;
				validTo = null;
				travellerCategory = null;
				paymentType = null;
				travellerCount = null;
				categoryDescription = null;
				durationText = null;
			}
			ObservableField<?> state;
			if (item != null) {
				state = item.state;
			}
			else {
				state = null;
			}
			// Registers slot 0 again on each pass, so a new item moves the listener to its own
			// state object and a null item drops it.
			updateRegistration(0, state);
			if (state != null) {
				vehicleImage = (Bitmap) state.get();
			}
			else {
				vehicleImage = null;
			}
		}
		else {
			background = null;
			durationText = null;
			title = null;
			vehicleImage = null;
			validTo = null;
			travellerCategory = null;
			paymentType = null;
			travellerCount = null;
			categoryDescription = null;
			remainingLabel = null;
		}
		if (dirtyFlagsForItem != 0) {
			ParkingViewBinders.setBitmap(iconOne, vehicleImage);
		}
		if ((dirtyFlags & 0x6) != 0) {
			ParkingViewBinders.setImageResourceId(iconThree, ticketTypeIcon);
			androidx.databinding.adapters.ViewBindingAdapter.setBackground(footer, background);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(labelOne, categoryDescription);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(labelTwo, title);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(labelThree, travellerCount);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(labelFour, travellerCategory);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(labelFive, paymentType);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(labelSix, validTo);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(labelSeven, durationText);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(labelEight, remainingLabel);
		}
	}

	private ListingDetailBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		super(bindingComponent, root, 1,
				(ImageView) bindings[1],
				(ImageView) bindings[12],
				(ImageView) bindings[3],
				(TextView) bindings[2],
				(TextView) bindings[4],
				(TextView) bindings[5],
				(TextView) bindings[6],
				(TextView) bindings[7],
				(TextView) bindings[8],
				(TextView) bindings[10],
				(TextView) bindings[11]);
		// Clears the binding tags once the views are mapped. invalidateAll at the end then
		// schedules the first full bind.
		this.iconOne.setTag(null);
		this.iconThree.setTag(null);
		this.container = (ConstraintLayout) bindings[0];
		this.container.setTag(null);
		this.footer = (ConstraintLayout) bindings[9];
		this.footer.setTag(null);
		this.labelOne.setTag(null);
		this.labelTwo.setTag(null);
		this.labelThree.setTag(null);
		this.labelFour.setTag(null);
		this.labelFive.setTag(null);
		this.labelSix.setTag(null);
		this.labelSeven.setTag(null);
		this.labelEight.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
