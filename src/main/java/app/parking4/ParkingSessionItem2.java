/*
 * Adapts one list row that shows either a charging session or a parking history entry, chosen by
 * sessionMode at construction. Every getter branches on that flag and reads only the matching
 * source, so the other source may be null. The getters build display text: an end time, a label
 * joining code and area name, and a summary of formatted end time and cost taken from a string
 * resource, plus an integer position.
 */
package app.parking4;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.ui.util.DateFormatter;

import se.obtelix.pbolaget.android.service.models.charging.AssociatedVisitorParkingInfo;

import se.obtelix.pbolaget.android.R;

public final class ParkingSessionItem2 {
    private boolean sessionMode;
    private HistoryEntry parkingItem;
    private ChargingSessionState session;
    private Context context;

    public final ChargingSessionState getSession() {
        return this.session;
    }

    /**
     * Returns the raw end string without formatting; checkNotNull throws if the chosen source or
     * its end value is null.
     */
    public final String getEndTime() {
        String endTime;
        if (this.sessionMode) {
            ChargingSessionState state = this.session;
            Intrinsics.checkNotNull(state);
            endTime = state.session.getEnd();
            Intrinsics.checkNotNull(endTime);
            return endTime;
        } else {
            HistoryEntry entry = this.parkingItem;
            Intrinsics.checkNotNull(entry);
            endTime = entry.session.endTime;
            Intrinsics.checkNotNullExpressionValue(endTime, "parkingItem!!.parking.endTime");
            return endTime;
        }
    }

    /**
     * In session mode with linked visitor parking, the label is code and charge area joined by a
     * comma: code 1234 and area North give "1234, North". Without the link it is the charge area
     * name alone. History mode always joins its int code and area name the same way.
     */
    public final String getLabel() {
        String result;
        StringBuilder label;
        if (this.sessionMode) {
            ChargingSessionState state = this.session;
            Intrinsics.checkNotNull(state);
            if (state.session.getAssociatedVisitorParkingInfo() != null) {
                ChargingSessionState current = this.session;
                Intrinsics.checkNotNull(current);
                AssociatedVisitorParkingInfo info = current.session.getAssociatedVisitorParkingInfo();
                Intrinsics.checkNotNull(info);
                // A null code or area name is appended as the text "null", since StringBuilder
                // does not reject null.
                Long parkingCode = info.getParkingCode();
                current = this.session;
                Intrinsics.checkNotNull(current);
                String chargeAreaName = current.session.getChargeAreaName();
                label = new StringBuilder();
                label.append(parkingCode);
                label.append(", ");
                label.append(chargeAreaName);
                result = label.toString();
            } else {
                ChargingSessionState current = this.session;
                Intrinsics.checkNotNull(current);
                String chargeAreaName = current.session.getChargeAreaName();
                // This branch throws on a null area name instead of returning null.
                Intrinsics.checkNotNull(chargeAreaName);
                result = chargeAreaName;
            }
        } else {
            HistoryEntry codeEntry = this.parkingItem;
            Intrinsics.checkNotNull(codeEntry);
            int parkingCode = codeEntry.session.parkingCode;
            HistoryEntry nameEntry = this.parkingItem;
            Intrinsics.checkNotNull(nameEntry);
            label = new StringBuilder();
            label.append(parkingCode);
            label.append(", ");
            label.append(nameEntry.session.areaName);
            result = label.toString();
        }

        return result;
    }

    public final HistoryEntry getParkingItem() {
        return this.parkingItem;
    }

    /**
     * Builds "end | cost": the end time goes through DateFormatter.formatDayDateTime with the
     * row's context, and the cost fills the single argument of the costFormat string resource.
     * Session mode uses the session cost; history mode uses the entry amount.
     */
    public final String getSummary() {
        String result;
        StringBuilder summary;
        String endText;
        if (this.sessionMode) {
            Context dateContext = this.context;
            ChargingSessionState endState = this.session;
            Intrinsics.checkNotNull(endState);
            endText = DateFormatter.formatDayDateTime(dateContext, endState.session.getEnd());
            summary = new StringBuilder();
            summary.append(endText);
            summary.append(" | ");
            Context textContext = this.context;
            int costRes = R.string.costFormat;
            Object[] formatArgs = new Object[1];
            ChargingSessionState costState = this.session;
            Intrinsics.checkNotNull(costState);
            formatArgs[0] = costState.session.getCost();
            summary.append(textContext.getString(costRes, formatArgs));
            result = summary.toString();
        } else {
            Context dateContext = this.context;
            HistoryEntry endEntry = this.parkingItem;
            Intrinsics.checkNotNull(endEntry);
            endText = DateFormatter.formatDayDateTime(dateContext, endEntry.session.endTime);
            summary = new StringBuilder();
            summary.append(endText);
            summary.append(" | ");
            Context textContext = this.context;
            int costRes = R.string.costFormat;
            Object[] formatArgs = new Object[1];
            HistoryEntry amountEntry = this.parkingItem;
            Intrinsics.checkNotNull(amountEntry);
            formatArgs[0] = amountEntry.session.amount;
            summary.append(textContext.getString(costRes, formatArgs));
            result = summary.toString();
        }

        return result;
    }

    public final boolean isSession() {
        return this.sessionMode;
    }

    /**
     * Returns the session's index in session mode and the history entry's position otherwise,
     * throwing if the matching source is null.
     */
    public final int getCharge() {
        int position;
        if (this.sessionMode) {
            ChargingSessionState state = this.session;
            Intrinsics.checkNotNull(state);
            position = state.index;
        } else {
            HistoryEntry entry = this.parkingItem;
            Intrinsics.checkNotNull(entry);
            position = entry.position;
        }

        return position;
    }

    public ParkingSessionItem2(boolean sessionMode, HistoryEntry parkingItem, ChargingSessionState session, Context context) {
        super();
        // Only context goes through checkNotNullParameter. parkingItem and session may be null as long as the one
        // matching sessionMode is set.
        Intrinsics.checkNotNullParameter(context, "context");
        this.sessionMode = sessionMode;
        this.parkingItem = parkingItem;
        this.session = session;
        this.context = context;
    }
}
