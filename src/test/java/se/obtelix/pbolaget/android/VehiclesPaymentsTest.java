/*
 * Robolectric tests that drive the vehicle list, the add-vehicle form, the payment card list, the
 * card registration screen and the vehicle, payment and card pickers through their views, with
 * each screen talking to the backend at BackendRunner.SERVER. Each test logs in first, builds its
 * activity, and waits until the screen's model reports it has loaded before reading any text.
 * Shared helpers walk the view tree by type (views), run the main looper (idle), tap views and
 * confirm alerts, and fill forms. Cards reach the server either through the registration screen's
 * page (register) or by posting straight to the server's prepare call and page (cardsOnServer).
 */
package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ListScreenBinding2;
import app.ui.binding.RegistrationFormBinding;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Part 12: vehicles and payment methods, on the screens against the stand-in server, each on an account of its own. */
@RunWith(BackendRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VehiclesPaymentsTest {


    /**
     * Depth-first pre-order walk: v itself comes before its children, and children come in
     * child-index order, so an index such as get(1) means the second match in that order. Matches
     * are appended to out, which is also returned, so callers pass a fresh list.
     */
    static <V extends View> List<V> views(View v, Class<V> type, List<V> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), type, out);
        return out;
    }

    /**
     * Runs the tasks queued on the main looper, so that clicks, posted updates and callbacks take
     * effect before the next assertion reads the views.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger taps the view where it shows (ActiveParkingsTest.tap); the looper runs the click it posts. */
    static void tap(View v) {
        // The click is posted rather than run at once, so idle must follow before its effects can
        // be seen.
        ActiveParkingsTest.tap(v);
        idle();
    }

    /** Presses the positive button of the alert showing last. */
    static void confirm() throws InterruptedException {
        // The latest dialog can still be an earlier one, so this waits, with a bound of 100 on the
        // wait, until it is an AlertDialog that is showing.
        StartApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 100);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // A second idle runs whatever the positive button's listener posted, such as a request's
        // result.
        idle();
    }

    /** The add-vehicle form opened from the list, its plate typed a letter a box and its name "Sommarbil". */
    private static AddVehicleActivity typedForm(VehicleListActivity list, android.content.Intent intent, String plate) {
        // Built from the intent the list started, and taken through setup so the form's views are
        // bound before any typing.
        AddVehicleActivity form = Robolectric.buildActivity(AddVehicleActivity.class, intent).setup().get();
        RegistrationFormBinding f = StartApp.bindingOf(form);
        // Gives the form the list as its calling activity, as when it is started for a result.
        shadowOf(form).setCallingActivity(new ComponentName(list, VehicleListActivity.class));
        // These six fields serve as the plate's boxes in this order, one character each.
        View[] slots = {f.phoneInput, f.addressInput, f.cityInput, f.zipInput, f.passwordInput, f.confirmInput};
        // The plate needs at least six characters or substring throws; "ABC12D", for example, puts
        // A, B, C, 1, 2 and D in boxes one to six.
        for (int i = 0; i < 6; i++) ((android.widget.EditText) slots[i]).setText(plate.substring(i, i + 1));
        // emailInput holds the vehicle's name on this form.
        f.emailInput.setText("Sommarbil");
        // Idles so the form's text handling, including the plate validation the tests read next,
        // has run.
        idle();
        return form;
    }

    @Test
    public void vehiclesListAddRefuseInvalidPlateAndDelete() throws Exception {
        AccountChangesTest.loggedInAs("vehicles@example.com");
        VehicleListActivity list = Robolectric.buildActivity(VehicleListActivity.class).setup().get();
        // The list's model sets visible once its data has arrived; the bound of 100 limits the
        // wait.
        StartApp.idleUntil(() -> VehicleListActivity.getModel(list).visible.get(), 100);
        ListScreenBinding2 binding = StartApp.bindingOf(list);
        assertEquals("Fordon", HistoryTest.find(list.getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class).getTitle().toString());
        tap(HistoryTest.clickable(HistoryTest.findText(binding.getRoot(), "Lägg till fordon"))); // the list's add row
        // The add row starts the form for a result, and this intent is reused for both forms below
        // and for delivering the result.
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(AddVehicleActivity.class.getName(), add.intent.getComponent().getClassName());

        AddVehicleActivity form = typedForm(list, add.intent, "ABI12D"); // I is no letter of a domestic plate
        RegistrationFormBinding f = StartApp.bindingOf(form);
        // The second MaterialButton in walk order is the form's OK button; the third is Avbryt.
        MaterialButton ok = views(f.getRoot(), MaterialButton.class, new ArrayList<>()).get(1);
        assertFalse(ok.isEnabled());
        // An invalid plate keeps OK disabled and shows the invalid-plate status text.
        assertTrue(StartApp.texts(form).contains(form.getString(R.string.plateStatusInvalid)));
        MaterialButton cancel = views(f.getRoot(), MaterialButton.class, new ArrayList<>()).get(2);
        assertTrue(cancel.getHeight() + " px", cancel.getHeight() >= cancel.getMinimumHeight()); // Avbryt stands whole under the form
        tap(cancel); // Avbryt: the form closes, nothing added
        assertTrue(form.isFinishing());

        // A new form with a valid plate; the cancelled form is left behind.
        form = typedForm(list, add.intent, "ABC12D");
        f = StartApp.bindingOf(form);
        ok = views(f.getRoot(), MaterialButton.class, new ArrayList<>()).get(1);
        assertTrue(ok.isEnabled());
        tap(ok);
        // OK asks for a confirmation before the vehicle is saved.
        confirm();
        StartApp.idleUntil(form::isFinishing, 100);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The list does not receive the form's result by itself here, so the form's result code
        // and intent are handed to the list explicitly.
        shadowOf(list).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        idle();
        assertTrue(StartApp.texts(list).contains("ABC12D"));
        assertTrue(StartApp.texts(list).contains("Sommarbil"));
        assertTrue(StartApp.texts(list).toString(), StartApp.texts(list).contains("1 av 10")); // the list's counter rows

        // The second ImageView in the first row is its delete control; the first is the avatar,
        // which aVehicleListedWithItsAvatar reads.
        tap(views(binding.recyclerView.getChildAt(0), ImageView.class, new ArrayList<>()).get(1));
        confirm();
        // Deleting goes through the confirmation and the server, so this waits until the plate has
        // left the list.
        StartApp.idleUntil(() -> !StartApp.texts(list).contains("ABC12D"), 100);
        assertFalse(StartApp.texts(list).contains("ABC12D"));
        // a finger on the arrow leaves the list for the tab screen it was opened from
        assertEquals(HomeTabActivity.class.getName(), HistoryTest.tapUp(list));
        assertTrue(list.isFinishing());
    }

    /** Jobbet's icon id 201 (an add-vehicle form's pick) shows its own avatar in the list, not the default icon. */
    @Test
    public void aVehicleListedWithItsAvatar() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        VehicleListActivity list = Robolectric.buildActivity(VehicleListActivity.class).setup().get();
        StartApp.idleUntil(() -> VehicleListActivity.getModel(list).visible.get(), 100);
        View row = StartApp.<ListScreenBinding2>bindingOf(list).recyclerView.getChildAt(0);
        assertTrue(AreaDetailsTest.texts(row).contains("Jobbet"));
        // getCreatedFromResId tells which drawable resource the row's first image was loaded from.
        assertEquals(R.drawable.vehicle_avatar_201, shadowOf(views(row, ImageView.class, new ArrayList<>()).get(0).getDrawable()).getCreatedFromResId());
    }

    /** The backspace key on the add-vehicle form: it deletes in the name field, and in a plate box it deletes first and moves back only from an empty box. */
    @Test
    public void vehicleFormBackspaceDeletes() throws Exception {
        AccountChangesTest.loggedInAs("vehicles@example.com");
        VehicleListActivity list = Robolectric.buildActivity(VehicleListActivity.class).setup().get();
        StartApp.idleUntil(() -> VehicleListActivity.getModel(list).visible.get(), 100);
        tap(HistoryTest.clickable(HistoryTest.findText(StartApp.bindingOf(list).getRoot(), "Lägg till fordon")));
        AddVehicleActivity form = typedForm(list, shadowOf(list).getNextStartedActivityForResult().intent, "ABC12D");
        RegistrationFormBinding f = StartApp.bindingOf(form);

        f.emailInput.requestFocus();
        // With the cursor at the end, one backspace removes the last character: "Sommarbil"
        // becomes "Sommarbi".
        f.emailInput.setSelection(f.emailInput.length());
        backspace(f.emailInput);
        assertEquals("Sommarbi", f.emailInput.getText().toString());

        f.cityInput.requestFocus();
        // The third box holds "C", and selection 1 puts the cursor after it.
        f.cityInput.setSelection(1);
        backspace(f.cityInput); // "C" goes, the cursor stays in its box
        assertEquals("", f.cityInput.getText().toString());
        assertTrue(f.cityInput.hasFocus());
        backspace(f.cityInput); // from the empty box back to the one before
        // addressInput is the second plate box, the one before cityInput.
        assertTrue(f.addressInput.hasFocus());
    }

    private static void backspace(android.widget.EditText field) {
        // A key-down and a key-up are both sent, as a physical key would send them, so the key is
        // handled whichever of the two the form acts on.
        field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL));
        field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_DEL));
        idle();
    }

    static PaymentListActivity paymentList() throws InterruptedException {
        PaymentListActivity list = Robolectric.buildActivity(PaymentListActivity.class).setup().get();
        // Waits, up to a bound of 100, until the model's isLoading flag reads true.
        StartApp.idleUntil(() -> PaymentListActivity.getModel(list).isLoading.get(), 100);
        return list;
    }

    /** The add-card row tapped: the registration page the started screen loads. */
    static AddCreditCardActivity addCard(PaymentListActivity list) {
        // Tapping the app bar's root acts as the add-card row.
        tap(list.getBinding().appBar.getRoot());
        // Started activities are only recorded here, so the recorded intent is used to build and
        // set up the card screen by hand.
        return Robolectric.buildActivity(AddCreditCardActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /** The user fills in the page's form and sends it, as in the WebView; the page it ends at is finished loading. */
    static void register(AddCreditCardActivity screen, String number) throws Exception {
        android.webkit.WebView web = AddCreditCardActivity.accessWebView(screen);
        // The screen loads its registration page asynchronously; the page address is the WebView's
        // last loaded URL.
        StartApp.idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null, 100);
        String page = shadowOf(web).getLastLoadedUrl();
        OkHttpClient http = new OkHttpClient();
        // The page itself is fetched over HTTP, and the check that it has a cardNumber field
        // confirms it is the card form.
        try (okhttp3.Response form = http.newCall(new Request.Builder().url(page).build()).execute()) {
            assertTrue(form.body().string().contains("name=\"cardNumber\""));
        }
        // The expiry year is the current year plus three, so the card is never expired when sent.
        okhttp3.FormBody body = new okhttp3.FormBody.Builder().add("cardNumber", number).add("expMonth", "12")
                .add("expYear", String.valueOf(java.time.Year.now().getValue() + 3)).add("name", "Kim Kortsson").build();
        try (okhttp3.Response done = http.newCall(new Request.Builder().url(page).post(body).build()).execute()) {
            // done.request() is the last request OkHttp made after following redirects, so the
            // screen's WebViewClient is told the page finished at the address the form ended on.
            shadowOf(web).getWebViewClient().onPageFinished(web, done.request().url().toString());
        }
        idle();
    }

    /** Cards registered on the logged-in account through the server's registration page, as a browser would. */
    static void cardsOnServer(String... numbers) throws Exception {
        OkHttpClient http = new OkHttpClient();
        // The authorization header comes from the stored account, so a login must come before this
        // call.
        String auth = new auth.SharedPrefsAccountStore(org.robolectric.RuntimeEnvironment.getApplication()).getAuthorizationHeader();
        for (String number : numbers) {
            // The prepare call answers with JSON whose "url" field is the registration page for
            // one card.
            Request prepare = new Request.Builder().url(BackendRunner.SERVER.url() + "api/v2/paymentcard/register/prepare").header("Authorization", auth)
                    .post(RequestBody.create("{}", MediaType.get("application/json"))).build();
            String page;
            try (okhttp3.Response r = http.newCall(prepare).execute()) {
                page = new com.google.gson.Gson().fromJson(r.body().string(), com.google.gson.JsonObject.class).get("url").getAsString();
            }
            // Posting the card fields to that page registers the card; the response is closed at
            // once because only its side effect is needed.
            http.newCall(new Request.Builder().url(page).post(new okhttp3.FormBody.Builder().add("cardNumber", number).add("expMonth", "1")
                    .add("expYear", "2099").build()).build()).execute().close();
        }
    }

    /** The card row's edit sheet (PaymentCardDialog), opened by tapping the row. */
    static app.ui.binding.LoginFormBinding editCard(PaymentListActivity list) {
        for (int i = 0; i < list.getBinding().recyclerView.getChildCount(); i++) {
            View row = list.getBinding().recyclerView.getChildAt(i);
            // Rows bound with LabeledItemBinding are card rows; every clickable image in them is
            // tapped to open the edit sheet.
            if (androidx.databinding.DataBindingUtil.getBinding(row) instanceof app.ui.binding.LabeledItemBinding) {
                for (ImageView v : views(row, ImageView.class, new ArrayList<>())) if (v.hasOnClickListeners()) tap(v);
            }
        }
        idle();
        // The edit sheet is found under the fragment tag "confirm_email", and its view's binding
        // is returned as a LoginFormBinding.
        View sheet = list.getSupportFragmentManager().findFragmentByTag("confirm_email").getView();
        return androidx.databinding.DataBindingUtil.getBinding(sheet);
    }

    @Test
    public void aCardRenamedAndDeleted() throws Exception {
        AccountChangesTest.loggedInAs("rename.card@example.com");
        // The card is registered before the list is built, so the list's first load already
        // includes it.
        cardsOnServer("4242424242424242");
        PaymentListActivity list = paymentList();
        app.ui.binding.LoginFormBinding sheet = editCard(list);
        sheet.inputField.setText("Resekortet");
        tap(sheet.submitButton);
        StartApp.idleUntil(() -> StartApp.texts(list).contains("Resekortet"), 100);
        assertTrue(StartApp.texts(list).toString(), StartApp.texts(list).contains("Resekortet"));

        // The reopened sheet's second MaterialButton deletes the card, after a confirmation.
        tap(views(editCard(list).getRoot(), MaterialButton.class, new ArrayList<>()).get(1));
        confirm();
        StartApp.idleUntil(() -> !StartApp.texts(list).contains("Resekortet"), 100);
        assertFalse(StartApp.texts(list).contains("Resekortet"));
    }

    @Test
    public void paymentMethodsListedAndACardAddedThroughTheRegistrationPage() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        PaymentListActivity demoList = paymentList();
        assertEquals("Betalkort", HistoryTest.find(demoList.getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class).getTitle().toString());
        List<String> demo = StartApp.texts(demoList);
        assertTrue(demo.toString(), demo.contains("Privatkortet") && demo.contains("Exempelbolaget AB"));
        // the add-card row counts the one card of at most four; the invoice's note is about the invoice
        assertTrue(demo.toString(), demo.contains("1 av 4"));
        // RecyclerView lays out only the rows on screen, so scrolling by 2000 px brings the
        // invoice note at the bottom into view.
        HistoryTest.find(demoList.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class).scrollBy(0, 2000);
        idle();
        demo = StartApp.texts(demoList);
        assertTrue(demo.toString(), demo.contains("Parkeringar som du betalar med faktura betalar företaget som har kopplat fakturan till ditt konto."));

        // Switches to a fresh account for the add-card part, so the new card is the only one
        // listed.
        AccountChangesTest.loggedInAs("cards@example.com");
        PaymentListActivity list = paymentList();
        AddCreditCardActivity screen = addCard(list);
        // The number is sent with spaces, as a user might type it.
        register(screen, "4242 4242 4242 4242");
        // The card screen finishes once the registration page has ended.
        assertTrue(screen.isFinishing());
        confirm(); // the card-registered dialog
        StartApp.idleUntil(() -> StartApp.texts(list).toString().contains("•••• 4242"), 100);
        assertTrue(StartApp.texts(list).toString(), StartApp.texts(list).toString().contains("•••• 4242"));
    }

    @Test
    public void aRefusedCardEndsWithItsError() throws Exception {
        AccountChangesTest.loggedInAs("refused.card@example.com");
        AddCreditCardActivity screen = addCard(paymentList());
        // This number differs from the accepted 4242 number only in its last digit, and the server
        // refuses it.
        register(screen, "4242424242424241");
        android.app.Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(StartApp.texts(error).toString(), StartApp.texts(error).contains("Ogiltigt kortnummer."));
        tap(AreaDetailsTest.find(error.getWindow().getDecorView(), "Stäng"));
        idle();
        // Closing the error dialog also finishes the card screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void addingIsBlockedAtFourPaymentMethods() throws Exception {
        AccountChangesTest.loggedInAs("four.cards@example.com");
        // Four cards are put on the account, which is the limit the list shows as "1 av 4" on the
        // demo account.
        cardsOnServer("4242424242424242", "4111111111111111", "5555555555554444", "4012888888881881");
        PaymentListActivity list = paymentList();
        tap(list.getBinding().appBar.getRoot());
        idle();
        // At the limit, the add row starts no screen and shows the max-cards message instead.
        assertEquals(null, shadowOf(list).getNextStartedActivity());
        assertTrue(StartApp.texts(list).contains(list.getString(R.string.maxPaymentCards)));
    }

    /** The logged-in tab screen's my page (it takes the picks of the default vehicle and payment dialogs). */
    static SettingsFragment myPage() {
        android.app.Application application = org.robolectric.RuntimeEnvironment.getApplication();
        // Sets the setOnboardingStyrostall flag for the logged-in user before the tab screen is
        // built, so the flag is already in place when the screen sets up.
        app.prefs.UserSettings.setOnboardingStyrostall(application, new auth.SharedPrefsAccountStore(application).getUserId(), true);
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        idle();
        tap(home.findViewById(R.id.action_my_page));
        idle();
        // The my page fragment is looked up by its tag "my_page" after its menu item is tapped.
        return (SettingsFragment) home.getSupportFragmentManager().findFragmentByTag("my_page");
    }

    /** Shows the sheet (unless shown) and taps the first row showing text, once it is listed. */
    static void pick(androidx.fragment.app.DialogFragment sheet, androidx.fragment.app.FragmentManager fm, String text) throws InterruptedException {
        // A sheet the screen has already shown is not shown a second time.
        if (!sheet.isAdded()) sheet.show(fm, "sheet");
        idle();
        // Rows can arrive after the sheet opens, so this waits until the text appears in the
        // dialog.
        StartApp.idleUntil(() -> StartApp.texts(sheet.getDialog()).contains(text), 100);
        for (androidx.recyclerview.widget.RecyclerView list : views(sheet.getView(), androidx.recyclerview.widget.RecyclerView.class, new ArrayList<>())) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // A row matches only if one of its TextViews equals text exactly.
                if (!views(row, android.widget.TextView.class, new ArrayList<>()).stream().anyMatch(t -> t.getText().toString().equals(text))) continue;
                // The first view with a click listener in walk order is tapped, which is the row
                // itself when the row is clickable.
                tap(views(row, View.class, new ArrayList<>()).stream().filter(View::hasOnClickListeners).findFirst().get());
                idle();
                return;
            }
        }
        // Reached only when no row matched; the message lists what the sheet showed.
        throw new AssertionError(text + " not listed: " + StartApp.texts(sheet.getDialog()));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aVehicleChosenInTheSelectVehicleDialogBecomesTheDefault() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        SettingsFragment page = myPage();
        // The dialog is made with -1L and targeted at the page, so the vehicle picked in it is
        // delivered to my page.
        app.charging.dialog.ArticleDetailFragment dialog = app.charging.dialog.ArticleDetailFragment.FACTORY.newInstance(-1L);
        dialog.setTargetFragment(page, 0);
        pick(dialog, page.getParentFragmentManager(), "Jobbet");
        android.app.Application application = org.robolectric.RuntimeEnvironment.getApplication();
        // The pick is stored as the user's last selected vehicle id, which is then turned back
        // into a registration number.
        long chosen = app.prefs.UserSettings.getLastSelectedVehicle(application, new auth.SharedPrefsAccountStore(application).getUserId());
        assertEquals("XYZ98A", new app.history.VehicleRepository(((HomeTabActivity) page.requireActivity()).mParkingRepository)
                .getVehicleById(chosen).blockingGet().regNumber);
        // Picking a vehicle also dismisses the dialog.
        assertFalse(dialog.isAdded());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void thePaymentChosenInItsSheetShowsOnTheParkingForm() throws Exception {
        ParkingInfoFragment form = ParkingStartTest.openForm(new HomeTabActivity[1]);
        app.ui.binding.FragmentParkingInfoBinding binding = ActiveParkingsTest.bindingIn(form.getView(), app.ui.binding.FragmentParkingInfoBinding.class);
        ParkingStartTest.dragUp((View) form.getView().getParent()); // the finger drags the sheet up to the payment card
        tap(ActiveParkingsTest.clickable(binding.sliderItem.getRoot())); // the form's payment card
        idle();
        // The payment sheet is found under the fragment tag "select_payment".
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) form.getParentFragmentManager().findFragmentByTag("select_payment");
        pick(sheet, form.getParentFragmentManager(), "Privatkortet");
        assertFalse(sheet.isAdded());
        List<String> shown = AreaDetailsTest.texts(binding.sliderItem.getRoot());
        assertTrue(shown.toString(), shown.contains("Privatkortet"));
    }

    @Test
    public void aCardChosenInTheCardSheet() throws Exception {
        AccountChangesTest.loggedInAs("card.sheet@example.com");
        cardsOnServer("4242424242424242", "5555555555554444");
        UnpaidParkingsListActivity unpaid = Robolectric.buildActivity(UnpaidParkingsListActivity.class).setup().get();
        idle();
        View screen = unpaid.findViewById(android.R.id.content); // its pay-all button reads "Betala <sum> kr"
        // The pay-all button's text is found by the pattern "Betala .* kr", which matches "Betala
        // 120 kr" for example, and its clickable ancestor is tapped.
        tap(HistoryTest.clickable(AreaDetailsTest.find(screen, AreaDetailsTest.texts(screen).stream().filter(t -> t.matches("Betala .* kr")).findFirst().get())));
        idle();
        // Paying all opens the card sheet under the tag "select_card_dialog".
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) unpaid.getSupportFragmentManager().findFragmentByTag("select_card_dialog");
        pick(sheet, unpaid.getSupportFragmentManager(), "MasterCard");
        androidx.fragment.app.DialogFragment confirm = (androidx.fragment.app.DialogFragment) unpaid.getSupportFragmentManager().findFragmentByTag("pay_all_confirm");
        // After the pick, the confirmation dialog must show both the card's brand and its last
        // four digits.
        assertTrue(StartApp.texts(confirm.getDialog()).toString(), StartApp.texts(confirm.getDialog()).stream().anyMatch(t -> t.contains("MasterCard") && t.contains("4444")));
    }
}
