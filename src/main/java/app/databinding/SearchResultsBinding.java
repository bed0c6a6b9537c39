/*
 * Binds a search screen to a ParkingDetailFields model and a BaseListener handler. Seven model
 * observables become visibilities for two panels, a title, a content area, the included retry
 * block and the result list, plus a formatted count label. Each observable sits in a numbered slot
 * whose changes set a dirty bit, and the model and handler setters set bits too. executeBindings
 * snapshots the bits and re-reads only the observables those bits reach. It adds branch bits to
 * its local copy to decide which further observables to read, applies each view whose mask is
 * dirty, and finally runs the included retry binding.
 */
package app.databinding;


import bindings.IncludeBasicRetryBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.parking4.ParkingDetailFields;
import app.presenter.BaseListener;
public class SearchResultsBinding extends SearchBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bits 0x1 to 0x40 are slots 0 to 6, 0x80 is the model, 0x100 the handler and 0x200
     * invalidate-all. Bits from 0x400 up are only ever set on the local copy inside
     * executeBindings.
     */
    private long dirtyFlags = -1;

    static {
        // There are 12 view slots. The root layout in slot 0 includes the retry layout, whose
        // binding lands in slot 7.
        INCLUDES = new ViewDataBinding.IncludedLayouts(12);
        INCLUDES.setIncludes(
                0,
                new String[]{"include_basic_retry"},
                new int[]{7},
                new int[]{R.layout.include_basic_retry}
        );
        // Views found by id take slots 8 to 11. Slots 1 to 6 hold the other bound views, and slot
        // 3 is the recycler view.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.appBar, 8);
        VIEWS_WITH_IDS.put(R.id.toolbar, 9);
        VIEWS_WITH_IDS.put(R.id.cardView, 10);
        VIEWS_WITH_IDS.put(R.id.searchView, 11);
    }

    @NonNull
    private final IncludeBasicRetryBinding includedRetry;

    @NonNull
    private final RelativeLayout root;
    @NonNull
    private final RelativeLayout contentRoot;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView countLabel;
    @NonNull
    private final LinearLayout leftPanel;
    @NonNull
    private final LinearLayout rightPanel;

    public SearchResultsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings uses INCLUDES and VIEWS_WITH_IDS to collect 12 entries into the array that
        // the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS));
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x200L;
        }
        // The included binding is invalidated as well, because its bindings are tracked apart from
        // this object's bits.
        includedRetry.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included retry binding also counts as pending here.
        if (includedRetry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * A true result from any of these handlers lets the base class schedule a rebind for the bit
     * that was just set.
     */
    private boolean onChangeError(@NonNull ObservableBoolean observable, int id) {
        if (id == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooter(@NonNull ObservableBoolean observable, int id) {
        if (id == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmpty(@NonNull ObservableBoolean observable, int id) {
        if (id == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(@NonNull ObservableBoolean observable, int id) {
        if (id == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRetry(@NonNull ObservableBoolean observable, int id) {
        if (id == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(@NonNull ObservableBoolean observable, int id) {
        if (id == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The message field's value is later read as a CharSequence when the count label is rebuilt.
     */
    private boolean onChangeMessage(@NonNull ObservableField<?> observable, int id) {
        if (id == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot n sets dirty bit 1<<n. For example, slot 4 (error) sets 0x10. Only notifications with
     * BR._all mark a field. Any other property id is ignored and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int id) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((ObservableBoolean) observable, id);
            case 1 :
                return onChangeFooter((ObservableBoolean) observable, id);
            case 2 :
                return onChangeLoading((ObservableBoolean) observable, id);
            case 3 :
                return onChangeEmpty((ObservableBoolean) observable, id);
            case 4 :
                return onChangeError((ObservableBoolean) observable, id);
            case 5 :
                return onChangeMessage((ObservableField<?>) observable, id);
            case 6 :
                return onChangeRetry((ObservableBoolean) observable, id);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setSearchModel((ParkingDetailFields) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((BaseListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable BaseListener handler) {
        this.mHandler = handler;
        synchronized(this) {
            // A pass with only this bit set skips every model read and only hands the handler to
            // the retry binding under mask 0x300.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setSearchModel(@Nullable ParkingDetailFields searchModel) {
        this.mSearchModel = searchModel;
        synchronized(this) {
            // Bit 0x80 is part of every model-driven view mask, so a new model re-reads the
            // observables behind each of those views.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are taken and cleared together under the lock. Branch bits added below live
        // only on this local copy.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field element values
        ParkingDetailFields searchModel = this.mSearchModel;
        BaseListener handler = this.mHandler;
        // 8 is the value of View.GONE; it is used for the list.
        int gone = 8;
        ObservableBoolean footer;
        boolean footerValue;
        boolean errorValue;
        boolean retryValue;
        int emptyVisibility;
        int footerVisibility;
        String messageText;
        boolean emptyValue;
        int headerVisibility;
        int errorVisibility;
        ObservableBoolean error;
        ObservableBoolean header;
        boolean headerValue;
        // 0x2ff is every slot bit plus the model and invalidate-all bits, but not the handler bit.
        // With only 0x100 set, the else branch leaves every value at its default.
        if ((dirtyFlags & 0x2ffL) != 0) {
            long headerDirty = dirtyFlags & 0x281L;
            if (headerDirty != 0) {
                if (searchModel != null) {
                    header = searchModel.noRecentSearches;
                }
                else {
                    header = null;
                }
                // updateRegistration watches this observable in slot 0 and replaces any earlier
                // one, so swapping the model moves the listener. Passing null unregisters the
                // slot.
                updateRegistration(0, header);
                if (header != null) {
                    headerValue = header.get();
                }
                else {
                    headerValue = false;
                }
                if (headerDirty != 0) {
                    if (headerValue) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // A null model or observable reads as false, so the left panel gets GONE.
                headerVisibility = headerValue ? View.VISIBLE : View.GONE;
            }
            else {
                headerVisibility = 0;
                headerValue = false;
                header = null;
            }
            long footerDirty = dirtyFlags & 0x282L;
            if (footerDirty != 0) {
                if (searchModel != null) {
                    footer = searchModel.noPlaceResults;
                }
                else {
                    footer = null;
                }
                // Slot 1 watches noPlaceResults; the visibility derived from it is applied to
                // titleView.
                updateRegistration(1, footer);
                if (footer != null) {
                    footerValue = footer.get();
                }
                else {
                    footerValue = false;
                }
                if (footerDirty != 0) {
                    if (footerValue) {
                        dirtyFlags |= 0x20000000L;
                    }
                    else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                if (footerValue) {
                    footerVisibility = View.VISIBLE;
                }
                else {
                    footerVisibility = View.GONE;
                }
            }
            else {
                footerValue = false;
                footerVisibility = 0;
                footer = null;
            }
            // noResults is read when any of header, footer, empty, error, model or full
            // invalidation is dirty (0x29b), because the list visibility below combines it with
            // those values.
            if ((dirtyFlags & 0x29bL) != 0) {
                ObservableBoolean empty;
                if (searchModel != null) {
                    empty = searchModel.noResults;
                }
                else {
                    empty = null;
                }
                updateRegistration(3, empty);
                if (empty != null) {
                    emptyValue = empty.get();
                }
                else {
                    emptyValue = false;
                }
                if ((dirtyFlags & 0x288L) != 0) {
                    dirtyFlags |= emptyValue ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x29bL) != 0) {
                    if (emptyValue) {
                        // 0x4000000 (noResults false) causes noPlaceResults to be read again after
                        // this block.
                        dirtyFlags |= 0x8000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                // Worked case: with the empty slot dirty (0x288) and noResults false, the content
                // area gets GONE; noResults true gives VISIBLE. When 0x288 is clear, the value is
                // computed but never applied.
                if ((dirtyFlags & 0x288L) != 0 && !emptyValue) {
                    emptyVisibility = View.GONE;
                }
                else {
                    emptyVisibility = View.VISIBLE;
                }
            }
            else {
                emptyValue = false;
                emptyVisibility = 0;
            }
            // searchError drives the visibility of the included retry layout's root. A null model
            // or field reads as false, which hides it.
            long errorDirty = dirtyFlags & 0x290L;
            if (errorDirty != 0) {
                if (searchModel != null) {
                    error = searchModel.searchError;
                }
                else {
                    error = null;
                }
                updateRegistration(4, error);
                if (error != null) {
                    errorValue = error.get();
                }
                else {
                    errorValue = false;
                }
                if (errorDirty != 0) {
                    if (errorValue) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if (!errorValue) {
                    errorVisibility = View.GONE;
                }
                else {
                    errorVisibility = View.VISIBLE;
                }
            }
            else {
                error = null;
                errorValue = false;
                errorVisibility = 0;
            }
            if ((dirtyFlags & 0x2a0L) != 0) {
                ObservableField<?> message;
                if (searchModel != null) {
                    message = searchModel.message;
                }
                else {
                    message = null;
                }
                updateRegistration(5, message);
                // A null model or message field gives a null argument to the format string.
                CharSequence messageValue = message != null ? (CharSequence) message.get() : null;
                // The count text is built from the count label's own resources, with the message
                // value as the format argument.
                messageText = countLabel.getResources().getString(R.string.count, messageValue);
            }
            else {
                messageText = null;
            }
            // recentSearchesError is read under 0x2c4 because the right panel's visibility depends
            // on it. A true value sets 0x2000000, so loading is read below.
            long retryDirty = dirtyFlags & 0x2c4L;
            if (retryDirty != 0) {
                ObservableBoolean retry;
                if (searchModel != null) {
                    retry = searchModel.recentSearchesError;
                }
                else {
                    retry = null;
                }
                updateRegistration(6, retry);
                if (retry != null) {
                    retryValue = retry.get();
                }
                else {
                    retryValue = false;
                }
                if (retryDirty != 0) {
                    if (retryValue) {
                        dirtyFlags |= 0x2000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
            }
            else {
                retryValue = false;
            }
        }
        else {
            messageText = null;
            header = null;
            footer = null;
            error = null;
            retryValue = false;
            errorVisibility = 0;
            headerVisibility = 0;
            emptyValue = false;
            footerVisibility = 0;
            emptyVisibility = 0;
            headerValue = false;
            footerValue = false;
            errorValue = false;
        }
        // This bit is set above when noResults is false. noPlaceResults is read and registered
        // again here in case its own block (0x282) did not run.
        if ((dirtyFlags & 0x4000000L) != 0) {
            if (searchModel != null) {
                footer = searchModel.noPlaceResults;
            }
            updateRegistration(1, footer);
            if (footer != null) {
                footerValue = footer.get();
            }
            if ((dirtyFlags & 0x282L) != 0) {
                if (footerValue) {
                    dirtyFlags |= 0x20000000L;
                }
                else {
                    dirtyFlags |= 0x10000000L;
                }
            }
        }
        boolean loadingValue;
        // loading is read only when recentSearchesError is true (0x2000000). Otherwise it stays
        // false and slot 2 keeps its earlier registration.
        if ((dirtyFlags & 0x2000000L) != 0) {
            ObservableBoolean loading;
            if (searchModel != null) {
                loading = searchModel.loading;
            }
            else {
                loading = null;
            }
            updateRegistration(2, loading);
            if (loading != null) {
                loadingValue = loading.get();
            }
            else {
                loadingValue = false;
            }
        }
        else {
            loadingValue = false;
        }
        long panelDirty = dirtyFlags & 0x2c4L;
        int panelVisibility;
        if (panelDirty != 0) {
            // the right panel needs both retry and loading
            if (!retryValue) {
                loadingValue = false;
            }
            if (panelDirty != 0) {
                dirtyFlags |= loadingValue ? 0x2000L : 0x1000L;
            }
            // Worked case: retry true and loading true give VISIBLE. Retry false forces
            // loadingValue to false, which gives GONE.
            if (!loadingValue) {
                panelVisibility = View.GONE;
            }
            else {
                panelVisibility = View.VISIBLE;
            }
        }
        else {
            panelVisibility = 0;
        }
        // the list is hidden when neither areas nor places were found, on an error, or with no recent searches
        long listDirty = dirtyFlags & 0x29bL;
        if (listDirty != 0) {
            // From here on footerValue holds noResults && noPlaceResults rather than
            // noPlaceResults alone. titleView already got its visibility above, so it is not
            // affected.
            footerValue = emptyValue && footerValue;
            if (listDirty != 0) {
                if (footerValue) {
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x400000L;
                }
            }
        }
        else {
            footerValue = false;
        }
        // When that combined value is false (0x400000), searchError is read again, so the error
        // part of the list test has a value even if its own block (0x290) was skipped.
        if ((dirtyFlags & 0x400000L) != 0) {
            if (searchModel != null) {
                error = searchModel.searchError;
            }
            updateRegistration(4, error);
            if (error != null) {
                errorValue = error.get();
            }
            if ((dirtyFlags & 0x290L) != 0) {
                dirtyFlags |= errorValue ? 0x80000L : 0x40000L;
            }
        }
        long listErrorDirty = dirtyFlags & 0x29bL;
        if (listErrorDirty != 0) {
            // errorValue becomes true when the combined value is, so from here it carries both of
            // these reasons to hide the list.
            if (footerValue) {
                errorValue = true;
            }
            if (listErrorDirty != 0) {
                if (errorValue) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }
        else {
            errorValue = false;
        }
        int listVisibility;
        // noRecentSearches needs reading only when neither reason holds (0x4000), so this read is
        // skipped as soon as the list is already known to be hidden.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (searchModel != null) {
                header = searchModel.noRecentSearches;
            }
            listVisibility = 0;
            updateRegistration(0, header);
            if (header != null) {
                headerValue = header.get();
            }
            if ((dirtyFlags & 0x281L) != 0) {
                if (headerValue) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }
        else {
            listVisibility = 0;
        }
        long listHeaderDirty = dirtyFlags & 0x29bL;
        if (listHeaderDirty != 0) {
            if (errorValue) {
                headerValue = true;
            }
            if (listHeaderDirty != 0) {
                dirtyFlags |= headerValue ? 0x200000L : 0x100000L;
            }
            // Worked case: noResults true, noPlaceResults false, searchError false and
            // noRecentSearches false give VISIBLE (0). searchError true instead gives 8 (GONE).
            listVisibility = !headerValue ? View.VISIBLE : gone;
        }
        // Each view below is written only when a bit its value depends on is dirty, so unchanged
        // views are left alone.
        if ((dirtyFlags & 0x290L) != 0) {
            this.includedRetry.getRoot().setVisibility(errorVisibility);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // The handler is passed to the included binding on a handler change or a full
            // invalidation (0x300).
            this.includedRetry.setHandler(handler);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            this.contentRoot.setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            this.titleView.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            this.leftPanel.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x2c4L) != 0) {
            this.rightPanel.setVisibility(panelVisibility);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            TextViewBindingAdapter.setText(this.countLabel, messageText);
        }
        if ((dirtyFlags & 0x29bL) != 0) {
            this.recyclerView.setVisibility(listVisibility);
        }
        // Runs the included binding's pending work last, so that it sees the handler set just
        // above.
        ViewDataBinding.executeBindingsOn(includedRetry);
    }

    private SearchResultsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Registers 7 observable slots (0 to 6). The recycler view, card, search view, app bar and
        // toolbar are passed to the superclass from their mapped slots.
        super(bindingComponent, root, 7
            , (RecyclerView) bindings[3]
            , (MaterialCardView) bindings[10]
            , (SearchView) bindings[11]
            , (AppBarLayout) bindings[8]
            , (Toolbar) bindings[9]
            );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.includedRetry = (IncludeBasicRetryBinding) bindings[7];
        // Registers the included retry binding as contained in this binding.
        setContainedBinding(this.includedRetry);
        this.contentRoot = (RelativeLayout) bindings[1];
        this.contentRoot.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.leftPanel = (LinearLayout) bindings[4];
        this.leftPanel.setTag(null);
        this.rightPanel = (LinearLayout) bindings[5];
        this.rightPanel.setTag(null);
        this.countLabel = (TextView) bindings[6];
        this.countLabel.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets 0x200 and invalidates the included binding, which queues the first full pass.
        invalidateAll();
    }

}
