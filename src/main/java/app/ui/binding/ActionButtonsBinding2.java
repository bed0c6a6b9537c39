/*
 * Binds a view model's title, message, progress and loading state onto a framed layout with two
 * buttons, a progress bar and an icon. It also routes the two button clicks to an
 * ItemUpdateListener. Setters and observable callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose
 * inputs changed. Click listeners are attached on the full-rebind bit and read the current
 * listener at click time.
 */
package app.ui.binding;



import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import app.presenter.ItemUpdateListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.ui.util.ParkingViewBinders;
import app.parking4.BankIdViewModel;

/**
 * Implements ClickHandler.ClickCallback so both ClickHandler instances report back into onClick
 * with their source id.
 */
public class ActionButtonsBinding2 extends ContentBinding implements ClickHandler.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views listed here are found by id rather than by tag. Slots 7 and 8 hold the two containers
    // passed to the superclass constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.secondContainer, 7);
    sViewsWithIds.put(R.id.firstContainer, 8);
  }
  // views
  private final FrameLayout container;
  private final ImageView iconView;
  // listeners
  private final View.OnClickListener mCallback15;
  private final View.OnClickListener mCallback14;
  // Dirty flag
  private long mDirtyFlags = -1L;

  public ActionButtonsBinding2(DataBindingComponent bindingComponent, View root) {
    // Maps the nine views under root into one array, indexed as the private constructor reads it.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActionButtonsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local observable field is declared, index 0, which setViewModel uses for the view model.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[8], (ConstraintLayout) bindings[7]
        , (MaterialButton) bindings[5], (MaterialButton) bindings[6]
        , (TextView) bindings[3], (ProgressBar) bindings[4], (TextView) bindings[2]
        );
    // Tags are cleared once the views have been mapped into bindings.
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    this.iconView = (ImageView) bindings[1];
    this.iconView.setTag(null);
    this.titleText.setTag(null);
    this.progressBar.setTag(null);
    this.messageText.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback15 = new ClickHandler(this, 2);
    this.mCallback14 = new ClickHandler(this, 1);
    // runs the bindings
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the all-ones start value with 0x40 alone. Every mask in executeBindings includes
      // 0x40, so the next pass re-reads every value and attaches the click listeners.
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from any setter or property change until executeBindings clears all bits.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Index 0 is the BankIdViewModel registered in setViewModel; changes reported for any other
    // index return false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelObservable((BankIdViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * BR._all marks every view-model value through 0x1. A single property marks only its own bit:
   * progress 0x4, message 0x8, title 0x10, loading 0x20. Other property ids are ignored.
   */
  private boolean onChangeViewModelObservable(BankIdViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    if (fieldId == BR.progress) {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    if (fieldId == BR.message) {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    if (fieldId == BR.title) {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    if (fieldId == BR.loading) {
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    return false;
  }


  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((BankIdViewModel) variable);
    }
    else if (BR.handler == variableId) {
      setListener((ItemUpdateListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x2 is in none of the executeBindings masks, so a new listener rebinds no view; onClick
   * reads the field when a button is tapped.
   */
  @Override
  public void setListener(ItemUpdateListener Handler) {
    this.listener = Handler;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }
  @Override
  public void setViewModel(BankIdViewModel ViewModel) {
    // Registers the model as local field 0 so its property changes come back through onFieldChange
    // with that index.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x1 is in every property mask, so a new model refreshes title, message, progress and all
      // three visibilities together.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Bit map: 0x1 view model, 0x2 listener, 0x4 progress, 0x8 message, 0x10 title, 0x20 loading,
    // 0x40 full rebind. Bits from 0x80 up only record, in this local copy, which loading branch
    // was taken.
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change that lands while views are being
      // updated sets fresh bits and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BankIdViewModel viewModel = this.viewModel;
    java.lang.String viewModelTitle = null;
    java.lang.String viewModelMessage = null;
    int firstButtonVisibility = 0;
    int secondButtonVisibility = 0;
    int progressBarVisibility = 0;
    int viewModelProgress = 0;

    // 0x7d is every input bit except the listener bit 0x2, so a listener-only change skips all
    // view-model reads.
    if ((dirtyFlags & 0x7dL) != 0) {

        // Example: a title change sets 0x10. 0x10 & 0x51 is non-zero, so the title is read. 0x10 &
        // 0x61 and 0x10 & 0x45 are zero, so the visibilities and the icon are left alone.
        if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getTitle()
                    viewModelTitle = viewModel.getTitle();
                }
        }
        // A null model counts as not loading, so the first button is GONE, the second is VISIBLE
        // and the progress bar is INVISIBLE. INVISIBLE, unlike GONE, keeps the bar's layout space.
        if ((dirtyFlags & 0x61L) != 0) {

                // read viewModel.isLoading()
                boolean viewModelLoading = viewModel != null ? viewModel.isLoading() : false;
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelLoading) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelLoading) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // read viewModel.isLoading() ? View.VISIBLE : View.GONE
                firstButtonVisibility = ((viewModelLoading) ? (0) : (8));
                // read viewModel.isLoading() ? View.GONE : View.VISIBLE
                secondButtonVisibility = ((viewModelLoading) ? (8) : (0));
                // read viewModel.isLoading() ? View.VISIBLE : View.INVISIBLE
                progressBarVisibility = ((viewModelLoading) ? (0) : (4));
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // Progress stays 0 when the model is null, and that 0 is still passed to the icon
            // binder below.
            if (viewModel != null) {
                // read viewModel.getProgress()
                viewModelProgress = viewModel.getProgress();
            }
        }
        if ((dirtyFlags & 0x49L) != 0) {
            if (viewModel != null) {
                // read viewModel.getMessage()
                viewModelMessage = viewModel.getMessage();
            }
        }
    }
    // The listeners are the same ClickHandler objects on every pass, so attaching them on the
    // full-rebind bit alone is enough.
    if ((dirtyFlags & 0x40L) != 0) {
        this.firstButton.setOnClickListener(mCallback14);
        this.secondButton.setOnClickListener(mCallback15);
    }
    if ((dirtyFlags & 0x61L) != 0) {
        this.firstButton.setVisibility(firstButtonVisibility);
        this.secondButton.setVisibility(secondButtonVisibility);
        this.progressBar.setVisibility(progressBarVisibility);
    }
    if ((dirtyFlags & 0x45L) != 0) {
        // The progress number is handed to ParkingViewBinders together with the icon view.
        ParkingViewBinders.setImageResourceIdAlt(this.iconView, viewModelProgress);
    }
    if ((dirtyFlags & 0x51L) != 0) {
        // With a null model the title text is set to null.
        TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
    }
    if ((dirtyFlags & 0x49L) != 0) {
        TextViewBindingAdapter.setText(this.messageText, viewModelMessage);
    }
  }
  // callback impls
  @Override
  public final void onClick(int sourceId , View callbackArg_0) {
    // A missing listener makes either click do nothing.
    switch(sourceId) {
      case 1: {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        ItemUpdateListener handler = this.listener;

        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            // Source id 1, from firstButton.
            handler.onUpdate();
        }
        break;
      }
      case 2: {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        ItemUpdateListener handler = this.listener;

        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            // Source id 2, from secondButton.
            handler.onRemove();
        }
        break;
      }
    }
  }
}
