/*
 * Hash key over a TextColors value and an Int of configuration flags: equals and hashCode use the
 * same two fields, so equal keys always share a hash, and toString prefixes a table string.
 */
package app.resource.keys

import app.style.TextColors

import text.StringTable

internal class ResourceCacheKey
constructor(val key: TextColors, val configFlags: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ResourceCacheKey) return false

        return if (this.key != other.key) false else configFlags == other.configFlags
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + configFlags.hashCode()
        return result
    }

    override fun toString(): String {
        return "${StringTable.get(285)}$key, configFlags=$configFlags)"
    }
}
