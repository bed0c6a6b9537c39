/*
 * Fills a ticket history header from a HistoryTicketItem. It shows titles, the formatted
 * valid-from and valid-to values, the ticket id, the payment type with the traveller category, and
 * total, VAT and net amounts formatted through string resources. setViewModel stores the item and
 * sets bit 0x1, and invalidateAll sets 0x2. executeBindings snapshots and clears both bits under
 * the lock and rewrites all ten texts whenever either bit was set. The item is read through plain
 * getters and no observable is registered. Later changes inside the same item therefore reach the
 * views only when the item is set again or the binding is invalidated.
 */
package app.ui.binding;


import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.tickets.HistoryTicketItem;

public class ParkingHeaderBinding2 extends AppBarScreenBinding {

    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;

    private final TextView titleView2;

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x2, which still
     * triggers the first pass.
     */
    private long dirtyFlags = -1L;

    static {
        includes = null;
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;

        // Ids that have no binding tags are mapped to slots 11–19 of the 20-slot array.
        sparseIntArray.put(R.id.appbar, 11);
        sparseIntArray.put(R.id.backdrop, 12);
        sparseIntArray.put(R.id.actionView, 13);
        sparseIntArray.put(R.id.auxView, 14);
        sparseIntArray.put(R.id.counterView, 15);
        sparseIntArray.put(R.id.endView, 16);
        sparseIntArray.put(R.id.estimateView, 17);
        sparseIntArray.put(R.id.startView, 18);
        sparseIntArray.put(R.id.viewpager_container, 19);
    }

    public ParkingHeaderBinding2(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 20, includes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes an observable count of 0, so no field change can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Despite the field name, this holds the ticket item given to setViewModel.
        final HistoryTicketItem item = this.mViewModel;
        final long changed = dirtyFlags & 0x3L;
        String valueText = null;
        String dateText;
        String subtitle;
        String details;
        String title;
        String timeText;
        String reference;
        String netAmountText;
        String vatAmountText;
        String totalAmountText;
        String valueWithUnit;
        if (changed != 0x0L) {
            float amount;
            float vatAmount;
            float netAmount;
            String unitText;
            if (item != null) {
                valueText = item.getPaymentType();
                amount = item.getAmountIncVat();
                vatAmount = item.getVatAmount();
                subtitle = item.getHeader();
                details = item.getCategoryDescription();
                title = item.getTitle();
                netAmount = item.getAmount();
                dateText = item.formatValidFrom(getRoot().getContext());
                timeText = item.formatValidTo(getRoot().getContext());
                reference = item.getTicketId();
                unitText = item.getTravellerCategoryKey();
            } else {
                // A null item leaves every text null and every amount zero. The amount strings
                // still show formatted zeros, and the payment text becomes "null null".
                amount = 0.0F;
                unitText = null;
                subtitle = null;
                details = null;
                title = null;
                dateText = null;
                timeText = null;
                reference = null;
                vatAmount = 0.0F;
                netAmount = 0.0F;
            }
            // For example, payment type "Card" and category key "adult" give "Card adult".
            final String valuePrefix = valueText + " ";
            // All three amounts come straight from the item's getters; no rate is applied here.
            totalAmountText = this.rightView.getResources().getString(R.string.amount_total, Float.valueOf(amount));
            vatAmountText = this.noteView.getResources().getString(R.string.amount_vat, Float.valueOf(vatAmount));
            netAmountText = this.hintView.getResources().getString(R.string.amount_excl_vat, Float.valueOf(netAmount));
            valueWithUnit = valuePrefix + unitText;
        } else {
            valueWithUnit = null;
            totalAmountText = null;
            vatAmountText = null;
            subtitle = null;
            details = null;
            title = null;
            netAmountText = null;
            timeText = null;
            reference = null;
            dateText = null;
        }
        if (changed != 0x0L) {
            // titleView gets the valid-from text, detailView the valid-to text, titleView2 the
            // header and badgeView the ticket id.
            TextViewBindingAdapter.setText(this.titleView, dateText);
            TextViewBindingAdapter.setText(this.captionView, title);
            TextViewBindingAdapter.setText(this.valueView, valueWithUnit);
            TextViewBindingAdapter.setText(this.titleView2, subtitle);
            TextViewBindingAdapter.setText(this.hintView, netAmountText);
            TextViewBindingAdapter.setText(this.badgeView, reference);
            TextViewBindingAdapter.setText(this.rightView, totalAmountText);
            TextViewBindingAdapter.setText(this.detailView, timeText);
            TextViewBindingAdapter.setText(this.noteView, vatAmountText);
            TextViewBindingAdapter.setText(this.secondaryView, details);
        }
    }

    private ParkingHeaderBinding2(DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The views are passed to the base class in its own order. Only the root (slot 0) and the
        // header text (slot 1) are kept as fields of this class.
        super(bindingComponent, view, 0,
                (TextView) array[6],
                (AppBarLayout) array[11],
                (TextView) array[16],
                (TextView) array[7],
                (View) array[13],
                (TextView) array[15],
                (TextView) array[8],
                (TextView) array[3],
                (TextView) array[18],
                (TextView) array[9],
                (TextView) array[17],
                (TextView) array[2],
                (TextView) array[14],
                (TextView) array[5],
                (TextView) array[4],
                (TextView) array[19],
                (TextView) array[10],
                (Toolbar) array[12]);

        this.titleView.setTag((Object) null);
        this.captionView.setTag((Object) null);
        this.valueView.setTag((Object) null);
        (this.rootLayout = (ConstraintLayout) array[0]).setTag((Object) null);
        (this.titleView2 = (TextView) array[1]).setTag((Object) null);
        this.hintView.setTag((Object) null);
        this.badgeView.setTag((Object) null);
        this.rightView.setTag((Object) null);
        this.detailView.setTag((Object) null);
        this.noteView.setTag((Object) null);
        this.secondaryView.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Only BR.item is accepted, even though the setter it calls is named setViewModel. Any
        // other id returns false.
        if (BR.item != n) {
            return false;
        }
        this.setViewModel((HistoryTicketItem) o);
        return true;
    }

    @Override
    public void setViewModel(final HistoryTicketItem item) {
        this.mViewModel = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        // Notifies BR.item, the same id setVariable accepts, and then schedules a rebind that
        // picks up bit 0x1.
        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
}
