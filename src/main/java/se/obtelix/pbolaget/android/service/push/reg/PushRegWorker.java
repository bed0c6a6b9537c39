/*
 * Runs as a WorkManager job. doWork fills the injected fields, reads the token from input data and
 * passes it to a RegisterTokenTask, whose result becomes the worker's result. onStopped disposes
 * that task's pending call. PushRegWorkerInjector can also set the fields directly.
 */
package se.obtelix.pbolaget.android.service.push.reg;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import javax.inject.Inject;

import app.api.ParkingApi2;
import auth.AccountStore;
import io.reactivex.disposables.Disposable;
import app.network.ApiClients;
import push.Registration;
import app.util2.StringUtils;

import se.obtelix.pbolaget.android.service.models.RegisterFcmToken;

/**
 * Registers the FCM token with the backend service in the background.
 */
public class PushRegWorker extends Worker {

    /**
     * Holds the task from the latest doWork call; it is null until doWork runs, which is why
     * onStopped checks it.
     */
    private RegisterTokenTask activeTask;

    @Inject AccountStore settings;
    @Inject Registration registration;
    @Inject ParkingApi2 api;

    public PushRegWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

    }

    @Override
    public void onStopped() {
        if (activeTask != null) activeTask.cancel();
    }

    @NonNull
    @Override
    public Result doWork() {
        // Injection happens here and not in the constructor, so api, settings and registration
        // stay null until doWork starts.
        ApiClients.getAuthApi((Application) getApplicationContext()).inject(this);

        // If the input data lacks this key, the token is null and is passed on unchanged.
        final String token = getInputData().getString("se.obtelix.pbolaget.android.service.push.reg.PushRegWorker.FCM_TOKEN_TO_REGISTER");

        activeTask = new RegisterTokenTask(api,  settings, registration);

        return activeTask.run(new RegisterFcmToken(token));
    }

    @VisibleForTesting
    static class RegisterTokenTask {
        private final AccountStore settings;
        private final Registration registration;
        private Result result;
        private final ParkingApi2 api;
        private Disposable subscription;

        RegisterTokenTask(@NonNull ParkingApi2 api,
            @NonNull AccountStore settings,
            @NonNull Registration registration) {

            this.api = api;
            this.settings = settings;
            this.registration = registration;
        }

        private void onSuccess() {
            registration.setRegistered(true);
            result = ListenableWorker.Result.success();

        }
        /**
         * Any error asks WorkManager to retry later and leaves the registered flag as it is.
         */
        private void onError(final Throwable error){
            result = ListenableWorker.Result.retry();
        }

        /**
         * Disposes the subscription only if one exists and is still active, so repeated calls do
         * nothing more.
         */
        void cancel() {
            if (subscription != null && !subscription.isDisposed())
                subscription.dispose();
        }

        ListenableWorker.Result run(final RegisterFcmToken fcmToken) {

            final String authHeader = settings.getAuthorizationHeader();

            // Returned as is unless the registration completes before this method returns.
            result = ListenableWorker.Result.failure();

            // With an empty or missing authorization header no request is made, and failure is
            // returned.
            if (!StringUtils.isNullOrEmpty(authHeader)) {
                // Success sets registered to true and gives success, and an error gives retry. The
                // subscription is kept so that cancel can dispose it.
                subscription = api.registerPushNotifications(fcmToken)
                    .subscribe(
                        () -> onSuccess(),
                        error -> onError(error));
            }

            return result;
        }
    }
}
