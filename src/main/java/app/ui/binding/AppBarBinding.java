/*
 * Abstract data-binding base for a scrolling screen with an app bar and a toolbar. The constructor
 * passes the binding component, root view and local field count to ViewDataBinding, then keeps
 * references to the app bar, the scroll view, the toolbar and ten text views so callers can reach
 * them directly. It also holds a protected model and a protected listener; no setter for either is
 * declared here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.presenter.NavigationListener;
import app.parking4.EnvironmentViewModel;

abstract public class AppBarBinding extends ViewDataBinding {

  public final AppBarLayout appBar;

  public final NestedScrollView scroll;

  public final TextView nameText;

  public final TextView originText;

  public final TextView styleText;

  protected EnvironmentViewModel data;

  public final TextView typeText;

  public final TextView extraText;

  public final TextView volumeText;

  public final Toolbar toolbar;

  public final TextView ratingText;

  public final TextView tasteText;

  public final TextView foodText;

  protected NavigationListener state;

  public final TextView notesText;

  protected AppBarBinding(
    Object _bindingComponent,
    View _root,
    int _localFieldCount,
    AppBarLayout appBar,
    NestedScrollView scroll,
    TextView nameText,
    TextView originText,
    TextView styleText,
    TextView typeText,
    TextView extraText,
    TextView volumeText,
    Toolbar toolbar,
    TextView ratingText,
    TextView tasteText,
    TextView foodText,
    TextView notesText
    )
    {
    // ViewDataBinding's constructor runs before these fields are assigned, so it cannot see the
    // views.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.scroll = scroll;
    this.nameText = nameText;
    this.originText = originText;
    this.styleText = styleText;
    this.typeText = typeText;
    this.extraText = extraText;
    this.volumeText = volumeText;
    this.toolbar = toolbar;
    this.ratingText = ratingText;
    this.tasteText = tasteText;
    this.foodText = foodText;
    this.notesText = notesText;
  }

}
