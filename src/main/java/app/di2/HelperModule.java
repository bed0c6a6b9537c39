/*
 * Supplies a Helper, a new DefaultHelper on every call.
 */
package app.di2;

import support.DefaultHelper;
import support.Helper;

public class HelperModule {
    Helper provideHelper() {
        return new DefaultHelper();
    }
}
