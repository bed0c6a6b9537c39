/*
 * Builds a menu of three icon-and-label items from included layouts and routes their clicks to a
 * ContactActionListener. The three item bindings are registered as contained bindings, so pending
 * checks and invalidation reach them too. When a handler is set, executeBindings attaches call,
 * map and share listeners to the item roots. On a full invalidation it also fills the titles,
 * icons and subtitles from resources, then runs each item's own bindings in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.presenter.ContactActionListener;
import androidx.core.content.ContextCompat;

// linear layouts holding three include_menu_item_leave_app_extended rows

public class LeaveAppMenuBinding extends MenuHandlerBinding {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    // Resource Ids for UI Components inside Binding layout
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 marks a handler change and bit 0x2 a full invalidation. The listeners are rebound on
     * either bit, but the static text only on 0x2.
     */
    private long mDirtyFlags = -1L;

    // View Holders
    private final IconLabelBinding firstItem;

    private final IconLabelBinding secondItem;

    private final LinearLayout thirdRow;

    private final IconLabelBinding thirdItem;

    private final LinearLayout firstRow;

    private final LinearLayout secondRow;

    // Ordered listeners
    private LeaveAppMenuBinding.FirstButtonListener firstButtonListener;

    private LeaveAppMenuBinding.SecondButtonListener secondButtonListener;

    private LeaveAppMenuBinding.ThirdButtonListener thirdButtonListener;

    public LeaveAppMenuBinding(DataBindingComponent bindingComponent, View r) {
        // Six slots are mapped: 0 to 2 are the linear layouts and 3 to 5 the item bindings, which
        // are filled from the include table in the static block.
        this(bindingComponent, r, ViewDataBinding.mapBindings(bindingComponent, r, 6, sIncludes, sViewsWithIds));
    }

    private LeaveAppMenuBinding(DataBindingComponent bindingComponent, View r, Object[] bindings) {
        super(bindingComponent, r, 0);
        this.firstRow = (LinearLayout) bindings[0];
        this.firstRow.setTag(null);
        this.secondRow = (LinearLayout) bindings[1];
        this.secondRow.setTag(null);
        this.firstItem = (IconLabelBinding) bindings[3];
        // Registering each item binding ties it to this one, so the item is rebound along with
        // this binding.
        setContainedBinding(firstItem);
        this.secondItem = (IconLabelBinding) bindings[4];
        setContainedBinding(secondItem);
        this.thirdRow = (LinearLayout) bindings[2];
        this.thirdRow.setTag(null);
        this.thirdItem = (IconLabelBinding) bindings[5];
        setContainedBinding(thirdItem);
        setRootTag(r);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding also reports pending work if any item still has unapplied changes, even
        // when its own flags are clear.
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
     public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The items are invalidated too, so their own content is reapplied when this binding
        // rebinds.
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        thirdItem.invalidateAll();
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((ContactActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(ContactActionListener handler) {
        super.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactActionListener handler = mHandler;
        LeaveAppMenuBinding.ThirdButtonListener handlerOnShareClicked;
        LeaveAppMenuBinding.SecondButtonListener handlerOnMapClicked;
        LeaveAppMenuBinding.FirstButtonListener handlerOnCallClicked;

        // The listener objects are created once and reused, and bind swaps in the current handler.
        // With no handler, all three stay null and the item roots lose their click listeners.
        if ((dirtyFlags & 0x3L) != 0 && handler != null) {
            // listeners are created once and rebound to the current handler
            if (thirdButtonListener == null) {
                thirdButtonListener = new LeaveAppMenuBinding.ThirdButtonListener();
            }
            handlerOnShareClicked = thirdButtonListener.bind(handler);
            if (secondButtonListener == null) {
                secondButtonListener = new LeaveAppMenuBinding.SecondButtonListener();
            }
            handlerOnMapClicked = secondButtonListener.bind(handler);
            if (firstButtonListener == null) {
                firstButtonListener = new LeaveAppMenuBinding.FirstButtonListener();
            }
            handlerOnCallClicked = firstButtonListener.bind(handler);
        } else {
            handlerOnShareClicked = null;
            handlerOnCallClicked = null;
            handlerOnMapClicked = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstItem.getRoot().setOnClickListener(handlerOnCallClicked);
            this.secondItem.getRoot().setOnClickListener(handlerOnMapClicked);
            this.thirdItem.getRoot().setOnClickListener(handlerOnShareClicked);
        }
        // Static text and icons are set only on a full invalidation, such as the constructor's
        // 0x2, and not on a handler change (0x1). The third item gets no subtitle.
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstItem.setSubtitle(getRoot().getResources().getString(R.string.leave_app_subtitle));
            this.firstItem.setIcon(ContextCompat.getDrawable(getRoot().getContext(), R.drawable.ic_call));
            this.firstItem.setTitle(getRoot().getResources().getString(R.string.menu_call));
            this.secondItem.setSubtitle(getRoot().getResources().getString(R.string.leave_app_subtitle));
            this.secondItem.setIcon(ContextCompat.getDrawable(getRoot().getContext(), R.drawable.ic_map));
            this.secondItem.setTitle(getRoot().getResources().getString(R.string.menu_map));
            this.thirdItem.setIcon(ContextCompat.getDrawable(getRoot().getContext(), R.drawable.ic_share));
            this.thirdItem.setTitle(getRoot().getResources().getString(R.string.menu_share));
        }
        // Runs the items' pending bindings now, so the texts and icons just set appear in this
        // same pass.
        ViewDataBinding.executeBindingsOn(this.firstItem);
        ViewDataBinding.executeBindingsOn(this.secondItem);
        ViewDataBinding.executeBindingsOn(this.thirdItem);
    }

    /**
     * Forwards a click on the first item to onCallClicked. bind returns null for a null handler,
     * so the view is then left without a listener.
     */
    public static class FirstButtonListener implements View.OnClickListener {
        private ContactActionListener value;

        public LeaveAppMenuBinding.FirstButtonListener bind(ContactActionListener value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCallClicked(arg0);
        }
    }

    /**
     * Follows the same pattern for the second item, forwarding the click to onMapClicked.
     */
    public static class SecondButtonListener implements View.OnClickListener {
        private ContactActionListener value;

        public LeaveAppMenuBinding.SecondButtonListener bind(ContactActionListener value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMapClicked(arg0);
        }
    }

    /**
     * Follows the same pattern for the third item, forwarding the click to onShareClicked.
     */
    public static class ThirdButtonListener implements View.OnClickListener {
        private ContactActionListener value;

        public LeaveAppMenuBinding.ThirdButtonListener bind(ContactActionListener value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShareClicked(arg0);
        }
    }

    static {
        // There are six binding slots. The layout at slot 1 includes two item layouts into slots 3
        // and 4, and the layout at slot 2 includes one into slot 5.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(1,
                new String[]{"include_menu_item_leave_app_extended", "include_menu_item_leave_app_extended"}
                , new int[]{3, 4}
                , new int[]{R.layout.include_menu_item_leave_app_extended
                , R.layout.include_menu_item_leave_app_extended});
        sIncludes.setIncludes(2,
                new String[]{"include_menu_item_leave_app_extended"}
                , new int[]{5}
                , new int[]{R.layout.include_menu_item_leave_app_extended});
        sViewsWithIds = null;
    }
}
