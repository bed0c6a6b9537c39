/*
 * Binds one list row to a ParkingState. The row icon comes from the state's subtitle, the
 * visibility of the inherited image view from isEnabled, and two TextViews from message and title.
 * Setters and observable-field callbacks only OR bits into dirtyFlags and request a rebind.
 * executeBindings snapshots and clears the flags, reads each value only when a mask covering it is
 * set, adds derived branch bits, then writes the views. Click listeners on the content layout and
 * icon view are installed only on a full invalidation.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.presenter.ItemPresenter;
import app.res.BR;
import app.util.CardTypeUtils;
import app.parking4.ParkingState;

public class ItemRowBindingImpl extends ImageBinding2 implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static  {
        includedLayouts = null;
        viewsWithIds = null;
    }

    /**
     * Bits: 1 subtitle, 2 isEnabled, 4 message, 8 title, 16 presenter, 32 new row model, 64 full
     * invalidation; bits 128 to 16384 are branch bits added only inside executeBindings.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final RelativeLayout contentLayout;
    private final TextView titleView;
    private final TextView detailView;
    private final ImageView iconView;
    private final View.OnClickListener clickListenerIcon;
    private final View.OnClickListener clickListenerContent;

    public ItemRowBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, ItemRowBindingImpl.includedLayouts, ItemRowBindingImpl.viewsWithIds));
    }

    private boolean onChangeModelIcon(final ObservableField field, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelVisible(final ObservableBoolean field, final int n) {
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
    private boolean onChangeModelTitle(final ObservableField field, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                dirtyFlags |= 8;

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
            // Bit 64 is in every read and write mask below, so a full invalidation rebinds every
            // view, including the click listeners guarded by 0x40.
            this.dirtyFlags = 64L;
        }
        this.requestRebind();
    }

    /**
     * Only a BR._all notification on a tracked field marks it dirty, and other property ids return
     * false.
     */
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        boolean b2 = false;
        // In executeBindings slot 0 is registered to subtitle, 1 to isEnabled, 2 to message and 3
        // to title.
        switch (n) {
            default: {
                b2 = false;
                break;
            }
            case 3: {
                b2 = this.onChangeModelTitle((ObservableField) o, n2);
                break;
            }
            case 2: {
                b2 = this.onChangeModelSubtitle((ObservableField) o, n2);
                break;
            }
            case 1: {
                b2 = this.onChangeModelVisible((ObservableBoolean)o, n2);
                break;
            }
            case 0: {
                b2 = this.onChangeModelIcon((ObservableField)o, n2);
                break;
            }
        }
        return b2;
    }

    @Override
    public final void onClick(final int n, final View view) {
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        if (BR.presenter == n) {
            // the presenter value itself is not kept
            setItemPresenter((ItemPresenter) o);
        } else {
            if (BR.itemRowModel != n) {
                return false;
            }
            setItemRowModel((ParkingState)o);
        }
        return true;
    }

    public void setItemRowModel(final ParkingState itemRowModel) {
        // Stored on the inherited parkingState field, which executeBindings reads back as its only
        // data source.
        super.parkingState = itemRowModel;
        synchronized (this) {
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.itemRowModel);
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

        final ParkingState itemRowModel = super.parkingState;

        int iconDrawableRes = 0;
        int subCardVisibility = 0;
        String messageText = null;
        boolean messageIsNull = false;
        ObservableField titleCharSequenceText = null;
        String titleText = null;
        String formatDigitsLabel = null;

        // read with dirty flag(s)
        if ((0x6fL & dirtyFlags) != 0x0L) {
            if ((dirtyFlags & 0x61L) != 0x0L) {
                ObservableField cardTypeText = null;
                if (itemRowModel != null) {
                    cardTypeText = itemRowModel.subtitle;
                }

                // Registering the current field moves slot 0 onto it, so a later BR._all change on
                // the subtitle sets bit 1 and redraws the icon; a null state registers null and
                // passes null to cardTypeOf.
                updateRegistration(0, cardTypeText);
                iconDrawableRes = CardTypeUtils.cardTypeOf(cardTypeText != null ? (String) cardTypeText.get() : null);
            }

            if ((dirtyFlags & 0x62L) != 0x0L) {
                ObservableBoolean chevronVisible = null;
                if (itemRowModel != null) {
                    chevronVisible = itemRowModel.isEnabled;
                }
                updateRegistration(1, chevronVisible);

                boolean visible = false;
                if (chevronVisible != null) {
                    visible = chevronVisible.get();
                }

                if ((dirtyFlags & 0x62L) != 0x0L) {
                    // Records which side of the isEnabled choice was taken: 4096 for enabled, 2048
                    // for disabled.
                    dirtyFlags |= (visible ? 4096 : 2048);
                }

                // 8 and 0 are View.GONE and View.VISIBLE, so a disabled or null state hides the
                // image view.
                subCardVisibility = (visible ? 0 : 8);
            }

            if ((dirtyFlags & 0x6cL) != 0x0L) {
                ObservableField messageCharSequenceText = null;
                if (itemRowModel != null) {
                    messageCharSequenceText = itemRowModel.message;
                }
                updateRegistration(2, messageCharSequenceText);

                if (messageCharSequenceText != null) {
                    messageText = (String)messageCharSequenceText.get();
                }
                messageIsNull = (messageText == null);

                if ((dirtyFlags & 0x6cL) != 0x0L) {
                    // 1024 marks a null message, 512 a non-null one.
                    dirtyFlags |= messageIsNull ? 1024 : 512;
                }
            }

            if ((dirtyFlags & 0x68L) != 0x0L) {
                if (itemRowModel != null) {
                    titleCharSequenceText = itemRowModel.title;
                }
                updateRegistration(3, titleCharSequenceText);

                if (titleCharSequenceText != null) {
                    titleText = (String)titleCharSequenceText.get();
                }

                // Computed only when the title or the whole row is dirty; otherwise
                // formatDigitsLabel stays null until the bit-256 step below.
                formatDigitsLabel = CardTypeUtils.formatDigitsLabel(getRoot().getContext(), titleText);
            }
        }

        boolean messageEmpty = false;
        int contentVisibility = 0;
        if ((0x6cL & dirtyFlags) != 0x0L) {
            // A null message is treated as empty, so messageEmpty is true for null and for ""
            // alike; a null message gives shownMessage "" and sets bit 256.
            final String shownMessage = messageIsNull ? "" : messageText;
            messageEmpty = shownMessage != null && shownMessage.equals("");
            if ((0x6cL & dirtyFlags) != 0x0L) {
                dirtyFlags |= (messageEmpty ? 256 : 128);
            }
            if ((dirtyFlags & 0x64L) != 0x0L) {
                // Set only when the message or whole row is dirty; it drives the detail view's
                // visibility, while 128 and 256 drive the headline.
                dirtyFlags |= (messageEmpty ? 16384 : 8192);
            }
            if ((dirtyFlags & 0x64L) != 0x0L) {
                // An empty message hides the detail view with GONE; otherwise it is shown.
                contentVisibility = (messageEmpty ? 8 : 0);
            }
        }
        // Bit 256 means the headline falls back to the title, so the label is rebuilt here even
        // when only the message changed and the title step above did not run; a message change
        // from "Paid" to null sets bits 4 and 256, and this fills formatDigitsLabel from the
        // current title.
        if ((dirtyFlags & 0x100L) != 0x0L) {
            if (itemRowModel != null) {
                titleCharSequenceText = itemRowModel.title;
            }
            updateRegistration(3, titleCharSequenceText);

            // With no title field the argument is null either way, since titleText is only set
            // from a non-null field.
            final String digits = titleCharSequenceText != null ? (String)titleCharSequenceText.get() : titleText;
            formatDigitsLabel = CardTypeUtils.formatDigitsLabel(getRoot().getContext(), digits);
        }

        String headlineText = null;
        if ((0x6cL & dirtyFlags) != 0x0L) {
            // With an empty message the headline shows the formatted title, otherwise the message
            // text itself.
            headlineText = (messageEmpty ? formatDigitsLabel : messageText);
        }

        // write with dirty flag(s)
        if ((dirtyFlags & 0x62L) != 0x0L) {
            // image and icon are inherited views supplied by the superclass from the mapped array.
            image.setVisibility(subCardVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0x0L) {
            icon.setImageResource(iconDrawableRes);
        }
        if ((dirtyFlags & 0x40L) != 0x0L) {
            contentLayout.setOnClickListener(clickListenerContent);
            iconView.setOnClickListener(clickListenerIcon);
        }
        if ((0x6cL & dirtyFlags) != 0x0L) {
            // titleView gets the headline; detailView below gets the formatted title label,
            // visible only when a message is present.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, headlineText);
        }
        if ((dirtyFlags & 0x64L) != 0x0L) {
            detailView.setVisibility(contentVisibility);
        }
        if ((0x68L & dirtyFlags) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(detailView, formatDigitsLabel);
        }
    }

    public void setItemPresenter(final ItemPresenter itemPresenter) {
        synchronized (this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    private ItemRowBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The 4 is the number of observable slots, ids 0 to 3; array indexes 2 and 3 are handed to
        // the superclass, which supplies the image and icon views.
        super(bindingComponent, view, 4, (AppCompatImageView)array[2], (ImageView)array[3]);
        this.image.setTag((Object)null);
        super.icon.setTag((Object)null);
        (this.rootLayout = (LinearLayout)array[0]).setTag((Object)null);
        (this.contentLayout = (RelativeLayout)array[1]).setTag((Object)null);
        (this.titleView = (TextView)array[4]).setTag((Object)null);
        (this.detailView = (TextView)array[5]).setTag((Object)null);
        (this.iconView = (ImageView)array[6]).setTag((Object)null);
        this.setRootTag(view);
        // These ids are the ones onClick receives: 2 for the icon view and 1 for the content
        // layout.
        this.clickListenerIcon = (View.OnClickListener)new ClickHandler((ClickHandler.ClickCallback)this, 2);
        this.clickListenerContent = (View.OnClickListener)new ClickHandler((ClickHandler.ClickCallback)this, 1);
        // Sets bit 64 so the first executeBindings writes every view and installs the click
        // listeners.
        this.invalidateAll();
    }

}
