/*
 * Abstract binding base that keeps only a nullable badge count, with no view references or
 * setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BadgeBinding2 extends ViewDataBinding {

    protected Integer badgeCount;

    protected BadgeBinding2(Object component, View view, int localFieldCount) {
        super(component, view, localFieldCount);
    }
}
