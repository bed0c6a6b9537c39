package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import se.obtelix.pbolaget.android.ui.NonSwipeableViewPager;

/**
 * Abstract data binding exposing a NonSwipeableViewPager, a TabLayout and a Toolbar as public
 * final fields, set once by the constructor. It declares no variables, listeners or setters.
 */
public abstract class TabbedPagerBinding extends ViewDataBinding {

    public final NonSwipeableViewPager viewPager;

    public final TabLayout tabLayout;
    public final Toolbar toolbar;

    protected TabbedPagerBinding(Object obj, View view, int i, NonSwipeableViewPager nonSwipeableViewPager, TabLayout tabLayout, Toolbar toolbar) {
        super(obj, view, i);
        this.viewPager = nonSwipeableViewPager;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }
}
