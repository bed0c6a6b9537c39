/*
 * Card callbacks: click, long click and swipe carry the View, while refresh and empty events do
 * not.
 */
package app.presenter;

import android.view.View;

public interface CardListener {
    void onCardClicked(View v);
    void onEmptyClicked();
    void onCardLongClicked(View v);
    void onCardsRefreshed();
    void onCardsEmpty();
    void onCardSwiped(View v);
}
