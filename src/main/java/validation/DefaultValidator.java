package validation;

/** The Validator ValidationModule builds around the rules it is given. */
public class DefaultValidator implements Validator {
    private final ValidationRules rules;

    public DefaultValidator(ValidationRules rules) {
        this.rules = rules;
    }
}
