package app.avatar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import se.obtelix.pbolaget.android.R;

/**
 * Makes the avatar drawables of vehicles (lists, pickers, markers, receipts): the vehicle's avatar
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

    /**
     * The VehicleAvatar iconId names (an icon id with none keeps the default vehicle icon), tinted
     * with colorHex ("#RRGGBB"); a null colour gives the default one.
     */
    public Drawable create(int iconId, String colorHex) {
        VehicleAvatar avatar = VehicleAvatar.fromIconId(iconId);
        int iconRes = avatar != null ? avatar.getIconRes() : R.drawable.default_vehicle_icon;
        Drawable icon = DrawableCompat.wrap(ContextCompat.getDrawable(context, iconRes).mutate());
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
