/*
 * Writes a failed reminder-settings load to the error log under the err tag.
 */
package se.obtelix.pbolaget.android

import android.util.Log

internal object LoadErrorLogger {
    fun logError(e: Throwable) {
        Log.e("err", e.toString())
    }
}
