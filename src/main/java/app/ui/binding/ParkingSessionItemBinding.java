/*
 * Shows one payment card row from a PaymentItem: a title, an info line built from the subtitle or
 * title plus the expiry month and year, a background that alternates with the parity of the item's
 * quantity, and a selected state that follows the item's observable selected flag. Bits: 0x1
 * selected flag changed, 0x2 item set, 0x4 presenter set, 0x8 full rebind. executeBindings() reads
 * the payment only for 0x2 or 0x8, but re-reads and re-registers the selected flag for any of 0x1,
 * 0x2 or 0x8. A ClickHandler on the select button forwards taps to onClick(), which reports the
 * current item to the presenter as removed.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.payment.PaymentItem;
import app.presenter.VehicleListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class ParkingSessionItemBinding extends LabeledItemBinding implements ClickHandler.ClickCallback {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// cardIcon has no binding tag, so it is found by id and stored at index 5, which the
		// constructor hands to the superclass as its image view.
		sViewsWithIds.put(R.id.cardIcon, 5);
	}
	private long mDirtyFlags = -1L;
	private final LinearLayout container;
	private final ConstraintLayout card;
	private final ImageView selectButton;
	private final View.OnClickListener clickListener;

	public ParkingSessionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private ParkingSessionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// There is one observable slot (id 0), for the selected flag. Binding indices 3, 5 and 2
		// become the superclass's label, icon and value views.
		super(bindingComponent, root, 1
		, (TextView) bindings[3]
		, (AppCompatImageView) bindings[5]
		, (TextView) bindings[2]
		);
		this.label.setTag(null);
		this.container = (LinearLayout) bindings[0];
		this.container.setTag(null);
		this.card = (ConstraintLayout) bindings[1];
		this.card.setTag(null);
		this.selectButton = (ImageView) bindings[4];
		this.selectButton.setTag(null);
		this.value.setTag(null);
		setRootTag(root);
		// The listener must exist before invalidateAll() requests the first pass, because that pass attaches
		// it under bit 0x8.
		clickListener = new ClickHandler(this,1);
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
			// Assigning 0x8 drops other pending bits without loss, because 0x8 is in both the 0xb
			// and 0xa masks and the full pass recomputes everything. That pass also reattaches the
			// click listener.
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeItem((androidx.databinding.ObservableBoolean) object, fieldId);
		}
		return false;
	}
	private boolean onChangeItem(androidx.databinding.ObservableBoolean Item, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public final void onClick(int arg, View view) {
		VehicleListener presenter = this.listener;
		app.parking4.PaymentItem item = this.item;
		boolean presenterJavaLangObjectNull = false;



		// The flag is true when a presenter is set; with none, the tap does nothing. The item is
		// read at tap time and passed on as it is, possibly null.
		presenterJavaLangObjectNull = (presenter) != (null);
		if (presenterJavaLangObjectNull) {




			presenter.onVehicleRemoved(item);
		}
	}
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (BR.item == variableId) {
			setSession((app.parking4.PaymentItem) variable);
		}
		else if (BR.listener == variableId) {
			setPresenter((VehicleListener) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	public void setPresenter(VehicleListener Presenter) {
		this.listener = Presenter;
		synchronized (this) {
			// Bit 0x4 is in none of the masks tested in executeBindings(); the presenter is only used in
			// onClick.
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(BR.listener);
		super.requestRebind();
	}
	public void setSession(app.parking4.PaymentItem Item) {
		this.item = Item;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.item);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		app.parking4.PaymentItem Item = this.item;
		PaymentItem ItemPayment = null;
		int ItemQuantity = 0;
		String ItemPaymentSubtitle = null;
		String ItemPaymentExpiryMonthText = null;
		String ItemPaymentExpiryYearText = null;
		String ItemPaymentTitle = null;
		String ItemPaymentTypeName = null;
		boolean itemPaymentSubtitleNotEmpty = false;
		boolean itemQuantityInt2 = false;
		String expireDateText = null;
		int containerBackgroundColor = 0;
		androidx.databinding.ObservableBoolean ItemSelected = null;
		boolean ItemSelectedGet = false;
		String cardTitleText = null;
		String cardInfoText = null;

		// 0xb covers a selected-flag change, a replaced item and a full rebind.
		if ((dirtyFlags & 0xbL) != 0) {


			// Payment text and colour are recomputed only for 0x2 or 0x8. A selected-flag change
			// alone (0x1) skips them and leaves those views as they were.
			if((dirtyFlags & 0xaL) != 0) {

				if (Item != null) {
					// read Item.payment
					ItemPayment = Item.getPayment();
					// read Item.quantity
					ItemQuantity = Item.quantity;
				}
				if (ItemPayment != null) {
					// read Item.payment.subtitle
					ItemPaymentSubtitle = ItemPayment.getSubtitle();
					// read Item.payment.expiryMonthText
					ItemPaymentExpiryMonthText = ItemPayment.getExpiryMonthText();
					// read Item.payment.expiryYearText
					ItemPaymentExpiryYearText = ItemPayment.getExpiryYearText();
				}
				// read Item.payment.subtitle != ""
				itemPaymentSubtitleNotEmpty = ItemPaymentSubtitle != null && !ItemPaymentSubtitle.isEmpty();
				// read @string/cardExpiry
				expireDateText = this.label.getResources().getString(R.string.cardExpiry, ItemPaymentExpiryMonthText, ItemPaymentExpiryYearText);
				// read (Item.quantity) % (2) == 0
				itemQuantityInt2 = ((ItemQuantity) % (2)) == (0);
				// A non-empty subtitle sets 0x20 and 0x80, and an empty one sets 0x10 and 0x40.
				// These bits decide which payment fields are fetched below.
				if((dirtyFlags & 0xaL) != 0) {
					if(itemPaymentSubtitleNotEmpty) {
							dirtyFlags |= 0x20L;
							dirtyFlags |= 0x80L;
					}
					else {
							dirtyFlags |= 0x10L;
							dirtyFlags |= 0x40L;
					}
				}
				// Example: quantity 4 gives 4 % 2 == 0, so rowEven, while quantity 3 gives rowOdd.
				// A null item leaves the quantity at 0, which counts as even.
				if((dirtyFlags & 0xaL) != 0) {
					if(itemQuantityInt2) {
							dirtyFlags |= 0x200L;
					}
					else {
							dirtyFlags |= 0x100L;
					}
				}
				// read (Item.quantity) % (2) == 0 ? @color/rowEven : @color/rowOdd
				containerBackgroundColor = ViewDataBinding.getColorFromResource(container, (itemQuantityInt2) ? R.color.rowEven : R.color.rowOdd);
			}

			// read Item.selected
			ItemSelected = (Item != null) ? Item.selected : null;
			// Re-registering under id 0 follows the current item's selected field, so a later
			// change there reaches onChangeItem().
			updateRegistration(0, ItemSelected);
			if (ItemSelected != null) {
				ItemSelectedGet = ItemSelected.get();
			}
		}
		// 0x90 holds one bit from each subtitle branch, so the title is fetched whenever the
		// payment block ran.
		if ((dirtyFlags & 0x90L) != 0) {
			// read Item.payment.title
			ItemPaymentTitle = (ItemPayment != null) ? ItemPayment.getTitle() : null;
		}
		// 0x40 is set only when the subtitle is empty, which is the one case that uses typeName.
		if ((dirtyFlags & 0x40L) != 0) {
			// read Item.payment.typeName
			ItemPaymentTypeName = (ItemPayment != null) ? ItemPayment.getTypeName() : null;
		}
		// Example: with an empty subtitle, value gets typeName and label gets title, a comma and
		// the expiry. With a subtitle, value gets title and label gets subtitle, a comma and the
		// expiry.
		if ((dirtyFlags & 0xaL) != 0) {
			// read Item.payment.subtitle != "" ? Item.payment.title : Item.payment.typeName
			cardTitleText = itemPaymentSubtitleNotEmpty ? ItemPaymentTitle : ItemPaymentTypeName;
			// read (Item.payment.subtitle != "" ? Item.payment.subtitle : Item.payment.title) + ", " + @string/cardExpiry
			cardInfoText = (itemPaymentSubtitleNotEmpty ? ItemPaymentSubtitle : ItemPaymentTitle) + ", " + expireDateText;
		}
		if ((dirtyFlags & 0xaL) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, cardInfoText);
			androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(containerBackgroundColor));
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value, cardTitleText);
		}
		if ((dirtyFlags & 0xbL) != 0) {

			// This also runs for 0x1 alone, so a selected-flag change updates only the card's
			// selected state.
			this.card.setSelected(ItemSelectedGet);
		}
		if ((dirtyFlags & 0x8L) != 0) {

			// The listener is attached only on a full rebind, which the constructor triggers once.
			this.selectButton.setOnClickListener(clickListener);
		}
	}
}
