/*
 * Binds a TintedIcon model to a card with an icon, a title and a subtitle, and forwards clicks on
 * the card and on a second icon to an AddressListener. Setters and observable-field callbacks only
 * set bits in dirtyFlags under the object's lock and request a rebind. executeBindings later takes
 * and clears those bits and refreshes only the views whose inputs changed. Bits 0x1, 0x2 and 0x4
 * follow model.disabled, model.subtitle and model.label, 0x8 the theme, 0x10 the model, 0x20 the
 * presenter, and 0x40 a full invalidation. An empty label makes the title show the subtitle and
 * hides the subtitle row.
 */
package app.ui.binding;



import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.parking4.TintedIcon;
import app.presenter.AddressListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import androidx.appcompat.content.res.AppCompatResources;
import app.avatar.AvatarDrawableFactory;

public class DetailCardBinding extends ImageTextBinding2 implements ClickHandler.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces that with 0x40.
     * After construction every read and write happens inside synchronized(this).
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ConstraintLayout cardLayout;
    @NonNull
    private final ImageView iconView;
    /**
     * Attached to cardLayout with ClickHandler id 1, so onClick routes it to onAddressSelected.
     */
    private final View.OnClickListener primaryClickListener;
    /**
     * Attached to iconView with ClickHandler id 2, so onClick routes it to onAddressRemoved.
     */
    private final View.OnClickListener secondaryClickListener;

    public DetailCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects six views into slots 0 to 5, and the private constructor casts each
        // slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings pass, and again after any
            // setter call or observed field change.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so earlier bits are dropped. 0x40 is part of every view
            // mask in executeBindings, so one pass rebinds all views and reattaches the click
            // listeners.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot used in updateRegistration inside executeBindings: 0 holds
        // model.disabled, 1 holds model.subtitle and 2 holds model.label. Any other slot returns
        // false and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onSubtitleChanged((ObservableField) object, fieldId);
            case 2:
                return onBodyChanged((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(ObservableBoolean titleObject, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true. A change reported
        // for a single property id returns false and schedules no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(ObservableField subtitleObject, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x2 makes the next pass rebind both the subtitle text and the title text.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onBodyChanged(ObservableField bodyObject, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x4 makes the next pass rebind the title text and the subtitle visibility.
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Both cases read the presenter and model at click time, so a presenter set later works
        // without a rebind, and a null model is passed on unchanged. With no presenter, or with
        // any other source id, the click does nothing.
        switch(sourceId) {
            case 2: {
                // presenter == null ? null : presenter.onAddressRemoved(model)
                final AddressListener presenter = this.mPresenter;
                final TintedIcon model = this.mViewModel;

                final boolean hasPresenter = (presenter != null);
                if (hasPresenter) {
                    presenter.onAddressRemoved(model);
                }
                break;
            }
            case 1: {
                // presenter == null ? null : presenter.onAddressSelected(model)
                final AddressListener presenter1 = this.mPresenter;
                final TintedIcon model1 = this.mViewModel;

                final boolean hasPresenter1 = (presenter1 != null);
                if (hasPresenter1) {
                    presenter1.onAddressSelected(model1);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false and leaves the binding unchanged.
        if (BR.theme == variableId) {
            setTheme((AvatarDrawableFactory) variable);
        } else if (BR.model == variableId) {
            setModel((TintedIcon) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((AddressListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setTheme(AvatarDrawableFactory theme) {
        // The theme is kept in mCallbacks and passed to model.resolveIcon on the next pass.
        this.mCallbacks = theme;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.theme);
        super.requestRebind();
    }

    public void setPresenter(AddressListener presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // Bit 0x20 is in no mask that executeBindings tests, so the new presenter takes effect
            // only through onClick reading mPresenter.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. Changes that arrive while views are
        // updating set fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field declarations
        AvatarDrawableFactory theme = this.mCallbacks;
        TintedIcon model = this.mViewModel;
        Drawable modelDisabledBooleanDrawable;
        int titleTextColor;
        ObservableField modelSubtitle;
        Drawable modelResolveIcon;
        java.lang.String modelLabelString;
        boolean modelLabelStringNull;
        java.lang.String modelSubtitleString;
        // 0x5f covers every input bit except the presenter's 0x20. If none of those bits is set,
        // all derived values keep their empty defaults.
        if ((dirtyFlags & 0x5fL) != 0) {
            // Runs for a model.disabled change, a new model or a full invalidation. A disabled
            // value of true picks card_disabled and textDisabled. Anything else, including a null
            // model or field, picks card_enabled and textEnabled.
            if ((dirtyFlags & 0x51L) != 0) {
                ObservableBoolean modelDisabled = null;
                if (model != null) {
                    // read model.disabled
                    modelDisabled = model.disabled;
                }
                // Re-registering slot 0 moves the change listener to the current model's disabled
                // field, or drops it when that field is null.
                updateRegistration(0, modelDisabled);

                boolean modelDisabledBoolean = false;
                if (modelDisabled != null) {
                    modelDisabledBoolean = modelDisabled.get();
                }

                if (modelDisabledBoolean) {
                    dirtyFlags |= 0x1000L | 0x10000L;
                } else {
                    dirtyFlags |= 0x800L | 0x8000L;
                }

                if (modelDisabledBoolean) {
                    modelDisabledBooleanDrawable = AppCompatResources.getDrawable(cardLayout.getContext(), R.drawable.card_disabled);
                    titleTextColor = ViewDataBinding.getColorFromResource(mTitleText, R.color.textDisabled);
                } else {
                    modelDisabledBooleanDrawable = AppCompatResources.getDrawable(cardLayout.getContext(), R.drawable.card_enabled);
                    titleTextColor = ViewDataBinding.getColorFromResource(mTitleText, R.color.textEnabled);
                }
            } else {
                titleTextColor = 0;
                modelDisabledBooleanDrawable = null;
            }

            if ((dirtyFlags & 0x52L) != 0) {
                if (model != null) {
                    // read model.subtitle
                    modelSubtitle = model.subtitle;
                } else {
                    modelSubtitle = null;
                }
                updateRegistration(1, modelSubtitle);
                modelSubtitleString = modelSubtitle != null ? (String) modelSubtitle.get() : null;
            } else {
                modelSubtitle = null;
                modelSubtitleString = null;
            }

            // The theme bit 0x8 is in this mask, so a theme change re-resolves the icon. A null
            // model leaves the icon null.
            if ((dirtyFlags & 0x58L) != 0 && model != null) {
                // read model.resolveIcon(theme)
                modelResolveIcon = model.resolveIcon(theme);
            } else {
                modelResolveIcon = null;
            }

            if ((dirtyFlags & 0x56L) != 0) {
                ObservableField modelLabel = null;
                if (model != null) {
                    // read model.label
                    modelLabel = model.label;
                }
                // Slot 2 now observes the current model's label, so label changes reach
                // onFieldChange.
                updateRegistration(2, modelLabel);
                if (modelLabel != null) {
                    modelLabelString = (String) modelLabel.get();
                } else {
                    modelLabelString = null;
                }
                // A null label is recorded here so the title logic below can treat it as the empty
                // string.
                modelLabelStringNull = modelLabelString == null;
                if (modelLabelStringNull) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            } else {
                modelLabelString = null;
                modelLabelStringNull = false;
            }
        } else {
            modelResolveIcon = null;
            modelDisabledBooleanDrawable = null;
            modelLabelString = null;
            modelSubtitle = null;
            modelSubtitleString = null;
            modelLabelStringNull = false;
            titleTextColor = 0;
        }

        boolean modelLabelStringIsEmpty;
        int subtitleVisibility;
        if ((dirtyFlags & 0x56L) != 0) {
            // For example, a null label becomes "" and counts as empty, while "Home" does not.
            java.lang.String label = modelLabelStringNull ? "" : modelLabelString;
            if (label != null) {
                modelLabelStringIsEmpty = label.equals("");
            } else {
                modelLabelStringIsEmpty = false;
            }
            if ((dirtyFlags & 0x54L) != 0) {
                if (modelLabelStringIsEmpty) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x56L) != 0) {
                // Bit 0x400 marks an empty label, and the block below uses it to fetch the
                // subtitle for the title.
                if (modelLabelStringIsEmpty) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // hide the subtitle when it is already shown as the title
            if ((dirtyFlags & 0x54L) != 0) {
                // 8 is View.GONE and 0 is View.VISIBLE, so an empty label hides the subtitle row.
                subtitleVisibility = modelLabelStringIsEmpty ? 8 : 0;
            } else {
                subtitleVisibility = 0;
            }
        } else {
            subtitleVisibility = 0;
            modelLabelStringIsEmpty = false;
        }

        // an empty label falls back to the subtitle
        if ((dirtyFlags & 0x400L) != 0) {
            // When only the label changed (bit 0x4), the 0x52 block skipped the subtitle and left
            // modelSubtitleString null. This re-read supplies the value the title falls back to.
            if (model != null) {
                // read model.subtitle
                modelSubtitle = model.subtitle;
            }
            updateRegistration(1, modelSubtitle);
            if (modelSubtitle != null) {
                modelSubtitleString = (String) modelSubtitle.get();
            }
        }

        java.lang.String titleText;
        if ((dirtyFlags & 0x56L) != 0) {
            // For example, label "" with subtitle "Main St" gives the title "Main St" and a hidden
            // subtitle. Label "Home" gives the title "Home" and shows the subtitle.
            titleText = modelLabelStringIsEmpty ? modelSubtitleString : modelLabelString;
        } else {
            titleText = null;
        }

        if ((dirtyFlags & 0x58L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mIcon, modelResolveIcon);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            ViewBindingAdapter.setBackground(this.cardLayout, modelDisabledBooleanDrawable);
            this.mTitleText.setTextColor(titleTextColor);
        }
        // The listeners are attached only on a full invalidation, since they never change after
        // construction.
        if ((dirtyFlags & 0x40L) != 0) {
            this.cardLayout.setOnClickListener(primaryClickListener);
            this.iconView.setOnClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 0x56L) != 0) {
            TextViewBindingAdapter.setText(this.mTitleText, titleText);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            TextViewBindingAdapter.setText(this.mSubtitleText, modelSubtitleString);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            this.mSubtitleText.setVisibility(subtitleVisibility);
        }
    }

    public void setModel(TintedIcon model) {
        this.mViewModel = model;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    private DetailCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots 2, 3 and 4 become the superclass's mIcon, mTitleText and mSubtitleText. Slots 0, 1
        // and 5 are the root, the card and the secondary icon held here.
        super(bindingComponent, root, 3
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardLayout = (ConstraintLayout) bindings[1];
        this.cardLayout.setTag(null);
        this.iconView = (ImageView) bindings[5];
        this.iconView.setTag(null);
        this.mTitleText.setTag(null);
        this.mSubtitleText.setTag(null);
        setRootTag(root);
        // Both final listeners are created before invalidateAll, so the first 0x40 pass attaches
        // non-null listeners.
        this.secondaryClickListener = new ClickHandler(this, 2);
        this.primaryClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

}
