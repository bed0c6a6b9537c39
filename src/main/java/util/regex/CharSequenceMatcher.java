/*
 * Contract for testing text against a RegexSpec, optionally accepting prefix matches.
 */
package util.regex;

import spec.RegexSpec;

public interface CharSequenceMatcher {
    boolean matches(CharSequence input, RegexSpec regex, boolean partial);
}
