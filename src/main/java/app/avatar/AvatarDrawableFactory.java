package app.avatar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import se.obtelix.pbolaget.android.R;

/**
 * Makes the avatar drawables of vehicles (lists, pickers, markers, receipts): the vehicle icon
 * tinted with the vehicle's colour: create / createDrawable / createIcon(iconId, colour).
 */
public class AvatarDrawableFactory {
    private final Context context;

    public AvatarDrawableFactory(Context context) {
        this.context = context;
    }

    /** The colour a new vehicle's avatar starts with. */
    public String colorHex() {
        return context.getString(R.string.vehicle_icon_color);
    }

    /** The vehicle icon tinted with colorHex ("#RRGGBB"); a null colour gives the default one. */
    public Drawable create(int iconId, String colorHex) {
        Drawable icon = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.default_vehicle_icon).mutate());
        DrawableCompat.setTint(icon, Color.parseColor(colorHex != null ? colorHex : colorHex()));
        return icon;
    }

    public Drawable createDrawable(int iconId, String colorHex) {
        return create(iconId, colorHex);
    }

    public Drawable createIcon(int iconId, String colorHex) {
        return create(iconId, colorHex);
    }
}
