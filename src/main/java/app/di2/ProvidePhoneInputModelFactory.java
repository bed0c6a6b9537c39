/*
 * Static helper that asks ValidatorModule for a PhoneInputModel built from the given validator,
 * and throws NullPointerException if the module returns null.
 */
package app.di2;

import app.parking4.PhoneInputModel;
import app.validation.Validator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class ProvidePhoneInputModelFactory implements Provider {
   /**
    * The validator is handed to the module unchanged.
    */
   public static PhoneInputModel providePhoneInputModel(ValidatorModule module, Validator validator) {
      return Preconditions.checkNotNullFromProvides(module.createPhoneInputModel(validator));
   }
}
