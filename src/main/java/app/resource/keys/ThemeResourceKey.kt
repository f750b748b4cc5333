/*
 * Hash key pairing a resource id with a Resources.Theme: keys are equal only when theme and id
 * both match, and hashCode mixes those fields as 31 times the theme hash plus id.
 */
package app.resource.keys

import android.content.res.Resources

import text.StringTable

class ThemeResourceKey(val id: Int, val theme: Resources.Theme) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeResourceKey) return false

        if (theme != other.theme) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = theme.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return StringTable.get(290) + theme + ", id=" + id + ')'
    }
}
