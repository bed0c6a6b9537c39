/*
 * Wraps a stored Ticket for on-screen display, deriving the title, category, traveller details, a
 * shaped background and the remaining validity from it. Time left is measured against the injected
 * clock's getCurrentMillis. The same ninety-minute threshold picks both the number in
 * getDurationText and its unit label, so the number and the label follow one rule. Instances sort
 * by validity start through compareTo.
 */
package app.tickets;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import io.realm.RealmList;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import se.obtelix.pbolaget.android.R;
import melvenor.data.ClaimsSource;

public class TicketDisplay implements Comparable {

    private final Ticket ticket;
    private final ClaimsSource clock;
    public final ObservableField state = new ObservableField();
    
    @Override
    public int compareTo(Object o) {
        // Casts without a check, so comparing with any other type throws ClassCastException.
        TicketDisplay other = (TicketDisplay)o;
        return compareByStart(other);
    }

    public TicketDisplay(Ticket ticket, ClaimsSource clock) {
        this.ticket = ticket;
        this.clock = clock;
    }

    /**
     * Orders by validFrom ascending; a null other sorts after this one because -1 is returned.
     */
    public int compareByStart(TicketDisplay other) {
        if(other == null) return -1;

        return  Long.compare(this.getValidFromMillis(), other.getValidFromMillis());
    }

    public String getCategoryDescription() {
        RealmList prods = ticket.k0();

        return prods.size() > 0 ? ((TicketProduct)prods.get(0)).N() : "";
    }

    /**
     * Applies the same Dygnsbiljett rule as the history list: a case-insensitive match on the
     * first product's category.
     */
    public int getTicketType() {
        return getCategoryDescription().equalsIgnoreCase("Dygnsbiljett") ? R.drawable.day_ticket : R.drawable.default_ticket;
    }

    public String getPaymentType()
    {
        return ticket.T().L();
    }

    public String getTitle() { return ticket.G0();}

    public long getIssuedTicketId()
    {
        return ticket.A0();
    }

    public Drawable createBackground(Context context)
    {
        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder();
        // The top corners are cut and the bottom corners rounded, all with size 20, and the shape
        // is then tinted with the ticketBackground colour.
        builder.setTopRightCorner(CornerFamily.CUT, 20);
        builder.setTopLeftCorner(CornerFamily.CUT, 20);
        builder.setBottomRightCorner(CornerFamily.ROUNDED,20);
        builder.setBottomLeftCorner(CornerFamily.ROUNDED, 20);
        Drawable background = new MaterialShapeDrawable(builder.build());
        background.setTint(ContextCompat.getColor(context, R.color.ticketBackground));
        return background;
    }

    /**
     * Above 90 minutes the remainder is shown in whole hours, otherwise in minutes, both rounded
     * half up. For example, 150 minutes gives 9,000,000 / 3,600,000 = 2.5, shown as 3, while
     * exactly 90 minutes stays on the minute branch and shows 90.
     */
    public String getDurationText()
    {
        long remainingMillis = getRemainingMillis();
        if(isOverNinetyMinutes(remainingMillis))
        {
            return String.valueOf(Math.round((remainingMillis / (float) TimeUnit.HOURS.toMillis(1))));
        }
        else
        {
            return String.valueOf(Math.round((remainingMillis / (float)TimeUnit.MINUTES.toMillis(1))));
        }
    }

    /**
     * Parses the validTo string with Joda's DateTime and subtracts the clock's time; the result is
     * negative once the ticket has expired.
     */
    public long getRemainingMillis()
    {
        DateTime validTo = new DateTime(ticket.H0());
        return validTo.getMillis() - clock.getCurrentMillis();
    }

    /**
     * Reads the first traveller of the first product, or returns an empty string when there are no
     * products.
     */
    public String getTravellerCategory()
    {
        if(ticket.k0().isEmpty()) return "";
        return ((Traveller)((TicketProduct)ticket.k0().first()).C().first()).i();
    }

    public String getTravellerCount()
    {
        if(ticket.k0().isEmpty()) return "";
        return String.valueOf(((Traveller)((TicketProduct)ticket.k0().first()).C().first()).h0());
    }

    public String getRemainingLabel(Context context)
    {
        return context.getString(isOverNinetyMinutes(getRemainingMillis())
                ? R.string.hoursLabel
                : R.string.minutesLabel
        );
    }

    /**
     * The comparison is strictly greater, so exactly 5,400,000 ms counts as not over.
     */
    public boolean isOverNinetyMinutes(long millis) {
        return millis > TimeUnit.MINUTES.toMillis(90);
    }

    public long getValidFromMillis() {
        return new DateTime(ticket.f()).getMillis();
    }

    public String formatValidTo(Context context)
    {
        return new DateTime(ticket.H0()).toString(context.getString(R.string.ticketValidToFormat));
    }
}
