/*
 * Holds the numbers of the areas where charging is available.
 */
package se.obtelix.pbolaget.android.service.models.charging

data class ChargingCapableAreas(val areaNumbers: List<Int>)
