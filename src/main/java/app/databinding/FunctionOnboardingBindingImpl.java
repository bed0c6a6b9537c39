/*
 * Binds a FunctionOnboardingViewModel to an onboarding screen. The page number selects first-page
 * or later-page title and description strings, and a second observable int supplies an image
 * resource. Setting the view model, calling invalidateAll, or a change in either observable ORs a
 * bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * and updates only the views whose inputs changed. Bit 0x1 is the page observable, 0x2 the
 * image-resource observable, 0x4 the view model itself and 0x8 a full invalidation.
 */
package app.databinding;


import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import se.obtelix.pbolaget.android.R;


import onboarding.FunctionOnboardingViewModel;

public class FunctionOnboardingBindingImpl extends FunctionOnboardingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id rather than by binding tag: contentLayout and containerLayout take slots 5
     * and 6 of the bindings array, and there are no included layouts.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x8; it is read
     * and written only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 5);
        sViewsWithIds.put(R.id.containerLayout, 6);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending bits collapse into 0x8, which the masks 0xd, 0xe
            // and 0xf all contain, so every view is refreshed.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 is the page
        // observable and 1 is the image-resource observable, whatever the handler names say.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPrimary((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelSecondary((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPrimary(ObservableInt ViewModelPrimary, int fieldId) {
        // ObservableInt.set reports its change with BR._all, so only that id sets the page bit
        // 0x1; any other id is ignored and false is returned.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondary(ObservableInt ViewModelSecondary, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((FunctionOnboardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(FunctionOnboardingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is in both masks 0xd and 0xe, so a new view model refreshes the texts and
            // the image and re-registers both observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public FunctionOnboardingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven views are collected: indexes 0 to 4 come from binding tags in the layout, and 5
        // and 6 come from the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FunctionOnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[6]
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.rootFrame.setTag(null);
        this.onboardingImage.setTag(null);
        this.labelText.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String AndroidString2 = null;
        java.lang.String AndroidString1 = null;
        int ViewModelDotResources = 0;
        java.lang.String AndroidString3 = null;
        boolean booleanTrue = false;
        ObservableInt ViewModelPage = null;
        FunctionOnboardingViewModel ViewModel = this.mViewModel;
        ObservableInt ViewModelDotResources1 = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                ViewModelPage = ViewModel != null ? ViewModel.getPage() : null;

                // Registering slot 0 makes later page changes reach onFieldChange, and passing
                // null drops any earlier registration.
                updateRegistration(0, ViewModelPage);

                // a missing page counts as the first page
                booleanTrue = (ViewModelPage != null ? ViewModelPage.get() : 0) == 0;
                if((dirtyFlags & 0xdL) != 0) {
                    if(booleanTrue) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                    if(booleanTrue) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }


                // Example: page 0, or no page, gives onboarding_title_first and
                // onboarding_description_first, while page 2 gives the _other strings; the label
                // does not depend on the page but is refreshed with them.
                AndroidString2 = titleText.getResources().getString(booleanTrue
                                                ? R.string.onboarding_title_first
                                                : R.string.onboarding_title_other);
                AndroidString1 = descriptionText.getResources().getString(booleanTrue
                                                ? R.string.onboarding_description_first
                                                : R.string.onboarding_description_other);
                AndroidString3 = labelText.getResources().getString(R.string.onboarding_label);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    ViewModelDotResources1 = ViewModel != null ? ViewModel.getDotResources() : null;
                    updateRegistration(1, ViewModelDotResources1);

                if (ViewModelDotResources1 != null) {
                    // When the view model or its observable is absent the resource stays 0, and
                    // that 0 is still passed to the image adapter.
                    ViewModelDotResources = ViewModelDotResources1.get();
                }
            }
        }

        // Bit 0x1 is outside 0xe and bit 0x2 is outside 0xd, so a page change never touches the
        // image and an image change never resets the texts.
        if ((dirtyFlags & 0xeL) != 0) {

            ViewBindingAdapters.setImageRes(this.onboardingImage, ViewModelDotResources);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.labelText, AndroidString3);
            TextViewBindingAdapter.setText(this.titleText, AndroidString2);
            TextViewBindingAdapter.setText(this.descriptionText, AndroidString1);
        }
    }
}
