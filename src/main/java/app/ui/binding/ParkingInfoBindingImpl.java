/*
 * Binds one parking session row: time, price, code and area text plus a background colour, and a
 * click that goes to an item listener. setItem stores the session in the inherited handler field
 * and setListener stores the listener in the inherited viewModel field; each marks a dirty bit and
 * asks for a rebind. executeBindings then reads the session, picks the background, writes the four
 * texts and, on a full rebind, attaches the click listener whose callback is onClick.
 */
package app.ui.binding;



import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ItemListener;
import app.parking.ParkingSessionModel;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.util2.DateFormats;

public class ParkingInfoBindingImpl extends IconPairBinding implements ClickHandler.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views with ids land at indexes 5 and 6 of the bindings array, after the root and the four
    // text views at 0 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.startIcon, 5);
    sViewsWithIds.put(R.id.endIcon, 6);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final TextView timeText;

  @NonNull
  private final TextView priceText;

  @NonNull
  private final TextView codeText;

  @NonNull
  private final TextView addressText;

  @Nullable
  private final View.OnClickListener clickListener;

  private long mDirtyFlags = -1L;

  public ParkingInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ParkingInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The super call receives bindings[6], the endIcon view, before bindings[5], the startIcon
    // view.
    super(bindingComponent, root, 0
        , (ImageView) bindings[6]
        , (ImageView) bindings[5]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.timeText = (TextView) bindings[1];
    this.timeText.setTag(null);
    this.priceText = (TextView) bindings[2];
    this.priceText.setTag(null);
    this.codeText = (TextView) bindings[3];
    this.codeText.setTag(null);
    this.addressText = (TextView) bindings[4];
    this.addressText.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new ClickHandler(this, 1);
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
    synchronized(this) {
      // Dirty bits: 0x1 item changed, 0x2 listener changed, 0x4 everything; executeBindings adds
      // 0x8 or 0x10 and 0x20 or 0x40 to its local copy only.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setItem((ParkingSessionModel) variable);
    }
    else if (BR.listener == variableId) {
      setListener((ItemListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setListener(@Nullable ItemListener listener) {
    // Changing only the listener writes no view, since executeBindings tests only 0x5 and 0x4;
    // onClick reads this field when the click happens, so the new listener is used anyway.
    this.viewModel = listener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  public void setItem(@Nullable ParkingSessionModel item) {
    this.handler = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ParkingSessionModel item = handler;
    // True for a new item or a full rebind; a null item yields code 0, amount 0, null time and
    // address, and not selected.
    long itemFlags = dirtyFlags & 0x5L;
    String address = null;
    boolean selected;
    String codeValue;
    String priceValue;
    String timeValue;
    if (itemFlags != 0) {
      int parkingCode;
      String endTime;
      float amount;
      if (item != null) {
        parkingCode = item.parkingCode;
        endTime = item.endTime;
        amount = item.amount;
        address = item.areaName;
        selected = item.selected;
      }
      else {
        amount = 0.0F;
        endTime = null;
        address = null;
        parkingCode = 0;
        selected = false;
      }
      if (itemFlags != 0) {
        if (selected) {
          dirtyFlags |= 0x10L;
        }
        else {
          dirtyFlags |= 0x8L;
        }
      }
      // For example code 1234 becomes "1234," and the formatted amount gets "| " in front.
      String code = String.valueOf(parkingCode);
      // The date pattern comes from the dateFormat string resource; endTime is null when there is
      // no item.
      timeValue = DateFormats.formatDateString(endTime, this.timeText.getResources().getString(R.string.dateFormat));
      String price = this.priceText.getResources().getString(R.string.priceFormat, amount);
      codeValue = code + ",";
      priceValue = "| " + price;
    }
    else {
      timeValue = null;
      codeValue = null;
      priceValue = null;
      selected = false;
    }
    // rows that are not selected alternate their background by position
    long stripeFlags = dirtyFlags & 0x8L;
    int stripeColor;
    if (stripeFlags != 0) {
      // Index 3 gives 1 and rowOdd, index 4 gives 0 and rowEven; a negative odd index gives -1 in
      // Java, which also picks rowEven.
      int parity = (item != null ? item.index : 0) % 2;
      boolean odd = parity == 1;
      if (stripeFlags != 0) {
        dirtyFlags |= odd ? 0x40L : 0x20L;
      }
      stripeColor = getColorFromResource(this.rootLayout, odd ? R.color.rowOdd : R.color.rowEven);
    }
    else {
      stripeColor = 0;
    }
    long bindFlags = dirtyFlags & 0x5L;
    // Selected rows use rowSelected and all others the stripe colour chosen above.
    int backgroundColor = bindFlags != 0 ? (selected ? getColorFromResource(this.rootLayout, R.color.rowSelected) : stripeColor) : 0;
    if (bindFlags != 0) {
      ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(backgroundColor));
      TextViewBindingAdapter.setText(this.timeText, timeValue);
      TextViewBindingAdapter.setText(this.priceText, priceValue);
      TextViewBindingAdapter.setText(this.codeText, codeValue);
      TextViewBindingAdapter.setText(this.addressText, address);
    }
    // The click listener is attached only on a full rebind, which the constructor triggers, not on
    // each item change.
    if ((dirtyFlags & 0x4L) != 0) {
      this.rootLayout.setOnClickListener(clickListener);
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackArg) {
    // The item can be null here and is passed to onItemAction as is; without a listener the click
    // does nothing.
    ParkingSessionModel item = handler;
    ItemListener listener = viewModel;
    if (listener != null) {
      listener.onItemAction(item);
    }
  }
}
