package app.di2;

import e8.d_2;
import forms.SignUpForm;
import s9.a_2;
import validation.Validator;

/**
 * Abstract; the static helper builds a SignUpForm around the given Validator.
 */
public abstract class ProvideSignUpFormFactory implements a_2 {
    public static SignUpForm proxyProvideSignUpForm(ValidationModule paramValidationModule, Validator paramValidator) {
        return (SignUpForm)d_2.e(paramValidationModule.provideSignUpForm(paramValidator));
    }
}
