package app.parking4;

import androidx.databinding.l_2;
import androidx.databinding.n_2;
import androidx.databinding.p_2;
import androidx.databinding.r_2;

public class SearchFieldState {
    public final l_2 empty = new l_2();
    public final l_2 enabled = new l_2();
    public final l_2 visible = new l_2();
    public final n_2 errorText = new n_2();
    public final p_2 inputType = new p_2();

    /**
     * stableId starts at -1 until something assigns a real id.
     */
    public final r_2 stableId = new r_2(-1L);

    public final n_2 query = new n_2();

    /**
     * Only s is used, and it must not be null. start, before and count are ignored.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.query.l(s.toString());
    }
}
