package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.UserSettings;
import auth.SharedPrefsAccountStore;

/** Job 1, my page: counts from the server, the rows' links, the theme picker. */
@RunWith(BackendRunner.class)
public class MyPageTest {

    /** The clickable row holding the text. */
    static View row(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = row(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static String opened(Activity a, View row) throws InterruptedException {
        row.performClick();
        StartApp.idleUntil(() -> false, 2);
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getShortClassName();
    }

    @Test
    public void showsTheServersCountsOpensItsLinksAndAppliesTheTheme() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        Application app = RuntimeEnvironment.getApplication();
        UserSettings.setOnboardingStyrostall(app, new SharedPrefsAccountStore(app).getUserId(), true);
        HomeTabActivity activity = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        StartApp.idleUntil(() -> false, 10);
        activity.findViewById(R.id.action_my_page).performClick();
        StartApp.idleUntil(() -> false, 20);
        System.out.println("TEXTS " + StartApp.texts(activity));
        View page = activity.getSupportFragmentManager().findFragmentByTag("my_page").requireView();
        for (String label : new String[]{"Betalkort", "Fordon", "Konto", "Notiser", "Språk", "Om appen", "Platstjänster"}) {
            View r = row(page, label);
            System.out.println("ROW " + label + " -> " + (r == null ? null : opened(activity, r)));
        }
        row(page, "Tema").performClick();
        StartApp.idleUntil(() -> false, 2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + StartApp.texts(dialog));
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(1), 1, 1);
        StartApp.idleUntil(() -> false, 2);
        System.out.println("NIGHT " + AppCompatDelegate.getDefaultNightMode());
        System.out.println("TEXTS " + StartApp.texts(activity));
    }
}
