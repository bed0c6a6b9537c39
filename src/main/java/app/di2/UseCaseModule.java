/*
 * Supplies a TextFieldState that ValidatorModule builds around the given Validator, and throws a
 * NullPointerException instead of returning null.
 */
package app.di2;

import app.parking4.TextFieldState;
import app.validation.Validator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class UseCaseModule implements Provider {
   public static TextFieldState provideUseCase(ValidatorModule component, Validator validator) {
      return Preconditions.checkNotNullFromProvides(component.createTextFieldState(validator));
   }
}
