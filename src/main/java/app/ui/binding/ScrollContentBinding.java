/*
 * Binds a scrolling detail screen: a Toolbar, title, subtitle and detail texts, two labels, six
 * value texts, an icon, two hints, a footer, a note, and two included layouts for a warning and a
 * confirmation message. It carries a HistoryItemViewModel as userModel and a MenuListener as
 * uiState, set through the two abstract setters. Every view is stored once by the constructor and
 * stays final.
 */
package app.ui.binding;


import bindings.IncludeWarningMessageBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import bindings.IncludeConfirmMessageBinding;
import app.presenter.MenuListener;
import app.parking4.HistoryItemViewModel;

public abstract class ScrollContentBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView value1;

  @NonNull
  public final TextView value2;

  @NonNull
  public final TextView value3;

  @NonNull
  public final TextView value4;

  @NonNull
  public final TextView value5;

  @NonNull
  public final TextView value6;

  /**
   * warningMessage and sessionViewModel both hold bindings of included layouts, not Views, so
   * their views are reached through those bindings.
   */
  @NonNull
  public final IncludeWarningMessageBinding warningMessage;

  @NonNull
  public final IncludeConfirmMessageBinding sessionViewModel;

  @NonNull
  public final TextView footer;

  @NonNull
  public final TextView note;

  @NonNull
  public final ConstraintLayout container;

  /**
   * toolbar here is a plain appcompat Toolbar view, not an included binding.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView hint2;

  /**
   * userModel and uiState start null and change only through the abstract setters.
   */
  @Bindable
  protected HistoryItemViewModel userModel;

  @Bindable
  protected MenuListener uiState;

  /**
   * Twenty-four views arrive in parameter order, and each is stored in the same-named field. Since
   * many share the TextView type, swapped arguments would still compile but bind the wrong view.
   */
  protected ScrollContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, NestedScrollView scrollView, View divider, TextView subtitleText,
      TextView detailText, LinearLayout topLayout, LinearLayout bottomLayout, TextView label1,
      TextView label2, ImageView icon, TextView value1, TextView value2, TextView value3,
      TextView value4, TextView value5, TextView value6, IncludeWarningMessageBinding warningMessage,
      IncludeConfirmMessageBinding sessionViewModel, TextView footer, TextView note,
      ConstraintLayout container, Toolbar toolbar, TextView hint, TextView hint2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.label1 = label1;
    this.label2 = label2;
    this.icon = icon;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.value4 = value4;
    this.value5 = value5;
    this.value6 = value6;
    this.warningMessage = warningMessage;
    this.sessionViewModel = sessionViewModel;
    this.footer = footer;
    this.note = note;
    this.container = container;
    this.toolbar = toolbar;
    this.hint = hint;
    this.hint2 = hint2;
  }

  public abstract void setUserModel(@Nullable HistoryItemViewModel userModel);

  public abstract void setDetailModel(@Nullable MenuListener uiState);
}
