/*
 * Holds the views of a card item (a card with a title, subtitle, icon and action text) plus two
 * bindable values: a ParkingFormListener as cardModel and a ParkingChargingViewModel as cardState.
 * A subclass passes every view into the protected constructor once, and the references stay final
 * after that. getCardState is the only public read of the bindable state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.presenter.ParkingFormListener;
import app.parking4.ParkingChargingViewModel;

public abstract class CardItemBinding2 extends ViewDataBinding {

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView cardSubtitle;

  @NonNull
  public final AppCompatImageView cardIcon;

  @NonNull
  public final TextView cardAction;

  @Bindable
  protected ParkingFormListener cardModel;

  @Bindable
  protected ParkingChargingViewModel cardState;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable slots the
   * subclass may register.
   */
  protected CardItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, LinearLayout content, ConstraintLayout cardLayout, TextView cardTitle,
      TextView cardSubtitle, AppCompatImageView cardIcon, TextView cardAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.content = content;
    this.cardLayout = cardLayout;
    this.cardTitle = cardTitle;
    this.cardSubtitle = cardSubtitle;
    this.cardIcon = cardIcon;
    this.cardAction = cardAction;
  }

  /**
   * Returns null until a cardState has been assigned, so callers must check the result.
   */
  @Nullable
  public ParkingChargingViewModel getCardState() {
    return cardState;
  }
}
