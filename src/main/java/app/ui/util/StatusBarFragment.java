/*
 * Fragment base that sets the host window's status bar color when the fragment is shown after
 * being hidden. The color comes from getStatusBarColor, which by default resolves the theme's
 * statusBarColor attribute and can be overridden by subclasses.
 */
package app.ui.util;

import android.util.TypedValue;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;

public class StatusBarFragment extends Fragment {
    private int resolveStatusBarColor() {
        // With no context the color is 0, which is fully transparent.
        if (getContext() == null) {
            return 0;
        }
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.statusBarColor, typedValue, true);
        return typedValue.data;
    }

    @ColorInt
    protected int getStatusBarColor() {
        return resolveStatusBarColor();
    }

    protected void applyStatusBarColor() {
        // Does nothing when detached or not visible. Within this class, only the un-hide path
        // calls this method.
        if (getActivity() != null && isVisible()) {
            @ColorInt int newColor = getStatusBarColor();
            Window beep = getActivity().getWindow();
            beep.setStatusBarColor(newColor);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            applyStatusBarColor();
        }
    }
}
