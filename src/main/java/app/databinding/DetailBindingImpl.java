/*
 * Fills an onboarding card from a NewUserOnboardingViewModel: two images, two text views, and an
 * image height that follows the bullet's visibility. Each of the five values is an observable.
 * executeBindings() fetches the observable from the view model, registers it in its own slot and
 * reads its current value. A later change to that observable arrives through onFieldChange(), sets
 * the matching dirty bit and triggers another pass. Replacing the view model sets bit 5, which
 * fetches and re-registers all five, moving the listeners off the old observables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import adapters.ViewBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import onboarding.NewUserOnboardingViewModel;

/**
 * Binds five observables of a NewUserOnboardingViewModel into the card. Dirty bits: 0 image, 1
 * title, 2 secondary image, 3 body, 4 bullet visibility, 5 view model replaced, 6 set by invalidateAll().
 * Every per-view mask in executeBindings() includes bits 5 and 6, so either of them refreshes all views.
 */
public class DetailBindingImpl extends CardLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression. mapBindings places them at the given
     * indices of objArr.
     */
    private static final SparseIntArray sViewsWithIds;
    // Bit set of pending binding updates; -1 marks everything dirty.
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_container, 5);
        sViewsWithIds.put(R.id.container_start, 6);
        sViewsWithIds.put(R.id.main_container, 7);
    }

    public DetailBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Eight slots: 0 to 4 are the tagged views, and 5 to 7 are the id-only views listed in
        // sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(
                dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private DetailBindingImpl(DataBindingComponent dataBindingComponent, View view, final Object[] objArr) {
        // 5 is the local observable count. Slots 0-4 match the cases in onFieldChange and the
        // updateRegistration calls in executeBindings().
        super(dataBindingComponent, view, 5
                , (ConstraintLayout) objArr[7]
                , (ConstraintLayout) objArr[5]
                , (FrameLayout) objArr[0]
                , (ImageView) objArr[2]
                , (ImageView) objArr[1]
                , (TextView) objArr[3]
                , (TextView) objArr[4]
                , (View) objArr[6]);
        // Only the five tagged views are cleared. The id-only views at indices 5 to 7 are left as
        // they are.
        this.frame.setTag(null);
        this.image.setTag(null);
        this.badge.setTag(null);
        this.titleView.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(view);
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
            // This replaces the flags rather than ORing them. Bit 6 alone is in every mask of executeBindings(),
            // so all views rebind.
            mDirtyFlags = 0b1000000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // The casts rely on the slot numbers passed to updateRegistration() in executeBindings().
        // An observable of another type registered in a slot would throw here.
        switch (localFieldId) {
            case 0: return onChangeItemIcon((ObservableInt) observable, fieldId);
            case 1: return onChangeItemSubtitle((ObservableField<String>) observable, fieldId);
            case 2: return onChangeItemTitle((ObservableInt) observable, fieldId);
            case 3: return onChangeItemLabel((ObservableField<String>) observable, fieldId);
            case 4: return onChangeItemState((ObservableInt) observable, fieldId);
            default: return false;
        }
    }

    private boolean onChangeItemIcon(ObservableInt itemIcon, int fieldId) {
        // BR._all is the field id an ObservableInt or ObservableField reports when its value
        // changes. Returning true makes the base class request a rebind; any other id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0b0000001L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemSubtitle(ObservableField<String> itemSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0b0000010L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemTitle(ObservableInt itemTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0b0000100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemLabel(ObservableField<String> itemLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0b0001000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemState(ObservableInt itemState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0b0010000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false, so the caller knows this
        // layout does not use it.
        if (BR.viewModel == variableId) {
            setViewModel((NewUserOnboardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(NewUserOnboardingViewModel viewModel) {
        // Bit 5 is in every per-view mask, so all five observables are fetched again from the new
        // view model.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0b0100000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        ObservableField<String> itemLabel = null;
        long dirtyFlags;
        ObservableField<String> itemSubtitle = null;
        NewUserOnboardingViewModel vm;
        int itemIcon = 0;
        String itemSubtitleGet;
        int itemTitle = 0;
        int itemState = 0;
        ObservableInt itemIconime = null;
        ObservableInt itemTitleime = null;
        ObservableInt itemStateime = null;
        String itemLabelGet;
        float bottomLayoutDimension = 0;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps bits set by a concurrent change
            // for the next pass.
            mDirtyFlags = 0;
        }

        vm = this.viewModel;

        // When no bit is set, the else branch nulls the strings and every later mask also fails,
        // so no view is touched.
        if ((dirtyFlags & 0b1111111L) != 0) {
            // Mask 0b1100001 matches when the image observable changed, the view model was
            // replaced, or invalidateAll() ran.
            if ((dirtyFlags & 0b1100001L) != 0) {
                if (vm != null) {
                    itemIconime = vm.getImage();
                }
                // updateRegistration moves slot 0's listener onto this observable. With a null
                // view model it receives null, so the slot stops listening and the int stays 0.
                updateRegistration(0, itemIconime);
                if (itemIconime != null) {
                    itemIcon = itemIconime.get();
                }
            }

            if ((dirtyFlags & 0b1100010L) != 0) {
                if (vm != null) {
                    itemSubtitle = vm.getTitle();
                }
                updateRegistration(1, itemSubtitle);
                // A null observable or view model yields a null title, which is still passed on to
                // setText.
                itemSubtitleGet = itemSubtitle != null ? itemSubtitle.get() : null;
            }
            else {
                itemSubtitleGet = null;
            }

            if ((dirtyFlags & 0b1100100L) != 0) {
                if (vm != null) {
                    itemTitleime = vm.getSecondaryImage();
                }
                updateRegistration(2, itemTitleime);
                if (itemTitleime != null) {
                    itemTitle = itemTitleime.get();
                }
            }

            if ((dirtyFlags & 0b1101000L) != 0) {
                if (vm != null) {
                    itemLabel = vm.getBody();
                }
                updateRegistration(3, itemLabel);
                itemLabelGet = itemLabel != null ? itemLabel.get() : null;
            }
            else {
                itemLabelGet = null;
            }

            // Example: a bullet visibility of View.GONE (8) selects image_height_without_bullet. A
            // value of 0, or no observable at all, leaves itemState equal to View.VISIBLE and
            // selects image_height_with_bullet.
            if ((dirtyFlags & 0b1110000L) != 0) {
                if (vm != null) {
                    itemStateime = vm.getBulletVisibility();
                }
                updateRegistration(4, itemStateime);
                if (itemStateime != null) {
                    itemState = itemStateime.get();
                }
                // The image height depends on whether the bullet is shown.
                boolean bulletVisibile = itemState == View.VISIBLE;
                if ((dirtyFlags & 0b1110000L) != 0) {
                    if (bulletVisibile) {
                        dirtyFlags |= 0b0100000000L;
                    }
                    else {
                        dirtyFlags |= 0b0010000000L;
                    }
                }
                // getDimension returns the dimension in pixels as a float, which setImageHeight
                // receives.
                bottomLayoutDimension = image.getResources().getDimension(
                        bulletVisibile
                                ? R.dimen.image_height_with_bullet
                                : R.dimen.image_height_without_bullet);
            }
        }
        else {
            itemLabelGet = null;
            itemSubtitleGet = null;
        }

        if ((dirtyFlags & 0b1110000L) != 0) {
            ViewBindingAdapters.setImageHeight(image, bottomLayoutDimension);
        }
        if ((dirtyFlags & 0b1100100L) != 0) {
            // The secondary image observable drives image, and the image observable drives badge.
            ViewBindingAdapters.setImageRes(image, itemTitle);
        }
        if ((dirtyFlags & 0b1100001L) != 0) {
            ViewBindingAdapters.setImageRes(badge, itemIcon);
        }
        if ((dirtyFlags & 0b1100010L) != 0) {
            // The title observable fills titleView, and the body observable fills subtitle.
            TextViewBindingAdapter.setText(titleView, itemSubtitleGet);
        }
        if ((dirtyFlags & 0b1101000L) != 0) {
            TextViewBindingAdapter.setText(subtitle, itemLabelGet);
        }
    }
}
