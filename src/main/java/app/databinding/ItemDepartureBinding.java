/*
 * Binds one departure row: the line's sign name, its direction and a formatted time, with colours
 * taken from the DepartureItem. setItem, or setVariable with BR.item, stores the item, sets bit
 * 0x1 and requests a rebind; invalidateAll sets 0x2. executeBindings runs on either bit and writes
 * all three text views at once from the item. It skips everything while the item or its departure
 * is null.
 */
package app.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import se.obtelix.pbolaget.android.R;
/** Binding for layout/item_departure.xml, in the shape the binding compiler writes. */
public class ItemDepartureBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView departureText;
    @NonNull
    public final TextView departureDetails;
    @NonNull
    public final TextView departureTime;
    /**
     * Null until setItem is called; a null item leaves the three views as they were last written.
     */
    @Nullable
    protected app.parking4.DepartureItem mItem;

    private long mDirtyFlags = -1;

    public ItemDepartureBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, then departureText, departureDetails and departureTime at 1,
        // 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemDepartureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.departureText = (TextView) bindings[1];
        // Each tag is cleared only after its view has been read from its slot; setRootTag then
        // marks the root with this binding.
        root.setTag(null);
        this.departureText.setTag(null);
        this.departureDetails = (TextView) bindings[2];
        this.departureDetails.setTag(null);
        this.departureTime = (TextView) bindings[3];
        this.departureTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit; the executeBindings mask 0x3 covers it together with
            // the item bit 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false; a matching id casts the value, so a value that is not a
        // DepartureItem throws ClassCastException.
        if (app.res.BR.item != variableId) return false;
        setItem((app.parking4.DepartureItem) variable);
        return true;
    }

    public void setItem(@Nullable app.parking4.DepartureItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.res.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.parking4.DepartureItem item = mItem;
        // Example: after setItem the flags are 0x1, and 0x1 & 0x3 is nonzero, so the row is
        // written; if item.departure is null, the row keeps the texts and colours of the last item
        // it showed.
        if ((dirtyFlags & 0x3L) != 0 && item != null && item.departure != null) {
            departureText.setText(item.departure.line.getSign().getSName());
            // Both colours come from the item, so the background and the text colour are set again
            // on every write.
            departureText.setBackgroundColor(item.backgroundColor());
            departureText.setTextColor(item.textColor());
            departureDetails.setText(item.departure.line.getDirection());
            // formatTime needs a Context, which is taken from the root view.
            departureTime.setText(item.formatTime(getRoot().getContext()));
        }
    }

    @NonNull
    public static ItemDepartureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDepartureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return ViewDataBinding.<ItemDepartureBinding>inflateInternal(inflater, R.layout.item_departure, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDepartureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDepartureBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ItemDepartureBinding) bind(component, view, R.layout.item_departure);
    }
}
