package app.di2;

import app.parking4.VehicleFormModel;
import app.validation.Validator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class RepositoryModule implements Provider {
   /**
    * The validator is handed to the component unchanged.
    */
   public static VehicleFormModel provideRepository(AppComponent component, Validator validator) {
      return (VehicleFormModel)Preconditions.checkNotNullFromProvides(component.createVehicleFormModel(validator));
   }
}
