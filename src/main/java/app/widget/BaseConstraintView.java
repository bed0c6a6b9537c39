package app.widget;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.b0_2;

/**
 * Abstract ConstraintLayout base; concrete subclasses supply the b0_2 members.
 */
public abstract class BaseConstraintView extends ConstraintLayout implements b0_2 {

    public static boolean enabled = false;

    protected BaseConstraintView() {
        super(null, null);
    }
}
