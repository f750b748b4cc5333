// Stand-in for the app's hidden string table: the real table's text is not here and is not decoded.
// Each id gives a distinct token that names the id, so the code runs and ids stay apart.
package text

object StringTable {
    @JvmStatic fun get(id: Int): String = "str_$id"

    @JvmStatic fun getString(id: Int): String = get(id)

    @JvmStatic fun lookup(id: Int): String = get(id)

    @JvmStatic fun a(id: Int): String = get(id)

    @JvmStatic fun decode(id: Int): String = get(id)

    @JvmStatic fun getOrEmpty(id: Int): String = get(id)

    @JvmStatic fun atos(id: Int): String = get(id)
}
