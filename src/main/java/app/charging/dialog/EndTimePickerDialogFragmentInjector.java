/*
 * Sets the fragment's injected ParkingApi and ParkingApi2 fields by direct assignment, so those
 * fields must stay public or package-visible.
 */
package app.charging.dialog;

import app.api.ParkingApi;
import app.api.ParkingApi2;

public abstract class EndTimePickerDialogFragmentInjector {
  public static void injectParkingApi(EndTimePickerDialogFragment target, ParkingApi parkingApi) {
    target.presenter = parkingApi;
  }

  public static void injectParkingApi2(EndTimePickerDialogFragment target, ParkingApi2 parkingApi2) {
    target.listener = parkingApi2;
  }
}
