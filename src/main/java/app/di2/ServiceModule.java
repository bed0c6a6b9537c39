package app.di2;

import app.parking4.PasswordInputModel;
import app.validation.Validator;
import e8.Preconditions;
import s9.Provider;

public abstract class ServiceModule implements Provider {
   /**
    * The validator is handed to the component unchanged.
    */
   public static PasswordInputModel provideService(AppComponent component, Validator validator) {
      return (PasswordInputModel)Preconditions.e(component.createPasswordInputModel(validator));
   }
}
