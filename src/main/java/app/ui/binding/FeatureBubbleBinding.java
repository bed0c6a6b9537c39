/*
 * Binds a details screen layout to a ParkingMapViewModel2, a CardListener, a title string and six
 * included sub-layouts. Setters and observable callbacks only OR bits into dirtyFlags and request
 * a rebind. executeBindings later takes a snapshot of those bits and clears them, recomputes only
 * the values whose input bits are set, writes them into the views, and then runs the included
 * bindings. Clicks come back in two ways: through four ClickHandler instances, which onClick
 * routes by id, or through three small listener classes that each hold the current CardListener.
 * Every read and write of dirtyFlags synchronizes on this.
 */
package app.ui.binding;






import bindings.IncludeWarningMessageArrowBinding;
import bindings.IncludeFeatureBubbleMiddleBinding;
import bindings.IncludeFeatureBubbleSideBinding;
import bindings.IncludeFeatureBubbleBinding;
import callback.ClickHandler;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.parking4.ParkingMapViewModel2;
import app.presenter.CardListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
public class FeatureBubbleBinding extends DetailsScreenBinding implements ClickHandler.ClickCallback {
    /**
     * Describes the six included sub-layouts: the parent view index, the include name, the slot in
     * the bindings array (20 to 25) and the layout resource. It is filled once in the static
     * block.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDE_BINDINGS;

    /**
     * Maps view ids that carry no binding tag to fixed slots 26 to 39 of the 40-slot bindings
     * array.
     */
    private static final SparseIntArray VIEW_ID_MAP;

    /**
     * ClickHandler with id 1. It is wired to closeButton on a full rebind, and onClick routes it
     * to onCardsRefreshed.
     */
    private final View.OnClickListener primaryClickHandler;

    /**
     * Kept between binds, so a new model only swaps the presenter inside the same instance.
     * executeBindings creates it on first use.
     */
    private DetailClickListener detailListener;

    private ActionClickListener actionListener;

    private DismissClickListener dismissListener;

    /**
     * Held here rather than in the superclass. It comes from slot 11 and is shown or hidden by the
     * loading and error state.
     */
    private final FrameLayout bubbleFrame;

    /**
     * ClickHandler with id 2. It is wired to secondaryButton, and onClick routes it to
     * onEmptyClicked.
     */
    private final View.OnClickListener secondaryClickHandler;

    /**
     * Taken from slot 17. It is shown while countVisible or showPins is true.
     */
    private final FrameLayout warningFrame;

    /**
     * ClickHandler with id 3. It is wired to the root view of the included warning layout, and
     * onClick routes it to onCardsEmpty.
     */
    private final View.OnClickListener tertiaryClickHandler;

    private final LinearLayout footerLayout;

    private final MaterialButton closeButton;

    /**
     * ClickHandler with id 4. It is wired to primaryButton and reaches onCardsEmpty through the
     * code after the switch in onClick.
     */
    private final View.OnClickListener quaternaryClickHandler;

    /**
     * Pending-change bits: 0x1 is the viewModel object, and 0x2 to 0x100 are local fields 1 to 8.
     * 0x200 is title, 0x400 is model, 0x800 is locationEnabled, 0x1000 is loading, 0x2000 is error
     * and 0x4000 is a full rebind. Bits above 0x4000 are only set inside executeBindings, to steer
     * later branches of the same pass.
     */
    private long dirtyFlags;

    static {
        // 40 is the total slot count and matches the size passed to mapBindings. Each setIncludes
        // call ties an include inside parent view index N to its slot; for example, parent 8 holds
        // include_feature_bubble_middle in slot 22.
        INCLUDE_BINDINGS = new ViewDataBinding.IncludedLayouts(40);
        INCLUDE_BINDINGS.setIncludes(2, new String[]{"include_feature_bubble"}, new int[]{20}, new int[]{R.layout.include_feature_bubble});
        INCLUDE_BINDINGS.setIncludes(7, new String[]{"include_feature_bubble_side"}, new int[]{21}, new int[]{R.layout.include_feature_bubble_side});
        INCLUDE_BINDINGS.setIncludes(8, new String[]{"include_feature_bubble_middle"}, new int[]{22}, new int[]{R.layout.include_feature_bubble_middle});
        INCLUDE_BINDINGS.setIncludes(9, new String[]{"include_feature_bubble_middle"}, new int[]{23}, new int[]{R.layout.include_feature_bubble_middle});
        INCLUDE_BINDINGS.setIncludes(10, new String[]{"include_feature_bubble_middle"}, new int[]{24}, new int[]{R.layout.include_feature_bubble_middle});
        INCLUDE_BINDINGS.setIncludes(18, new String[]{"include_warning_message_arrow"}, new int[]{25}, new int[]{R.layout.include_warning_message_arrow});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.appBar, 26);
        VIEW_ID_MAP.put(R.id.headerImage, 27);
        VIEW_ID_MAP.put(R.id.contentFrame, 28);
        VIEW_ID_MAP.put(R.id.dividerView, 29);
        VIEW_ID_MAP.put(R.id.scrollView, 30);
        VIEW_ID_MAP.put(R.id.innerCoordinator, 31);
        VIEW_ID_MAP.put(R.id.mainContent, 32);
        VIEW_ID_MAP.put(R.id.detailsContainer, 33);
        VIEW_ID_MAP.put(R.id.infoLayout, 34);
        VIEW_ID_MAP.put(R.id.infoTitle, 35);
        VIEW_ID_MAP.put(R.id.infoContainer, 36);
        VIEW_ID_MAP.put(R.id.infoIcon, 37);
        VIEW_ID_MAP.put(R.id.infoSubtitle, 38);
        VIEW_ID_MAP.put(R.id.infoText, 39);
    }

    /**
     * mapBindings walks the root once and fills a 40-slot array, finding numbered views by tag and
     * the others through VIEW_ID_MAP. It then hands the array to the private constructor.
     */
    public FeatureBubbleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, INCLUDE_BINDINGS, VIEW_ID_MAP));
    }

    private FeatureBubbleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable local field ids (0 to 8) that onFieldChange dispatches on.
        // The casts pick views and included bindings out of the fixed slots filled by mapBindings.
        super(bindingComponent, root, 9, (AppBarLayout) bindings[26], (NestedScrollView) bindings[30], (View) bindings[29], (FloatingActionButton) bindings[5], (FloatingActionButton) bindings[6], (IncludeFeatureBubbleMiddleBinding) bindings[22], (IncludeFeatureBubbleMiddleBinding) bindings[23], (IncludeFeatureBubbleMiddleBinding) bindings[24], (IncludeFeatureBubbleSideBinding) bindings[21], (LinearLayout) bindings[7], (CoordinatorLayout) bindings[0], (FrameLayout) bindings[28], (ImageView) bindings[12], (LinearLayout) bindings[33], (IncludeFeatureBubbleBinding) bindings[20], (CoordinatorLayout) bindings[31], (ConstraintLayout) bindings[32], (MaterialButton) bindings[16], (TextView) bindings[14], (LinearLayout) bindings[8], (ProgressBar) bindings[15], (LinearLayout) bindings[2], (AppCompatImageView) bindings[27], (CardView) bindings[3], (TextView) bindings[13], (Toolbar) bindings[1], (ImageView) bindings[37], (LinearLayout) bindings[36], (ConstraintLayout) bindings[34], (MaterialButton) bindings[19], (TextView) bindings[39], (TextView) bindings[38], (TextView) bindings[35], (LinearLayout) bindings[9], (LinearLayout) bindings[10], (IncludeWarningMessageArrowBinding) bindings[25]);
        // Every bit is set during construction; invalidateAll at the end narrows it to the
        // full-rebind bit.
        this.dirtyFlags = -1L;
        this.fab.setTag(null);
        this.fabSecondary.setTag(null);
        // Each include is marked as contained by this binding, so its pending work runs from this
        // binding's executeBindings.
        setContainedBinding(this.actionOne);
        setContainedBinding(this.actionTwo);
        setContainedBinding(this.actionThree);
        setContainedBinding(this.summary);
        this.statusPanel.setTag(null);
        this.coordinatorMain.setTag(null);
        this.image.setTag(null);
        setContainedBinding(this.section);
        this.secondaryButton.setTag(null);
        // These four views are stored in this class's own final fields, read from slots 11, 17, 18
        // and 4.
        this.bubbleFrame = (FrameLayout) bindings[11];
        this.bubbleFrame.setTag(null);
        this.warningFrame = (FrameLayout) bindings[17];
        this.warningFrame.setTag(null);
        this.footerLayout = (LinearLayout) bindings[18];
        this.footerLayout.setTag(null);
        this.closeButton = (MaterialButton) bindings[4];
        this.closeButton.setTag(null);
        this.subtitle.setTag(null);
        this.detailsPanel.setTag(null);
        this.progressBar.setTag(null);
        this.panel.setTag(null);
        this.card.setTag(null);
        this.priceLabel.setTag(null);
        this.toolbar.setTag(null);
        this.primaryButton.setTag(null);
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        setContainedBinding(this.warning);
        setRootTag(root);
        // Created after super returns because each ClickHandler keeps this as its callback. The
        // number passed becomes the sourceId seen in onClick.
        this.primaryClickHandler = new ClickHandler(this, 1);
        this.secondaryClickHandler = new ClickHandler(this, 2);
        this.tertiaryClickHandler = new ClickHandler(this, 3);
        this.quaternaryClickHandler = new ClickHandler(this, 4);
        // Schedules the first bind with the full-rebind bit, so every view is written once.
        invalidateAll();
    }

    /**
     * Any change on the included binding at local id 8 marks 0x100. BR._all is the only field id
     * handled here; any other id returns false, so no rebind follows.
     */
    private boolean onChangeBubbleFlag(IncludeFeatureBubbleMiddleBinding binding, int fieldId) {
        if (fieldId == BR._all)
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
                return true;
            }
        return false;
    }

    /**
     * Any change on the included warning binding at local id 3 marks 0x8.
     */
    private boolean onChangeClickFlag(IncludeWarningMessageArrowBinding binding, int fieldId) {
        if (fieldId == BR._all)
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        return false;
    }

    /**
     * Local id 2 is the countVisible field registered in executeBindings; a change marks 0x4,
     * which the 0x4025 mask turns into a warning frame update.
     */
    private boolean onChangeCounterFlag(ObservableBoolean field, int fieldId) {
        if (fieldId == BR._all)
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        return false;
    }

    private boolean onChangeDetailFlag(IncludeFeatureBubbleMiddleBinding binding, int fieldId) {
        if (fieldId == BR._all)
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        return false;
    }

    /**
     * Local id 5 is the showPins field; a change marks 0x20, which is also part of the 0x4025
     * warning frame mask.
     */
    private boolean onChangeLabelFlag(ObservableBoolean field, int fieldId) {
        if (fieldId == BR._all)
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        return false;
    }

    private boolean onChangeModelFlag(IncludeFeatureBubbleSideBinding binding, int fieldId) {
        if (fieldId == BR._all)
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        return false;
    }

    private boolean onChangeSideFlag(IncludeFeatureBubbleBinding binding, int fieldId) {
        if (fieldId == BR._all)
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
                return true;
            }
        return false;
    }

    /**
     * Maps notifications from the observed view model to separate bits, so a single property
     * change recomputes only the views that depend on it. For example, BR.loading sets 0x1000,
     * which reaches the progress bar and bubble frame but not the icon or texts. Other field ids
     * are reported as unhandled.
     */
    private boolean onChangeViewModel(ParkingMapViewModel2 viewModel, int fieldId) {
        if (fieldId == BR._all)
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        if (fieldId == BR.locationEnabled)
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
                return true;
            }
        if (fieldId == BR.loading)
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
                return true;
            }
        if (fieldId == BR.error)
            synchronized (this) {
                this.dirtyFlags |= 0x2000L;
                return true;
            }
        return false;
    }

    private boolean onChangeWarningFlag(IncludeFeatureBubbleMiddleBinding binding, int fieldId) {
        if (fieldId == BR._all)
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own pending bits are checked first; otherwise the screen is pending if
        // any of the six included bindings still is.
        synchronized (this) {
            if (this.dirtyFlags != 0L)
                return true;
        }
        return (this.section.hasPendingBindings() || this.summary.hasPendingBindings() || this.actionOne.hasPendingBindings() || this.actionTwo.hasPendingBindings() || this.actionThree.hasPendingBindings() || this.warning.hasPendingBindings());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the full-rebind bit 0x4000. Every mask tested in
            // executeBindings contains 0x4000, so one pass rewrites all views and runs the
            // one-time setup block.
            this.dirtyFlags = 16384L;
        }
        // The included bindings are invalidated too, because this binding's bit does not mark
        // their own state dirty.
        this.section.invalidateAll();
        this.summary.invalidateAll();
        this.actionOne.invalidateAll();
        this.actionTwo.invalidateAll();
        this.actionThree.invalidateAll();
        this.warning.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 is the view model, 2 and 5 are its
        // ObservableBoolean fields, and the rest are included bindings. Case 0 leaves the switch
        // and reaches the view model handler below.
        switch (localFieldId) {
            default:
                return false;
            case 8:
                return onChangeBubbleFlag((IncludeFeatureBubbleMiddleBinding) object, fieldId);
            case 7:
                return onChangeSideFlag((IncludeFeatureBubbleBinding) object, fieldId);
            case 6:
                return onChangeWarningFlag((IncludeFeatureBubbleMiddleBinding) object, fieldId);
            case 5:
                return onChangeLabelFlag((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeDetailFlag((IncludeFeatureBubbleMiddleBinding) object, fieldId);
            case 3:
                return onChangeClickFlag((IncludeWarningMessageArrowBinding) object, fieldId);
            case 2:
                return onChangeCounterFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeModelFlag((IncludeFeatureBubbleSideBinding) object, fieldId);
            case 0:
                break;
        }
        return onChangeViewModel((ParkingMapViewModel2) object, fieldId);
    }

    @Override
    public final void onClick(int sourceId, View callbackView) {
        // sourceId is the id given to each ClickHandler in the constructor. model is read at click
        // time, so replacing the CardListener needs no rewiring, and a null model makes a click do
        // nothing.
        switch (sourceId) {
            default:
                return;
            case 1: {
                CardListener model = this.model;
                boolean hasModel = model != null;
                if (hasModel)
                    model.onCardsRefreshed();
                return;
            }
            case 2: {
                CardListener model = this.model;
                boolean hasModel = model != null;
                if (hasModel)
                    model.onEmptyClicked();
                return;
            }
            case 3: {
                CardListener model = this.model;
                boolean hasModel = model != null;
                if (hasModel)
                    model.onCardsEmpty();
                return;
            }
            // Id 4 leaves the switch and makes the same onCardsEmpty call as id 3.
            case 4:
                break;
        }
        CardListener model = this.model;
        boolean hasModel = model != null;
        if (hasModel)
            model.onCardsEmpty();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. A setter or callback that fires while views are being
        // updated then sets fresh bits and causes another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ParkingMapViewModel2 viewModel = this.viewModel;
        String title = this.title;
        CardListener model = this.model;
        int warningFrameVisibility = 0;
        boolean loading;
        boolean countVisible;
        int fabTint;
        String detailString;
        String secondaryString;
        Drawable iconDrawable;
        int quaternaryActionVisibility;
        int progressVisibility;
        boolean error;
        // 0x7825 combines the full-rebind, error, loading, locationEnabled, showPins, countVisible
        // and view model bits. When none is set, every derived value keeps the neutral default
        // from the else branch.
        if ((0x7825L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x7001L) != 0L) {
                if (viewModel != null) {
                    loading = viewModel.isLoading();
                } else {
                    loading = false;
                }
                // These bits record which branch the loading value took. Of the bits set here,
                // only 0x2000000 (not loading) is tested later, to decide whether error must be
                // read for the bubble frame.
                if ((dirtyFlags & 0x5001L) != 0L) {
                    dirtyFlags |= loading ? 1048576L : 524288L;
                }
                if ((dirtyFlags & 0x7001L) != 0L) {
                    if (loading) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // 0 is VISIBLE and 4 is INVISIBLE. The progress bar shows while loading and keeps
                // its space when hidden; for example, loading false under a loading change gives
                // 4.
                progressVisibility = (dirtyFlags & 0x5001L) != 0L && !loading ? 4 : 0;
            } else {
                loading = false;
                progressVisibility = 0;
            }
            // The 0x4025 mask is full rebind, showPins, countVisible and view model.
            long countFlags = dirtyFlags & 0x4025L;
            if (countFlags != 0L) {
                ObservableBoolean countVisibleField;
                if (viewModel != null) {
                    countVisibleField = viewModel.countVisible;
                } else {
                    countVisibleField = null;
                }
                // Local id 2 is re-registered on the current countVisible field on each pass, so
                // replacing the view model moves observation to the new field. A null view model
                // registers null, which stops the observation.
                updateRegistration(2, countVisibleField);
                if (countVisibleField != null) {
                    countVisible = countVisibleField.get();
                } else {
                    countVisible = false;
                }
                if (countFlags != 0L) {
                    // 0x80000000 (count hidden) is the signal that showPins must be read below.
                    // When countVisible is true, the pins field is neither read nor registered in
                    // this pass.
                    if (countVisible) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
            } else {
                countVisible = false;
            }
            long locationFlags = dirtyFlags & 0x4801L;
            if (locationFlags != 0L) {
                boolean locationEnabled;
                if (viewModel != null) {
                    locationEnabled = viewModel.isLocationEnabled();
                } else {
                    locationEnabled = false;
                }
                if (locationFlags != 0L) {
                    dirtyFlags |= locationEnabled ? 17179869184L : 8589934592L;
                }
                // The colour is resolved from fabSecondary's resources: locationEnabled true picks
                // locationEnabledTint, and false or a null view model picks locationDisabledTint.
                fabTint = ViewDataBinding.getColorFromResource(this.fabSecondary, locationEnabled ? R.color.locationEnabledTint : R.color.locationDisabledTint);
            } else {
                fabTint = 0;
            }
            // The 0x6001 mask is full rebind, error and view model; it drives the icon, the two
            // texts and the secondary button.
            long errorFlags = dirtyFlags & 0x6001L;
            if (errorFlags != 0L) {
                if (viewModel != null) {
                    error = viewModel.isError();
                } else {
                    error = false;
                }
                if (errorFlags != 0L) {
                    if (error) {
                        dirtyFlags = dirtyFlags | 0x10000L | 0x40000L | 0x10000000L | 0x40000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x8000L | 0x20000L | 0x8000000L | 0x20000000L;
                    }
                }
                // On error the subtitle, price label and image use their error resources. The
                // secondary button is VISIBLE (0) on error and INVISIBLE (4) otherwise.
                detailString = this.subtitle.getResources().getString(error ? R.string.errorDetail : R.string.defaultDetail);
                quaternaryActionVisibility = error ? 0 : 4;
                secondaryString = this.priceLabel.getResources().getString(error ? R.string.errorLabel : R.string.defaultLabel);
                iconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.image.getContext(), error ? R.drawable.icon_error : R.drawable.icon_default);
            } else {
                detailString = null;
                secondaryString = null;
                iconDrawable = null;
                error = false;
                quaternaryActionVisibility = 0;
            }
        } else {
            detailString = null;
            secondaryString = null;
            iconDrawable = null;
            loading = false;
            countVisible = false;
            fabTint = 0;
            error = false;
            quaternaryActionVisibility = 0;
            progressVisibility = 0;
        }
        DismissClickListener dismissClickListener;
        DetailClickListener detailClickListener;
        ActionClickListener actionClickListener;
        // Listeners are rebuilt only on a model change or a full rebind. With a null model all
        // three stay null, so the setOnClickListener calls below clear the previous listeners.
        if ((dirtyFlags & 0x4400L) != 0L && model != null) {
            ActionClickListener actionListener = this.actionListener;
            if (actionListener == null) {
                actionListener = new ActionClickListener();
                this.actionListener = actionListener;
            }
            // bindPresenter returns the same cached instance now holding model, or null when model
            // is null.
            actionClickListener = actionListener.bindPresenter(model);
            DismissClickListener dismissListener = this.dismissListener;
            if (dismissListener == null) {
                dismissListener = new DismissClickListener();
                this.dismissListener = dismissListener;
            }
            dismissClickListener = dismissListener.bindPresenter(model);
            DetailClickListener detailListener = this.detailListener;
            if (detailListener == null) {
                detailListener = new DetailClickListener();
                this.detailListener = detailListener;
            }
            detailClickListener = detailListener.bindPresenter(model);
        } else {
            actionClickListener = null;
            detailClickListener = null;
            dismissClickListener = null;
        }
        boolean showPins;
        // Reached only when countVisible was false, because only then can showPins still decide
        // whether the warning frame is shown.
        if ((dirtyFlags & 0x80000000L) != 0L) {
            ObservableBoolean showPinsField;
            if (viewModel != null) {
                showPinsField = viewModel.showPins;
            } else {
                showPinsField = null;
            }
            // Registering local id 5 makes later changes to showPins arrive through
            // onChangeLabelFlag as bit 0x20.
            updateRegistration(5, showPinsField);
            if (showPinsField != null) {
                showPins = showPinsField.get();
            } else {
                showPins = false;
            }
        } else {
            showPins = false;
        }
        // This bit is set only when loading was false. Error must then come from the view model,
        // because the error block above runs only when the error, view model or full-rebind bit is
        // set. For example, a pure loading change to false leaves error false above, so it is read
        // again here.
        if ((dirtyFlags & 0x2000000L) != 0L) {
            if (viewModel != null) {
                error = viewModel.isError();
            }
            if ((dirtyFlags & 0x6001L) != 0L) {
                if (error) {
                    dirtyFlags = dirtyFlags | 0x10000L | 0x40000L | 0x10000000L | 0x40000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8000L | 0x20000L | 0x8000000L | 0x20000000L;
                }
            }
        }
        // From here error means "loading or error". For example, loading false with isError false
        // gives GONE (8), while loading true gives 0 whatever isError returns.
        long loadingFlags = dirtyFlags & 0x7001L;
        int bubbleFrameVisibility;
        if (loadingFlags != 0L) {
            // the bubble frame stays visible while loading or on error
            if (loading) {
                error = true;
            }
            if (loadingFlags != 0L) {
                dirtyFlags |= error ? 16777216L : 8388608L;
            }
            if (!error) {
                bubbleFrameVisibility = 8;
            } else {
                bubbleFrameVisibility = 0;
            }
        } else {
            bubbleFrameVisibility = 0;
        }
        // warningFrameVisibility starts at VISIBLE (0) and becomes GONE (8) only when countVisible
        // and showPins are both false. For example, countVisible false with showPins true keeps
        // the frame shown.
        long warningFlags = dirtyFlags & 0x4025L;
        if (warningFlags != 0L) {
            if (countVisible) {
                showPins = true;
            }
            if (warningFlags != 0L) {
                dirtyFlags |= showPins ? 4194304L : 2097152L;
            }
            if (!showPins) {
                warningFrameVisibility = 8;
            }
        }
        // Each view below is written only when a bit in its own input mask is set, using the
        // values computed above.
        if ((dirtyFlags & 0x4400L) != 0L) {
            this.fab.setOnClickListener(actionClickListener);
            this.fabSecondary.setOnClickListener(detailClickListener);
            this.card.setOnClickListener(dismissClickListener);
        }
        // setImageTintList exists only from API 21, so older builds skip the tint.
        if ((dirtyFlags & 0x4801L) != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.fabSecondary.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(fabTint));
        }
        // One-time setup that runs only on a full rebind. It sets static titles and flags on the
        // included layouts and attaches the four ClickHandlers.
        if ((0x4000L & dirtyFlags) != 0L) {
            Boolean flagValue = Boolean.TRUE;
            this.actionOne.setIsFirst(flagValue);
            this.actionOne.setTitle(getRoot().getResources().getString(R.string.actionOneLabel));
            Resources resources = getRoot().getResources();
            // actionTwo and actionThree both read their title from the same actionTwoLabel
            // resource held in actionLabel.
            int actionLabel = R.string.actionTwoLabel;
            this.actionTwo.setTitle(resources.getString(actionLabel));
            this.actionThree.setIsLast(flagValue);
            this.actionThree.setTitle(getRoot().getResources().getString(actionLabel));
            this.summary.setTitle(getRoot().getResources().getString(R.string.bubbleSideLabel));
            this.secondaryButton.setOnClickListener(this.secondaryClickHandler);
            this.closeButton.setOnClickListener(this.primaryClickHandler);
            this.primaryButton.setOnClickListener(this.quaternaryClickHandler);
            // The handler goes on the root view of the included warning layout, so a tap anywhere
            // in it counts.
            this.warning.getRoot().setOnClickListener(this.tertiaryClickHandler);
            this.warning.setTitle(getRoot().getResources().getString(R.string.warningTitle));
            this.warning.setMessage(getRoot().getResources().getString(R.string.warningMessage));
        }
        if ((dirtyFlags & 0x6001L) != 0L) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.image, iconDrawable);
            this.secondaryButton.setVisibility(quaternaryActionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, detailString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceLabel, secondaryString);
        }
        if ((dirtyFlags & 0x7001L) != 0L)
            this.bubbleFrame.setVisibility(bubbleFrameVisibility);
        if ((dirtyFlags & 0x4025L) != 0L)
            this.warningFrame.setVisibility(warningFrameVisibility);
        if ((dirtyFlags & 0x5001L) != 0L)
            this.progressBar.setVisibility(progressVisibility);
        // The 0x4200 mask is full rebind and title; a null title is passed to the toolbar
        // unchanged.
        if ((dirtyFlags & 0x4200L) != 0L)
            this.toolbar.setTitle(title);
        // Included bindings run last, after their titles and flags were set above, so they apply
        // them in the same pass.
        ViewDataBinding.executeBindingsOn(this.section);
        ViewDataBinding.executeBindingsOn(this.summary);
        ViewDataBinding.executeBindingsOn(this.actionOne);
        ViewDataBinding.executeBindingsOn(this.actionTwo);
        ViewDataBinding.executeBindingsOn(this.actionThree);
        ViewDataBinding.executeBindingsOn(this.warning);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the three variables this layout takes: viewModel, title and model.
        // Any other id returns false without changing state.
        if (BR.viewModel == variableId) {
            setViewModel((ParkingMapViewModel2) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else {
            if (BR.model != variableId) {
                return false;
            }
            setModel((CardListener) variable);
        }
        return true;
    }

    @Override
    public void setModel(CardListener model) {
        // The CardListener is not observed through updateRegistration, so its listeners are
        // rebuilt only when this setter or invalidateAll runs again.
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ParkingMapViewModel2 viewModel) {
        // Registering local id 0 first lets property changes on the new view model reach
        // onChangeViewModel. The previous object in that slot stops being observed.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        // Bit 0x200 drives only the toolbar title.
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    /**
     * Sent to fab. It forwards a click to onCardSwiped on the presenter given to bindPresenter.
     */
    public static class ActionClickListener implements View.OnClickListener {
        private CardListener presenter;

        public ActionClickListener bindPresenter(CardListener presenter) {
            this.presenter = presenter;
            // Returning null for a null presenter lets the caller pass the result straight to
            // setOnClickListener to clear the listener.
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.presenter.onCardSwiped(view);
        }
    }

    /**
     * Sent to fabSecondary. It forwards a click to onCardLongClicked on the presenter last bound.
     */
    public static class DetailClickListener implements View.OnClickListener {
        private CardListener presenter;

        public DetailClickListener bindPresenter(CardListener presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.presenter.onCardLongClicked(view);
        }
    }

    /**
     * Sent to card. It forwards a click to onCardClicked on the presenter last bound.
     */
    public static class DismissClickListener implements View.OnClickListener {
        private CardListener presenter;

        public DismissClickListener bindPresenter(CardListener presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.presenter.onCardClicked(view);
        }
    }
}
