package app.parking4;

import androidx.databinding.l_2;
import androidx.databinding.o_2;

/**
 * Holds the flags and label for one filter. Every field is final and built with its no-argument
 * constructor.
 */
public class ParkingFilterState {
    public final l_2 available = new l_2();
    public final l_2 visible = new l_2();

    public final l_2 loading = new l_2();

    public final l_2 selected = new l_2();
    public final o_2 label = new o_2();
}
