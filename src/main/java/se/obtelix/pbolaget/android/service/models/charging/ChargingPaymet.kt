/*
 * Pairs a charging session id with a message about its payment.
 */
package se.obtelix.pbolaget.android.service.models.charging

data class ChargingPaymet(val chargingSessionId: String, val message: String)
