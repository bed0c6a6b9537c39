package validation;

/** What ValidationModule hands to the forms it provides. Written from its callers in app/di2, which call no member of it. */
public interface Validator {
}
