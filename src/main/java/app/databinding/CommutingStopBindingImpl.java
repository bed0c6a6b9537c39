/*
 * Concrete binding for the commuting stop row. It maps the inflated layout's views into slots,
 * records each variable change as a bit in dirtyFlags, and on the next rebind applies only the
 * groups of view updates whose bits are set. Bit 0x1 is isSelected, 0x2 the click handler, 0x4 the
 * stop location, 0x8 isLoading and 0x10 a full refresh; every group mask includes 0x10, so
 * invalidateAll reapplies everything. Two included menu item bindings get static text and icons on
 * a full refresh and are executed after this binding's own views. The click handler is fanned out
 * to three views through small listener wrappers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.ThreeButtonListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import se.obtelix.pbolaget.android.service.models.commuting.CommutingStopLocation;

public class CommutingStopBindingImpl extends CommutingStopBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    static {
        // Uses fourteen binding slots. The container at slot 3 holds two included
        // include_menu_item_chevron layouts, and their bindings land in slots 8 and 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        String[] includeAttrProperties = {"include_menu_item_chevron", "include_menu_item_chevron"};
        int[] includeIdRes = {8, 9};
        int[] layoutRes = new int[] {  R.layout.include_menu_item_chevron, R.layout.include_menu_item_chevron};
        sIncludes.setIncludes(3, includeAttrProperties, includeIdRes, layoutRes);

        // These views are located by their id rather than by a binding tag, and are mapped to
        // slots 10 to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionsRow, 10);
        sViewsWithIds.put(R.id.locationIcon, 11);
        sViewsWithIds.put(R.id.bottomDivider, 12);
        sViewsWithIds.put(R.id.topDivider, 13);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * any bind runs.
     */
    private long dirtyFlags = -1L;

    private final MenuItemBinding firstItem;

    private final MenuItemBinding secondItem;

    private final RelativeLayout root;

    private final TextView nameText;

    private final LinearLayout buttonsRow;

    private final ProgressBar progress;
    /**
     * Maps the view tree into the 14-slot array and hands it to the private constructor, which
     * casts each slot to its view type.
     */
    public CommutingStopBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings("unchecked")
    private CommutingStopBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes 0 observable fields, so no Observable is ever watched and onFieldChange has
        // nothing to handle.
        super(bindingComponent, view, 0
            , (View) bindings[12], (RelativeLayout) bindings[1], (AppCompatImageView) bindings[11], (RelativeLayout) bindings[5]
            , (LinearLayout) bindings[3], (RecyclerView) bindings[6], (RelativeLayout) bindings[10], (View) bindings[13]);

        // Clears the binding tags left on the views once they have been mapped into fields.
        this.mainRow.setTag(null);

        this.detailsRow.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);

        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.firstItem = (MenuItemBinding) bindings[8];
        // Links the included binding to this one as its container.
        setContainedBinding(this.firstItem);
        this.secondItem = (MenuItemBinding) bindings[9];
        setContainedBinding(this.secondItem);

        this.buttonsRow = (LinearLayout) bindings[4];
        this.buttonsRow.setTag(null);

        this.progress = (ProgressBar) bindings[7];
        this.progress.setTag(null);

        this.extrasContainer.setTag(null);
        this.list.setTag(null);
        setRootTag(view);
        // Marks a full refresh so the first executeBindings sets every view, including the static
        // menu item content.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because 0x10 alone already passes every mask checked in
            // executeBindings.
            this.dirtyFlags = 16;
        }
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.isSelected == variableId) {
            setIsSelected((Boolean) variable);
        } else if (BR.clickHandler == variableId) {
            setClickHandler((ThreeButtonListener) variable);
        } else if (BR.stopLocation == variableId) {
            setStopLocation((CommutingStopLocation) variable);
        } else if (BR.isLoading == variableId) {
            setIsLoading((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStopLocation(CommutingStopLocation StopLocation) {
        // Each setter follows the same order: store the value, set its dirty bit under the lock,
        // notify observers of this binding, then schedule a rebind. Views therefore update later,
        // not inside the call.
        this.mStopLocation = StopLocation;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.stopLocation);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Takes and clears the pending bits atomically, so a setter running during this pass
            // sets fresh bits and schedules another rebind instead of being lost.
            this.dirtyFlags = 0;
        }
        // Reads each variable once so the whole pass uses one consistent set of values.
        Boolean mIsSelected = this.mIsSelected;
        ThreeButtonListener mClickHandler = this.mClickHandler;
        CommutingStopLocation mStopLocation = this.mStopLocation;
        Boolean mIsLoading = this.mIsLoading;

        int progressVISIBLEProgressGONE = 0;
        int extrasContainerAndroidIntIntVISIBLEExtrasContainerAndroidIntIntGONE = 0;
        boolean mIsSelectedBoxingBooleanUnboxMIsSelected = false;
        boolean notMIsSelected = false;
        // Selection group (0x1 or 0x10), where safeUnbox turns null into false. Selected hides the
        // progress bar and shows the list, and unselected does the reverse; for example,
        // isSelected null gives progress VISIBLE and list GONE.
        if ((dirtyFlags & 0x11L) != 0) {

                    mIsSelectedBoxingBooleanUnboxMIsSelected = ViewDataBinding.safeUnbox(mIsSelected);
            if((dirtyFlags & 0x11L) != 0) {
                if(mIsSelectedBoxingBooleanUnboxMIsSelected) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }


                progressVISIBLEProgressGONE = (mIsSelectedBoxingBooleanUnboxMIsSelected) ? View.GONE : View.VISIBLE;

            notMIsSelected = !mIsSelectedBoxingBooleanUnboxMIsSelected;
            if((dirtyFlags & 0x11L) != 0) {
                if(notMIsSelected) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }


                extrasContainerAndroidIntIntVISIBLEExtrasContainerAndroidIntIntGONE = (notMIsSelected) ? View.GONE : View.VISIBLE;
        }
        StopClickListenerTwo mClickHandlerAndroidDatabindingViewDataBindingClean = null;
        StopClickListenerOne mMenuItemBindingSpotAndroidDatabindingViewDataBindingClean = null;
        StopClickListenerThree mMenuItemBindingSpot1AndroidDatabindingViewDataBindingClean = null;
        // Handler group (0x2 or 0x10). The three wrappers are created once and reused, each
        // rebound to the current handler. With a null handler the locals stay null, so the
        // listeners set below are cleared.
        if ((dirtyFlags & 0x12L) != 0) {

            if (mClickHandler != null) {
                if (listener3ClickHandlerAndroidDatabindingViewDataBindingClean == null) {
                    listener3ClickHandlerAndroidDatabindingViewDataBindingClean = new StopClickListenerThree();
                }
                mMenuItemBindingSpot1AndroidDatabindingViewDataBindingClean = listener3ClickHandlerAndroidDatabindingViewDataBindingClean.bind(mClickHandler);
                if (listener1ClickHandlerAndroidDatabindingViewDataBindingClean == null) {
                    listener1ClickHandlerAndroidDatabindingViewDataBindingClean = new StopClickListenerOne();
                }
                mMenuItemBindingSpotAndroidDatabindingViewDataBindingClean = listener1ClickHandlerAndroidDatabindingViewDataBindingClean.bind(mClickHandler);
                if (listener2ClickHandlerAndroidDatabindingViewDataBindingClean == null) {
                    listener2ClickHandlerAndroidDatabindingViewDataBindingClean = new StopClickListenerTwo();
                }
                mClickHandlerAndroidDatabindingViewDataBindingClean = listener2ClickHandlerAndroidDatabindingViewDataBindingClean.bind(mClickHandler);
            }
        }
        boolean mStopLocationNameStringEmpty = false;
        String mStopLocationNameString = null;
        // Location group (0x4 or 0x10). A null location and a null name both yield an empty string
        // for the name text.
        if ((dirtyFlags & 0x14L) != 0) {

            if (mStopLocation != null) {
                mStopLocationNameString = mStopLocation.name;
            }
            mStopLocationNameStringEmpty = mStopLocationNameString == null;
            if((dirtyFlags & 0x14L) != 0) {
                if(mStopLocationNameStringEmpty) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            if (mStopLocationNameStringEmpty) {
                mStopLocationNameString = "";
            }
        }
        int detailsRowAndroidIntIntVISIBLEDetailsRowAndroidIntIntGONE = 0;
        int actionsRowAndroidIntIntVISIBLEActionsRowAndroidIntIntGONE = 0;
        boolean mIsLoadingBoxingBooleanUnboxMIsLoading = false;
        // Loading group (0x8 or 0x10). While loading, the details row is hidden and the buttons
        // row is shown, and otherwise the reverse. A null isLoading counts as false, giving
        // details VISIBLE and buttons GONE.
        if ((dirtyFlags & 0x18L) != 0) {

                    mIsLoadingBoxingBooleanUnboxMIsLoading = ViewDataBinding.safeUnbox(mIsLoading);
            if((dirtyFlags & 0x18L) != 0) {
                if(!mIsLoadingBoxingBooleanUnboxMIsLoading) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(mIsLoadingBoxingBooleanUnboxMIsLoading) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }


                detailsRowAndroidIntIntVISIBLEDetailsRowAndroidIntIntGONE = (mIsLoadingBoxingBooleanUnboxMIsLoading) ? View.GONE : View.VISIBLE;
                actionsRowAndroidIntIntVISIBLEActionsRowAndroidIntIntGONE = (mIsLoadingBoxingBooleanUnboxMIsLoading) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x12L) != 0) {

                // The main row reports onClickLeft, the first menu item onClickCenter and the
                // second menu item onClickRight.
                this.mainRow.setOnClickListener(mClickHandlerAndroidDatabindingViewDataBindingClean);
                this.firstItem.getRoot().setOnClickListener(mMenuItemBindingSpotAndroidDatabindingViewDataBindingClean);
                this.secondItem.getRoot().setOnClickListener(mMenuItemBindingSpot1AndroidDatabindingViewDataBindingClean);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                this.detailsRow.setVisibility(detailsRowAndroidIntIntVISIBLEDetailsRowAndroidIntIntGONE);
                // Applies the loading-only visibility to buttonsRow; actionsRow itself is not
                // touched here.
                this.buttonsRow.setVisibility(actionsRowAndroidIntIntVISIBLEActionsRowAndroidIntIntGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

                TextViewBindingAdapter.setText(this.nameText, mStopLocationNameString);
        }
        // Sets static content for the two menu items, read from resources through the root view.
        // Only a full refresh through invalidateAll sets it.
        if ((dirtyFlags & 0x10L) != 0) {

                this.firstItem.setPrimaryText(getRoot().getResources().getString(R.string.firstItemPrimary));
                this.firstItem.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.first_item_icon));
                this.firstItem.setSecondaryText(getRoot().getResources().getString(R.string.firstItemSecondary));
                this.secondItem.setPrimaryText(getRoot().getResources().getString(R.string.secondItemPrimary));
                this.secondItem.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.second_item_icon));
                this.secondItem.setSecondaryText(getRoot().getResources().getString(R.string.secondItemSecondary));
        }
        if ((dirtyFlags & 0x11L) != 0) {

                this.progress.setVisibility(progressVISIBLEProgressGONE);
                // The value computed under the extrasContainer name drives the RecyclerView list,
                // while extrasContainer keeps its layout visibility.
                this.list.setVisibility(extrasContainerAndroidIntIntVISIBLEExtrasContainerAndroidIntIntGONE);
        }
        // Included bindings run after this binding's views, so they pick up the text and icons
        // just set on them.
        executeBindingsOn(firstItem);
        executeBindingsOn(secondItem);
    }
    @Override
    public void setIsSelected(Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(ThreeButtonListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    /**
     * These listener wrappers are cached across passes. Each is created on the first non-null
     * handler and is afterwards only rebound.
     */
    private StopClickListenerOne listener1ClickHandlerAndroidDatabindingViewDataBindingClean;


    private StopClickListenerTwo listener2ClickHandlerAndroidDatabindingViewDataBindingClean;


    private StopClickListenerThree listener3ClickHandlerAndroidDatabindingViewDataBindingClean;


    /**
     * Forwards a click to the handler's onClickRight. bind returns null for a null handler, so the
     * view gets no listener.
     */
    public static class StopClickListenerThree implements View.OnClickListener{
        private ThreeButtonListener mclickHandlerAndroidDatabindingViewDataBindingClean;

        @Override
        public void onClick(View view1) {
            mclickHandlerAndroidDatabindingViewDataBindingClean.onClickRight(view1);
        }

        public StopClickListenerThree bind(ThreeButtonListener clickHandlerAndroidDatabindingViewDataBindingClean) {
            this.mclickHandlerAndroidDatabindingViewDataBindingClean = clickHandlerAndroidDatabindingViewDataBindingClean;
            if (clickHandlerAndroidDatabindingViewDataBindingClean == null) {
                return null;
            }
            return this;
        }
    }
    /**
     * Follows the same pattern as the wrapper above, but forwards to onClickCenter.
     */
    public static class StopClickListenerOne implements View.OnClickListener{
        private ThreeButtonListener mclickHandlerAndroidDatabindingViewDataBindingClean;

        @Override
        public void onClick(View view1) {
            mclickHandlerAndroidDatabindingViewDataBindingClean.onClickCenter(view1);
        }

        public StopClickListenerOne bind(ThreeButtonListener clickHandlerAndroidDatabindingViewDataBindingClean) {
            this.mclickHandlerAndroidDatabindingViewDataBindingClean = clickHandlerAndroidDatabindingViewDataBindingClean;
            if (clickHandlerAndroidDatabindingViewDataBindingClean == null) {
                return null;
            }
            return this;
        }
    }
    /**
     * Follows the same pattern, but forwards to onClickLeft.
     */
    public static class StopClickListenerTwo implements View.OnClickListener{
        private ThreeButtonListener mclickHandlerAndroidDatabindingViewDataBindingClean;

        @Override
        public void onClick(View view1) {
            mclickHandlerAndroidDatabindingViewDataBindingClean.onClickLeft(view1);
        }

        public StopClickListenerTwo bind(ThreeButtonListener clickHandlerAndroidDatabindingViewDataBindingClean) {
            this.mclickHandlerAndroidDatabindingViewDataBindingClean = clickHandlerAndroidDatabindingViewDataBindingClean;
            if (clickHandlerAndroidDatabindingViewDataBindingClean == null) {
                return null;
            }
            return this;
        }
    }
}
