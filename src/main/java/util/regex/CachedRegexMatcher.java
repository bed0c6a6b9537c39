/*
 * Tests text against a RegexSpec's pattern, compiling patterns through a per-instance LRU cache of
 * 100 entries.
 */
package util.regex;

import spec.RegexSpec;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CachedRegexMatcher implements CharSequenceMatcher {
    private final PatternCache cache = new PatternCache(100);

    private CachedRegexMatcher() {
    }

    public static CharSequenceMatcher create() {
        return new CachedRegexMatcher();
    }

    // A full match always succeeds; a prefix-only match succeeds only when partialMatch is set.
    private static boolean matchesPrefix(CharSequence input, Pattern pattern, boolean partialMatch) {
        Matcher matcher = pattern.matcher(input);
        // Example: pattern \d+ on "12ab" matches a prefix but not the whole text, so the result is
        // partialMatch; on "a12" the prefix check fails.
        if (!matcher.lookingAt()) {
            return false;
        }
        return matcher.matches() ? true : partialMatch;
    }

    @Override
    public boolean matches(CharSequence input, RegexSpec regexSpec, boolean partial) {
        String pattern = regexSpec.getPattern();
        // An empty pattern is rejected before compiling, so it matches nothing.
        if (pattern.length() == 0) {
            return false;
        }
        return matchesPrefix(input, cache.compile(pattern), partial);
    }
}
