/*
 * Builds one caption TextView from a PermitItemBase's validFrom, validTo and monthlyFee observable
 * strings, choosing one of four string resources. Setting the model, or a BR._all change on any of
 * the three fields, sets a dirty bit. executeBindings then recomputes the whole caption, adding
 * branch bits that record whether an end value exists and whether the fee differs from "0.0". It
 * formats only the resource string that the chosen branch needs. Each field read re-registers its
 * observable slot, so later field changes trigger another rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.parking4.PermitItemBase;

public class TextCaptionBindingImpl extends SimpleViewModelBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static  {
        includedLayouts = null;
        viewsWithIds = null;
    }

    /**
     * Bits: 1 validTo, 2 monthlyFee, 4 validFrom, 8 new model, 16 full invalidation. Branch bits:
     * 128 no validTo, 256 has validTo; under 128, 32 zero fee and 64 nonzero fee; under 256, 512
     * zero fee and 1024 nonzero fee.
     */
    private long dirtyFlags = -1L;
    private final TextView captionView;

    public TextCaptionBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, TextCaptionBindingImpl.includedLayouts, TextCaptionBindingImpl.viewsWithIds));
    }

    private boolean onChangeModelValue(final ObservableField field, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelTitle(final ObservableField field, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2;

                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelSubtitle(final ObservableField field, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                dirtyFlags |= 4;

                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    /**
     * Field id 0 is validTo, 1 is monthlyFee and 2 is validFrom. Only a BR._all notification marks
     * a field dirty.
     */
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        boolean b2 = false;
        switch (n) {
            default: {
                b2 = false;
                break;
            }
            case 2: {
                b2 = this.onChangeModelSubtitle((ObservableField)o, n2);
                break;
            }
            case 1: {
                b2 = this.onChangeModelTitle((ObservableField)o, n2);
                break;
            }
            case 0: {
                b2 = this.onChangeModelValue((ObservableField)o, n2);
                break;
            }
        }
        return b2;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b = false;
        if (BR.model == n) {
            setTextCaptionModel((PermitItemBase)o);
            b = true;
        }
        return b;
    }

    public void setTextCaptionModel(final PermitItemBase model) {
        // Stored on the inherited viewModel field, which executeBindings reads.
        this.viewModel = model;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // read separate states
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final PermitItemBase model = this.viewModel;

        ObservableField validToText = null;
        boolean hasValidTo = false;
        String captionFrom = null;
        String validToValue = null;
        String monthlyFeeValue = null;
        String captionFromTo = null;
        String captionFromFee = null;
        String captionFromToFee = null;

        // 0x1f is every base bit, so any change rebuilds the full caption; validTo is read first
        // because its presence picks the caption family.
        if ((0x1fL & dirtyFlags) != 0x0L) {
            if (model != null) {
                validToText = model.validToText;
            }

            updateRegistration(0, validToText);
            if (validToText != null) {
                validToValue = (String) validToText.get();
            }
            // A null model, null field or null value all count as having no end value.
            hasValidTo = (validToValue != null);
            if ((0x1fL & dirtyFlags) != 0x0L) {
                dirtyFlags |= (hasValidTo ? 256 : 128);
            }
        }

        ObservableField monthlyFeeText = null;
        boolean monthlyFeeNonZero = false;
        // 0x180 means one of the two validTo branches was taken, which always holds once 0x1f
        // matched, so the fee is read on every rebuild.
        if ((0x180L & dirtyFlags) != 0x0L) {
            if (model != null) {
                monthlyFeeText = model.monthlyFee;
            }

            updateRegistration(1, monthlyFeeText);
            if (monthlyFeeText != null) {
                monthlyFeeValue = (String) monthlyFeeText.get();
            }

            // Only the exact string "0.0" counts as zero; a null fee, "0" or "12.5" all count as
            // nonzero and select the fee variants.
            monthlyFeeNonZero = !(monthlyFeeValue != null && monthlyFeeValue.equals("0.0"));

            if ((dirtyFlags & 0x80L) != 0x0L) {
                // Without validTo: 64 picks the from-and-fee text, 32 the from-only text.
                dirtyFlags |= (monthlyFeeNonZero ? 64 : 32);
            }
            if ((dirtyFlags & 0x100L) != 0x0L) {
                // With validTo: 1024 picks from, to and fee, 512 picks from and to.
                dirtyFlags |= (monthlyFeeNonZero ? 1024 : 512);
            }
        }

        // 0x600 is either with-validTo branch; both need the end value as a format argument.
        if ((0x600L & dirtyFlags) != 0x0L) {
            if (model != null) {
                validToText = model.validToText;
            }

            updateRegistration(0, validToText);
            if (validToText != null) {
                validToValue = (String) validToText.get();
            }
        }

        ObservableField validFromText = null;
        // 0x660 covers all four final branches, each of which shows the start value, so validFrom
        // is read whenever a caption is built.
        if ((0x660L & dirtyFlags) != 0x0L) {
            if (model != null) {
                validFromText = model.validFromText;
            }
            updateRegistration(2, validFromText);
            String validFromValue = null;
            if (validFromText != null) {
                validFromValue = (String)validFromText.get();
            }
            // Each resource is formatted only when its branch bit is set, so only one of the four
            // strings is built per pass.
            if ((dirtyFlags & 0x20L) != 0x0L) {
                captionFrom = captionView.getResources().getString(R.string.captionValidFrom, validFromValue);
            }
            if ((dirtyFlags & 0x400L) != 0x0L) {
                captionFromToFee = captionView.getResources().getString(R.string.captionValidFromToFee, validFromValue, validToValue, monthlyFeeValue);
            }
            if ((dirtyFlags & 0x200L) != 0x0L) {
                captionFromTo = captionView.getResources().getString(R.string.captionValidFromTo, validFromValue, validToValue);
            }
            if ((dirtyFlags & 0x40L) != 0x0L) {
                captionFromFee = captionView.getResources().getString(R.string.captionValidFromFee, validFromValue, monthlyFeeValue);
            }
        }

        // Folds the fee choice into captionFrom and captionFromTo so the last step only picks by
        // validTo; with validTo null and fee "0.0", bits 128 and 32 are set and captionFrom keeps
        // the captionValidFrom text.
        if ((dirtyFlags & 0x80L) != 0x0L) {
            captionFrom = (monthlyFeeNonZero ? captionFromFee : captionFrom);
        }
        if ((0x100L & dirtyFlags) != 0x0L) {
            captionFromTo = (monthlyFeeNonZero ? captionFromToFee : captionFromTo);
        }

        String caption = null;
        if ((dirtyFlags & 0x1fL) != 0x0L) {
            // With validTo set and fee "12.5", bits 256 and 1024 are set, so the caption is
            // captionValidFromToFee with start, end and fee.
            caption = (hasValidTo ? captionFromTo : captionFrom);
        }

        // write with dirty flag(s)
        if ((0x1fL & dirtyFlags) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(captionView, caption);
        }
    }

    private TextCaptionBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The 3 is the observable slot count, ids 0 to 2 as used by onFieldChange.
        super(bindingComponent, view, 3);
        this.captionView = (TextView)array[0];
        this.captionView.setTag((Object)null);
        this.setRootTag(view);
        // Sets bit 16 so the first pass builds the caption.
        this.invalidateAll();
    }
}
