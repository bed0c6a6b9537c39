/*
 * Drives the start, choose-login and create-account screens by tapping each choice and checking
 * that the intent it starts names the expected class before that screen is built in turn. The
 * log-in tests run the screen against the backend that BackendRunner supplies. They find its
 * dialogs by fragment tag and compare the mail the server records for an address before and after
 * the request. The helpers share no state: open turns a captured intent into a running activity,
 * binding fetches the data binding of its layout root, and shown waits for a tagged dialog whose
 * views all and showsText then search.
 */
package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.account.binding.BankIdBinding;
import app.account.binding.BaseAppBarBinding;
import app.account.binding.LoginFormBinding;
import app.account.binding.ToolbarBindingBase;
import app.ui.binding.FormButtonsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 1: each choice of StartActivity, ChooseLoginActivity and CreateAccountActivity opens its screen. Job 2's
 * leftovers on the log-in screen against the stand-in: "forgot password" mails a reset and shows its confirmation;
 * "resend confirmation e-mail" (offered when the e-mail is not confirmed yet) mails the link and shows its notice.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@RunWith(BackendRunner.class)
public class StartChoicesTest {

    /**
     * The cast is unchecked because the class is loaded by name from the intent's component, so
     * the compiler cannot see that it is an Activity; passing the intent itself to buildActivity
     * keeps its extras for the new screen.
     */
    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /**
     * The content frame's first child is the root the activity inflated, and getBinding returns
     * the binding attached to it. T is inferred from the caller's assignment, so a wrong declared
     * binding type fails there with a ClassCastException.
     */
    private static <T extends ViewDataBinding> T binding(Activity a) {
        return DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Clicks the button and returns the screen it starts, checked to be the expected one and to open. */
    private static Activity choose(View button, Class<?> expected) throws Exception {
        // The looper is idled so work the click posts runs before the started intent is read.
        // getNextStartedActivity pops one intent from the queue, so each call consumes exactly
        // one, and a button that started nothing leaves next null.
        ActiveParkingsTest.tap(button);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(next);
    }

    @Test
    public void eachChoiceOpensItsScreen() throws Exception {
        // One start screen serves both of its choices, because choose builds a separate activity
        // for each and leaves this one as it is; the two screens it yields then supply three and
        // two further choices.
        ToolbarBindingBase start = binding(open(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class)));
        assertEquals("Logga in", start.loginInclude.negativeButton.getText().toString());
        assertEquals("Skapa konto", start.loginInclude.positiveButton.getText().toString());
        BaseAppBarBinding chooseLogin = binding(choose(start.loginInclude.negativeButton, ChooseLoginActivity.class));
        BankIdBinding createAccount = binding(choose(start.loginInclude.positiveButton, CreateAccountActivity.class));
        choose(chooseLogin.primaryButton, LoginWithBankIdActivity.class);
        choose(chooseLogin.secondaryButton, CreateAccountActivity.class);
        choose(chooseLogin.actionButton, LoginEmailPasswordActivity.class);
        choose(createAccount.signInButton, NewPasswordAccountActivity.class);
        choose(createAccount.actionButton, NewBankIDAccountActivity.class);
    }

    /** The calls run off the main thread and answer on it: it is run until the outcome shows or the time is up. */
    private static DialogFragment dialog(AppCompatActivity a, String tag) {
        // This is null until the fragment manager holds a fragment under the tag.
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The dialog with this tag, once its view is up. */
    private static View shown(AppCompatActivity a, String tag) throws InterruptedException {
        // Both the fragment and its view are checked, because a committed DialogFragment can exist
        // before its view is created; assertNotNull then names the tag when the wait runs out.
        StartApp.idleUntil(() -> dialog(a, tag) != null && dialog(a, tag).getView() != null, 100);
        assertNotNull(tag + " shown", dialog(a, tag));
        return dialog(a, tag).getView();
    }

    /** The views of the class in the tree, in layout order. */
    private static <T extends View> List<T> all(View v, Class<T> cls, List<T> out) {
        // The walk is depth-first and visits the view before its children, in child index order,
        // so index 0 of the result is the first matching view in layout order. The same out list
        // is passed down the recursion and returned for chaining.
        if (cls.isInstance(v)) out.add(cls.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), cls, out);
        return out;
    }

    private static boolean showsText(View root, String text) {
        // The match is on the whole text after toString, so a view whose text only contains the
        // string does not count.
        for (TextView t : all(root, TextView.class, new ArrayList<>())) if (t.getText().toString().equals(text)) return true;
        return false;
    }

    /** "Forgot password" on the log-in screen, the address typed into its prompt and sent. */
    private static LoginEmailPasswordActivity forgotPassword(String email) throws Exception {
        LoginEmailPasswordActivity login = Robolectric.buildActivity(LoginEmailPasswordActivity.class).setup().get();
        // On this screen the button bound as signInButton opens the prompt tagged reset_password.
        ActiveParkingsTest.tap(((LoginFormBinding) binding(login)).signInButton);
        View prompt = shown(login, "reset_password");
        // The first EditText in the prompt's tree takes the address.
        all(prompt, EditText.class, new ArrayList<>()).get(0).setText(email);
        // The prompt's button bound as deleteButton sends the request; login is returned so that
        // callers can wait for the outcome on it.
        ActiveParkingsTest.tap(((FormButtonsBinding) DataBindingUtil.getBinding(prompt)).deleteButton);
        return login;
    }

    @Test
    public void forgotPasswordMailsAReset() throws Exception {
        // The last mail is read before the request so that a reset mail left by an earlier test
        // cannot pass; assertNotEquals then proves that a new mail arrived. before is null when no
        // mail was recorded yet.
        String before = BackendRunner.SERVER.lastMailTo("demo@example.com");
        LoginEmailPasswordActivity login = forgotPassword("demo@example.com");
        View done = shown(login, "rest_password_success");
        assertTrue(showsText(done, login.getString(R.string.forgot_password_dialog_request_success_title)));
        String mail = BackendRunner.SERVER.lastMailTo("demo@example.com");
        assertNotEquals(before, mail);
        // The mail text is also the assertion message, so a failure prints the whole mail.
        assertTrue(mail, mail.contains("account/resetPassword?token="));
    }

    @Test
    public void forgotPasswordForAnUnknownAddressShowsTheServersMessage() throws Exception {
        forgotPassword("nobody@example.com");
        // The server's error appears in the newest AlertDialog rather than in a tagged fragment,
        // so the wait polls ShadowDialog.
        StartApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 100);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(String.valueOf(message.getText()), message.getText().toString().contains("Kontot hittades inte"));
        // null means that the server recorded no mail at all for this address.
        assertNull(BackendRunner.SERVER.lastMailTo("nobody@example.com"));
    }

    @Test
    public void resendsTheConfirmationMail() throws Exception {
        // nanoTime makes the address new on each run, so its mail history starts with the signup
        // mail.
        String email = "new" + System.nanoTime() + "@example.com";
        // The account is created directly through the server's signup endpoint over HTTP rather
        // than through the app's screens. The JSON is built by concatenation, which works here
        // because the address holds only letters, digits and the domain.
        HttpURLConnection c = (HttpURLConnection) new URL(BackendRunner.SERVER.url() + "api/account/signup").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"email\":\"" + email + "\",\"confirmedEmail\":\"" + email + "\",\"password\":\"secret12\","
                + "\"confirmedPassword\":\"secret12\",\"phoneNumber\":\"+46701234567\"}").getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request and reads the status, and any status below 300 counts
        // as success.
        assertTrue(c.getResponseCode() < 300);
        String signupMail = BackendRunner.SERVER.lastMailTo(email);

        LoginEmailPasswordActivity login = Robolectric.buildActivity(LoginEmailPasswordActivity.class).setup().get();
        LoginFormBinding form = binding(login);
        // The fields come back in layout order: the first takes the e-mail and the second the
        // password.
        List<EditText> fields = all(form.getRoot(), EditText.class, new ArrayList<>());
        fields.get(0).setText(email);
        fields.get(1).setText("secret12");
        // Idling lets anything the edits posted run before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        // The button bound as registerButton submits the log-in; for this account the screen then
        // shows the dialog tagged resend_confirm.
        ActiveParkingsTest.tap(form.registerButton);
        View offer = shown(login, "resend_confirm");
        ActiveParkingsTest.tap(((FormButtonsBinding) DataBindingUtil.getBinding(offer)).confirmButton);
        View done = shown(login, "resend_success");
        assertTrue(showsText(done, login.getString(R.string.ttl_check_email)));
        String mail = BackendRunner.SERVER.lastMailTo(email);
        // Comparing with the signup mail proves that the confirmation was sent again, not just
        // left from signup.
        assertNotEquals(signupMail, mail);
        assertTrue(mail, mail.contains("account/confirmEmail?token="));
    }
}
