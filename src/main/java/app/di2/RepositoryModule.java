package app.di2;

import app.parking4.VehicleFormModel;
import app.validation.Validator;
import e8.Preconditions;
import s9.Provider;

public abstract class RepositoryModule implements Provider {
   /**
    * The validator is handed to the component unchanged.
    */
   public static VehicleFormModel provideRepository(AppComponent component, Validator validator) {
      return (VehicleFormModel)Preconditions.e(component.createVehicleFormModel(validator));
   }
}
