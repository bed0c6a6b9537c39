package app.parking4;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.p_2;

import ae.Validator;
import fa.k_2;
import app.avatar.AvatarDrawableFactory;

/**
 * Vehicle form with plate and name inputs. validate runs on every text change of either field.
 */
public final class VehicleFormModel {
    public static final Companion Companion = new Companion(null);

    public final ObservableField plate;

    private final ObservableArrayList plateCharacters;

    public final ObservableBoolean domesticPlate;

    public final ObservableField name;

    private final p_2 iconStyle;

    private final p_2 avatarStyle;

    private final ObservableField avatarText;

    private final ObservableField avatar;

    public final ObservableBoolean plateFocused;

    public final ObservableBoolean nameFocused;

    public final ObservableBoolean plateError;

    public final ObservableBoolean plateFormatHint;

    public final ObservableBoolean nameError;

    private final ObservableBoolean customAvatar;

    public final ObservableBoolean submitted;

    private final Validator validator;

    public static final class Companion {
        private Companion() {
        }

        public Companion(fa.g_2 marker) {
            this();
        }
    }

    public VehicleFormModel(Validator mValidator) {
        k_2.f(mValidator, "mValidator");
        this.validator = mValidator;
        this.plate = new ObservableField();
        this.plateCharacters = new ObservableArrayList();
        this.domesticPlate = new ObservableBoolean();
        this.name = new ObservableField();
        this.iconStyle = new p_2();
        this.avatarStyle = new p_2();
        this.avatarText = new ObservableField();
        this.avatar = new ObservableField();
        this.plateFocused = new ObservableBoolean();
        this.nameFocused = new ObservableBoolean();
        this.plateError = new ObservableBoolean();
        this.plateFormatHint = new ObservableBoolean();
        this.nameError = new ObservableBoolean();
        this.customAvatar = new ObservableBoolean();
        this.submitted = new ObservableBoolean();
        // Six empty slots, so each plate position can be set by index without growing the list.
        for (int i = 0; i < 6; i++) {
            this.plateCharacters.add("");
        }
    }

    public final ObservableField getAvatarText() {
        return this.avatarText;
    }

    public final p_2 getAvatarStyle() {
        return this.avatarStyle;
    }

    public final ObservableBoolean getCustomAvatar() {
        return this.customAvatar;
    }

    public final ObservableArrayList getPlateCharacters() {
        return this.plateCharacters;
    }

    public final void onNameFocusChange(View view, boolean hasFocus) {
        this.nameFocused.set(hasFocus);
    }

    public final void onNameTextChanged(CharSequence s, int start, int before, int count) {
        k_2.f(s, "s");
        this.name.set(s.toString());
        validate();
    }

    public final void onPlateFocusChange(View view, boolean hasFocus) {
        this.plateFocused.set(hasFocus);
    }

    public final void onPlateTextChanged(CharSequence s, int start, int before, int count) {
        k_2.f(s, "s");
        this.plate.set(s.toString());
        validate();
    }

    /**
     * Reads avatarStyle and avatarText at call time, so call it again after changing either one.
     */
    public final void updateAvatar(AvatarDrawableFactory avatarDrawableFactory) {
        k_2.f(avatarDrawableFactory, "avatarDrawableFactory");
        Drawable drawable = avatarDrawableFactory.create(this.avatarStyle.k(), (String) this.avatarText.get());
        this.avatar.set(drawable);
    }

    public final boolean validate() {
        boolean plateValid;
        boolean nameValid;
        // Domestic plates must match the pattern below; other plates go to the validator.
        if (this.domesticPlate.get()) {
            if (this.plate.get() == null) {
                plateValid = false;
            } else {
                // Three letters other than I, Q or V, then two digits, then a digit or a letter
                // other than I, O, Q or V. "ABC12D" and "ABC123" pass; "ABI12D" fails.
                na.f_2 plateRegex = new na.f_2("^[A-HJ-PR-UW-Z]{3}\\d{2}[A-HJ-NPR-UW-Z0-9]{1}$");
                Object value = this.plate.get();
                k_2.c(value);
                plateValid = plateRegex.a((CharSequence) value);
            }
        } else {
            plateValid = this.validator.isValidPlate((String) this.plate.get());
        }
        // plateError is also true for a null plate.
        this.plateError.set(!plateValid);
        // an invalid plate that already has all six characters
        if (!plateValid && this.plate.get() != null) {
            Object value = this.plate.get();
            k_2.c(value);
            // The hint is raised only for a rejected plate of exactly six characters. Shorter or
            // longer input leaves it as it was.
            if (((String) value).length() == 6) {
                this.plateFormatHint.set(true);
            }
        }
        // The name is always checked, even when the plate fails, so both error flags are current
        // after each call.
        nameValid = this.validator.isValidName((String) this.name.get());
        this.nameError.set(!nameValid);
        return plateValid && nameValid;
    }
}
