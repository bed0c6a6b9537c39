package app.tickets;

import android.content.Context;
import android.content.SharedPreferences;

import melvenor.data.ClaimsSource;

/**
 * Ticket settings kept on the device: the product selection id the server last gave, and the
 * clock the ticket headers and validity checks read.
 */
public class TicketPreferences implements ClaimsSource {
    private final SharedPreferences preferences;

    public TicketPreferences(Context context) {
        this.preferences = context.getSharedPreferences("ticket_preferences", Context.MODE_PRIVATE);
    }

    public void saveSelection(String id) {
        preferences.edit().putString("selection_id", id).apply();
    }

    public long nowMillis() {
        return getCurrentMillis();
    }

    @Override
    public String getTimestamp() {
        return String.valueOf(getCurrentMillis() / 1000L);
    }

    @Override
    public long getCurrentMillis() {
        return System.currentTimeMillis() + getOffsetMillis();
    }

    /**
     * The device clock is taken as it is.
     */
    @Override
    public long getOffsetMillis() {
        return 0L;
    }
}
