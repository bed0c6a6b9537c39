package app.di2;

import e8.d_2;
import forms.SignInForm;
import s9.a_2;
import validation.Validator;

/**
 * Abstract; the static helper builds a SignInForm around the given Validator.
 */
public abstract class ProvideSignInFormFactory implements a_2 {
    public static SignInForm proxyProvideSignInForm(ValidationModule paramValidationModule, Validator paramValidator) {
        return (SignInForm)d_2.e(paramValidationModule.provideSignInForm(paramValidator));
    }
}
