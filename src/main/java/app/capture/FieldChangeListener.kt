/*
 * Forwards each edited text value to the form state, tagged with this field's position.
 */
package app.capture

import app.attendance.form.MetadataFormState

internal class FieldChangeListener(
    private val owner: MetadataFormState,
    private val index: Int
) : (String) -> Unit {
    override fun invoke(value: String) {
        owner.updateValue(index, value)
    }
}
