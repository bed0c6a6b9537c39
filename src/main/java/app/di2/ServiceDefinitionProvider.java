/*
 * Builds a Validator. get() fetches a ServiceSpec from its provider and passes it to
 * ValidatorModule.createValidator, and a null result is rejected. When the provider is a
 * ServiceSpecProvider, the spec comes from ValidatorModule's own configuration.
 */
package app.di2;

import app.validation.ServiceSpec;
import app.validation.Validator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceDefinitionProvider implements Provider {
   private final ValidatorModule component;
   private final Provider specProvider;

   public ServiceDefinitionProvider(ValidatorModule component, Provider specProvider) {
      this.component = component;
      this.specProvider = specProvider;
   }

   public static ServiceDefinitionProvider create(ValidatorModule component, Provider specProvider) {
      return new ServiceDefinitionProvider(component, specProvider);
   }

   public static Validator provideServiceDefinition(ValidatorModule component, ServiceSpec spec) {
      return Preconditions.checkNotNullFromProvides(component.createValidator(spec));
   }

   @Override
   public Validator get() {
      return provideServiceDefinition(this.component, (ServiceSpec)this.specProvider.get());
   }
}
