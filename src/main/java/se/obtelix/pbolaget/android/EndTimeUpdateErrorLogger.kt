/*
 * Writes two error-level entries under the Push tag when an end-time reminder update fails.
 */
package se.obtelix.pbolaget.android

import android.util.Log

internal object EndTimeUpdateErrorLogger {
    fun logError(e: Throwable) {
        Log.e("Push", e.toString())
        Log.e("Push", "Reminders not updated!")

    }
}
