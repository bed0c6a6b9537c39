/*
 * Holds the observable fields that one new-user onboarding page binds to: title, body text, main
 * and secondary images, bullet visibility, a blocking flag and an underlined link text. The
 * constructor fills in defaults. The fragment then sets page and calls updateStep, which resets
 * the blocking flag and bullet visibility and fills in the fields for pages 0 to 5. Any other page
 * falls back to page 0's title and text with a default image.
 */
package onboarding;

import se.obtelix.pbolaget.android.R;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class NewUserOnboardingViewModel {
    private final Context context;
    private ObservableInt imageResource;
    private ObservableInt secondaryImageResource;
    private ObservableInt bulletVisibility;
    private ObservableBoolean isBlocking;
    private ObservableInt page;
    private ObservableField text;
    private ObservableField title;
    private ObservableField linkText;

    public NewUserOnboardingViewModel(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        this.page = new ObservableInt();
        this.title = new ObservableField();
        this.text = new ObservableField();
        this.imageResource = new ObservableInt();
        this.secondaryImageResource = new ObservableInt();
        // Starts at 0. updateStep resets it to 0 on every call and raises it to 1 only for pages 4
        // and 5.
        this.bulletVisibility = new ObservableInt(0);
        this.isBlocking = new ObservableBoolean(false);
        this.linkText = new ObservableField();
        // This first image is replaced as soon as updateStep runs, because every branch there sets
        // imageResource.
        this.imageResource.set(R.drawable.first_state_drawable);
        if (Locale.getDefault().getLanguage().equals("sv")) {
            this.imageResource.set(R.drawable.first_state_drawable_sv);
        }
        this.page.set(0);
        // The localized skip text is wrapped in u tags, so a label Skip becomes <u>Skip</u>.
        this.linkText.set("<u>" + mContext.getString(R.string.onboardingSkip) + "</u>");
    }

    public final ObservableInt getBulletVisibility() {
        return this.bulletVisibility;
    }

    public final ObservableInt getSecondaryImage() {
        return this.secondaryImageResource;
    }

    public final ObservableInt getImage() {
        return this.imageResource;
    }

    public final ObservableInt getPage() {
        return this.page;
    }

    public final ObservableField getBody() {
        return this.text;
    }

    public final ObservableField getTitle() {
        return this.title;
    }

    public final void updateStep() {
        // These are reset first so a value from an earlier step cannot linger. Only page 2 sets
        // isBlocking back to true, and only pages 4 and 5 set bulletVisibility to 1.
        this.isBlocking.set(false);
        this.bulletVisibility.set(0);
        int i = this.page.get();
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                // Fallback for any page outside 0 to 5, such as 6 or -1. It uses
                                // page 0's title and text with a default image and leaves
                                // secondaryImageResource untouched, so that field keeps its
                                // earlier value (0 on a fresh view model).
                                this.title.set(this.context.getString(R.string.newUserPage0Title));
                                this.text.set(this.context.getString(R.string.newUserPage0Text));
                                this.imageResource.set(R.drawable.new_user_default_image);
                                return;
                            }
                            // Pages 4 and 5 differ from the rest only by showing bullets and by
                            // their own strings and images.
                            this.title.set(this.context.getString(R.string.newUserPage5Title));
                            this.text.set(this.context.getString(R.string.newUserPage5Text));
                            this.imageResource.set(R.drawable.new_user_page5_image);
                            this.secondaryImageResource.set(R.drawable.new_user_page5_secondary);
                            this.bulletVisibility.set(1);
                            return;
                        }
                        this.title.set(this.context.getString(R.string.newUserPage4Title));
                        this.text.set(this.context.getString(R.string.newUserPage4Text));
                        this.imageResource.set(R.drawable.new_user_page4_image);
                        this.secondaryImageResource.set(R.drawable.new_user_page4_secondary);
                        this.bulletVisibility.set(1);
                        return;
                    }
                    // Page 3 sets neither flag, so both keep the values reset at the top.
                    this.title.set(this.context.getString(R.string.newUserPage3Title));
                    this.text.set(this.context.getString(R.string.newUserPage3Text));
                    this.imageResource.set(R.drawable.new_user_page3_image);
                    this.secondaryImageResource.set(R.drawable.new_user_page3_secondary);
                    return;
                }
                // Page 2 is the only page that marks the step as blocking.
                this.isBlocking.set(true);
                this.title.set(this.context.getString(R.string.newUserPage2Title));
                this.text.set(this.context.getString(R.string.newUserPage2Text));
                this.imageResource.set(R.drawable.new_user_page2_image);
                this.secondaryImageResource.set(R.drawable.new_user_page2_secondary);
                return;
            }
            this.title.set(this.context.getString(R.string.newUserPage1Title));
            this.text.set(this.context.getString(R.string.newUserPage1Text));
            this.imageResource.set(R.drawable.new_user_page1_image);
            this.secondaryImageResource.set(R.drawable.new_user_page1_secondary);
            return;
        }
        // Page 0 is the only case that sets both page-0 images; the fallback above uses a default
        // main image instead.
        this.title.set(this.context.getString(R.string.newUserPage0Title));
        this.text.set(this.context.getString(R.string.newUserPage0Text));
        this.imageResource.set(R.drawable.new_user_page0_image);
        this.secondaryImageResource.set(R.drawable.new_user_page0_secondary);
    }
}
