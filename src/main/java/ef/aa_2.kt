package ef

import text.StringTable

/** The app's hidden strings by id, from text.StringTable. */
object aa_2 {
    @JvmStatic fun a(id: Int): String = StringTable.a(id)
}
