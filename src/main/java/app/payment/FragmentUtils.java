package app.payment;

import androidx.fragment.app.e_2;
import androidx.fragment.app.q_2;

public abstract class FragmentUtils {

    public static void replaceFragment(q_2 fragmentManager, e_2 fragment, String tag) {
        fragmentManager.l()
                .d(fragment, tag)
                .h();
    }
}
