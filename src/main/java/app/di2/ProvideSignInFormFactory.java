/*
 * Static path only: builds a SignInForm around the given Validator via ValidationModule and throws
 * NullPointerException on a null result.
 */
package app.di2;

import dagger.internal.Preconditions;
import forms.SignInForm;
import javax.inject.Provider;
import validation.Validator;

public abstract class ProvideSignInFormFactory implements Provider {
    public static SignInForm proxyProvideSignInForm(ValidationModule paramValidationModule, Validator paramValidator) {
        return Preconditions.checkNotNullFromProvides(paramValidationModule.provideSignInForm(paramValidator));
    }
}
