package se.obtelix.pbolaget.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import se.obtelix.pbolaget.android.service.push.reg.FcmService;

/**
 * The start command's push option (-Dstart.push=event_type=ParkingSessionReminder,title=...,body=...,click_action=...):
 * the messaging host delivers the message to the app's FcmService (its onMessageReceived); the notification shown is
 * printed and its tap is what the start command opens.
 */
final class PushHost {
    private PushHost() {
    }

    /** The tap's intent, or null when no notification shows or no activity takes its action. */
    static Intent deliver(String spec) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle message = new Bundle();
        for (String kv : spec.split(",")) {
            String[] p = kv.split("=", 2);
            boolean notificationPart = p[0].equals("title") || p[0].equals("body") || p[0].equals("click_action");
            message.putString(notificationPart ? "gcm.n." + p[0] : p[0], p.length > 1 ? p[1] : "");
            if (notificationPart) message.putString("gcm.n.e", "1");
        }
        Robolectric.buildService(FcmService.class).create().get().onMessageReceived(new RemoteMessage(message));
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        if (shown.isEmpty()) {
            System.out.println("[start] push: no notification shown");
            return null;
        }
        Notification n = shown.get(0);
        System.out.println("[start] push: notification on channel \"" + n.getChannelId() + "\": "
                + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        if (tap.getComponent() == null) {
            ResolveInfo target = app.getPackageManager().resolveActivity(tap, 0);
            System.out.println("[start] push: tap sends action " + tap.getAction() + (target == null ? ", which no activity takes" : ""));
            if (target == null) return null;
            tap.setClassName(app, target.activityInfo.name);
        }
        return tap;
    }
}
