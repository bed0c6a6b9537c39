package app.avatar;

import se.obtelix.pbolaget.android.R;

/**
 * The vehicle avatars a vehicle's iconId names. The add-vehicle screen
 * saves Avatar_105 or Avatar_201 (DEFAULT is the one a new vehicle starts with); car screens look
 * an iconId up with fromIconId (null when none matches) and show getIconRes.
 */
public enum VehicleAvatar {
    Avatar_105(105, R.drawable.default_vehicle_icon),
    Avatar_201(201, R.drawable.vehicle_avatar_201);

    public static final VehicleAvatar DEFAULT = Avatar_105;

    private final int iconId;
    private final int iconRes;

    VehicleAvatar(int iconId, int iconRes) {
        this.iconId = iconId;
        this.iconRes = iconRes;
    }

    public int iconId() {
        return iconId;
    }

    public int getIconRes() {
        return iconRes;
    }

    public static VehicleAvatar fromIconId(int iconId) {
        for (VehicleAvatar avatar : values()) {
            if (avatar.iconId == iconId) {
                return avatar;
            }
        }
        return null;
    }
}
