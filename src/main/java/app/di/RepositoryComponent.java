/*
 * Hands out input-field and form models, each built with a Validator derived from the
 * ValidatorModule. Nothing is cached: every accessor call runs the spec and definition steps again
 * and asks a module for a new model.
 */
package app.di;

import app.di2.ProvideEmailInputModelFactory;
import app.di2.ProvidePhoneInputModelFactory;
import app.di2.RepositoryModule;
import app.di2.ServiceDefinitionProvider;
import app.di2.ServiceModule;
import app.di2.ServiceSpecProvider;
import app.di2.UseCaseModule;
import app.di2.ValidatorModule;
import app.parking4.EmailInputModel;
import app.parking4.PasswordInputModel;
import app.parking4.PhoneInputModel;
import app.parking4.TextFieldState;
import app.parking4.VehicleFormModel;

import app.validation.Validator;

public abstract class RepositoryComponent {
  public static RepositoryComponent.Builder builder() {
    return new RepositoryComponent.Builder();
  }

  public static final class Builder {
    private ValidatorModule validatorModule;

    private Builder() {
    }

    /**
     * No inputs are required; the ValidatorModule defaults when unset, and each build yields an
     * independent component.
     */
    public RepositoryProvider build() {
      if (validatorModule == null) {
        this.validatorModule = new ValidatorModule();
      }
      return new RepositoryComponentImpl(validatorModule);
    }
  }

  private static final class RepositoryComponentImpl implements RepositoryProvider {
    private final RepositoryComponent.RepositoryComponentImpl repositoryComponentImpl = this;

    private final ValidatorModule validatorModule;

    /**
     * Builds the service spec first and passes it to the definition step, whose result is the
     * Validator; both steps run on every call.
     */
    private Validator validator() {
      return ServiceDefinitionProvider.provideServiceDefinition(validatorModule, ServiceSpecProvider.provideServiceSpec(validatorModule));
    }

    @Override
    public PhoneInputModel phoneInputModel() {
      return ProvidePhoneInputModelFactory.providePhoneInputModel(validatorModule, validator());
    }

    @Override
    public VehicleFormModel provideAddVehicleViewModel() {
      return RepositoryModule.provideRepository(validatorModule, validator());
    }

    @Override
    public EmailInputModel emailInputModel() {
      return ProvideEmailInputModelFactory.provideEmailInputModel(validatorModule, validator());
    }

    @Override
    public TextFieldState textFieldState() {
      // The module method names differ from the types returned here; each accessor's return type
      // is what the caller gets.
      return UseCaseModule.provideUseCase(validatorModule, validator());
    }

    @Override
    public PasswordInputModel passwordInputModel() {
      return ServiceModule.provideService(validatorModule, validator());
    }

    private RepositoryComponentImpl(final ValidatorModule validatorModule) {
      this.validatorModule = validatorModule;
    }
  }
}
