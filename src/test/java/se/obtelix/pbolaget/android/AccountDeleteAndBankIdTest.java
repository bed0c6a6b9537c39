/*
 * Drives the account-deletion and BankID-switching screens under Robolectric against the server
 * started by BackendRunner, then checks both what the screens show and what the account store and
 * server hold afterwards. Robolectric records started activities instead of launching them, so
 * each flow reads the recorded intent from a shadow and builds the next screen from it by hand.
 * logInNewAccount creates a fresh confirmed account over plain HTTP before any screen opens.
 * clickDelete and convert are the shared setup steps the tests build on. convert also temporarily
 * sets the static Server.bankIdPersonalNumber, which all tests share, and puts it back in a
 * finally block.
 */
package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.prefs.AppSettings;
import app.ui.binding.AppBarBinding2;
import app.ui.binding.AppBarFormBinding;
import app.ui.binding.CheckoutButtonsBinding;
import app.ui.binding.DialogLayoutBinding;
import auth.SharedPrefsAccountStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import se.obtelix.pbolaget.android.ui.GuestTabActivity;
import stubs.server.Server;

/**
 * Jobs 8 and 9 on the screen against the stand-in: an account with no company employees is deleted (tokens
 * cleared, guest tabs), one with employees is refused with the company message; a password account switches to
 * BankID (the signing app's intent is sent, the server completes the order) and logs in again with BankID on it.
 */
@RunWith(BackendRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountDeleteAndBankIdTest {

    /** The view showing the text (a button, a dialog's message) or, with a null text, the first view of the type. */
    private static View find(View v, CharSequence text, Class<?> type) {
        // A view matches when it is an instance of the type and either no text was asked for or
        // its text equals the given one as plain strings, so styling spans do not matter; the cast
        // means a non-null text works only for TextView types such as Button or EditText.
        if (type.isInstance(v) && (text == null || text.toString().equals(((TextView) v).getText().toString()))) return v;
        // The search is depth-first with children in index order, so with a null text the first
        // match in that order wins, for example the first EditText of a form.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text, type);
            if (found != null) return found;
        }
        // A null result is not checked by callers that tap it, so a missing view fails there with
        // a NullPointerException.
        return null;
    }

    /** A password account signed up and confirmed at the stand-in (as the sign-up screens and the mailed link do), then logged in. */
    private static void logInNewAccount(String email) throws Exception {
        // The JSON body is built by string concatenation, so the e-mail must not contain a quote
        // or backslash; each field is sent together with its confirmation copy, all with the same
        // values.
        HttpURLConnection c = (HttpURLConnection) new URL(BackendRunner.SERVER.url() + "api/account/signup").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"email\":\"" + email + "\",\"confirmedEmail\":\"" + email + "\",\"password\":\"secret12\","
                + "\"confirmedPassword\":\"secret12\",\"phoneNumber\":\"+46701112233\"}").getBytes(StandardCharsets.UTF_8));
        // Any status below 300 passes; anything else fails the test before the confirmation mail
        // is looked up.
        assertTrue(c.getResponseCode() < 300);
        String mail = BackendRunner.SERVER.lastMailTo(email);
        // The link is taken from the first "http" to the end of the mail, trimmed, so it must be
        // the mail's last content; opening the stream performs the request and the body is
        // ignored.
        new URL(mail.substring(mail.indexOf("http")).trim()).openStream().close();
        // Log in comes only after the link has been opened, once the account is confirmed.
        StartApp.logIn(email, "secret12");
    }

    /** The delete screen once the account and its company employees are loaded, with the delete button clicked. */
    private static AccountDeleteActivity clickDelete() throws Exception {
        // setup() takes the screen through create, start and resume, which starts loading the
        // account and its employees.
        AccountDeleteActivity activity = Robolectric.buildActivity(AccountDeleteActivity.class).setup().get();
        DialogLayoutBinding binding = StartApp.bindingOf(activity);
        // The button becomes enabled only after loading finishes, so tapping earlier would hit a
        // disabled button and nothing would happen.
        StartApp.idleUntil(binding.negativeButton::isEnabled, 200);
        ActiveParkingsTest.tap(binding.negativeButton);
        // Idling runs the work the click posted, so the dialog it adds exists before callers look
        // it up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void deletesAnAccountWithoutCompany() throws Exception {
        logInNewAccount("to.delete@example.com");
        AccountDeleteActivity activity = clickDelete();
        // The e-mail comes in its own request, which may answer after the employees that enable the button.
        StartApp.idleUntil(() -> StartApp.texts(activity).contains("Radera kontot to.delete@example.com"), 200);
        assertTrue(StartApp.texts(activity).contains("Radera kontot to.delete@example.com"));
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("delete_account_confirm");
        ActiveParkingsTest.tap(find(confirm.requireView(), activity.getString(R.string.account_delete_dialog_button), Button.class));
        // The result dialog is added under the same tag as the confirmation, so the wait compares
        // identity: it ends only when a different, non-null fragment holds the tag.
        StartApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("delete_account_confirm") != confirm
                && activity.getSupportFragmentManager().findFragmentByTag("delete_account_confirm") != null, 200);

        // A null authorization header shows the stored tokens were cleared.
        assertNull(new SharedPrefsAccountStore(RuntimeEnvironment.getApplication()).getAuthorizationHeader());
        DialogFragment done = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("delete_account_confirm");
        // The result dialog must offer exactly one button, labelled OK, and nothing to cancel.
        assertEquals(java.util.List.of("OK"), MapAndSearchFixesTest.shownButtons(done.requireView(), new java.util.ArrayList<>()));
        ActiveParkingsTest.tap(find(done.requireView(), activity.getString(R.string.generic_dialog_ok), Button.class));
        shadowOf(Looper.getMainLooper()).idle();
        // The guest tabs are read from the application's queue of started activities.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GuestTabActivity.class.getName(), next.getComponent().getClassName());
        // The AssertionError is an Error, not a RuntimeException, so it passes the catch below and
        // fails the test; only a failing log in is swallowed.
        try {
            StartApp.logIn("to.delete@example.com", "secret12");
            throw new AssertionError("the deleted account still logs in");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void refusesWhileCompanyEmployeesAreAttached() throws Exception {
        // The demo account is the one this test relies on having company employees attached at the
        // server.
        StartApp.logIn("demo@example.com", "demo1234");
        AccountDeleteActivity activity = clickDelete();
        // The refusal is its own dialog, found by its tag; it must carry the company text
        // resource.
        DialogFragment message = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("delete_account_error_company");
        assertNotNull(find(message.requireView(), activity.getString(R.string.account_delete_dialog_companyText), TextView.class));
        // No confirmation dialog was added, so the user never gets a delete button to press.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("delete_account_confirm"));
    }

    @Test
    public void switchesAPasswordAccountToBankId() throws Exception {
        SharedPrefsAccountStore store = new SharedPrefsAccountStore(RuntimeEnvironment.getApplication());
        BankIdConvertActivity convert = convert("to.bankid@example.com", "secret12", "198502020024");
        CheckoutButtonsBinding done = StartApp.bindingOf(convert);
        // The personal number is stored only after the collect result reaches the conversion
        // screen and its request completes, hence the wait.
        StartApp.idleUntil(store::hasPersonalNumber, 200);
        assertTrue(store.hasPersonalNumber());
        // The visible secondary button marks the screen's finished state.
        assertEquals(View.VISIBLE, done.secondaryButton.getVisibility());
    }

    @Test
    public void aWrongPasswordSaysSoAfterBankId() throws Exception {
        // The wrong password is accepted by the password screen and the flow still reaches BankID
        // signing; the refusal shows only after the order completes.
        BankIdConvertActivity convert = convert("wrong.bankid@example.com", "not-my-password", "198502020024");
        StartApp.idleUntil(() -> StartApp.texts(convert).stream().anyMatch(t -> t.startsWith("Lösenordet stämmer inte.")), 200);
        assertTrue(StartApp.texts(convert).contains("BankID kunde inte aktiveras"));
        assertTrue(StartApp.texts(convert).toString(), StartApp.texts(convert).stream().anyMatch(t -> t.startsWith("Lösenordet stämmer inte.")));
        // The prompt to open the BankID app must be gone once the error shows.
        assertFalse(StartApp.texts(convert).contains("Öppna BankID-appen för att fortsätta."));
        // A failed switch must leave the account without a personal number.
        assertFalse(new SharedPrefsAccountStore(RuntimeEnvironment.getApplication()).hasPersonalNumber());
    }

    /** A new password account switching to BankID: its password typed, BankID signed by the signer; the switching screen after. */
    private static BankIdConvertActivity convert(String email, String password, String signer) throws Exception {
        logInNewAccount(email);
        AppSettings.setLastUsedEmail(RuntimeEnvironment.getApplication(), email);
        // A fresh password account starts without a personal number, so a later positive check
        // proves that the switch happened.
        assertFalse(new SharedPrefsAccountStore(RuntimeEnvironment.getApplication()).hasPersonalNumber());

        AccountBankIdActivity info = Robolectric.buildActivity(AccountBankIdActivity.class).setup().get();
        AppBarBinding2 infoBinding = StartApp.bindingOf(info);
        // On this screen the app bar's backButton is the control that leads on; the assertion
        // below requires it to open the password screen.
        ActiveParkingsTest.tap(infoBinding.backButton);
        shadowOf(Looper.getMainLooper()).idle();
        Intent toPassword = shadowOf(info).getNextStartedActivity();
        assertEquals(PasswordEnableBankIdActivity.class.getName(), toPassword.getComponent().getClassName());

        // The screen is built from the recorded intent so any extras it carries reach it.
        PasswordEnableBankIdActivity screen = Robolectric.buildActivity(PasswordEnableBankIdActivity.class, toPassword).setup().get();
        AppBarFormBinding form = StartApp.bindingOf(screen);
        ((EditText) find(form.getRoot(), null, EditText.class)).setText(password);
        // Idling lets any work posted by the text change run before the confirm tap.
        shadowOf(Looper.getMainLooper()).idle();
        ActiveParkingsTest.tap(form.confirmButton);
        shadowOf(Looper.getMainLooper()).idle();
        // The conversion screen is started for a result, so its intent is read from the for-result
        // queue.
        ShadowActivity.IntentForResult toConvert = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BankIdConvertActivity.class.getName(), toConvert.intent.getComponent().getClassName());

        BankIdConvertActivity convert = Robolectric.buildActivity(BankIdConvertActivity.class, toConvert.intent).setup().get();
        // Merely setting up the conversion screen makes it start the collect screen for a result.
        ShadowActivity.IntentForResult toCollect = shadowOf(convert).getNextStartedActivityForResult();
        String before = Server.bankIdPersonalNumber;
        // The server reports this number for the completed BankID order; the previous value is
        // restored in finally even when a wait or assertion fails.
        Server.bankIdPersonalNumber = signer;
        try {
            CollectBankIdActivity collect = Robolectric.buildActivity(CollectBankIdActivity.class, toCollect.intent).setup().get();
            // A one-element array lets the lambda record an intent, since a lambda can only
            // capture effectively final locals.
            Intent[] app = new Intent[1];
            StartApp.idleUntil(() -> {
                // the started-activity queue is the application's: keep the signing app's intent among any other screen's
                for (Intent next; (next = shadowOf(collect).getNextStartedActivity()) != null; ) if (app[0] == null && next.getPackage() != null) app[0] = next;
                // The collect screen finishing marks that the order has completed.
                return collect.isFinishing();
            }, 200);
            assertEquals("com.bankid.bus", app[0].getPackage());
            // Robolectric does not pass results between activities, so the collect screen's result
            // intent is handed to the conversion screen as RESULT_OK against the intent that
            // started it.
            shadowOf(convert).receiveResult(toCollect.intent, Activity.RESULT_OK, shadowOf(collect).getResultIntent());
        } finally {
            Server.bankIdPersonalNumber = before;
        }
        return convert;
    }
}
