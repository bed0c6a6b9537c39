/*
 * Shows a Scale's factor twice in a row of three texts: as is, through factorFormat, and
 * multiplied by 0.2, through scaledFactorFormat. setSummary marks bit 0x1 and requests a rebind.
 * executeBindings then formats both strings and writes them to secondText and thirdText. No
 * observables are watched, so the texts change only after setSummary or invalidateAll.
 */
package app.ui.binding;


import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.parking4.Scale;

public class ScoreSummaryBinding extends ThreeTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * firstText is found by id and lands in slot 3. Slots 1 and 2 hold secondText and thirdText.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.firstText, 3);
    }

    private final LinearLayout mSummaryRow;

    /**
     * The bits mean 0x1 summary and 0x2 full rebind. The value -1 holds until the constructor's
     * invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1;

    public ScoreSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ScoreSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange never has a field to report.
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[1],
                (TextView) bindings[2]);

        this.mSummaryRow = (LinearLayout) bindings[0];
        this.mSummaryRow.setTag(null);
        // firstText gets no tag reset and no value; only secondText and thirdText are bound.
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because nothing is registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.value == variableId) {
            setSummary((Scale) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Accepts any Scale or null. A null summary is shown as a factor of 0.
     */
    public void setSummary(Scale summary) {
        this.viewModel = summary;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Scale summary = this.viewModel;
        float summaryFactor = 0.0f;
        String factorText = null;
        float scaledFactor = 0.0f;
        String scaledFactorText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null summary is treated as factor 0, so both formats receive 0.
            summaryFactor = (summary != null) ? summary.factor : 0.0f;

            factorText = secondText.getResources().getString(R.string.factorFormat, summaryFactor);
            // For example, a factor of 7.5 gives 1.5 for scaledFactorFormat, subject to float
            // rounding.
            scaledFactor = summaryFactor * 0.2f;
            scaledFactorText = thirdText.getResources().getString(R.string.scaledFactorFormat, scaledFactor);
        }
        // Uses the same 0x3 gate as the computation, so the texts are written only when they were
        // just recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.secondText, factorText);
            TextViewBindingAdapter.setText(this.thirdText, scaledFactorText);
        }
    }

}
