package app.validation;

/**
 * What a Validator is built from. The app's Validator carries its rules itself, so this holds none.
 */
public final class ServiceSpec {
}
