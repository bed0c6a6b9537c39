/*
 * Static helper that asks ValidatorModule for an EmailInputModel built from the given validator,
 * and throws NullPointerException if the module returns null.
 */
package app.di2;

import app.parking4.EmailInputModel;
import app.validation.Validator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class ProvideEmailInputModelFactory implements Provider {
   /**
    * The validator is handed to the module unchanged.
    */
   public static EmailInputModel provideEmailInputModel(ValidatorModule module, Validator validator) {
      return Preconditions.checkNotNullFromProvides(module.createEmailInputModel(validator));
   }
}
