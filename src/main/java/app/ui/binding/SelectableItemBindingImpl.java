/*
 * Binds a selectable payment method row: title and subtitle text, a selected state on the row, and
 * two click targets. setViewModel and setPresenter store into the inherited viewModel and handler
 * fields; executeBindings reads the payment method and registers the item's isSelected observable
 * so later changes re-run it through onFieldChange. Clicks come back through onClick, which calls
 * the presenter with the current item.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.parking4.PaymentItem2;
import app.payment.PaymentItem;
import app.presenter.VehicleListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class SelectableItemBindingImpl extends IconTitleBinding implements ClickHandler.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the icon has an id, at index 5; root, row, title, subtitle and icon button sit at 0 to
    // 4.
    sViewsWithIds.put(R.id.itemIcon, 5);
  }

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final ConstraintLayout itemLayout;

  @NonNull
  private final ImageView iconButton;

  @Nullable
  private final View.OnClickListener iconClickListener;

  @Nullable
  private final View.OnClickListener itemClickListener;

  private long mDirtyFlags = -1L;

  public SelectableItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private SelectableItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1 reserves slot 0 for the isSelected observable registered in
    // executeBindings.
    super(bindingComponent, root, 1
        , (AppCompatImageView) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.itemLayout = (ConstraintLayout) bindings[1];
    this.itemLayout.setTag(null);
    this.iconButton = (ImageView) bindings[4];
    this.iconButton.setTag(null);
    // titleView and subtitleView are the base class fields built from bindings[2] and bindings[3].
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    // listeners
    this.iconClickListener = new ClickHandler(this, 1);
    this.itemClickListener = new ClickHandler(this, 2);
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
      // Dirty bits: 0x1 isSelected changed, 0x2 item, 0x4 presenter, 0x8 everything; 0x10 to 0x80
      // are only set on the local copy in executeBindings.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setViewModel((PaymentItem2) variable);
    }
    else if (BR.listener == variableId) {
      setPresenter((VehicleListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPresenter(@Nullable VehicleListener presenter) {
    this.handler = presenter;
    synchronized(this) {
      // A new presenter alone binds nothing, since no check in executeBindings includes 0x4;
      // onClick reads handler at click time.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  public void setViewModel(@Nullable PaymentItem2 viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(ObservableBoolean viewModelIsSelected, int fieldId) {
    // Only BR._all marks the selection dirty; other field ids on this observable return false and
    // cause no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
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
    PaymentItem2 viewModel = this.viewModel;
    ObservableBoolean isSelected = null;
    String subtitle = null;
    int subtitleVisibility = 0;
    String title;
    boolean subtitleMissing;
    boolean selected;
    // 0xb covers a selection change, a new item or a full rebind; 0xa, used for the text, leaves
    // out the selection bit so a toggle only updates setSelected.
    if ((dirtyFlags & 0xbL) != 0) {
      long textFlags = dirtyFlags & 0xaL;
      if (textFlags != 0) {
        PaymentItem paymentMethod;
        if (viewModel != null) {
          paymentMethod = viewModel.getPaymentMethod();
        }
        else {
          paymentMethod = null;
        }
        if (paymentMethod != null) {
          subtitle = paymentMethod.getSubtitle();
          title = paymentMethod.getTitle();
        }
        else {
          title = null;
          subtitle = null;
        }
        subtitleMissing = subtitle == null;
        if (textFlags != 0) {
          dirtyFlags |= subtitleMissing ? 0x20L : 0x10L;
        }
      }
      else {
        title = null;
        subtitle = null;
        subtitleMissing = false;
      }
      if (viewModel != null) {
        isSelected = viewModel.isSelected;
      }
      // Registering at slot 0 replaces any earlier observable, so a new item stops updates from
      // the old one's isSelected; a null one unregisters.
      updateRegistration(0, isSelected);
      // A missing item or observable reads as not selected.
      selected = isSelected != null ? isSelected.get() : false;
    }
    else {
      title = null;
      selected = false;
      subtitleMissing = false;
    }
    long itemFlags = dirtyFlags & 0xaL;
    if (itemFlags != 0) {
      String shownSubtitle;
      // A null subtitle becomes "" here so it counts as empty; for example null or "" gives GONE,
      // while "Card" keeps VISIBLE, the 0 it started with.
      if (subtitleMissing) {
        shownSubtitle = "";
      }
      else {
        shownSubtitle = subtitle;
      }
      boolean subtitleEmpty;
      if (shownSubtitle != null) {
        subtitleEmpty = shownSubtitle.equals("");
      }
      else {
        subtitleEmpty = false;
      }
      if (itemFlags != 0) {
        dirtyFlags |= subtitleEmpty ? 0x80L : 0x40L;
      }
      // an empty subtitle is hidden
      if (subtitleEmpty) {
        subtitleVisibility = View.GONE;
      }
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // Both click listeners are attached once, on a full rebind.
      this.itemLayout.setOnClickListener(itemClickListener);
      this.iconButton.setOnClickListener(iconClickListener);
    }
    if ((dirtyFlags & 0xbL) != 0) {
      this.itemLayout.setSelected(selected);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.titleView, title);
      // The raw subtitle is written, so null still clears the text even though the visibility
      // check used "".
      TextViewBindingAdapter.setText(this.subtitleView, subtitle);
      this.subtitleView.setVisibility(subtitleVisibility);
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackArg) {
    // Source id 2 is the row and 1 is the icon button, as set in the constructor. Row clicks
    // report onVehicleAdded and icon clicks report onVehicleUpdated. Other ids are ignored.
    if (sourceId != 1) {
      if (sourceId == 2) {
        PaymentItem2 viewModel = this.viewModel;
        VehicleListener presenter = handler;
        if (presenter != null) {
          // The item may be null and is passed as is; with no presenter the click is dropped, here
          // and in the icon branch.
          presenter.onVehicleAdded(viewModel);
        }
      }
    }
    else {
      PaymentItem2 viewModel = this.viewModel;
      VehicleListener presenter = handler;
      if (presenter != null) {
        presenter.onVehicleUpdated(viewModel);
      }
    }
  }
}
