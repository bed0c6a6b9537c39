/*
 * Binds a search bar made of a text input, a layout, two buttons and a toolbar to a
 * TextChangeListener and a SearchListener. Setting either listener stores it on the inherited
 * field, sets a dirty bit and requests a rebind. executeBindings then wraps the listeners in
 * reusable handler objects and attaches them to the input. The left and right buttons route
 * through ClickHandler into onClick, which forwards them to the SearchListener as clear and
 * submit. No observable fields are tracked, so only the setters and invalidateAll cause a rebind.
 */
package app.ui.binding;


import callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.presenter.SearchListener;
import app.res.BR;
import se.obtelix.pbolaget.android.R;
import app.ui.util.ParkingViewBinders;
import app.parking4.TextChangeListener;

public class SearchBarBindingImpl extends SearchBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * The toolbar is found by its id and placed at index 4 of the mapped array; the other views
     * are reached without this table.
     */
    private static final SparseIntArray viewsWithIds;

    static  {
        includedLayouts = null;
        (viewsWithIds = new SparseIntArray()).put(R.id.toolbar, 4);
    }

    /**
     * Both handlers are created on the first rebind with a non-null listener and reused
     * afterwards, with only their target swapped by the setter.
     */
    private TextWatcherHandler textWatcherHandler;
    private EditorActionHandler editorActionHandler;
    /**
     * Bit 1 text listener, bit 2 search listener, bit 4 full invalidation.
     */
    private long dirtyFlags = -1L;
    private final MaterialButton buttonLeft;
    private final MaterialButton buttonRight;
    private final View.OnClickListener clickListenerRight;
    private final View.OnClickListener clickListenerLeft;


    public SearchBarBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, SearchBarBindingImpl.includedLayouts, SearchBarBindingImpl.viewsWithIds));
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
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // The slot count of 0 passed to the superclass means no observable field is registered, so
        // there is never a field change to mark.
        return false;
    }

    @Override
    public final void onClick(final int n, final View view) {
        switch (n) {
            default:
                break;
            case 1:
                // Id 1 is the left button, which clears the search; with no SearchListener set the
                // click is dropped.
                final SearchListener presenter = super.listener;
                boolean b = false;
                if (presenter != null) {
                    b = true;
                }
                if (b) {
                    presenter.onSearchCleared();
                    break;
                }
                break;
            case 2:
                // Id 2 is the right button, which submits the search.
                final SearchListener presenter2 = super.listener;
                boolean b2 = false;
                if (presenter2 != null) {
                    b2 = true;
                }
                if (b2) {
                    presenter2.onSearchSubmitted();
                }
                break;
        }
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        if (BR.model == n) {
            setTextListener((TextChangeListener)o);
        } else {
            if (BR.presenter != n) {
                return false;
            }
            setListener((SearchListener)o);
        }
        return true;
    }

    @Override
    public void setListener(SearchListener presenter) {
        super.listener = presenter;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setTextListener(TextChangeListener model) {
        super.textListener = model;
        synchronized (this) {
            dirtyFlags |= 1;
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

        final TextChangeListener model = super.textListener;
        final SearchListener presenter = super.listener;

        TextWatcherHandler textWatcher = null;
        EditorActionHandler editorAction = null;
        String text = null;

        // 0x5 is bit 1 or bit 4; a null model leaves textWatcher and text null, and those nulls
        // are what the writes below pass on.
        if ((0x5L & dirtyFlags) != 0x0L &&
                model != null) {
            // setModel returns the handler itself for a non-null model.
            textWatcher = ((this.textWatcherHandler == null) ?
                    (this.textWatcherHandler = new TextWatcherHandler()) :
                    this.textWatcherHandler).setModel(model);

            text = model.text;
        }
        if ((0x6L & dirtyFlags) != 0x0L &&
                presenter != null) {
            editorAction = ((this.editorActionHandler == null) ?
                    (this.editorActionHandler = new EditorActionHandler()) :
                    this.editorActionHandler).setPresenter(presenter);
        }

        // write with dirty flag(s)
        if ((0x5L & dirtyFlags) != 0x0L) {
            ParkingViewBinders.setTextKeepCursor(inputText, text);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(inputText, null, textWatcher, null, null);
        }
        if ((0x6L & dirtyFlags) != 0x0L) {
            // A null presenter installs a null listener, so the input then has no editor action
            // handling.
            inputText.setOnEditorActionListener(editorAction);
        }
        // Only a full invalidation installs the button listeners; they are final objects fixed in
        // the constructor.
        if ((dirtyFlags & 0x4L) != 0L) {
            buttonLeft.setOnClickListener(clickListenerLeft);
            buttonRight.setOnClickListener(clickListenerRight);
        }
    }

    private SearchBarBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The 0 is the observable slot count; array indexes 1, 0 and 4 go to the superclass as the
        // input, layout and toolbar views.
        super(bindingComponent, view, 0, (TextInputEditText)array[1], (LinearLayout)array[0], (Toolbar)array[4]);
        super.inputText.setTag((Object)null);
        super.inputLayout.setTag((Object)null);
        (this.buttonLeft = (MaterialButton)array[2]).setTag((Object)null);
        (this.buttonRight = (MaterialButton)array[3]).setTag((Object)null);
        this.setRootTag(view);
        // Ids 1 and 2 select the clear and submit branches of onClick.
        this.clickListenerLeft = (View.OnClickListener)new ClickHandler((ClickHandler.ClickCallback)this, 1);
        this.clickListenerRight = (View.OnClickListener)new ClickHandler((ClickHandler.ClickCallback)this, 2);
        this.invalidateAll();
    }

    /**
     * onEditorAction calls the presenter directly, so the handler is only usable after
     * setPresenter with a non-null value; executeBindings attaches it only in that case.
     */
    public static class EditorActionHandler implements TextView.OnEditorActionListener {
        private SearchListener presenter;

        public EditorActionHandler setPresenter(final SearchListener presenter) {
            this.presenter = presenter;
            // Returning null for a null presenter lets the caller install no listener at all.
            return (presenter == null) ? null : this;
        }

        @Override
        public boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent) {
            return this.presenter.onEditorAction(textView, n, keyEvent);
        }
    }

    /**
     * Forwards each text change unchanged to the TextChangeListener; like the editor handler, it
     * is attached only after setModel with a non-null value.
     */
    public static class TextWatcherHandler implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private TextChangeListener model;

        public TextWatcherHandler setModel(final TextChangeListener model) {
            this.model = model;
            return (model == null) ? null : this;
        }

        @Override
        public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            this.model.onTextChanged(charSequence, n, n2, n3);
        }
    }

}
