/*
 * Backs a vehicle form: the plate and owner text callbacks store the input and rerun validate,
 * which updates the plateInvalid, plateDetailsEnabled and ownerInvalid flags that bound views
 * show. Plates are checked either against a fixed six-character pattern when iconsActive is set or
 * by the injected validator otherwise. An avatar drawable is rebuilt on request from the stored
 * style and text, and a six-slot list holds one string per plate character.
 */
package app.parking4;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.validation.Validator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import app.avatar.AvatarDrawableFactory;

public final class VehicleFormModel {
    public static final Companion Companion = new Companion(null);

    public final ObservableField<String> plate;

    /**
     * Filled with six empty strings at construction, one slot per plate character; nothing here
     * resizes it.
     */
    private final ObservableArrayList<String> plateCharacters;

    public final ObservableBoolean iconsActive;

    public final ObservableField<String> owner;

    private final ObservableInt iconStyle;

    private final ObservableInt avatarStyle;

    private final ObservableField<String> avatarText;

    private final ObservableField<Drawable> avatar;

    public final ObservableBoolean plateFocused;

    public final ObservableBoolean nameFocused;

    public final ObservableBoolean plateInvalid;

    public final ObservableBoolean plateDetailsEnabled;

    public final ObservableBoolean ownerInvalid;

    private final ObservableBoolean customAvatar;

    public final ObservableBoolean detailsShown;

    private final Validator validator;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public VehicleFormModel(Validator mValidator) {
        Intrinsics.checkNotNullParameter(mValidator, "mValidator");
        this.validator = mValidator;
        this.plate = new ObservableField();
        this.plateCharacters = new ObservableArrayList();
        this.iconsActive = new ObservableBoolean();
        this.owner = new ObservableField();
        this.iconStyle = new ObservableInt();
        this.avatarStyle = new ObservableInt();
        this.avatarText = new ObservableField();
        this.avatar = new ObservableField();
        this.plateFocused = new ObservableBoolean();
        this.nameFocused = new ObservableBoolean();
        this.plateInvalid = new ObservableBoolean();
        this.plateDetailsEnabled = new ObservableBoolean();
        this.ownerInvalid = new ObservableBoolean();
        this.customAvatar = new ObservableBoolean();
        this.detailsShown = new ObservableBoolean();
        // Six slots match the six characters the plate pattern and validate expect.
        for (int i = 0; i < 6; i++) {
            this.plateCharacters.add("");
        }
    }

    public final ObservableField<String> getAvatarText() {
        return this.avatarText;
    }

    public final ObservableInt getAvatarStyle() {
        return this.avatarStyle;
    }

    public final ObservableBoolean getCustomAvatar() {
        return this.customAvatar;
    }

    public final ObservableArrayList<String> getPlateCharacters() {
        return this.plateCharacters;
    }

    public final void onOwnerFocus(View view, boolean hasFocus) {
        this.nameFocused.set(hasFocus);
    }

    /**
     * Every keystroke in the owner field reruns the full validation, so the plate flags are
     * refreshed too.
     */
    public final void onOwnerTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
        this.owner.set(s.toString());
        validate();
    }

    public final void onPlateFocus(View view, boolean hasFocus) {
        this.plateFocused.set(hasFocus);
    }

    /**
     * Every keystroke in the plate field reruns the full validation, including the owner check.
     */
    public final void onPlateTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
        this.plate.set(s.toString());
        validate();
    }

    /**
     * Reads the current style number and text at call time, so it must be called again after
     * either changes for the avatar to update.
     */
    public final void updateAvatar(AvatarDrawableFactory avatarDrawableFactory) {
        Intrinsics.checkNotNullParameter(avatarDrawableFactory, "avatarDrawableFactory");
        Drawable drawable = avatarDrawableFactory.create(this.avatarStyle.get(), this.avatarText.get());
        this.avatar.set(drawable);
    }

    public final boolean isPlateValid() {
        boolean plateValid;
        // With iconsActive, the fixed pattern decides and a null plate is invalid; otherwise the
        // validator decides and receives the plate even when it is null.
        if (this.iconsActive.get()) {
            if (this.plate.get() == null) {
                plateValid = false;
            } else {
                Regex plateRegex = new Regex("^[A-HJ-PR-UW-Z]{3}\\d{2}[A-HJ-NPR-UW-Z0-9]{1}$");
                Object value = this.plate.get();
                Intrinsics.checkNotNull(value);
                plateValid = plateRegex.matches((CharSequence) value);
            }
        } else {
            plateValid = this.validator.isValidPlate(this.plate.get());
        }
        return plateValid;
    }

    /**
     * Both checks always run, so plateInvalid and ownerInvalid are refreshed on every call even
     * when the plate already fails.
     */
    public final boolean validate() {
        boolean plateValid = isPlateValid();
        boolean nameValid;
        // plateInvalid is also true for a null plate.
        this.plateInvalid.set(!plateValid);
        // an invalid plate that already has all six characters
        if (!plateValid && this.plate.get() != null) {
            Object value = this.plate.get();
            Intrinsics.checkNotNull(value);
            // plateDetailsEnabled is set true only in this case and never cleared here, so once
            // six invalid characters are reached it stays true through later edits.
            if (((String) value).length() == 6) {
                this.plateDetailsEnabled.set(true);
            }
        }
        // The owner may be null before any owner text is typed, and that null goes to the
        // validator unchanged.
        nameValid = this.validator.isValidName(this.owner.get());
        this.ownerInvalid.set(!nameValid);
        return plateValid && nameValid;
    }
}
