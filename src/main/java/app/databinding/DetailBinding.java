/*
 * Binds a detail screen to three variables: a ParkingMapViewModel whose loading, first-load and
 * error flags drive the progress bar, frame, empty-state texts, logo and fab tint; a page title
 * for the toolbar; and a CardListener that receives clicks. Setters and observed property changes
 * each OR a bit into dirtyFlags and request a rebind. executeBindings snapshots and clears those
 * bits and touches only the views whose mask matches. An included feature-bubble layout is bound
 * as a child, so invalidation, pending checks and execution are forwarded to it, and clicks reach
 * the listener through cached listener objects or ClickHandler ids.
 */
package app.databinding;


import callback.ClickHandler;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import bindings.IncludeFeatureBubbleBinding;
import app.parking4.ParkingMapViewModel;
import app.presenter.CardListener;
import se.obtelix.pbolaget.android.R;
import app.res.BR;

public class DetailBinding extends MainBinding implements ClickHandler.ClickCallback {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twenty view slots are mapped; slot 2 (the footer LinearLayout) hosts
        // include_feature_bubble, whose binding is placed in slot 12.
        sIncludes = new IncludedLayouts(20);
        sIncludes.setIncludes(2,
                new String[]{"include_feature_bubble"},
                new int[]{12},
                new int[]{R.layout.include_feature_bubble});
        // Views listed here are found by resource id rather than by binding tag and land in slots
        // 13 to 19, the indexes the constructor reads them from.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(se.obtelix.pbolaget.android.R.id.detail_app_bar, 13);
        sViewsWithIds.put(se.obtelix.pbolaget.android.R.id.header_image, 14);
        sViewsWithIds.put(se.obtelix.pbolaget.android.R.id.container, 15);
        sViewsWithIds.put(se.obtelix.pbolaget.android.R.id.divider, 16);
        sViewsWithIds.put(se.obtelix.pbolaget.android.R.id.scroll_view, 17);
        sViewsWithIds.put(se.obtelix.pbolaget.android.R.id.content_layout, 18);
        sViewsWithIds.put(se.obtelix.pbolaget.android.R.id.button_bar, 19);
    }

    /**
     * Created on first need in executeBindings and reused afterwards, rebound to the current
     * CardListener on each pass that matches 0x88.
     */
    private BubbleClickListener bubbleListener;
    private ActionClickListener actionListener;
    private final MaterialButton button;
    private final FrameLayout frame;
    /**
     * Fixed ClickHandler instances; the id each was built with selects the branch taken in
     * onClick.
     */
    private final View.OnClickListener bubbleClick;
    private final View.OnClickListener actionClick;
    /**
     * Bits: 1 item model set or fully changed, 2 included binding changed, 4 page title, 8
     * CardListener, 16 firstLoadNow, 32 loadingNow, 64 errorNow, 128 full invalidation. The
     * starting -1 is replaced by 128 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public DetailBinding(DataBindingComponent bindings, View root) {
        // mapBindings walks the root view once and returns the 20 slots that the private
        // constructor casts into fields.
        this(bindings, root, mapBindings(bindings, root, 20, sIncludes, sViewsWithIds));
    }

    private DetailBinding(DataBindingComponent bindings, View root, Object[] bound) {
        // The local field count of 2 matches onFieldChange: id 0 is the item view model and id 1
        // the included binding.
        super(bindings, root, 2, (AppBarLayout) bound[13], (NestedScrollView) bound[17], (View) bound[16],
                (FloatingActionButton) bound[5], (CoordinatorLayout) bound[0], (FrameLayout) bound[15],
                (ImageView) bound[7], (LinearLayout) bound[19], (IncludeFeatureBubbleBinding) bound[12],
                (ConstraintLayout) bound[18], (MaterialButton) bound[11], (TextView) bound[9], (ProgressBar) bound[10],
                (LinearLayout) bound[2], (AppCompatImageView) bound[14], (CardView) bound[3], (TextView) bound[8],
                (Toolbar) bound[1]);
        this.fab.setTag(null);
        this.coordinator.setTag(null);
        this.logo.setTag(null);
        // Registers the included bubble binding as a child of this one; its own bindings are run
        // from executeBindings through executeBindingsOn.
        setContainedBinding(this.contentBinding);
        this.actionButton.setTag(null);
        this.button = (MaterialButton) bound[4];
        this.button.setTag(null);
        this.frame = (FrameLayout) bound[6];
        this.frame.setTag(null);
        this.titleText.setTag(null);
        this.progressBar.setTag(null);
        this.footer.setTag(null);
        this.card.setTag(null);
        this.subtitleText.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Each ClickHandler forwards a click to onClick with its id: 2 is wired to the action
        // button and 1 to the plain button at the 0x80 step.
        bubbleClick = new ClickHandler(this, 2);
        actionClick = new ClickHandler(this, 1);
        // Sets the full-invalidation bit so the first executeBindings pass fills every view.
        invalidateAll();
    }

    /**
     * Called when an observed object reports a change; a true result means a bit was set and a
     * rebind is wanted, and any other local id is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((ParkingMapViewModel) object, fieldId);
            case 1:
                return onChangeInfo((IncludeFeatureBubbleBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each item property to its own bit, so a loadingNow change only refreshes the views that
     * depend on loading; other properties return false and cause no rebind.
     */
    private boolean onChangeItem(ParkingMapViewModel item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        if (fieldId == BR.firstLoadNow) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        if (fieldId == BR.loadingNow) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        if (fieldId == BR.errorNow) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Only a whole-binding change of the included layout is tracked, recorded as bit 2.
     */
    private boolean onChangeInfo(IncludeFeatureBubbleBinding info, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the item flags only for the masks that are dirty, then applies each result to its
     * views; a null item reads every flag as false.
     */
    @Override
    protected void executeBindings() {
        long flags;
        // Snapshot and clear under the lock so a change arriving during binding sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String title = null, subtitle = null;
        int emptyVisibility = 0, buttonVisibility = 0, viewTint = 0, frameVisibility = 0;
        ParkingMapViewModel item = this.itemViewModel;
        String pageTitle = this.pageTitle;
        boolean loading = false, first = false, error = false;
        Drawable image = null;
        CardListener viewModel = this.viewModel;
        // These stay null unless a CardListener is set, so the fab and card lose their click
        // listeners when the listener is cleared.
        BubbleClickListener bubbleClickListenerAndroidViewViewOnClickListener = null;
        ActionClickListener androidViewViewOnClickListener = null;

        // 0xf1 matches the item (1), firstLoadNow (16), loadingNow (32), errorNow (64) or full
        // invalidation (128).
        if ((flags & 0xf1) != 0) {
            if ((flags & 0xe1) != 0) {
                loading = item != null ? item.isLoadingNow() : false;
                if ((flags & 0xa1) != 0) {
                    // These extra bits record which branch was taken; of them only 65536 (not
                    // loading) is tested later, to decide whether the error flag must be read for
                    // the frame.
                    flags |= loading ? 8192 : 4096;
                }
                if ((flags & 0xe1) != 0) {
                    flags |= loading ? 131072 : 65536;
                }
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the progress bar keeps its space
                // but shows only while loading.
                emptyVisibility = (flags & 0xa1) != 0 ? (loading ? 0 : 4) : 0;
            }
            if ((flags & 0x91) != 0) {
                first = item != null ? item.isFirstLoadNow() : false;
                if ((flags & 0x91) != 0) {
                    flags |= first ? 8388608 : 4194304;
                }
                // The tint is the highlighted color during a first load and the default color
                // otherwise; it is applied only on API 21 and above.
                viewTint = getColorFromResource(this.fab,
                        first ? R.color.tint_highlighted : R.color.tint_default);
            }
            if ((flags & 0xc1) != 0) {
                error = item != null ? item.hasErrorNow() : false;
                if ((flags & 0xc1) != 0) {
                    flags |= error ? 512 : 256;
                    flags |= error ? 2048 : 1024;
                    flags |= error ? 524288 : 262144;
                    flags |= error ? 2097152 : 1048576;
                }
                // Error and empty states share these views: errorNow true gives the error title,
                // message and icon with the action button shown, false gives the empty texts and
                // icon with the button invisible.
                title = this.titleText.getResources().getString(error ? R.string.error_title : R.string.empty_title);
                buttonVisibility = error ? 0 : 4;
                subtitle = this.subtitleText.getResources().getString(
                        error ? R.string.error_message : R.string.empty_message);
                image = AppCompatResources.getDrawable(this.logo.getContext(),
                        error ? R.drawable.ic_error : R.drawable.ic_empty);
            }
        }
        // 0x88 is the CardListener bit (8) or full invalidation (128).
        if ((flags & 0x88) != 0) {
            if (viewModel != null) {

                BubbleClickListener androidViewViewOnClickListener1 = this.bubbleListener;
                if (androidViewViewOnClickListener1 == null) {
                    androidViewViewOnClickListener1 = new BubbleClickListener();
                    this.bubbleListener = androidViewViewOnClickListener1;
                }
                // bind returns null for a null listener, which leaves both click references null.
                bubbleClickListenerAndroidViewViewOnClickListener = androidViewViewOnClickListener1.bind(viewModel);

                ActionClickListener androidViewViewOnClickListener2 = this.actionListener;
                if (androidViewViewOnClickListener2 == null) {
                    androidViewViewOnClickListener2 = new ActionClickListener();
                    this.actionListener = androidViewViewOnClickListener2;
                }
                androidViewViewOnClickListener = androidViewViewOnClickListener2.bind(viewModel);
            }
        }

        // Reached when loading is false, since the frame also depends on error, which the 0xc1
        // branch may not have read. For example a loadingNow change (bit 32) with loading false
        // sets 65536, so error is read here and the frame shows if an error is present.
        if ((flags & 0x10000) != 0) {
            error = item != null ? item.hasErrorNow() : false;
            if ((flags & 0xc1) != 0) {
                flags |= error ? 512 : 256;
                flags |= error ? 2048 : 1024;
                flags |= error ? 524288 : 262144;
                flags |= error ? 2097152 : 1048576;
            }
        }
        // Visibility 0 shows the frame and 8 (View.GONE) removes it from layout.
        if ((flags & 0xe1) != 0) {
            // the frame is shown while loading or on error
            frameVisibility = (loading || error) ? 0 : 8;
        }
        if ((flags & 0x88) != 0) {
            // The fab calls onCardLongClicked and the card calls onCardClicked through the cached
            // listeners; passing null clears them.
            this.fab.setOnClickListener(androidViewViewOnClickListener);
            this.card.setOnClickListener(bubbleClickListenerAndroidViewViewOnClickListener);
        }
        if ((flags & 0x91) != 0) {
            // setImageTintList exists only from API 21, so older devices keep the fab's default
            // tint.
            if (getBuildSdkInt() >= 21) {
                this.fab.setImageTintList(Converters.convertColorToColorStateList(viewTint));
            }
        }
        if ((flags & 0xc1) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.logo, image);
            this.actionButton.setVisibility(buttonVisibility);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        // Set only on full invalidation because these handlers are fixed objects that read the
        // current CardListener at click time.
        if ((flags & 0x80) != 0) {
            this.actionButton.setOnClickListener(bubbleClick);
            this.button.setOnClickListener(actionClick);
        }
        if ((flags & 0xe1) != 0) {
            this.frame.setVisibility(frameVisibility);
        }
        if ((flags & 0xa1) != 0) {
            this.progressBar.setVisibility(emptyVisibility);
        }
        // 0x84 is the page title bit (4) or full invalidation; a null title is passed to the
        // toolbar as is.
        if ((flags & 0x84) != 0) {
            toolbar.setTitle(pageTitle);
        }
        // The included bubble binding is executed on every pass, whatever the flags.
        executeBindingsOn(this.contentBinding);
    }

    /**
     * Pending if this binding has any dirty bit or the included binding has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if ((dirtyFlags) != 0) {
                return true;
            }
        }
        return (this.contentBinding).hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: 128 alone matches every mask in executeBindings, so other
            // bits would add nothing.
            dirtyFlags = 128;
        }
        (this.contentBinding).invalidateAll();
        requestRebind();
    }

    /**
     * Id 1 (plain button) calls onEmptyClicked and id 2 (action button) calls onCardsRefreshed;
     * with no CardListener set, the click is ignored.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                CardListener viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onEmptyClicked();
                }
                break;
            }
            case 2: {
                CardListener viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != null;
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCardsRefreshed();
                }
                break;
            }
        }
    }

    /**
     * Returns false for an unknown variable id; a value of the wrong type for a known id fails
     * with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.itemViewModel == variableId) {
            setItemViewModel((ParkingMapViewModel) variable);
        } else if (BR.pageTitle == variableId) {
            setPageTitle((String) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((CardListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItemViewModel(@Nullable ParkingMapViewModel ItemViewModel) {
        // Registers the model as observed field 0 so its property changes reach onChangeItem.
        updateRegistration(0, ItemViewModel);
        this.itemViewModel = ItemViewModel;
        synchronized (this) {
            // Bit 1 matches every item-dependent mask, so all loading, first-load and error views
            // are refreshed.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.itemViewModel);
        super.requestRebind();
    }

    @Override
    public void setPageTitle(@Nullable String PageTitle) {
        // Not observed, so only another call to this setter updates the toolbar.
        this.pageTitle = PageTitle;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.pageTitle);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CardListener ViewModel) {
        // Not registered for observation; the listener is read when binding and again at each
        // click.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Reusable listener: bind stores the handler and returns itself, or null for a null handler so
     * the view gets no listener.
     */
    public static class BubbleClickListener implements View.OnClickListener {
        private CardListener handler;

        public BubbleClickListener bind(CardListener value) {
            this.handler = value;
            return (value) == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Only attached after bind returned non-null, so the handler is set whenever this
            // runs.
            this.handler.onCardClicked(arg0);
        }
    }

    public static class ActionClickListener implements View.OnClickListener {
        private CardListener handler;

        public ActionClickListener bind(CardListener value) {
            this.handler = value;
            return (value) == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Attached to the fab as an ordinary click listener; a click there calls
            // onCardLongClicked with the fab.
            this.handler.onCardLongClicked(arg0);
        }
    }
}
