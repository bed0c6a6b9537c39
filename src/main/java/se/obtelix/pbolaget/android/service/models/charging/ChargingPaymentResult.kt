/*
 * Splits charging payments into those that succeeded and those that failed.
 */
package se.obtelix.pbolaget.android.service.models.charging

data class ChargingPaymentResult(val succeededPayments: List<ChargingPaymet>, val failedPayments: List<ChargingPaymet>)
