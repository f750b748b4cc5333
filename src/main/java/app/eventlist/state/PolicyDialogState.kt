/*
 * Pairs a mutable legal-requirements list with an activation code; withLegalRequirements copies
 * and replaces only the list.
 */
package app.eventlist.state

data class PolicyDialogState(val legalRequirements: MutableList<Any?>, val activationCode: String) {
    fun withLegalRequirements(legalRequirements: ArrayList<Any?>) =
        copy(legalRequirements = legalRequirements)
}
