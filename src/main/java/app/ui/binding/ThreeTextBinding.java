/*
 * Abstract data-binding base holding three text views and a protected Scale view model; no setter
 * is declared here, so only subclasses can assign the view model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.parking4.Scale;

public abstract class ThreeTextBinding extends ViewDataBinding {

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    protected Scale viewModel;

    protected ThreeTextBinding(Object bindingComponent, View view, int localFieldCount, TextView firstText, TextView secondText, TextView thirdText) {
        super(bindingComponent, view, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

}
