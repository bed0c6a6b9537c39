package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.account.binding.LoginFormBinding;
import auth.SharedPrefsAccountStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 2 on the screen: the e-mail and password typed into LoginEmailPasswordActivity log in against the stand-in and
 * lead to the logged-in tab screen with the tokens stored; a wrong password marks the password field with its error;
 * an e-mail without an account leads to creating one.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@RunWith(BackendRunner.class)
public class LoginFlowTest {

    private LoginEmailPasswordActivity activity;
    private LoginFormBinding binding;

    private void logIn(String email, String password) {
        activity = Robolectric.buildActivity(LoginEmailPasswordActivity.class).setup().get();
        binding = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        List<EditText> fields = new ArrayList<>();
        collect(binding.getRoot(), fields);
        fields.get(0).setText(email);
        fields.get(1).setText(password);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        hidden(fields.get(1), password);
        assertTrue(binding.registerButton.isEnabled());
        ActiveParkingsTest.tap(binding.registerButton);
    }

    /** A password field draws a dot for each typed character, not what was typed. */
    static void hidden(EditText field, String typed) {
        assertEquals(typed.replaceAll(".", "\u2022"), String.valueOf(field.getLayout().getText()));
    }

    private static void collect(View v, List<EditText> out) {
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The calls run off the main thread and answer on it: it is run until the outcome shows or the time is up. */
    @Test
    public void logsInToTheHomeTabs() throws Exception {
        logIn("demo@example.com", "demo1234");
        StartApp.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 100);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeTabActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(new SharedPrefsAccountStore(RuntimeEnvironment.getApplication()).getAuthorizationHeader());
    }

    /** An e-mail the server has no account for: the screen offers to create one, and its button opens that screen. */
    @Test
    public void unknownEmailOffersToCreateAnAccount() throws Exception {
        logIn("nobody@example.com", "demo1234");
        String title = activity.getString(R.string.login_email_no_user_dialog_title);
        StartApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && StartApp.texts(ShadowDialog.getLatestDialog()).contains(title), 100);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StartApp.texts(offer).toString(), StartApp.texts(offer).contains(title));
        ActiveParkingsTest.tap(offer.getButton(AlertDialog.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CreateAccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(new SharedPrefsAccountStore(RuntimeEnvironment.getApplication()).getAuthorizationHeader());
    }

    @Test
    public void wrongPasswordShowsItsError() throws Exception {
        logIn("demo@example.com", "wrong-password");
        StartApp.idleUntil(() -> binding.passwordInput.getError() != null && binding.passwordInput.getError().length() > 0, 100);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.login_password_edittext_error_password), String.valueOf(binding.passwordInput.getError()));
        assertNull(new SharedPrefsAccountStore(RuntimeEnvironment.getApplication()).getAuthorizationHeader());
    }
}
