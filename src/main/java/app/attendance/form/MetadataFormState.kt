/*
 * Holds editable metadata answers as an observable list of param/text pairs and checks them
 * against an optional list of expected params. updateValue assigns a new list to valuesState, and
 * the getters read the current list on each call. isValid needs every expected param to appear and
 * each pair to pass isParamValid's required and email checks.
 */
package app.attendance.form

import androidx.compose.runtime.MutableState
import app.branding.ComposeStateFactory
import app.branding.ViewUtils
import com.prirero.android.attendancescanner.metadata.MetadataParam

class MetadataFormState(
    initialValues: List<Pair<MetadataParam, String?>>,
    val metadataParams: List<MetadataParam>?,
) {
    val valuesState: MutableState<List<Pair<MetadataParam, String?>>> =
        ComposeStateFactory.createMutableState(initialValues)

    val values: List<Pair<MetadataParam, String?>>
        get() = valuesState.value

    /**
     * A null metadataParams counts as complete; extra or duplicate pairs don't matter, only that
     * each expected param appears at least once.
     */
    val hasAllParams: Boolean
        get() = metadataParams?.let { params ->
            val valuesParams = values.map { it.first }
            valuesParams.containsAll(params)
        } ?: true

    val isValid: Boolean
        get() = hasAllParams && values.all { isParamValid(it.first) }

    fun updateValue(changedIndex: Int, text: String) {
        // An out-of-range changedIndex leaves every pair as it was, though a new list is still
        // assigned.
        valuesState.value = values.mapIndexed { index, pair ->
            when (index) {
                changedIndex -> pair.first to text
                else         -> pair
            }
        }
    }

    fun isParamValid(param: MetadataParam?): Boolean {
        // With duplicate params only the first pair is checked; a param absent from values gives a
        // null value.
        val value = values.firstOrNull { it.first == param }?.second
        if (param?.required == true && value.isNullOrEmpty()) {
            return false
        }
        if (param != null && param.key == "email") {
            // An email field must hold a valid address unless it is optional and left empty.
            val optionalAndEmpty = param.required != true && value.isNullOrEmpty()
            // For example, an optional email left as "" passes, while a required one already
            // failed at the empty check above.
            if (!(value != null && with(ViewUtils) { value.isValidEmail() }) && !optionalAndEmpty) {
                return false
            }
        }
        return true
    }
}
