package app.parking4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.api.ApiErrorHandler;
import app.di.DataComponent;
import app.di2.AccountStoreModule;
import app.di2.NetworkFactory;
import app.di2.ServiceFactory;
import app.di3.AppComponent;
import app.inject.ParkingApiClient;
import app.validation.Validator;
import auth.AccountStore;

import android.os.Looper;

import io.reactivex.observers.TestObserver;

import java.util.HashMap;

import okhttp3.logging.HttpLoggingInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import se.obtelix.pbolaget.android.BackendRunner;

/**
 * Job 2, the log-in screen's model against the stand-in: the e-mail and password log-in stores the tokens, a wrong
 * password comes back as the server's PB307_1016 (the screen then marks the password field), and "forgot password" and
 * "resend confirmation" reach the server.
 */
@RunWith(BackendRunner.class)
@Config(application = Application.class)
public class LoginViewModelTest {

    /** Results arrive on the main thread, so it is run until the call ends. */
    private static <T> TestObserver<T> done(TestObserver<T> call) {
        for (int i = 0; i < 200 && !call.isTerminated(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return call;
    }

    @Test
    public void logsInAndReportsAWrongPassword() {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent api = ParkingApiClient.getApiClient(app);
        AccountStore store = new AccountStoreModule().provideAccountStore(app);
        LoginViewModel model = LoginViewModelFactory.newInstance(api.getApiService(), api.getParkingApi(), new Validator(),
                DataComponent.builder()
                        .serviceFactory(new ServiceFactory(ServiceFactory.baseUrl("https://auth.api.example/")))
                        .networkFactory(new NetworkFactory(HttpLoggingInterceptor.Level.NONE, app))
                        .build().getAuthApi(),
                store);

        model.setEmail("demo@example.com");
        model.setPassword("wrong-password");
        Throwable error = done(model.checkAccount().test()).errors().get(0);
        String[] code = new String[1];
        ApiErrorHandler.handle(error, new ApiErrorHandler.ErrorCallback() {
            public void onModelStateErrors(HashMap errors) { }
            public void onNetworkError() { }
            public void onUnknownError() { }
            public void onDetailedError(String message, String details, String errorCode, String errorId) { code[0] = errorCode; }
            public void onServerError(String message, String errorId) { }
        });
        assertEquals("PB307_1016", code[0]);
        assertNull(store.getAuthorizationHeader());

        model.setPassword("demo1234");
        LoginViewModel.LoginResult result = done(model.checkAccount().test()).values().get(0);
        assertEquals(LoginViewModel.LoginResult.LoginStatus.LOGGED_IN, result.status);
        assertNotNull(store.getAuthorizationHeader());

        done(model.requestPasswordReset().test()).assertComplete();
        done(model.requestEmailConfirmation().test()).assertComplete();
        model.setEmail("nobody@example.com");
        assertEquals(LoginViewModel.LoginResult.LoginStatus.NOT_EXISTING,
                done(model.checkAccount().test()).values().get(0).status);
    }
}
