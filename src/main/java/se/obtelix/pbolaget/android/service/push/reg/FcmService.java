/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications. Messages arrive
 * through onMessageReceived or through handleIntent, which rebuilds a RemoteMessage from raw
 * intent extras. Both paths reach showNotification, which picks a NotificationType from the
 * event_type data field, ensures a matching channel on Android O and later, builds the title and
 * body from localization keys or plain text, and posts the notification with a PendingIntent that
 * opens an activity. onNewToken flags the registration as stale and asks TokenSync to sync. The
 * injected fields are filled in onCreate.
 */
package se.obtelix.pbolaget.android.service.push.reg;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import auth.AccountStore;
import app.network.ApiClients;
import push.Registration;
import push.TokenSync;
import se.obtelix.pbolaget.android.R;
import app.util2.StringUtils;

import se.obtelix.pbolaget.android.HomeTabActivity;

public class FcmService extends FirebaseMessagingService {
    /**
     * Supplies request codes for PendingIntents that have no parking session id. It is
     * pre-incremented, so the first value is 1, and it restarts at 0 with each new service
     * instance.
     */
    private int messageCounter = 0;

    @Inject Registration registration;
    @Inject AccountStore settings;
    @Inject TokenSync tokenSync;

    @Override
    public void onCreate() {
        super.onCreate();

        // Fills the @Inject fields; onNewToken reads settings, registration and tokenSync, so this
        // must run first.
        ApiClients.getAuthApi(getApplication()).inject(this);
    }

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        showNotification(remoteMessage);
    }

    @Override
    public void onNewToken(final String token) {
        // Acts only when a user id is stored: it clears the registered flag and requests a token
        // sync. With no user id nothing happens.
        if (hasStoredToken()) {
            registration.setRegistered(false);
            tokenSync.requestSync();
        }
    }

    private boolean hasStoredToken() {
        return !StringUtils.isNullOrEmpty(settings.getUserId());
    }

    /**
     * Converts the intent extras to an FCM {@link RemoteMessage} and passes it
     * to {@link #onMessageReceived(RemoteMessage)}. Falls back to the default
     * handling when there are no extras or the conversion fails.
     */
    @Override
    public void handleIntent(final Intent intent) {

        // Any exception during the conversion, such as toString on a null extra value, hands the
        // intent to the default handling instead.
        try {
            final Bundle extras = intent.getExtras();

            if (extras != null) {
                // Each extra becomes a string data entry keyed by its extra name.
                final RemoteMessage.Builder builder = new RemoteMessage.Builder("MyFirebaseMessagingService");
                for (final String key : extras.keySet()) {
                    builder.addData(key, intent.getExtras().get(key).toString());
                }

                onMessageReceived(builder.build());
            } else {
                super.handleIntent(intent);
            }
        } catch (final Exception e) {
            super.handleIntent(intent);
        }
    }

    /**
     * Handle the incoming notification message.
     * @param remoteMessage FCM {@link RemoteMessage}
     */
    private void showNotification(final RemoteMessage remoteMessage) {

        final RemoteMessage.Notification notification = remoteMessage.getNotification();
        final NotificationManager notificationManager =  (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Messages without a notification payload are dropped and nothing is shown.
        if (notification == null) {
            return;
        }

        // A ParkingSessionStarted click action is suppressed only if shouldSuppressNotification
        // returns true, and here it returns false.
        if (Objects.equals(notification.getClickAction(), "ParkingSessionStarted")
            && shouldSuppressNotification(FcmService.this)) {

            return;
        }

        final Map<String, String> data = remoteMessage.getData();
        // A missing event_type gives UNKNOWN, and so does an unmatched one through fromEventType.
        final NotificationType notificationType = data.get("event_type") != null
                ? NotificationType.fromEventType(data.get("event_type"))
                        : NotificationType.UNKNOWN;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The localized channel name also serves as the channel id, and the builder below uses
            // the same string, so the two must stay in step. Creating a channel whose id already
            // exists does not add a second one.
            NotificationChannel channel = new NotificationChannel(
                    getString(notificationType.nameResId),
                    getString(notificationType.nameResId), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(getString(notificationType.descriptionResId));
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }

        final String msg = buildMessageBody(remoteMessage);
        final String title = buildTitle(notification);

        // The title appears as the summary text, and the body as both the expanded title and the
        // big text; auto-cancel removes the notification when it is tapped.
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), getString(notificationType.nameResId))
                .setSmallIcon(R.drawable.notification_icon)
                .setColor(ContextCompat.getColor(getApplicationContext(), R.color.notificationColor))
                .setContentTitle(title)
                .setContentText(msg)
                .setStyle(new NotificationCompat.BigTextStyle()
                    .setBigContentTitle(msg)
                    .setSummaryText(title)
                    .bigText(msg)
                )
                .setWhen(System.currentTimeMillis())
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                .setLights(ContextCompat.getColor(getApplicationContext(), R.color.notificationColor), 5000, 5000)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(createPendingIntent(remoteMessage));


        // The tag is the app name resource, or an empty string if it is missing, and
        // notificationId returns 0. Each new notification with the same tag therefore replaces the
        // previous one.
        notificationManager.notify(
                getStringResource("parking_application_name"),
                notificationId(notification),
                notificationBuilder.build()
        );
    }

    private int notificationId(RemoteMessage.Notification notification) {
        return 0;
    }

    /**
     * Builds notification message.
     * @param remoteMessage FCM {@link RemoteMessage}
     * @return notification message string
     */
    private String buildMessageBody(final RemoteMessage remoteMessage) {

        final RemoteMessage.Notification notification = remoteMessage.getNotification();
        String messageBody = "";

        final Map<String, String> data = remoteMessage.getData();

        // With a body localization key, the named string resource is formatted with the
        // registration number and a parking code. The parking code comes from area_name, else the
        // first body localization argument, else an empty string.
        if (!StringUtils.isNullOrEmpty(notification.getBodyLocalizationKey())) {
            final int bodyStringResId = getResources().getIdentifier(notification.getBodyLocalizationKey(), "string", getPackageName());
            final String parkingCode = data.get("area_name") != null
                    ? data.get("area_name") :
                    notification.getBodyLocalizationArgs() != null && notification.getBodyLocalizationArgs().length > 0 ?
                        notification.getBodyLocalizationArgs()[0] : "";
            // Example: registration_number ABC123 and area_name A12 give getString(res, "ABC123",
            // "A12"). If the key names no resource, getIdentifier returns 0 and the plain body is
            // used.
            messageBody = bodyStringResId != 0
                    ? getString(bodyStringResId, data.get("registration_number"), parkingCode)
                    : notification.getBody();

        } else {
            messageBody = notification.getBody();
        }

        // Fall back if both body_loc_key and body is empty.
        if (StringUtils.isNullOrEmpty(messageBody)) {
            messageBody = "";
        }

        return messageBody;
    }

    /**
     * Uses the resource named by the title localization key when one is present, else the plain
     * title. An unknown key yields an empty string and does not fall back to the plain title, and
     * a null title becomes an empty string.
     */
    private String buildTitle(final RemoteMessage.Notification notification) {

        String notificationTitle = "";

        if (!StringUtils.isNullOrEmpty(notification.getTitleLocalizationKey())) {
            notificationTitle = getStringResource(notification.getTitleLocalizationKey());
        } else {
            notificationTitle = notification.getTitle();
        }

        if (StringUtils.isNullOrEmpty(notificationTitle)) {
            notificationTitle = "";
        }

        return notificationTitle;
    }

    /**
     * Looks up a string resource by name; getIdentifier returns 0 for an unknown name, and both
     * that case and any lookup exception give an empty string.
     */
    private String getStringResource(final String key) {

        final int stringResId = getResources().getIdentifier(key, "string", getPackageName());

        if (stringResId > 0) {
            try {
                return getString(stringResId);
            } catch (Exception error) {
                return "";
            }
        }

        return "";
    }


    /**
     * Build a pending intent (with extras bundle) for the incoming notification.
     *
     * @param remoteMessage FCM {@link RemoteMessage}
     * @return pending intent {@link PendingIntent}
     */
    public PendingIntent createPendingIntent(RemoteMessage remoteMessage) {

        Intent intent;
        RemoteMessage.Notification notification = remoteMessage.getNotification();

        // A missing notification, the ParkingSessionReminder action or an empty click action opens
        // HomeTabActivity; any other click action becomes an implicit intent with that string as
        // its action.
        if (notification == null
                || Objects.equals(notification.getClickAction(), "ParkingSessionReminder")
                || StringUtils.isNullOrEmpty(notification.getClickAction())) {

            intent = new Intent(getApplicationContext(), HomeTabActivity.class);
        }

        else {
            intent = new Intent(notification.getClickAction());
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Map<String, String> data = remoteMessage.getData();

        // Every data entry is copied into the extras, so the opened activity receives the same
        // key-value pairs.
        final Bundle extras = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }

        intent.putExtras(extras);

        // The id must parse as an int, and a non-numeric value throws NumberFormatException. A
        // missing id reads as "0" and is replaced by the counter, so a message without an id on
        // the third call gets request code 3.
        int parkingSessionId = Integer.parseInt(extras.getString("parking_session_id", "0"));
        final int uniqueId = ++messageCounter;

        // If no parking session id is set, use a unique id.
        if (parkingSessionId == 0) {
            parkingSessionId = uniqueId;
        }

        // Distinct request codes keep PendingIntents whose intents differ only in their extras
        // from being matched as one.
        return PendingIntent.getActivity(
                getApplicationContext()
                , parkingSessionId//requested code
                , intent
                , PendingIntent.FLAG_IMMUTABLE
        );

    }

    /**
     * Returns false, so no started notification is suppressed.
     */
    public boolean shouldSuppressNotification(final Context ctx) {
        return false;
    }


    /**
     * Maps the event_type data field to notification channel resources; each constant holds the
     * event string and the resource ids for the channel description and channel name.
     */
    public enum NotificationType {
        UNKNOWN("Unknown", R.string.unknownChannelDescription, R.string.unknownChannelName),
        PAYMENT_FAILED("PaymentFailed", R.string.paymentFailedChannelDescription, R.string.paymentFailedChannelName),
        PARKING_STOPPED("ParkingSessionStopped", R.string.parkingStoppedChannelDescription, R.string.parkingStoppedChannelName),
        PARKING_STARTED("ParkingSessionStarted", R.string.parkingStartedChannelDescription, R.string.parkingStartedChannelName),
        PARKING_REMINDER("ParkingSessionReminder", R.string.parkingReminderChannelDescription, R.string.parkingReminderChannelName),
        CHARGING_SESSION("Charging", R.string.chargingChannelDescription, R.string.chargingChannelName);

        public final String eventType;
        public final int descriptionResId;
        public final int nameResId;

        /**
         * Arguments come in this order: event type, then description, then name.
         */
        NotificationType(final String eventType, int descriptionResId, int nameResId) {
            this.eventType = eventType;
            this.descriptionResId = descriptionResId;
            this.nameResId = nameResId;
        }

        /**
         * Matches without regard to case; null or unmatched strings give UNKNOWN.
         */
        public static NotificationType fromEventType(final String eventType) {
            for (final NotificationType nt : NotificationType.values()) {
                if (nt.eventType.equalsIgnoreCase(eventType)) {
                    return nt;
                }
            }

            return NotificationType.UNKNOWN;
        }
    }
}
