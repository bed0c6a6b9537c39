/*
 * Drives the sign-up and account screens one activity at a time: the Intent each screen starts is
 * read from its shadow, the next activity is built from that Intent, and results go back through
 * receiveResult. The first test changes the server's static personal number and restores it in
 * finally, because the same server serves every test in the JVM. The second test logs in as an
 * account without a phone number and checks that a short number is rejected and a valid one is
 * stored. The find helper gathers views of a type in depth-first order, so get(0) is the first
 * such view in the tree.
 */
package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import app.account.binding.BaseBinding;
import app.account.binding.ToolbarFormBinding;
import app.ui.binding.FormButtonsBinding;
import app.ui.binding.ToolbarBinding3;
import auth.SharedPrefsAccountStore;
import stubs.server.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 5: the BankID sign-up (e-mail, phone, terms, the signing app's order collected until the stand-in completes it)
 * reaches the verified and account-created screens. Job 6: an account without a phone number is asked for one by the
 * logged-in tab screen; a valid number is saved on the server, an invalid one shows the field's error.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@RunWith(BackendRunner.class)
public class BankIdSignupAndPhoneTest {

    /**
     * Adds matching views to out in preorder, the view itself before its children, and returns
     * that same list so a caller can index it right away.
     */
    private static <V extends View> List<V> find(View v, Class<V> type, List<V> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, out);
        return out;
    }

    @Test
    public void signsUpWithBankIdToTheAccountCreatedScreen() throws Exception {
        String signer = Server.bankIdPersonalNumber;
        // The field is static on the shared server, so the old value is kept and put back in
        // finally, and later tests see it unchanged.
        Server.bankIdPersonalNumber = "198112189876";
        try {
            NewBankIDAccountActivity signup = Robolectric.buildActivity(NewBankIDAccountActivity.class).setup().get();
            ToolbarFormBinding form = StartApp.bindingOf(signup);
            // The first EditText in tree order is taken as the e-mail field.
            find(form.getRoot(), EditText.class, new ArrayList<>()).get(0).setText("bankid.new@example.com");
            form.mPhoneInput.setText("701112244");
            // Runs what the text changes posted before the button reads the form.
            shadowOf(Looper.getMainLooper()).idle();
            ActiveParkingsTest.tap(form.mButton);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment dialog = signup.getSupportFragmentManager().findFragmentByTag("confirm_email");
            // The confirm dialog's view has a data binding, and its resetButton is the button
            // tapped to go on.
            ActiveParkingsTest.tap(((FormButtonsBinding) DataBindingUtil.getBinding(dialog.getView())).resetButton);

            CheckBox terms = find(form.getRoot(), CheckBox.class, new ArrayList<>()).get(0);
            // The terms checkbox only shows after the dialog step, so the test waits until it is
            // shown before tapping it.
            StartApp.idleUntil(terms::isShown, 200);
            ActiveParkingsTest.tap(terms);
            shadowOf(Looper.getMainLooper()).idle();
            List<MaterialButton> buttons = find(form.getRoot(), MaterialButton.class, new ArrayList<>());
            // The last MaterialButton in tree order is the one that submits.
            ActiveParkingsTest.tap(buttons.get(buttons.size() - 1));
            shadowOf(Looper.getMainLooper()).idle();

            // The collect screen was started for a result, so its request is kept for the
            // receiveResult call below.
            ShadowActivity.IntentForResult toCollect = shadowOf(signup).getNextStartedActivityForResult();
            CollectBankIdActivity collect = Robolectric.buildActivity(CollectBankIdActivity.class, toCollect.intent).setup().get();
            // The collect activity finishes itself once the order it polls is complete, so the
            // test waits for that.
            StartApp.idleUntil(collect::isFinishing, 200);
            // Drains the intents started so far, so the next read sees only what signup starts
            // after it gets the result.
            while (shadowOf(signup).getNextStartedActivity() != null) { } // the signing app's intent and the collect screen
            // Hands the collect screen's result code and intent back to signup, as the platform
            // would when a started-for-result activity finishes.
            shadowOf(signup).receiveResult(toCollect.intent, shadowOf(collect).getResultCode(), shadowOf(collect).getResultIntent());
            StartApp.idleUntil(() -> shadowOf(signup).peekNextStartedActivity() != null, 200);
            Intent toVerified = shadowOf(signup).getNextStartedActivity();
            assertEquals(BankidVerifiedActivity.class.getName(), toVerified.getComponent().getClassName());

            BankidVerifiedActivity verified = Robolectric.buildActivity(BankidVerifiedActivity.class, toVerified).setup().get();
            ActiveParkingsTest.tap(((BaseBinding) StartApp.bindingOf(verified)).button);
            shadowOf(Looper.getMainLooper()).idle();
            Intent toCreated = shadowOf(verified).getNextStartedActivity();
            assertEquals(AccountCreatedActivity.class.getName(), toCreated.getComponent().getClassName());
            AccountCreatedActivity created = Robolectric.buildActivity(AccountCreatedActivity.class, toCreated).setup().get();
            assertTrue(StartApp.texts(created).contains("bankid.new@example.com"));
            // The server keeps each mail it sends, and the last one to the new address must carry
            // the confirmEmail step.
            assertTrue(BackendRunner.SERVER.lastMailTo("bankid.new@example.com").contains("confirmEmail"));
        } finally {
            Server.bankIdPersonalNumber = signer;
        }
    }

    /** The stand-in's account without a phone number logs in; the tab screen asks; a short number shows the error. */
    @Test
    public void givesTheMissingPhoneNumber() throws Exception {
        StartApp.logIn("nophone@example.com", "demo1234");
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        // Setting up the tab screen for an account without a phone number starts the request
        // screen right away.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AccountRequestPhoneNumberActivity.class.getName(), next.getComponent().getClassName());
        AccountRequestPhoneNumberActivity ask = Robolectric.buildActivity(AccountRequestPhoneNumberActivity.class, next).setup().get();
        ToolbarBinding3 form = StartApp.bindingOf(ask);
        EditText phone = find(form.getRoot(), EditText.class, new ArrayList<>()).get(0);
        // Five digits, which the form rejects, showing the inputError string on the field.
        phone.setText("07012");
        shadowOf(Looper.getMainLooper()).idle();
        ActiveParkingsTest.tap(form.button);
        shadowOf(Looper.getMainLooper()).idle();
        TextInputLayout field = find(form.getRoot(), TextInputLayout.class, new ArrayList<>()).get(0);
        assertEquals(ask.getString(R.string.inputError), String.valueOf(field.getError()));
        // A rejected number starts no screen.
        assertNull(shadowOf(ask).getNextStartedActivity());

        phone.setText("0709876543");
        shadowOf(Looper.getMainLooper()).idle();
        ActiveParkingsTest.tap(form.button);
        StartApp.idleUntil(() -> shadowOf(ask).peekNextStartedActivity() != null, 200);
        assertEquals(HomeTabActivity.class.getName(), shadowOf(ask).getNextStartedActivity().getComponent().getClassName());
        // Logs in again before reading, so the number checked is the one the store holds after
        // that login. The input 0709876543 is expected back as +46709876543.
        StartApp.logIn("nophone@example.com", "demo1234");
        assertEquals("+46709876543", new SharedPrefsAccountStore(RuntimeEnvironment.getApplication()).getPhone());
    }
}
