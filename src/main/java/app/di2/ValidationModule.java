/*
 * Provides form objects that each wrap the Validator they are given, a DefaultValidator built from
 * ValidationRules, and a fixed set of rules. The chain runs from rules to validator to forms, so
 * the rules must exist before any form can be built, and every method returns a new object per
 * call.
 */
package app.di2;

import android.util.Patterns;

import java.util.regex.Pattern;

import forms.ContactForm;
import forms.PasswordForm;
import forms.ProfileForm;
import forms.SignInForm;
import forms.SignUpForm;
import validation.DefaultValidator;
import validation.ValidationRules;
import validation.Validator;

public class ValidationModule {
    public SignInForm provideSignInForm(Validator paramValidator) {
        return new SignInForm(paramValidator);
    }

    public SignUpForm provideSignUpForm(Validator paramValidator) {
        return new SignUpForm(paramValidator);
    }

    public ProfileForm provideProfileForm(Validator paramValidator) {
        return new ProfileForm(paramValidator);
    }

    public PasswordForm providePasswordForm(Validator paramValidator) {
        return new PasswordForm(paramValidator);
    }

    public ContactForm provideContactForm(Validator paramValidator) {
        return new ContactForm(paramValidator);
    }

    public Validator provideValidator(ValidationRules paramRules) {
        return new DefaultValidator(paramRules);
    }

    public ValidationRules provideValidationRules() {
        // Each call returns a new anonymous ValidationRules whose methods return constants;
        // changing a value here changes it for every validator built from these rules.
        return new ValidationRules() {
            @Override
            public int phoneNumberLength() {
                // phoneNumberLength is 10 while maxPhoneLength is 15; the two are separate values
                // and nothing here links them.
                return 10;
            }

            @Override
            public int minNameLength() {
                return 2;
            }

            @Override
            public int maxNameLength() {
                return 100;
            }

            @Override
            public Pattern emailPattern() {
                // Uses the email pattern bundled with the Android platform rather than an
                // expression of its own.
                return Patterns.EMAIL_ADDRESS;
            }

            @Override
            public int maxPhoneLength() {
                return 15;
            }

            @Override
            public int minPasswordLength() {
                return 8;
            }
        };
    }
}
