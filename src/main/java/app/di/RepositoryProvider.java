/*
 * Lists the five input and form models that RepositoryComponent builds; that component rebuilds
 * the Validator on each call.
 */
package app.di;

import app.parking4.EmailInputModel;
import app.parking4.PasswordInputModel;
import app.parking4.PhoneInputModel;
import app.parking4.TextFieldState;
import app.parking4.VehicleFormModel;

public interface RepositoryProvider {
  PhoneInputModel phoneInputModel();

  VehicleFormModel provideAddVehicleViewModel();

  EmailInputModel emailInputModel();

  TextFieldState textFieldState();

  PasswordInputModel passwordInputModel();
}
