/*
 * Fills a parking-session row from a ParkingSessionModel: end time, amount, code and area name go
 * into four TextViews, and the selected flag decides whether the base class's image is visible.
 * setImageModel sets a dirty bit and requests a rebind. executeBindings snapshots and clears the
 * bits and, when bit 1 or 4 is set, rebuilds every string at once and writes all five views
 * together. The ItemListener is only stored and causes no rebind, and with no observable fields
 * onFieldChange reports nothing.
 */
package app.ui.binding;


import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ItemListener;
import app.parking.ParkingSessionModel;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.util2.DateFormats;

public class ItemInfoBinding extends ImagePreviewBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    /**
     * The bits are 1 for a new session being set and 4 for full invalidation; -1 leaves everything
     * pending until the first pass.
     */
    private long dirtyFlags = -1;
    private final LinearLayout root;
    private final TextView timeText;
    private final TextView priceText;
    private final TextView countText;
    private final TextView areaText;

    public ItemInfoBinding(DataBindingComponent bindingComponent, View root) {
        // There are six slots: root at 0, image at 1, then the time, price, count and area
        // TextViews at 2 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.data == variableId) {
            this.setImageModel((ParkingSessionModel)variable);
        } else {
            if (BR.listener != variableId) {
                return false;
            }

            this.setImageInfo((ItemListener)variable);
        }

        return true;
    }

    @Override
    public void setImageInfo(ItemListener imageInfo) {
        this.imageInfo = imageInfo;
    }

    @Override
    public void setImageModel(ParkingSessionModel session) {
        this.imageModel = session;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }

        this.notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ParkingSessionModel session = this.imageModel;
        // 5 is 1|4, so a new session or invalidateAll rebuilds every field, while other bits leave
        // the views alone.
        long border = dirtyFlags & 5;
        String csv = null;
        String positiveColor = null;
        String countLabel = null;
        String price = null;
        int parkingState = 0;
        if (border != 0) {
            float priceValue;
            int ok;
            boolean selected;
            String plusSign;
            String parkingStatusText;
            if (session != null) {
                priceValue = session.amount;
                ok = session.parkingCode;
                csv = session.areaName;
                selected = session.selected;
                plusSign = session.endTime;
            } else {
                ok = 0;
                priceValue = 0.0F;
                plusSign = null;
                selected = false;
            }

            if (border != 0) {
                if (selected) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }

            parkingStatusText = this.priceText.getResources().getString(R.string.priceFormat, priceValue);
            String codeText = String.valueOf(ok);
            // 4 is View.INVISIBLE and the initial 0 is View.VISIBLE, so the image keeps its space
            // but only shows for selected sessions.
            if (!selected) {
                parkingState = 4;
            }

            positiveColor = this.timeText.getResources().getString(R.string.dateFormat);
            // The date pattern is passed along with the end time, which may be null.
            price = DateFormats.formatDateString(plusSign, positiveColor);
            // positiveColor held the date pattern only until the line above and is now reused for
            // the price text, so a formatted price P is shown as "| P".
            positiveColor = "| " + parkingStatusText;
            // The code is shown with a trailing comma: parking code 12 becomes "12,", and a
            // missing session gives "0,".
            countLabel = codeText + ",";
        }

        // The five views are written together, using the values built above or their null and 0
        // defaults.
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.timeText, price);
            TextViewBindingAdapter.setText(this.priceText, positiveColor);
            TextViewBindingAdapter.setText(this.countText, countLabel);
            TextViewBindingAdapter.setText(this.areaText, csv);
            this.image.setVisibility(parkingState);
        }

    }

    private ItemInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[1]);
        this.root = (LinearLayout)bindings[0];
        this.root.setTag((Object)null);
        this.timeText = (TextView)bindings[2];
        this.timeText.setTag((Object)null);
        this.priceText = (TextView)bindings[3];
        this.priceText.setTag((Object)null);
        this.countText = (TextView)bindings[4];
        this.countText.setTag((Object)null);
        this.areaText = (TextView)bindings[5];
        this.areaText.setTag((Object)null);
        // The image view came from the base class, and its tag is cleared here along with the
        // others.
        this.image.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
