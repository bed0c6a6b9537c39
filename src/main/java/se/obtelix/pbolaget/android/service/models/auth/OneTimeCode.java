/*
 * Immutable wrapper holding a single one-time code string.
 */
package se.obtelix.pbolaget.android.service.models.auth;

public class OneTimeCode {
    public final String code;

    public OneTimeCode(String code) {
        this.code = code;
    }
}
