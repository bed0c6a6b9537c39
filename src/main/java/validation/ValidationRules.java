package validation;

import java.util.regex.Pattern;

/** The limits a Validator checks against; ValidationModule.provideValidationRules gives fixed ones. */
public interface ValidationRules {
    int phoneNumberLength();

    int minNameLength();

    int maxNameLength();

    Pattern emailPattern();

    int maxPhoneLength();

    int minPasswordLength();
}
