package app.parking4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.di.DataComponent;
import app.di2.AccountStoreModule;
import app.di2.NetworkFactory;
import app.di2.ServiceFactory;
import app.di3.AppComponent;
import app.history.BankIdAuthenticator;
import app.history.BankIdAuthenticatorProvider;
import app.inject.ParkingApiClient;
import app.util2.IpAddressFinderProvider;
import auth.AccountStore;

import io.reactivex.observers.TestObserver;

import java.util.List;

import okhttp3.logging.HttpLoggingInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import se.obtelix.pbolaget.android.BackendRunner;
import se.obtelix.pbolaget.android.service.models.auth.BankIdAuth;

/**
 * Job 3, the BankID log-in's models against the stand-in: the order is collected until the server completes it (as
 * the signing app would), then the completed order is exchanged for tokens.
 */
@RunWith(BackendRunner.class)
@Config(application = Application.class)
public class BankIdLoginTest {

    private static <T> TestObserver<T> done(TestObserver<T> call) {
        for (int i = 0; i < 400 && !call.isTerminated(); i++) {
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
    public void collectsTheOrderAndLogsIn() {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent api = ParkingApiClient.getApiClient(app);
        AccountStore store = new AccountStoreModule().provideAccountStore(app);
        BankIdAuthenticator authenticator = BankIdAuthenticatorProvider.create(api.getParkingApi(), api.getApiService());
        BankIdAuth auth = new BankIdAuth(IpAddressFinderProvider.createIpAddressFinder().getLocalIpAddress(true));

        List<BankIdAuthenticator.BankIdState> states =
                done(authenticator.start(BankIdAuthenticator.BankIdAction.LOGIN, auth).test()).values();
        BankIdAuthenticator.BankIdState last = states.get(states.size() - 1);
        assertEquals(BankIdAuthenticator.BankIdState.BankIdStatus.COMPLETE, last.status);

        BankIdViewModel2 model = BankIdViewModelFactory2.newInstance(api.getApiService(),
                DataComponent.builder()
                        .serviceFactory(new ServiceFactory(ServiceFactory.baseUrl("https://auth.api.example/")))
                        .networkFactory(new NetworkFactory(HttpLoggingInterceptor.Level.NONE, app))
                        .build().getAuthApi(),
                store, api.getParkingApi(), app);
        BankIdViewModel2.AuthResult result =
                done(model.startBankIdAuth(last.completionData.user.personalNumber, last.orderRef).test()).values().get(0);
        assertEquals(BankIdViewModel2.AuthResult.AuthStatus.LOGGED_IN, result.status);
        assertNotNull(store.getAuthorizationHeader());
    }
}
