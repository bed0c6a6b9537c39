/*
 * Static path only: ValidationModule wraps the given Validator in a new SignUpForm, and a null
 * result raises NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;
import forms.SignUpForm;
import javax.inject.Provider;
import validation.Validator;

public abstract class ProvideSignUpFormFactory implements Provider {
    public static SignUpForm proxyProvideSignUpForm(ValidationModule paramValidationModule, Validator paramValidator) {
        return Preconditions.checkNotNullFromProvides(paramValidationModule.provideSignUpForm(paramValidator));
    }
}
