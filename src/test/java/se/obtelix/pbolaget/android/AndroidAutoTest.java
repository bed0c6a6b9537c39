package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Binder;

import androidx.car.app.HostInfo;
import androidx.car.app.OnDoneCallback;
import androidx.car.app.Screen;
import androidx.car.app.SessionInfo;
import androidx.car.app.model.Action;
import androidx.car.app.model.GridItem;
import androidx.car.app.model.GridTemplate;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.OnClickDelegate;
import androidx.car.app.model.PaneTemplate;
import androidx.car.app.model.Row;
import androidx.car.app.model.Template;
import androidx.car.app.testing.SessionController;
import androidx.car.app.validation.HostValidator;
import androidx.car.app.testing.TestAppManager;
import androidx.car.app.testing.TestCarContext;
import androidx.car.app.testing.TestScreenManager;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.api.ParkingApi2;
import app.parking3.ParkingScreen;
import app.parking3.ParkingSessionScreen;
import app.parking5.ParkingArea;
import app.prefs.UserSettings;
import auth.SharedPrefsAccountStore;
import io.realm.Realm;
import se.obtelix.pbolaget.android.androidAuto.ParkingCarAppService;
import se.obtelix.pbolaget.android.service.models.parking.ParkingSession;
import se.obtelix.pbolaget.android.service.models.parking.StartCreditCardParking;

/**
 * Android Auto (the car app) in androidx.car.app:app-testing's host: the host binds the service, which validates it
 * and creates the session; the session's first screen goes on the host's screen stack, and the host taps the items
 * of the template the top screen returns.
 */
@RunWith(BackendRunner.class)
public class AndroidAutoTest {
    static final String ANDROID_AUTO = "com.google.android.projection.gearhead";
    private ParkingCarAppService service;

    @After
    public void parkNowhereAndClearLocation() {
        if (service != null) parkedNowhere(service); // the next tests start unparked
        System.clearProperty("device.location");
    }

    /** Job 1: Android Auto connects (a debug build takes any host), the session starts, its first screen lists the server's active sessions. */
    @Test
    public void androidAutoConnectsAndTheFirstScreenListsTheActiveSessions() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        service = bindAsHost();
        ParkingApi2 api = parkedNowhere(service);
        long card = api.getCreditCards(false).blockingFirst().get(0).creditCardId;
        api.startCreditCardParking(new StartCreditCardParking(null, 1040, card, api.getVehicles(false).blockingGet().get(0).vehicleId, null)).blockingGet();

        TestCarContext car = startSession(service);
        assertTrue(top(car) instanceof ParkingScreen);
        // Started without an end time, the parking ends at the area's longest parking time.
        List<String> shown = new ArrayList<>(texts(top(car).onGetTemplate()).keySet());
        assertEquals(List.of("Aktiva parkeringar", "1040 Liseberg"), shown.subList(0, 2));
        assertTrue(shown.toString(), shown.get(2).startsWith("Slutar "));
    }

    /** The release build (as the manifest is) takes only the hosts of its allow-list: Android Auto's, not another app. */
    @Test
    public void aReleaseBuildRejectsAHostOffItsAllowList() {
        HostValidator validator = Robolectric.buildService(ParkingCarAppService.class).create().get().createHostValidator();
        assertTrue(validator.getAllowedHosts().containsKey(ANDROID_AUTO));
        assertFalse(validator.isValidHost(new HostInfo("com.example.other", 10123)));
    }

    /** Job 2: the payment method and vehicle picked, start parking lists the areas nearest the car; a tap parks there. */
    @Test
    public void startsParkingInTheNearestAreaWithThePickedVehicleAndPayment() throws Exception {
        TestCarContext car = startNearLiseberg();
        tap(car, "Betalsätt");
        tap(car, "Visa");
        tap(car, "Fordon");
        tap(car, "Familjebilen");
        assertTrue(texts(top(car).onGetTemplate()).containsKey("Visa Privatkortet"));
        tap(car, "Starta parkering");
        assertEquals("1040 Liseberg 0m", new ArrayList<>(texts(top(car).onGetTemplate()).keySet()).get(1));
        tap(car, "1040 Liseberg");

        assertEquals(List.of("Parkeringen har startat"), car.getCarService(TestAppManager.class).getToastsShown());
        assertTrue(texts(top(car).onGetTemplate()).containsKey("1040 Liseberg"));
        ParkingSession started = service.getParkingDataSource().getActiveParkingSessions().blockingGet().get(0);
        assertEquals(1040, started.parkingCode);
        assertEquals("CreditCard", started.paymentType);
        assertEquals(service.getParkingDataSource().getVehicles(false).blockingGet().get(0).vehicleId, started.vehicleId);
    }

    /** Job 2's mistake: with no vehicle picked, a tap on an area says to choose one and starts nothing. */
    @Test
    public void startingWithNoVehicleSaysToChooseOne() throws Exception {
        TestCarContext car = startNearLiseberg();
        tap(car, "Starta parkering");
        tap(car, "1040 Liseberg");
        assertEquals(List.of("Välj fordon", "Stäng"), new ArrayList<>(texts(top(car).onGetTemplate()).keySet()));
        assertTrue(service.getParkingDataSource().getActiveParkingSessions().blockingGet().isEmpty());
    }

    /** Job 2 without the location permission: start parking says it found no areas and offers to search again. */
    @Test
    public void startingWithoutLocationPermissionOffersToSearchAgain() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        service = bindAsHost();
        parkedNowhere(service);
        TestCarContext car = startSession(service);
        tap(car, "Starta parkering");
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(List.of(app.getString(R.string.noAreasMessage), app.getString(R.string.searchAgainAction)), new ArrayList<>(texts(top(car).onGetTemplate()).keySet()));
    }

    /** Job 3: a session's screen stops it; the server ends it and the car is back on the home grid. */
    @Test
    public void stopsASessionFromItsScreen() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        service = bindAsHost();
        ParkingApi2 api = parkedNowhere(service);
        long card = api.getCreditCards(false).blockingFirst().get(0).creditCardId;
        api.startCreditCardParking(new StartCreditCardParking(null, 1020, card, api.getVehicles(false).blockingGet().get(1).vehicleId, null)).blockingGet();
        TestCarContext car = startSession(service);

        tap(car, "1020 Heden");
        assertTrue(top(car) instanceof ParkingSessionScreen);
        tap(car, "Stoppa parkering");
        assertEquals(List.of("Parkeringen har avslutats"), car.getCarService(TestAppManager.class).getToastsShown());
        assertTrue(api.getActiveParkingSessions().blockingGet().isEmpty());
        assertTrue(texts(top(car).onGetTemplate()).containsKey("Starta parkering"));
    }

    /** Job 4: not logged in, the first screen can't load the sessions and says so, with a retry. */
    @Test
    public void notLoggedInTheFirstScreenSaysItCouldNotLoad() throws Exception {
        TestCarContext car = startSession(bindAsHost());
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(List.of(app.getString(R.string.loadErrorMessage), app.getString(R.string.retry)), new ArrayList<>(texts(top(car).onGetTemplate()).keySet()));
    }

    /** Logged in, the phone app used once (its map stored the areas), the car a few metres from Liseberg's centre. */
    private TestCarContext startNearLiseberg() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        phoneMapLoaded();
        System.setProperty("device.location", "57.6952,11.9925");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        service = bindAsHost();
        parkedNowhere(service);
        return startSession(service);
    }

    /** The phone app has been used: its map stored the server's parking areas, which the car's start screen reads. */
    static void phoneMapLoaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSettings.setOnboardingStyrostall(app, new SharedPrefsAccountStore(app).getUserId(), true);
        org.robolectric.android.controller.ActivityController<HomeTabActivity> phone = Robolectric.buildActivity(HomeTabActivity.class).setup();
        StartApp.idleUntil(() -> Realm.getDefaultInstance().where(ParkingArea.class).findAll().size() > 0, 200);
        // then the phone's screen is closed, as when the phone is put away: a parking the car starts opens no parking row
        // (its slider's hint animates for as long as it is shown) behind the car
        phone.pause().stop().destroy();
    }

    /** The start command's -Dstart.car=...: Android Auto connects, taps the titles given (';' between) and prints each screen's texts. */
    static void runCar(String taps) throws Exception {
        if (System.getProperty("device.location") != null) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestCarContext car = startSession(bindAsHost());
        print(car);
        for (String t : taps.split(";")) if (!t.isEmpty() && !t.equals("true")) { tap(car, t); print(car); }
        System.out.println("[start] car toasts: " + car.getCarService(TestAppManager.class).getToastsShown());
    }

    static void print(TestCarContext car) {
        System.out.println("[start] car screen: " + top(car).getClass().getName());
        for (String t : texts(top(car).onGetTemplate()).keySet()) System.out.println("[start] car text: " + t);
    }

    /** The server runs for all tests: ends the account's active parkings that earlier tests left. */
    static ParkingApi2 parkedNowhere(ParkingCarAppService service) {
        ParkingApi2 api = service.getParkingDataSource();
        for (ParkingSession x : api.getActiveParkingSessions().blockingGet()) api.deleteParkingSession(x.parkingSessionId).blockingGet();
        return api;
    }

    /** Android Auto binds the service as its host does: the service's host validator (a debug build's: every host) must take it. */
    static ParkingCarAppService bindAsHost() {
        ParkingCarAppService service = Robolectric.buildService(ParkingCarAppService.class).create().get();
        service.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        if (!service.createHostValidator().isValidHost(new HostInfo(ANDROID_AUTO, Binder.getCallingUid()))) throw new IllegalStateException("host rejected");
        return service;
    }

    /** The host creates the service's session and runs it; the session's first screen goes on the host's screen stack. */
    static TestCarContext startSession(ParkingCarAppService service) throws Exception {
        TestCarContext car = TestCarContext.createCarContext(service);
        new SessionController(service.onCreateSession(SessionInfo.DEFAULT_SESSION_INFO), car, new Intent()).moveToState(Lifecycle.State.RESUMED);
        car.getLifecycleOwner().getRegistry().setCurrentState(Lifecycle.State.RESUMED); // the screens follow the car context's lifecycle
        StartApp.idleUntil(() -> !loading(car), 100);
        return car;
    }

    static Screen top(TestCarContext car) {
        return car.getCarService(TestScreenManager.class).getTop();
    }

    /** Taps the item of the top screen whose title starts with the text, as the host does, and waits for the screen then on top to load. */
    static void tap(TestCarContext car, String title) throws Exception {
        for (Map.Entry<String, OnClickDelegate> e : texts(top(car).onGetTemplate()).entrySet()) {
            if (e.getKey().startsWith(title) && e.getValue() != null) {
                e.getValue().sendClick(new OnDoneCallback() { });
                StartApp.idleUntil(() -> false, 4);
                StartApp.idleUntil(() -> !loading(car), 100);
                return;
            }
        }
        throw new AssertionError("no " + title + " in " + texts(top(car).onGetTemplate()).keySet());
    }

    static boolean loading(TestCarContext car) {
        Template t = top(car).onGetTemplate();
        return t instanceof ListTemplate && ((ListTemplate) t).isLoading() || t instanceof GridTemplate && ((GridTemplate) t).isLoading()
                || t instanceof PaneTemplate && ((PaneTemplate) t).getPane().isLoading();
    }

    /** The texts a template shows (titles, row texts, message, action titles), each with what a tap on it does. */
    static Map<String, OnClickDelegate> texts(Template t) {
        Map<String, OnClickDelegate> out = new LinkedHashMap<>();
        List<Object> items = new ArrayList<>();
        List<Action> actions = new ArrayList<>();
        if (t instanceof GridTemplate) {
            out.put(String.valueOf(((GridTemplate) t).getTitle()), null);
            if (((GridTemplate) t).getSingleList() != null) items.addAll(((GridTemplate) t).getSingleList().getItems());
        } else if (t instanceof ListTemplate) {
            out.put(String.valueOf(((ListTemplate) t).getTitle()), null);
            if (((ListTemplate) t).getSingleList() != null) items.addAll(((ListTemplate) t).getSingleList().getItems());
        } else if (t instanceof MessageTemplate) {
            out.put(String.valueOf(((MessageTemplate) t).getMessage()), null);
            actions.addAll(((MessageTemplate) t).getActions());
        } else if (t instanceof PaneTemplate) {
            items.addAll(((PaneTemplate) t).getPane().getRows());
            actions.addAll(((PaneTemplate) t).getPane().getActions());
        }
        for (Object i : items) {
            if (i instanceof GridItem) out.put(String.valueOf(((GridItem) i).getTitle()), ((GridItem) i).getOnClickDelegate());
            if (i instanceof Row) {
                out.put(String.valueOf(((Row) i).getTitle()), ((Row) i).getOnClickDelegate());
                for (Object line : ((Row) i).getTexts()) out.put(String.valueOf(line), null);
            }
        }
        for (Action a : actions) out.put(String.valueOf(a.getTitle()), a.getOnClickDelegate());
        return out;
    }
}
