/*
 * Supplies the ServiceSpec returned by ValidatorModule.provideValidatorConfig. get() calls that
 * method again each time and turns a null result into a NullPointerException.
 */
package app.di2;

import app.validation.ServiceSpec;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceSpecProvider implements Provider {
   private final ValidatorModule component;

   public ServiceSpecProvider(ValidatorModule component) {
      this.component = component;
   }

   public static ServiceSpecProvider create(ValidatorModule component) {
      return new ServiceSpecProvider(component);
   }

   public static ServiceSpec provideServiceSpec(ValidatorModule component) {
      return Preconditions.checkNotNullFromProvides(component.provideValidatorConfig());
   }

   @Override
   public ServiceSpec get() {
      return provideServiceSpec(this.component);
   }
}
