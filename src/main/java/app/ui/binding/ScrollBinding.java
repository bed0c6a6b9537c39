/*
 * Abstract data-binding base whose only stored view is a scroll view, kept in a public final field
 * for direct access.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

public abstract class ScrollBinding extends ViewDataBinding {

    public final ScrollView scrollView;

    protected ScrollBinding(Object bindingComponent, View view, int localFieldCount, ScrollView scrollView) {
        super(bindingComponent, view, localFieldCount);
        this.scrollView = scrollView;
    }

}
