/*
 * Supplies icon drawing parts: a square IconSize read from a dimension resource, new default Style
 * and Palette objects, and Renderer and Binder bindings that return the DefaultRenderer and
 * DefaultBinder they receive.
 */
package app.di2;

import android.content.Context;
import android.util.Log;
import binding.DefaultBinder;
import icons.IconSize;
import render.Binder;
import render.DefaultRenderer;
import render.Renderer;
import se.obtelix.pbolaget.android.R;
import styling.DefaultPalette;
import styling.DefaultStyle;
import styling.Palette;
import styling.Style;

public class IconModule {
    IconSize provideIconSize(Context paramContext) {
        // getDimension returns pixels as a float and the cast truncates, so 47.9 becomes 47, used
        // for both width and height.
        int size = (int)paramContext.getResources().getDimension(R.dimen.iconSize);
        Log.d("devlog", "size " + size);
        return new IconSize(size, size);
    }

    Renderer provideRenderer(DefaultRenderer paramRenderer) {
        return paramRenderer;
    }

    Style provideStyle() {
        return new DefaultStyle();
    }

    Palette providePalette() {
        return new DefaultPalette();
    }

    Binder provideBinder(DefaultBinder paramBinder) {
        return paramBinder;
    }
}
