/*
 * Drives the help and contact screens through Robolectric against the test backend, entering by
 * tapping list rows and following the intent each tap returns. The helper `open` turns such an
 * intent into a running activity, and `installMailApp` registers a mail composer so that e-mail
 * intents resolve. The logged-in test walks a FAQ category, question and answer, then checks the
 * contact page's links and its problem report. Its location line reads "av" and then "på" once the
 * permission and a device position are set. The guest test repeats the contact checks from the
 * guest tab screen.
 */
package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import se.obtelix.pbolaget.android.ui.GuestTabActivity;

/** Job 3, help and contact: FAQ category, question and answer; the contact pages' links and e-mail report. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@RunWith(BackendRunner.class)
public class HelpAndContactTest {

    /**
     * Builds whatever activity the intent names, runs it through setup, then idles so its loads
     * settle before the caller reads its texts.
     */
    static Activity open(Intent intent) throws Exception {
        // The intent must name its component explicitly, because an implicit intent has no class
        // name to load.
        @SuppressWarnings("unchecked") Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        // The condition is never true, so this waits out the whole budget of 4 instead of stopping
        // early.
        StartApp.idleUntil(() -> false, 4);
        return a;
    }

    /** A mail app on the device, so the report intents resolve. */
    static void installMailApp() throws Exception {
        ComponentName mail = new ComponentName("mail.example", "mail.example.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("message/rfc822");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The activity is registered first, so the filter added next has an activity to attach to.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mail, filter);
    }

    @Test
    public void faqAnswerAndTheContactPageWithTheLocationFlag() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        // Opens the home tab screen on its help tab, whose rows lead to the FAQ categories and the
        // contact page.
        HomeTabActivity help = MyPageTest.homeTab(Robolectric.buildActivity(HomeTabActivity.class), R.id.action_help);
        Activity questions = open(MyPageTest.tap(help, "Betala"));
        assertTrue(StartApp.texts(questions).contains("Vilka betalsätt finns?"));
        Activity answer = open(MyPageTest.tap(questions, "Hur lägger jag till ett betalkort?"));
        assertTrue(StartApp.texts(answer).contains("Gå till Min sida, välj Betalkort och tryck på Lägg till. Du kan ha upp till fyra kort."));
        // Answering "Ja" to the helpfulness question replaces it with a thank-you on the same
        // screen.
        MyPageTest.tap(answer, "Ja");
        assertTrue(StartApp.texts(answer).contains("Tack för ditt svar!"));

        Intent contact = MyPageTest.tap(help, "Kontakta oss");
        ActivityController<ContactActivity> page = Robolectric.buildActivity(ContactActivity.class, contact).setup();
        StartApp.idleUntil(() -> false, 4);
        // The expected value is the intent's action and data URI joined by a space.
        assertEquals("android.intent.action.VIEW https://forum.operator.example/org/operator/", MyPageTest.target(MyPageTest.tap(page.get(), "Forum")));
        assertEquals("android.intent.action.VIEW https://www.operator.example/kundservice/", MyPageTest.target(MyPageTest.tap(page.get(), "Kundservice")));
        installMailApp();
        Intent report = MyPageTest.tap(page.get(), "Rapportera ett problem");
        assertEquals(Intent.ACTION_SEND, report.getAction());
        assertEquals("Felrapport", report.getStringExtra(Intent.EXTRA_SUBJECT));
        // No permission has been granted yet, so the report's last line says location is off.
        assertTrue(report.getStringExtra(Intent.EXTRA_TEXT).endsWith("Platstjänster: av"));
        // With the permission and the device's location on, the report says location is on.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Gives the device a position, so together with the permission location counts as on; the
        // finally clears it so later tests start with location off.
        System.setProperty("device.location", "57.70,11.97");
        try {
            // The page is paused and resumed so it reads the new state before the report is tapped
            // again.
            page.pause().resume();
            StartApp.idleUntil(() -> false, 4);
            assertTrue(MyPageTest.tap(page.get(), "Rapportera ett problem").getStringExtra(Intent.EXTRA_TEXT).endsWith("Platstjänster: på"));
        } finally {
            System.clearProperty("device.location");
        }
    }

    /** An answer kept only in its personal-data form shows the privacy policy line, which opens the policy. */
    @Test
    public void personalDataAnswerLinksThePrivacyPolicy() throws Exception {
        // The extras choose the answer directly, skipping the category and question screens.
        Activity answer = open(new Intent(RuntimeEnvironment.getApplication(), FaqAnswerActivity.class)
                .putExtra("param_category_index", 2).putExtra("param_subcategory_index", 1));
        assertEquals("android.intent.action.VIEW https://www.operator.example/integritetspolicy/",
                MyPageTest.target(MyPageTest.tap(answer, "Läs vår integritetspolicy")));
    }

    @Test
    public void guestContactPageSendsFeedback() throws Exception {
        GuestTabActivity tabs = Robolectric.buildActivity(GuestTabActivity.class).setup().get();
        // Nobody is logged in here; the guest tab screen gets longer idling while its first screen
        // loads.
        StartApp.idleUntil(() -> false, 10);
        ActiveParkingsTest.tap(tabs.findViewById(R.id.help));
        StartApp.idleUntil(() -> false, 10);
        Activity guest = open(MyPageTest.tap(tabs, "Kontakta oss"));
        assertEquals("android.intent.action.VIEW https://www.operator.example/kundservice/", MyPageTest.target(MyPageTest.tap(guest, "Kundservice")));
        installMailApp();
        Intent feedback = MyPageTest.tap(guest, "Skicka synpunkter");
        assertEquals("Synpunkter på appen", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
        // The guest report also ends with the location line, off because no permission is granted
        // in this test.
        assertTrue(feedback.getStringExtra(Intent.EXTRA_TEXT).endsWith("Platstjänster: av"));
    }
}
