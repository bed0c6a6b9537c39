/*
 * Binds a payment item card. The setters for the primary action, the click listener and the
 * background resource each raise a bit in dirtyFlags and request a rebind; executeBindings later
 * takes and clears those bits under the object's lock. From the primary action's title, subtitle
 * and type name it works out the detail line, the title line and which of the two icons is
 * visible. It then applies the click listener to the card and the background resource to both
 * icons. Bit 0x200 stands for a full invalidation, and every mask that guards a view update
 * includes it, so the first pass after construction binds all views.
 */
package app.ui.binding;


import androidx.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.payment.PaymentItem;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.ui.util.ParkingViewBinders;

public class CardItemBinding3 extends ProductCardBinding {

    /**
     * There are no included layouts and no views mapped by id alone, so mapBindings finds all five
     * views through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Detail line, from bindings[4]; it shows the type name or the title and is removed when the
     * title is empty.
     */
    private final TextView detailView;
    /**
     * Starts with every bit set, so hasPendingBindings is true at once; the constructor's
     * invalidateAll then replaces it with the full-rebind bit 0x200.
     */
    private long dirtyFlags = -1;

    public CardItemBinding3(DataBindingComponent bindingComponent, View view) {
        // Finds the five tagged views of the inflated layout and hands them to the private
        // constructor in tag order.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any raised bit, including 0x200 for a full rebind, means executeBindings still has
            // work to do.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x200 alone already makes every view-updating mask
            // in executeBindings match.
            dirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the super call passes a count of 0, so there
        // is never a field change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches a variable id to its typed setter. A value of the wrong type throws
        // ClassCastException at the cast, and an unknown id returns false so the caller knows
        // nothing was set.
        boolean variableSet = true;
        if (BR.selected == variableId) {
            setSelected((Boolean) variable);
        } else if (BR.primaryAction == variableId) {
            setPrimaryAction((PaymentItem) variable);
        } else if (BR.secondaryAction == variableId) {
            setSecondaryAction((PaymentItem) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else if (BR.iconRes == variableId) {
            setIconRes((Integer) variable);
        } else if (BR.backgroundRes == variableId) {
            setBackgroundRes((Integer) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.icon == variableId) {
            setIcon((Drawable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    @Override
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 0x8 is tested only by mask 0x208, so a new listener sets the card's click
            // listener again without recomputing any text.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setBackgroundRes(Integer backgroundRes) {
        this.backgroundRes = backgroundRes;
        synchronized (this) {
            // Bit 0x40 matches mask 0x240, which applies the resource to both icons again and
            // touches nothing else.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.backgroundRes);
        super.requestRebind();
    }

    @Override
    public void setIconRes(Integer iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter that runs during this pass
        // raises its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PaymentItem primaryAction = this.primaryAction;
        View.OnClickListener clickListener = this.clickListener;
        Integer backgroundRes = this.backgroundRes;
        // 0x202 is the primary action bit (0x2) or the full-rebind bit (0x200); title and subtitle
        // are read only when one of them is set.
        long primaryActionDirty = dirtyFlags & 0x202L;
        boolean typeNameSet = false;
        String primaryActionTitle;
        String primaryActionSubtitle;
        boolean titleNull;
        boolean subtitleNull;
        if (primaryActionDirty != 0) {
            if (primaryAction != null) {
                primaryActionTitle = primaryAction.getTitle();
                primaryActionSubtitle = primaryAction.getSubtitle();
            } else {
                primaryActionTitle = null;
                primaryActionSubtitle = null;
            }
            // The bits raised below record whether each text is present: 0x10000 or 0x20000 for
            // the title, 0x1000000 or 0x2000000 for the subtitle. They live only in this local
            // copy and steer the later steps.
            titleNull = primaryActionTitle == null;
            subtitleNull = primaryActionSubtitle == null;
            if (primaryActionDirty != 0) {
                if (titleNull) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x202L) != 0) {
                if (subtitleNull) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
        } else {
            primaryActionTitle = null;
            primaryActionSubtitle = null;
            titleNull = false;
            subtitleNull = false;
        }
        int backgroundResValue;
        if ((dirtyFlags & 0x240L) != 0) {
            // safeUnbox turns a null resource into 0.
            backgroundResValue = ViewDataBinding.safeUnbox(backgroundRes);
        } else {
            backgroundResValue = 0;
        }
        boolean titleEmpty;
        boolean subtitleEmpty;
        // Only a text that is not null is checked for emptiness here; a null text stays false and
        // is made true in the next block.
        if ((dirtyFlags & 0x1010000L) != 0) {
            if ((dirtyFlags & 0x10000L) != 0) {
                if (primaryAction != null) {
                    primaryActionTitle = primaryAction.getTitle();
                }
                titleEmpty = (primaryActionTitle != null) ? primaryActionTitle.isEmpty() : false;
            } else {
                titleEmpty = false;
            }
            if ((dirtyFlags & 0x1000000L) != 0) {
                if (primaryAction != null) {
                    primaryActionSubtitle = primaryAction.getSubtitle();
                }
                subtitleEmpty = (primaryActionSubtitle != null) ? primaryActionSubtitle.isEmpty() : false;
            } else {
                subtitleEmpty = false;
            }
        } else {
            titleEmpty = false;
            subtitleEmpty = false;
        }
        long textsDirty = dirtyFlags & 0x202L;
        int detailVisibility;
        int startIconVisibility;
        int endIconVisibility;
        if (textsDirty != 0) {
            // a missing value counts as empty
            if (titleNull) {
                titleEmpty = true;
            }
            if (subtitleNull) {
                subtitleEmpty = true;
            }
            if (textsDirty != 0) {
                if (titleEmpty) {
                    // Bits 0x40000 and 0x400000 mark a non-empty title and a non-empty subtitle.
                    // Only those cases go on to read the type name below.
                    dirtyFlags = dirtyFlags | 0x80000L | 0x8000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40000L | 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x202L) != 0) {
                if (subtitleEmpty) {
                    dirtyFlags = dirtyFlags | 0x800L | 0x2000L | 0x800000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400L | 0x1000L | 0x400000L;
                }
            }
            // GONE (8) removes the detail line when the title is empty. The icons swap between
            // VISIBLE (0) and INVISIBLE (4): a non-empty subtitle shows the start icon, an empty
            // one shows the end icon, and INVISIBLE keeps their space in the layout.
            detailVisibility = titleEmpty ? 8 : 0;
            startIconVisibility = !subtitleEmpty ? 0 : 4;
            endIconVisibility = subtitleEmpty ? 0 : 4;
        } else {
            titleEmpty = false;
            subtitleEmpty = false;
            detailVisibility = 0;
            startIconVisibility = 0;
            endIconVisibility = 0;
        }
        String typeName;
        // The type name is read only when the title or the subtitle is non-empty, and it counts as
        // set only if it is both non-null and non-empty.
        if ((dirtyFlags & 0x440000L) != 0) {
            if (primaryAction != null) {
                typeName = primaryAction.getTypeName();
            } else {
                typeName = null;
            }
            if (typeName != null && !typeName.isEmpty()) {
                typeNameSet = true;
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                dirtyFlags |= typeNameSet ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x400000L) != 0) {
                if (typeNameSet) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        } else {
            typeName = null;
        }
        // Bits 0x200000 and 0x4000 are the paths that use the title below, and 0x100000 the path
        // that uses the subtitle; each value is read again from the action for that use.
        if ((dirtyFlags & 0x204000L) != 0 && primaryAction != null) {
            primaryActionTitle = primaryAction.getTitle();
        }
        if ((dirtyFlags & 0x100000L) != 0 && primaryAction != null) {
            primaryActionSubtitle = primaryAction.getSubtitle();
        }
        // The detail text comes from the type name when it is set, otherwise from the title.
        if ((dirtyFlags & 0x40000L) != 0) {
            if (!typeNameSet) {
                typeName = primaryActionTitle;
            }
        } else {
            typeName = null;
        }
        // primaryActionTitle is reused as the source for the title line: it keeps the title when a
        // type name is set, and otherwise becomes the subtitle.
        if ((dirtyFlags & 0x400000L) != 0) {
            if (!typeNameSet) {
                primaryActionTitle = primaryActionSubtitle;
            }
        } else {
            primaryActionTitle = null;
        }
        long bindTexts = dirtyFlags & 0x202L;
        String detailText;
        String titleTextValue;
        if (bindTexts != 0) {
            // Worked example: title "A", subtitle "B" and type name "T" give detail "T" and title
            // line "A". With an empty type name they give detail "A" and title line "B". With an
            // empty or null subtitle, the title line shows the subtitleFallback string instead.
            detailText = titleEmpty ? "" : typeName;
            titleTextValue = subtitleEmpty ? titleText.getResources().getString(R.string.subtitleFallback) : primaryActionTitle;
        } else {
            detailText = null;
            titleTextValue = null;
        }
        if ((dirtyFlags & 0x208L) != 0) {
            // Runs on a full rebind or when the listener has changed; a null listener is passed on
            // unchanged.
            this.card.setOnClickListener(clickListener);
        }
        if (bindTexts != 0) {
            TextViewBindingAdapter.setText(this.detailView, detailText);
            this.detailView.setVisibility(detailVisibility);
            TextViewBindingAdapter.setText(this.titleText, titleTextValue);
            this.startIcon.setVisibility(startIconVisibility);
            this.endIcon.setVisibility(endIconVisibility);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            // Both icons get the same resource, and the visibility set above decides which one is
            // seen.
            ParkingViewBinders.setImageResourceIdAlt(this.startIcon, backgroundResValue);
            ParkingViewBinders.setImageResourceIdAlt(this.endIcon, backgroundResValue);
        }
    }

    @Override
    public void setPrimaryAction(PaymentItem primaryAction) {
        this.primaryAction = primaryAction;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.primaryAction);
        super.requestRebind();
    }

    @Override
    public void setSecondaryAction(PaymentItem secondaryAction) {
        this.secondaryAction = secondaryAction;
    }

    @Override
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    private CardItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, then the card, the title text and the two icons from tag
        // slots 0, 3, 1 and 2.
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[0]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
        );
        // Clears the binding tags that the layout used for view lookup.
        this.card.setTag(null);
        this.detailView = (TextView) bindings[4];
        this.detailView.setTag(null);
        this.titleText.setTag(null);
        this.startIcon.setTag(null);
        this.endIcon.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

}
