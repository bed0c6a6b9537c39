/*
 * Builds ACTION_SEND email intents for feedback and for issue reports. Both go to the same
 * recipient from resources and differ only in their subject resource. Each public factory resolves
 * its strings and hands them to buildEmailIntent. That method adds a body built by buildDeviceInfo
 * from the app version, the device manufacturer and model, the OS release, and a variant label
 * picked by the embedded flag.
 */
package app.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.prefs.AppSettings;

import se.obtelix.pbolaget.android.R;

public abstract class FeedbackIntents {
    public static Intent createFeedbackIntent(Context context, boolean embedded) {
        String recipient = context.getString(R.string.feedbackAddress);
        String subject = context.getString(R.string.feedbackSubject);
        return buildEmailIntent(context, recipient, subject, embedded);
    }

    public static Intent createIssueReportIntent(Context context, boolean embedded) {
        String recipient = context.getString(R.string.feedbackAddress);
        String subject = context.getString(R.string.issueReportSubject);
        return buildEmailIntent(context, recipient, subject, embedded);
    }

    /**
     * Fills the device-info template with six arguments in a fixed order, so the template's
     * placeholders must follow that order. Any exception, such as a missing resource or a failure
     * reading version data, gives an empty body; the intent is still built and only loses its
     * details.
     */
    private static String buildDeviceInfo(Context context, boolean embedded) {
        try {
            return context.getString(R.string.deviceInfoTemplate,
                    AppSettings.getAppVersionName(context),
                    String.valueOf(AppSettings.getAppVersionCode(context)),
                    Build.MANUFACTURER,
                    Build.MODEL,
                    Build.VERSION.RELEASE,
                    context.getString(embedded ? R.string.embeddedVariant : R.string.standaloneVariant));
        }
        catch (Exception e) {
            return "";
        }
    }

    private static Intent buildEmailIntent(Context context, String recipient, String subject, boolean embedded) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type marks the payload as an email message, so apps that handle email
        // can match the intent.
        sendIntent.setType("message/rfc822");
        // EXTRA_EMAIL expects a String array, so the single recipient is wrapped in one.
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { recipient });
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, buildDeviceInfo(context, embedded));
        return sendIntent;
    }
}
