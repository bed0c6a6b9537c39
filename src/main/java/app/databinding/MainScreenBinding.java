/*
 * Abstract binding holding direct references to the main screen's views. These are top and bottom
 * frames, header, content and footer layouts, a logo image, title and subtitle texts, three
 * buttons, tabs and a pager. A subclass maps the views and passes them to the constructor, which
 * stores each one in a public final field for callers to use directly. The class declares no
 * variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/** Main view with a header containing logo, buttons, tabs and a pager. */
public abstract class MainScreenBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;

    public final FrameLayout frameTop;

    public final FrameLayout frameBottom;

    public final ImageView logoImage;

    public final ConstraintLayout headerLayout;

    public final MaterialButton firstButton;

    public final MaterialButton secondButton;

    public final MaterialButton thirdButton;

    public final TabLayout tabs;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ViewPager2 pager;

    public final ConstraintLayout footerLayout;

    /**
     * Arguments are stored in order with no checks; the subclass decides which mapped view goes
     * into each parameter.
     */
    protected MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout contentLayout, FrameLayout frameTop, FrameLayout frameBottom, ImageView logoImage, ConstraintLayout headerLayout, MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton, TabLayout tabs, TextView titleText, TextView subtitleText, ViewPager2 pager, ConstraintLayout footerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.logoImage = logoImage;
        this.headerLayout = headerLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.tabs = tabs;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.pager = pager;
        this.footerLayout = footerLayout;
    }

}
