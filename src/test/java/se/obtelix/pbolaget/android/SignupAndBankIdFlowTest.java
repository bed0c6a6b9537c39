/*
 * Drives the BankID log-in and the password sign-up through Robolectric, carrying each started
 * intent to the next activity by hand. The BankID test chains LoginWithBankIdActivity to
 * CollectBankIdActivity and feeds the collect screen's result back to the log-in. The two sign-up
 * tests share fillSignup, which walks the create-account choice, fills the form and answers the
 * e-mail dialog. After that, the server's answer decides which screen starts. collect() gathers
 * views of one type depth-first, and the tests pick them out by position.
 */
package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.account.binding.BankIdBinding;
import app.account.binding.CreateAccountBinding2;
import app.ui.binding.FormButtonsBinding;
import auth.SharedPrefsAccountStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Jobs 3 and 4 on the screen against the stand-in: the BankID log-in sends the signing app's intent, collects the
 * order until the server completes it and reaches the logged-in tab screen; the password sign-up (e-mail, password,
 * phone with country code, terms) reaches the account-created screen, and an e-mail already registered leads to log in.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@RunWith(BackendRunner.class)
public class SignupAndBankIdFlowTest {

    /**
     * A parent is added before its children, so index 0 is the first such view in layout order.
     * fillSignup relies on this: the e-mail field is first and the password field second.
     */
    private static <V extends View> void collect(View v, Class<V> type, List<V> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
    }

    /** The calls run off the main thread and answer on it: it is run until the outcome shows or the time is up. */
    @Test
    public void logsInWithBankIdToTheHomeTabs() throws Exception {
        LoginWithBankIdActivity login = Robolectric.buildActivity(LoginWithBankIdActivity.class).setup().get();
        // The log-in screen starts the collect screen for a result as soon as it is set up.
        ShadowActivity.IntentForResult toCollect = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(CollectBankIdActivity.class.getName(), toCollect.intent.getComponent().getClassName());

        CollectBankIdActivity collect = Robolectric.buildActivity(CollectBankIdActivity.class, toCollect.intent).setup().get();
        List<Intent> sent = new ArrayList<>();
        // getNextStartedActivity removes what it returns, so each round drains every started
        // intent into sent. The loop runs up to 200 rounds (about 10 s) until the collect screen
        // finishes.
        StartApp.idleUntil(() -> {
            for (Intent next; (next = shadowOf(collect).getNextStartedActivity()) != null; ) sent.add(next);
            return collect.isFinishing();
        }, 200);
        Intent bankIdApp = null; // the started-activity list is the whole app's, so another screen's start may come first
        // If several intents target the BankID package, the last one is kept.
        for (Intent i : sent) if ("com.bankid.bus".equals(i.getPackage())) bankIdApp = i;
        assertNotNull(sent.toString(), bankIdApp);
        assertTrue(bankIdApp.getDataString().startsWith("bankid:///?autostarttoken="));
        assertEquals(Activity.RESULT_OK, shadowOf(collect).getResultCode());

        // Hands the collect screen's result back to the log-in as the system would, using the same
        // intent the request used.
        shadowOf(login).receiveResult(toCollect.intent, Activity.RESULT_OK, shadowOf(collect).getResultIntent());
        StartApp.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 200);
        assertEquals(HomeTabActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The header exists only once tokens have been saved.
        assertNotNull(new SharedPrefsAccountStore(RuntimeEnvironment.getApplication()).getAuthorizationHeader());
    }

    /** From the create-account screen's password choice: e-mail, password and phone filled, then the e-mail confirmed. */
    private static NewPasswordAccountActivity fillSignup(String email) throws Exception {
        CreateAccountActivity start = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        BankIdBinding choice = StartApp.bindingOf(start);
        // On the create-account screen, this button leads to the password sign-up.
        ActiveParkingsTest.tap(choice.signInButton);
        shadowOf(Looper.getMainLooper()).idle();
        Intent toSignup = shadowOf(start).getNextStartedActivity();
        assertEquals(NewPasswordAccountActivity.class.getName(), toSignup.getComponent().getClassName());

        NewPasswordAccountActivity signup = Robolectric.buildActivity(NewPasswordAccountActivity.class, toSignup).setup().get();
        CreateAccountBinding2 form = StartApp.bindingOf(signup);
        List<EditText> fields = new ArrayList<>();
        collect(form.getRoot(), EditText.class, fields);
        fields.get(0).setText(email);
        fields.get(1).setText("secret12");
        form.countryCodePicker.setCountryForNameCode("SE");
        form.phoneEditText.setText("701112233");
        // The password is shortened after the phone is filled, so the button is checked with every
        // other field valid. The 50 ms idle lets the form's check run.
        fields.get(1).setText("secret1"); // one character fewer than the form asks for
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertFalse(form.nextButton.isEnabled());
        fields.get(1).setText("secret12");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        LoginFlowTest.hidden(fields.get(1), "secret12");
        assertTrue(form.nextButton.isEnabled());
        ActiveParkingsTest.tap(form.nextButton);
        shadowOf(Looper.getMainLooper()).idle();

        // The confirmation dialog is found by its tag. The binding of its view gives its buttons.
        Fragment dialog = signup.getSupportFragmentManager().findFragmentByTag("confirm_email");
        FormButtonsBinding confirm = DataBindingUtil.getBinding(dialog.getView());
        // the address to confirm, with one button to change it and one to go on
        assertEquals(java.util.List.of(signup.getString(R.string.bankid_create_dialog_email_button_negative),
                signup.getString(R.string.bankid_create_dialog_email_button_positive)), MapAndSearchFixesTest.shownButtons(dialog.getView(), new java.util.ArrayList<>()));
        // Tapping this button moves the sign-up on. Each caller then waits for the server's
        // answer.
        ActiveParkingsTest.tap(confirm.resetButton);
        return signup;
    }

    @Test
    public void signsUpWithPasswordToTheAccountCreatedScreen() throws Exception {
        NewPasswordAccountActivity signup = fillSignup("new.signup@example.com");
        CreateAccountBinding2 form = StartApp.bindingOf(signup);
        // Waits up to 200 rounds for the model's finished flag to read false, then expects the
        // next button to be gone.
        StartApp.idleUntil(() -> !form.getRegisterModelState().finished.get(), 200);
        assertEquals(View.GONE, form.nextButton.getVisibility());

        List<CheckBox> terms = new ArrayList<>();
        collect(form.getRoot(), CheckBox.class, terms);
        List<MaterialButton> buttons = new ArrayList<>();
        collect(form.getRoot(), MaterialButton.class, buttons);
        // The last MaterialButton in tree order is taken as the create button. Only the first
        // checkbox, the terms, is ticked before it is expected to be enabled.
        MaterialButton create = buttons.get(buttons.size() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        ActiveParkingsTest.tap(terms.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(create.isEnabled());
        ActiveParkingsTest.tap(create);

        // Waits up to 200 rounds (about 10 s) for the server's answer to start an activity.
        StartApp.idleUntil(() -> shadowOf(signup).peekNextStartedActivity() != null, 200);
        Intent next = shadowOf(signup).getNextStartedActivity();
        assertEquals(AccountCreatedActivity.class.getName(), next.getComponent().getClassName());
        AccountCreatedActivity created = Robolectric.buildActivity(AccountCreatedActivity.class, next).setup().get();
        assertTrue(created.findViewById(R.id.toolbar).isShown());
    }

    @Test
    public void registeredEmailLeadsToLogIn() throws Exception {
        // This e-mail is the demo account, which is already registered. The server's answer should
        // therefore start the e-mail log-in screen instead of account creation.
        NewPasswordAccountActivity signup = fillSignup("demo@example.com");
        StartApp.idleUntil(() -> shadowOf(signup).peekNextStartedActivity() != null, 200);
        Intent next = shadowOf(signup).getNextStartedActivity();
        assertEquals(LoginEmailPasswordActivity.class.getName(), next.getComponent().getClassName());
    }
}
