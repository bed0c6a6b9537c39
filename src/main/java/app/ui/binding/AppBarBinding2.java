/*
 * Holds the views of an app bar layout as final fields, which the protected constructor sets once.
 * A concrete subclass implements the setters for a LoadStateListener and a SessionViewModel, and
 * protected listener and model fields are there to hold them. Callers reach the bar's button,
 * logo, toolbar and text views directly through the public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import app.presenter.LoadStateListener;
import app.parking4.SessionViewModel;

public abstract class AppBarBinding2 extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final MaterialButton backButton;

    public final ImageView logo;

    public final MaterialButton actionButton;

    public final LinearLayout actionsRow;

    public final Toolbar toolbar;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView leftText;

    public final TextView rightText;

    protected LoadStateListener listener;

    protected SessionViewModel model;

    /**
     * The argument order differs from the field order: the four TextViews go to title, subtitle,
     * left and right text in that order, and the toolbar comes last, so callers must follow this
     * parameter order.
     */
    protected AppBarBinding2(Object obj, View view, int i, AppBarLayout appBarLayout, MaterialButton materialButton, ImageView imageView, MaterialButton materialButton2, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, Toolbar toolbar2) {
        super(obj, view, i);
        this.appBar = appBarLayout;
        this.backButton = materialButton;
        this.logo = imageView;
        this.actionButton = materialButton2;
        this.actionsRow = linearLayout;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.leftText = textView3;
        this.rightText = textView4;
        this.toolbar = toolbar2;
    }

    public abstract void setListener(LoadStateListener loadStateListener);

    public abstract void setModel(SessionViewModel sessionViewModel);
}
