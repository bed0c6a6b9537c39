package app.databinding.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.obtelix.pbolaget.android.R;
import app.presenter.ScanListener;

/**
 * Binding for fragment_standard_guest. It carries a presenter and five display values, each set through its
 * own setter for a subclass to apply to the views.
 */
public abstract class ServiceCardBinding extends ViewDataBinding {
  public final IncludeLoginOrCreateAccountBinding cardInclude;

  public final TextView footerText;

  protected ScanListener viewModel;

  protected String title;

  /**
   * Boxed, so null is an accepted value here.
   */
  protected Integer badgeCount;

  protected String subtitle;

  protected String description;

  protected String buttonLabel;

  protected ServiceCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeLoginOrCreateAccountBinding cardInclude, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardInclude = cardInclude;
    this.footerText = footerText;
  }

  public abstract void setViewModel(ScanListener viewModel);

  public abstract void setTitle(String title);

  public abstract void setBadgeCount(Integer badgeCount);

  public abstract void setSubtitle(String subtitle);

  public abstract void setDescription(String description);

  public abstract void setButtonLabel(String buttonLabel);

  /**
   * The default component is looked up and passed on to inflation. The layout is always
   * R.layout.fragment_standard_guest.
   */
  public static ServiceCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ServiceCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.fragment_standard_guest, root, attachToRoot, component);
  }
}
