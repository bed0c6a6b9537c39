/*
 * Abstract data binding for a dialog layout with a root ConstraintLayout, a LinearLayout
 * container, a NestedScrollView, a RecyclerView and an empty-state text, all fixed at
 * construction. Two static inflate methods return this type for
 * R.layout.fragment_refundable_sessions_dialog. A subclass implements setListener for a
 * CloseListener, with a protected field to hold it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.CloseListener;
import se.obtelix.pbolaget.android.R;

public abstract class ScrollableListBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView emptyText;
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;
    public final NestedScrollView scrollView;

    protected CloseListener listener;

    /**
     * The parameter order differs from the field declaration order: root, container, scroll view,
     * recycler view, then empty text.
     */
    protected ScrollableListBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, LinearLayout linearLayout, NestedScrollView nestedScrollView, RecyclerView recyclerView2, TextView textView) {
        super(obj, view, i);
        this.root = constraintLayout;
        this.container = linearLayout;
        this.scrollView = nestedScrollView;
        this.recyclerView = recyclerView2;
        this.emptyText = textView;
    }

    /**
     * Passes DataBindingUtil's default component, so a binding made this way gets whatever
     * component is set as the default.
     */
    public static ScrollableListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ScrollableListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        // Inflates R.layout.fragment_refundable_sessions_dialog. A layout bound to another class makes this cast
        // throw.
        return (ScrollableListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_refundable_sessions_dialog, viewGroup, attachToRoot, component);
    }

    public abstract void setListener(CloseListener listListener);
}
