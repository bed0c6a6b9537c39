/*
 * Immutable holder of one automatic end time string, fixed at construction.
 */
package se.obtelix.pbolaget.android.service.models.parking;

public class ChangeEndTime {
    public final String automaticEndTime;

    public ChangeEndTime(String automaticEndTime) {
        this.automaticEndTime = automaticEndTime;
    }
}
