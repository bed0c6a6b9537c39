package app.presenter;

import android.view.View;

/**
 * Interface for handling click events on three-button view.
 */
public interface ThreeButtonListener {
    /**
     * Each callback receives the View that was clicked.
     */
    void onClickLeft(View v);
    void onClickCenter(View v);
    void onClickRight(View v);
}
