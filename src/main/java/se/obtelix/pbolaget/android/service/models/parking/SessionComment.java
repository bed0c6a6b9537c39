/*
 * Immutable holder of one comment string, fixed at construction.
 */
package se.obtelix.pbolaget.android.service.models.parking;

public final class SessionComment {
    public final String comment;

    public SessionComment(String comment) {
        this.comment = comment;
    }
}
