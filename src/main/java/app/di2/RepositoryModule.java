/*
 * Holds two providers. The static one asks ValidatorModule for a VehicleFormModel built on a
 * Validator and fails on null; the instance one wraps a Source in a DefaultRepository created with
 * the argument 400.
 */
package app.di2;

import app.parking4.VehicleFormModel;
import data.DefaultRepository;
import data.Repository;
import data.Source;
import app.validation.Validator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class RepositoryModule implements Provider {
   public static VehicleFormModel provideRepository(ValidatorModule component, Validator validator) {
      return Preconditions.checkNotNullFromProvides(component.createVehicleFormModel(validator));
   }

   Repository provideRepository(Source paramSource) {
      return new DefaultRepository(paramSource, 400);
   }
}
