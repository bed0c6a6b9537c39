/*
 * Abstract binding base for the activity_faq_answer layout: it keeps four views as public fields
 * and six bindable variables that a concrete subclass fills through the abstract setters. The
 * constructor only stores the views the subclass passes in. The static inflate and bind methods
 * fix the layout id, fall back to the default component when none is given, and return whatever
 * binding data binding creates for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.presenter.ErrorRetryListener;
import se.obtelix.pbolaget.android.R;

/** Binding base for layout/activity_faq_answer.xml, in the shape the binding compiler writes. */
public abstract class SettingsBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected ErrorRetryListener viewModel;

    @Bindable
    protected Boolean showPolicy;

    @Bindable
    protected String title;

    @Bindable
    protected Boolean showDetails;

    @Bindable
    protected String subtitle;

    @Bindable
    protected String htmlText;

    /**
     * _localFieldCount goes straight to ViewDataBinding, where it sizes the table of observed
     * fields; the four views are final, so they must be the ones found in the layout.
     */
    protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout coordinator, TextView description, TextView subtitleText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
        this.description = description;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable ErrorRetryListener viewModel);

    public abstract void setShowPolicy(@Nullable Boolean showPolicy);

    public abstract void setTitle(@Nullable String title);

    public abstract void setShowDetails(@Nullable Boolean showDetails);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setHtmlText(@Nullable String htmlText);

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent(), so callers without custom binding
        // adapters can leave the component out.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_faq_answer into root, attaching it only when
        // attachToRoot is true, and returns the binding created for that layout.
        return ViewDataBinding.<SettingsBinding>inflateInternal(inflater, R.layout.activity_faq_answer, root, attachToRoot, component);
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for an already inflated view against the activity_faq_answer id;
        // the cast holds only if the view came from that layout.
        return (SettingsBinding) bind(component, view, R.layout.activity_faq_answer);
    }
}
