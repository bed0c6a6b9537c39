/*
 * Holds a typed reference to a single progress bar in an inflated layout, with no bindable
 * variables of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding2 extends ViewDataBinding {
    public final ProgressBar mProgressBar;

    protected ProgressBinding2(Object bindingComponent, View root, int localFieldCount
        , ProgressBar progressBar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mProgressBar = progressBar;
    }
}
