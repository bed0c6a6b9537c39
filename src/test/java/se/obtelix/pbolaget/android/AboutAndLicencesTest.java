/*
 * Builds the about screen, lets it settle, then checks its version line and that no update row
 * shows. Next it taps each link row and checks the intent that row starts. Last, it starts the
 * licence list from the intent its row starts and checks that a known library and its link are
 * listed.
 */
package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import se.obtelix.pbolaget.android.attribution.LicenseAttributionsActivity;

/** Job 2, about: the version and the Play update check (no update), the links, onboarding again and the licences. */
@RunWith(BackendRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AboutAndLicencesTest {

    @Test
    public void showsTheVersionWithoutAnUpdateAndOpensItsLinks() throws Exception {
        Activity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        // The condition never holds, so this waits out its limit of 4 rounds before the texts are
        // read.
        StartApp.idleUntil(() -> false, 4);
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertTrue(StartApp.texts(about).contains("Version " + version + ". Du har den senaste versionen."));
        // No update row is expected, because the update check finds no newer version.
        assertNull(MyPageTest.row(about.getWindow().getDecorView(), "Uppdatera appen"));

        assertEquals("android.intent.action.VIEW https://www.operator.example/avtalsvillkor/", MyPageTest.target(MyPageTest.tap(about, "Avtalsvillkor")));
        assertTrue(MyPageTest.target(MyPageTest.tap(about, "Tillgänglighetsredogörelse")).endsWith("/tillganglighetsredogorelse/"));
        assertTrue(MyPageTest.target(MyPageTest.tap(about, "Integritetspolicy")).contains("integritetspolicy"));
        Intent onboarding = MyPageTest.tap(about, "Introduktion");
        assertEquals(".onboarding.ActivityOnboarding", MyPageTest.target(onboarding));
        // The onboarding screen is asked to open at its first section.
        assertEquals(1, onboarding.getIntExtra("section_number", 0));

        Intent licences = MyPageTest.tap(about, "Licenser");
        // The licence list is started with the exact intent the row sent, so any extras on it
        // reach the list.
        Activity list = Robolectric.buildActivity(LicenseAttributionsActivity.class, licences).setup().get();
        StartApp.idleUntil(() -> false, 4);
        assertTrue(StartApp.texts(list).contains("OkHttp"));
        assertTrue(StartApp.texts(list).contains("http://square.github.io/okhttp/"));
        assertFalse(list.isFinishing());
    }
}
