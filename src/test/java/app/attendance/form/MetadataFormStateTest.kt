package app.attendance.form

import com.prirero.android.attendancescanner.metadata.MetadataParam
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A lead's form entered by hand: required fields and a well-formed email. */
class MetadataFormStateTest {

    private val name = MetadataParam("name", "Name", "", null, required = true)
    private val email = MetadataParam("email", "Email", "", null)

    @Test
    fun requiredFieldsMustBeFilledAndAnEmailWellFormed() {
        val form = MetadataFormState(listOf(name to "", email to ""), listOf(name, email))
        assertFalse(form.isValid)
        // The index picks the pair's position in the first list: 0 is name and 1 is email.
        form.updateValue(0, "Ada")
        assertTrue(form.isValid)
        form.updateValue(1, "ada@example")
        assertFalse(form.isValid)
        form.updateValue(1, "ada@example.org")
        assertTrue(form.isValid)

        // The values hold only the name while the params also list email, and this form is still
        // asserted invalid.
        assertFalse(MetadataFormState(listOf(name to "Ada"), listOf(name, email)).isValid)
    }
}
