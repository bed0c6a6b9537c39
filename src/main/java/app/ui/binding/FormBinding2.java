/*
 * Holds typed references to a form with an icon, a label, a text input and two buttons. The static
 * inflate methods build it from the view_ticket_comment layout, and the fields then give direct
 * access to each view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import se.obtelix.pbolaget.android.R;

public abstract class FormBinding2 extends ViewDataBinding {
    public final MaterialButton mPrimaryButton;
    public final ImageView mIcon;
    public final TextInputEditText mInputField;
    public final MaterialButton mSecondaryButton;
    public final TextView mLabelText;

    protected FormBinding2(Object bindingComponent, View root, int localFieldCount
        , MaterialButton primaryButton
        , ImageView icon
        , TextInputEditText inputField
        , MaterialButton secondaryButton
        , TextView labelText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mPrimaryButton = primaryButton;
        this.mIcon = icon;
        this.mInputField = inputField;
        this.mSecondaryButton = secondaryButton;
        this.mLabelText = labelText;
    }
    /**
     * Inflates with the default binding component.
     */
    public static FormBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to a hierarchy itself. The cast holds only while view_ticket_comment resolves to a
     * FormBinding2 subclass.
     */
    public static FormBinding2 inflate(LayoutInflater inflater, Object bindingComponent) {
        return (FormBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.view_ticket_comment, null, false, bindingComponent);
    }
}
