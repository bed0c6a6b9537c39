package app.di2;

import app.parking4.TextFieldState;
import app.validation.Validator;
import e8.Preconditions;
import s9.Provider;

public abstract class UseCaseModule implements Provider {
   /**
    * The validator is handed to the component unchanged.
    */
   public static TextFieldState provideUseCase(AppComponent component, Validator validator) {
      return (TextFieldState)Preconditions.e(component.createTextFieldState(validator));
   }
}
