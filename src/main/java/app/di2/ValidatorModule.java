/*
 * Plain factory methods: provideValidatorConfig and createValidator stand alone, while each of the
 * five form-model methods wraps whatever Validator it is handed, so the caller decides whether the
 * models share one validator or get their own.
 */
package app.di2;

import app.parking4.EmailInputModel;
import app.parking4.PasswordInputModel;
import app.parking4.PhoneInputModel;
import app.parking4.TextFieldState;
import app.parking4.VehicleFormModel;
import app.validation.ServiceSpec;
import app.validation.Validator;

/**
 * The validator and the form models checked by it. Each call builds a new instance.
 */
public class ValidatorModule {
    ServiceSpec provideValidatorConfig() {
        return new ServiceSpec();
    }

    Validator createValidator(ServiceSpec spec) {
        return new Validator();
    }

    /**
     * The model is bound to the validator passed in, and nothing here caches either object between
     * calls.
     */
    VehicleFormModel createVehicleFormModel(Validator validator) {
        return new VehicleFormModel(validator);
    }

    PasswordInputModel createPasswordInputModel(Validator validator) {
        return new PasswordInputModel(validator);
    }

    TextFieldState createTextFieldState(Validator validator) {
        return new TextFieldState(validator);
    }

    EmailInputModel createEmailInputModel(Validator validator) {
        return new EmailInputModel(validator);
    }

    PhoneInputModel createPhoneInputModel(Validator validator) {
        return new PhoneInputModel(validator);
    }
}
