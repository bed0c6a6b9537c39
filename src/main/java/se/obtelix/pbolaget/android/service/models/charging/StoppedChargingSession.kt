/*
 * Pairs the id of a stopped charging session with its status string.
 */
package se.obtelix.pbolaget.android.service.models.charging

data class StoppedChargingSession(val chargingSessionId: String, val status: String)
