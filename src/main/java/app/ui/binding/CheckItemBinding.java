/*
 * Abstract data-binding base for a row with a check box, two icons, two Material buttons and four
 * text views, plus static factories that inflate its layout. inflate picks the default binding
 * component and defers to inflateWithParent, which inflates the layout resource detached from any
 * parent. The binding returned then receives its toggle listener and text state through the two
 * abstract setters.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.presenter.ToggleListener;
import se.obtelix.pbolaget.android.R;
import app.parking4.MultiTextState;

import com.google.android.material.button.MaterialButton;

public abstract class CheckItemBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final MaterialButton firstButton;
    public final TextView firstText;
    public final TextView secondText;
    public final MaterialButton secondButton;
    public final TextView thirdText;
    public final TextView fourthText;
    protected ToggleListener handler;
    protected MultiTextState viewModel;

    protected CheckItemBinding(Object bindingComponent, View view, int localFieldCount, CheckBox checkBox, ImageView firstIcon, ImageView secondIcon, MaterialButton firstButton, MaterialButton secondButton, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        super(bindingComponent, view, localFieldCount);
        this.checkBox = checkBox;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    /**
     * Inflates the check item layout with no parent view and the default binding component.
     */
    public static CheckItemBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.view_terms_dialog with a null root and attachToRoot false, so the returned
     * binding's root is not added to any view group and the caller must attach it;
     * bindingComponent is passed through unchanged.
     */
    public static CheckItemBinding inflateWithParent(LayoutInflater inflater, Object bindingComponent) {
        int resource = R.layout.view_terms_dialog;
        return inflateInternal(inflater, resource, null, false, bindingComponent);
    }

    public abstract void setHandler(ToggleListener handler);

    public abstract void setViewModel(MultiTextState viewModel);

}
