/*
 * Binds an edit/delete presenter to two clickable cards and passes three icon views up to
 * ThreeIconBinding. The setter stores the presenter and sets a dirty bit. executeBindings later
 * reads and clears the bits under the instance lock. When a relevant bit was set, it installs
 * click listeners on both cards. The listener objects are created once and reused, and each is
 * re-pointed at the current presenter. A null presenter clears both card listeners. No observable
 * is registered, so changes inside the presenter never trigger a rebind by themselves.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.presenter.EditDeleteListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;

public class ParkingActionCardsBinding extends ThreeIconBinding {

    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout rootLayout;

    private final MaterialCardView leftCard;

    private final MaterialCardView rightCard;

    private ParkingActionCardsBinding.Binding leftCardListener;

    private ParkingActionCardsBinding.DetailsClickListener rightCardListener;

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x2, so the
     * first pass still sees a change.
     */
    private long dirtyFlags = -1L;

    static {
        includes = null;
        // Maps the three icon view ids to slots 3–5 of the array that mapBindings fills. Slots 0–2
        // hold the root and the two cards, which are found by their layout tags.
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.detailView, 3);
        sparseIntArray.put(R.id.editView, 4);
        sparseIntArray.put(R.id.deleteView, 5);
    }

    public ParkingActionCardsBinding(final DataBindingComponent bindingComponent, final View view) {
        // Six slots: the root, two cards and three icons.
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read and written only while holding this instance's lock, which is the
        // same lock the setter and executeBindings use.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full refresh. executeBindings masks the flags with 0x3, so this bit and
            // the presenter bit 0x1 are the only ones it reacts to.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes an observable count of 0, so no field is ever registered and there
        // is never a change to handle.
        return false;
    }

    private ParkingActionCardsBinding(final DataBindingComponent bindingComponent, final View view,
                                         final Object[] array) {
        // The icon views reach the base class in the order edit (slot 4), delete (slot 5), detail
        // (slot 3), following the id map above.
        super(bindingComponent, view, 0,
                                    (AppCompatImageView) array[4],
                                    (AppCompatImageView) array[5],
                                    (AppCompatImageView) array[3]
        );

        (this.rootLayout = (LinearLayout) array[0]).setTag((Object) null);
        (this.leftCard = (MaterialCardView) array[1]).setTag((Object) null);
        (this.rightCard = (MaterialCardView) array[2]).setTag((Object) null);
        // Tags are cleared once the views are mapped. The invalidateAll that follows makes the
        // first pass set both card listeners, which stay null until a presenter arrives.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        if (BR.viewModel != n) {
            return false;
        }
        // A value of any other type throws ClassCastException here.
        this.setViewModel((EditDeleteListener) o);
        return true;
    }

    @Override
    public void setViewModel(final EditDeleteListener viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are snapshotted and cleared together under the lock, so a setter running
            // meanwhile marks bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final EditDeleteListener viewModel = this.mViewModel;
        final long changed = 0x3L & dirtyFlags;
        ParkingActionCardsBinding.Binding leftL;
        ParkingActionCardsBinding.DetailsClickListener leftR;
        // With a presenter set, bit 0x1 gives changed = 1 and both listeners are bound. After
        // invalidateAll with no presenter, changed = 2 but the presenter is null, so both
        // listeners end up null and the cards lose their click handling.
        if (changed != 0x0L && viewModel != null) {
            ParkingActionCardsBinding.Binding leftCardListener2 = this.leftCardListener;
            if (leftCardListener2 == null) {
                leftCardListener2 = new ParkingActionCardsBinding.Binding();
                this.leftCardListener = leftCardListener2;
            }
            leftL = leftCardListener2.next(viewModel);
            ParkingActionCardsBinding.DetailsClickListener rightCardListener2 = this.rightCardListener;
            if (rightCardListener2 == null) {
                rightCardListener2 = new ParkingActionCardsBinding.DetailsClickListener();
                this.rightCardListener = rightCardListener2;
            }
            leftR = rightCardListener2.next(viewModel);
        } else {
            leftL = null;
            leftR = null;
        }
        if (changed != 0x0L) {
            // The card in slot 1 gets the listener that calls onDeleteClicked, and the card in
            // slot 2 gets the one that calls onEditClicked.
            this.leftCard.setOnClickListener(leftR);
            this.rightCard.setOnClickListener(leftL);
        }
    }

    public static class Binding implements View.OnClickListener {
        private EditDeleteListener presenter;

        /**
         * Returns null for a null presenter so that no listener is installed; otherwise it returns
         * itself. onClick relies on this and dereferences presenter without a check.
         */
        public ParkingActionCardsBinding.Binding next(final EditDeleteListener presenter) {
            this.presenter = presenter;
            if (presenter == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(final View view) {
            this.presenter.onEditClicked(view);
        }
    }

    /**
     * Same reuse pattern as Binding, but clicks go to onDeleteClicked.
     */
    public static class DetailsClickListener implements View.OnClickListener {
        private EditDeleteListener presenter;

        public ParkingActionCardsBinding.DetailsClickListener next(final EditDeleteListener presenter) {
            this.presenter = presenter;
            if (presenter == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(final View view) {
            this.presenter.onDeleteClicked(view);
        }
    }
}
