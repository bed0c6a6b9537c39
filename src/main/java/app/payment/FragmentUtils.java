/*
 * Commits a transaction that adds the fragment under the tag without a container, leaving any
 * fragments already present in place.
 */
package app.payment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class FragmentUtils {

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
        fragmentManager.beginTransaction()
                .add(fragment, tag)
                .commit();
    }
}
