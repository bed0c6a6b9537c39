/*
 * Base type for a list screen with a coordinator root, header image, RecyclerView, toolbar and app
 * bar, all exposed as public final fields. A subclass implements the two setters to store the
 * nullable count and title and bind them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ListScreenBinding extends ViewDataBinding {
    public final CoordinatorLayout root;
    public final ImageView image;
    public final RecyclerView list;
    public final Toolbar toolbar;
    public final AppBarLayout appBar;
    /**
     * Both stay null until set; a subclass must handle null when binding them.
     */
    protected Integer count;
    protected String title;

    protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                CoordinatorLayout root, ImageView image, RecyclerView list, Toolbar toolbar,
                                AppBarLayout appBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.image = image;
        this.list = list;
        this.toolbar = toolbar;
        this.appBar = appBar;
    }

    public abstract void setCount(@Nullable Integer count);

    public abstract void setTitle(@Nullable String title);

}
