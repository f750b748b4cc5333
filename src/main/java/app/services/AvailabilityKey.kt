/*
 * A data class pairing a nullable resource with an integer availability.
 */
package app.services

import resource.Resource
import text.StringTable

data class AvailabilityKey(val item: Resource?, val availability: Int) {

    override fun toString() = "${StringTable.get(7260)}$item, availability=$availability)"
}
