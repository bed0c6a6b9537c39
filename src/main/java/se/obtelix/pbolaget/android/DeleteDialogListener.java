/*
 * Callback object for the dialog shown after an account is deleted: a left-arrow click opens the
 * guest tabs as a new task through the activity's navigator, and a right-arrow click does nothing.
 */
package se.obtelix.pbolaget.android;

import android.view.View;

import app.navigation.Navigator;
import app.presenter.PickerListener;

public final class DeleteDialogListener implements PickerListener {
   final AccountDeleteActivity activity;

   DeleteDialogListener(AccountDeleteActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onRightArrowClicked(View view) {
   }

   @Override
   public void onLeftArrowClicked(View view) {
      Navigator navigator = this.activity.deleteFlow;
      navigator.openGuestTabsNewTask();
   }
}
