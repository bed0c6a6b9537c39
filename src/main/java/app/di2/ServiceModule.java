/*
 * Supplies a PasswordInputModel that ValidatorModule builds around the given Validator, and throws
 * a NullPointerException instead of returning null.
 */
package app.di2;

import app.parking4.PasswordInputModel;
import app.validation.Validator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class ServiceModule implements Provider {
   public static PasswordInputModel provideService(ValidatorModule component, Validator validator) {
      return Preconditions.checkNotNullFromProvides(component.createPasswordInputModel(validator));
   }
}
