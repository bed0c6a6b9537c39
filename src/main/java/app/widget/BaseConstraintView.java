/*
 * Abstract ConstraintLayout base that only passes the context and XML attributes on to its parent
 * constructor.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.NestedScrollingParent3;

/**
 * Abstract ConstraintLayout base; concrete subclasses supply the NestedScrollingParent3 members.
 */
public abstract class BaseConstraintView extends ConstraintLayout implements NestedScrollingParent3 {

    /**
     * Static, so one flag is shared by every instance and subclass; it starts false.
     */
    public static boolean enabled = false;

    protected BaseConstraintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
