/*
 * Binds a screen whose back button is shown only while the session view model does not report the
 * user as logged in, and routes clicks on the back and action buttons to the listener's onLogin
 * and onEdit. Setters and observed model changes OR bits into mDirtyFlags under the instance lock,
 * then request a rebind. executeBindings later takes and clears those bits and touches only the
 * views whose inputs changed.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import app.parking4.SessionViewModel;
import app.presenter.LoadStateListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class ChargeStatusBinding extends AppBarBinding2
    implements ClickHandler.ClickCallback {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    // Indices 3 to 10 are views found only by id. Indices 0 to 2 (root, back button, action
    // button) are found through the layout's binding tags, which gives the 11 slots passed to
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBarLayout, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.headerImage, 5);
    sViewsWithIds.put(R.id.screenTitleText, 6);
    sViewsWithIds.put(R.id.infoTitleText, 7);
    sViewsWithIds.put(R.id.infoValueText, 8);
    sViewsWithIds.put(R.id.infoContainer, 9);
    sViewsWithIds.put(R.id.infoNoteText, 10);
  }

  @NonNull private final ConstraintLayout mboundView0;
  @Nullable private final View.OnClickListener mCallback2;
  @Nullable private final View.OnClickListener mCallback3;
  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to the initial-pass
   * bit.
   */
  private long mDirtyFlags = -1L;

  public ChargeStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(
        bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ChargeStatusBinding(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    super(
        bindingComponent,
        root,
        1,
        (AppBarLayout) bindings[3],
        (MaterialButton) bindings[1],
        (ImageView) bindings[5],
        (MaterialButton) bindings[2],
        (LinearLayout) bindings[9],
        (TextView) bindings[7],
        (TextView) bindings[8],
        (TextView) bindings[10],
        (TextView) bindings[6],
        (Toolbar) bindings[4]);
    this.backButton.setTag(null);
    this.actionButton.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new ClickHandler(this, 1);
    // mCallback2 carries source id 1 and this one carries id 2. onClick switches on these ids, so
    // they must stay in step with the buttons each listener is attached to in executeBindings.
    mCallback3 = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the initial-pass bit 0x8. Because executeBindings tests the mask 0xd
        // (0x1|0x4|0x8), this single bit also forces the back-button visibility to be recomputed.
        mDirtyFlags = 8L;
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
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((SessionViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(SessionViewModel ViewModel, int fieldId) {
    // A whole-object change marks the model bit and a loggedIn property change marks 0x4. Any
    // other property returns false and causes no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.loggedIn) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means a change arriving during this pass sets
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean viewModelLoggedOut = false;
    int viewModelLoggedOutViewGONEViewVISIBLE = 0;
    boolean viewModelIsLoggedIn = false;
    SessionViewModel viewModel = model;

    if ((dirtyFlags & 0xdL) != 0) {



        if (viewModel != null) {
            // read ViewModel.isLoggedIn()
            viewModelIsLoggedIn = viewModel.isLoggedIn();
        }
        // Example: setModel with a model whose isLoggedIn() is true sets bit 0x1, which passes the
        // 0xd test. viewModelLoggedOut is then false and the back button becomes GONE. With no
        // model, isLoggedIn stays false and the button is shown.
        viewModelLoggedOut = !(viewModelIsLoggedIn);
        if((dirtyFlags & 0xdL) != 0) {
            if(viewModelLoggedOut) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }


        // read !ViewModel.isLoggedIn()
        viewModelLoggedOutViewGONEViewVISIBLE = ((viewModelLoggedOut) ? (View.VISIBLE) : (View.GONE));
    }
    // batch finished
    if ((0x8L & dirtyFlags) != 0) {

        // Listeners are attached only on passes carrying the initial bit. The callbacks are final,
        // so one wiring per invalidateAll is enough.
        this.backButton.setOnClickListener(mCallback2);
        this.actionButton.setOnClickListener(mCallback3);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        this.backButton.setVisibility(viewModelLoggedOutViewGONEViewVISIBLE);
    }
  }
  // Listener Stub Implementations
  // callback impls
  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // listener.onEdit()
    boolean listenerJavaLangObjectNull2 = false;
    // listener
    LoadStateListener listener = this.listener;
    // listener.onLogin()
    boolean listenerJavaLangObjectNull = false;



    // The listener field is copied once, so the null check and the call use the same reference.
    // With no listener set, a click does nothing.
    switch(sourceId) {
      case 1: {
        listenerJavaLangObjectNull = ((listener) != (null));
        if (listenerJavaLangObjectNull) {
              listener.onLogin();
        }
        break;
      }
      case 2: {
        listenerJavaLangObjectNull2 = ((listener) != (null));
        if (listenerJavaLangObjectNull2) {
              listener.onEdit();
        }
        break;
      }
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch(variableId) {
        case BR.viewModel :
            setModel((SessionViewModel) variable);
            break;
        case BR.listener :
            setListener((LoadStateListener) variable);
            break;
        default:
            return false;
    }
    return true;
  }

  @Override
  public void setModel(@Nullable SessionViewModel Model) {
    // Registers the new model as local field 0 so its property changes reach onFieldChange; this
    // replaces the observation of any previous model.
    updateRegistration(0, Model);
    this.model = Model;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  @Override
  public void setListener(@Nullable LoadStateListener Listener) {
      this.listener = Listener;
      synchronized(this) {
          // Bit 0x2 is outside every mask in executeBindings, so a new listener triggers no view
          // work; onClick reads the field when a click happens.
          mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(BR.listener);
      super.requestRebind();
  }

  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): listener
      flag 2 (0x4L): model.loggedIn
      flag 3 (0x8L): null
      flag 4 (0x10L): !model.isLoggedIn() ? View.VISIBLE : View.GONE
      flag 5 (0x20L): !model.isLoggedIn() ? View.VISIBLE : View.GONE
     flag mapping end*/
}
