package validation;

/** What ValidationModule hands to the forms it provides; it has no members. */
public interface Validator {
}
