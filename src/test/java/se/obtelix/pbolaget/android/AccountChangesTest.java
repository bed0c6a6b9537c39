/*
 * Drives the account page's change screens against the server that BackendRunner.SERVER runs. Each
 * test first creates and logs in a fresh account of its own. It opens a change screen by clicking
 * the account page's row, then fills and submits that screen's form. It then checks the result: an
 * alert, a toast, a field error, or what is stored on the device. The helpers find views by type
 * in tree order, so a layout change that reorders fields or buttons changes which view a test
 * types into or taps.
 */
package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.PhoneInputBinding;
import app.ui.binding.ToolbarButtonsBinding;
import auth.SharedPrefsAccountStore;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 7's changes from the account page, on the screens against the stand-in: a new e-mail (and one another account
 * has), a new phone number (and one that isn't), a new password with the new tokens stored (and a wrong current one).
 */
@RunWith(BackendRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountChangesTest {

    /** A confirmed password account of its own, so the demo account the other tests log in with stays as it is; logged in. */
    static void loggedInAs(String email) throws Exception {
        // The account is created through the API rather than the screens. The phone number and
        // password are the same for every test account.
        OkHttpClient http = new OkHttpClient();
        String signup = "{\"email\":\"" + email + "\",\"confirmedEmail\":\"" + email + "\",\"phoneNumber\":\"+46701112233\","
                + "\"password\":\"secret12\",\"confirmedPassword\":\"secret12\"}";
        http.newCall(new Request.Builder().url(BackendRunner.SERVER.url() + "api/account/signup")
                .post(RequestBody.create(signup, MediaType.get("application/json"))).build()).execute().close();
        // The server's last mail to this address carries the confirmation link. Taking the text
        // from the first "http" onward keeps just the link, and opening it confirms the account.
        String mail = BackendRunner.SERVER.lastMailTo(email);
        http.newCall(new Request.Builder().url(mail.substring(mail.indexOf("http"))).build()).execute().close();
        // Logging in through the app stores this account's tokens, which the change screens then
        // use.
        StartApp.logIn(email, "secret12");
    }

    /**
     * Collects depth first, in tree order, every view of the given type under v, v itself
     * included. Callers pick views by their index in this order.
     */
    private static <V extends View> List<V> views(View v, Class<V> type, List<V> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), type, out);
        return out;
    }

    /**
     * The activity's own layout root, the first child of the content frame.
     * DataBindingUtil.getBinding is given this view.
     */
    private static View root(Activity a) {
        return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The account page's row with this title clicked: the screen it starts, started. */
    private static <T extends Activity> T fromAccountPage(int title, Class<T> screen) throws Exception {
        AccountActivity page = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Waits up to 100 rounds for the page's view model to report loaded, so the rows show
        // their titles.
        StartApp.idleUntil(() -> AccountActivity.getViewModel(page).loaded.get(), 100);
        View row = null;
        // If several TextViews carry the title, the last one in tree order is used.
        for (TextView t : views(root(page), TextView.class, new ArrayList<>())) if (t.getText().toString().equals(page.getString(title))) row = t;
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        ActiveParkingsTest.tap(row);
        // Idling the main looper lets the click's startActivity run, so the shadow records the
        // started intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The screen is started with the very intent the page sent.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The text of the alert shown last, once it shows. */
    private static String alert() throws InterruptedException {
        // Waits until the latest dialog is an AlertDialog that is showing; android.R.id.message is
        // the standard message view of an AlertDialog.
        StartApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 100);
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static AccountChangeEmailActivity submitEmail(String email) throws Exception {
        AccountChangeEmailActivity activity = fromAccountPage(R.string.emailTitle, AccountChangeEmailActivity.class);
        // Waits for the form's isEmpty flag before typing into it.
        StartApp.idleUntil(() -> activity.getViewModel().isEmpty.get(), 100);
        // The first EditText is the address field, and the first Button is the submit button.
        views(root(activity), EditText.class, new ArrayList<>()).get(0).setText(email);
        // Idling lets the text change reach the form before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        ActiveParkingsTest.tap(views(root(activity), Button.class, new ArrayList<>()).get(0));
        return activity;
    }

    @Test
    public void changesTheEmail() throws Exception {
        loggedInAs("change.email@example.com");
        AccountChangeEmailActivity activity = submitEmail("changed.email@example.com");
        assertEquals(activity.getString(R.string.emailChangedMessage, "changed.email@example.com"), alert());
        // Tapping the neutral button dismisses the alert, and the screen then finishes with
        // RESULT_OK.
        ActiveParkingsTest.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // the new address gets its confirmation link, as at sign-up; once opened, the password log-in takes it
        String mail = BackendRunner.SERVER.lastMailTo("changed.email@example.com");
        assertTrue(mail, mail.contains("account/confirmEmail?token="));
        // The link is trimmed before it is opened. Logging in with the new address and the old
        // password then shows the change took effect.
        new OkHttpClient().newCall(new Request.Builder().url(mail.substring(mail.indexOf("http")).trim()).build()).execute().close();
        StartApp.logIn("changed.email@example.com", "secret12");
    }

    @Test
    public void anEmailAnotherAccountHasShowsItsError() throws Exception {
        loggedInAs("taken.email@example.com");
        // This address belongs to the demo account the other tests use, so the change is refused.
        submitEmail("demo@example.com");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.changeEmailErrorMessage), alert());
    }

    private static AccountChangePhoneActivity submitPhone(String number) throws Exception {
        AccountChangePhoneActivity activity = fromAccountPage(R.string.phoneTitle, AccountChangePhoneActivity.class);
        // Waits for the form state's showLabel flag before using the binding.
        StartApp.idleUntil(() -> activity.getFormState().showLabel.get(), 100);
        PhoneInputBinding binding = DataBindingUtil.getBinding(root(activity));
        binding.mPhoneInput.setText(number);
        shadowOf(Looper.getMainLooper()).idle();
        ActiveParkingsTest.tap(views(root(activity), Button.class, new ArrayList<>()).get(0));
        return activity;
    }

    @Test
    public void changesThePhoneNumber() throws Exception {
        loggedInAs("change.phone@example.com");
        // The number is entered without a country code; the stored number checked below has +46 in
        // front of it.
        AccountChangePhoneActivity activity = submitPhone("709998877");
        StartApp.idleUntil(activity::isFinishing, 100);
        assertEquals(activity.getString(R.string.phone_number_updated), ShadowToast.getTextOfLatestToast());
        assertEquals("+46709998877", new SharedPrefsAccountStore(activity.getApplication()).getPhone());
    }

    @Test
    public void anInvalidPhoneNumberShowsItsError() throws Exception {
        loggedInAs("invalid.phone@example.com");
        // A three-digit number: the screen stays open, and the first input layout shows
        // inputError.
        AccountChangePhoneActivity activity = submitPhone("123");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        TextInputLayout field = views(root(activity), TextInputLayout.class, new ArrayList<>()).get(0);
        assertEquals(activity.getString(R.string.inputError), String.valueOf(field.getError()));
    }

    private static AccountChangePasswordActivity submitPassword(String current, String changed) throws Exception {
        AccountChangePasswordActivity activity = fromAccountPage(R.string.passwordTitle, AccountChangePasswordActivity.class);
        ToolbarButtonsBinding binding = DataBindingUtil.getBinding(root(activity));
        // Fields 0 and 1 are the current and the new password, in tree order.
        List<EditText> fields = views(root(activity), EditText.class, new ArrayList<>());
        fields.get(0).setText(current);
        fields.get(1).setText(changed);
        shadowOf(Looper.getMainLooper()).idle();
        // LoginFlowTest.hidden checks that each field masks what was typed into it.
        LoginFlowTest.hidden(fields.get(0), current);
        LoginFlowTest.hidden(fields.get(1), changed);
        // The submit button must be enabled once both fields are filled.
        assertTrue(binding.secondButton.isEnabled());
        ActiveParkingsTest.tap(binding.secondButton);
        return activity;
    }

    @Test
    public void changesThePasswordAndStoresTheNewTokens() throws Exception {
        loggedInAs("change.password@example.com");
        SharedPrefsAccountStore store = new SharedPrefsAccountStore(RuntimeEnvironment.getApplication());
        // The header stored before the change, compared after it to show that new tokens were
        // saved.
        String before = store.getAuthorizationHeader();
        AccountChangePasswordActivity activity = submitPassword("secret12", "newsecret34");
        assertEquals(activity.getString(R.string.cncl_msg), alert());
        assertNotEquals(before, store.getAuthorizationHeader());
    }

    @Test
    public void aWrongCurrentPasswordShowsItsError() throws Exception {
        loggedInAs("wrong.password@example.com");
        AccountChangePasswordActivity activity = submitPassword("not-my-password1", "newsecret34");
        TextInputLayout current = views(root(activity), TextInputLayout.class, new ArrayList<>()).get(0);
        // The error appears on the current-password field some rounds after submitting, so the
        // test waits for it.
        StartApp.idleUntil(() -> current.getError() != null && current.getError().length() > 0, 100);
        assertEquals(activity.getString(R.string.fieldError), String.valueOf(current.getError()));
        // No alert is shown, unlike when the change succeeds.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }
}
