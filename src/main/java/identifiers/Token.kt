/*
 * Wraps a string so that two tokens are equal, and hash alike, exactly when their strings match.
 */
package identifiers

class Token(val value: String) {

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is Token) return false

        return value == other.value
    }

    override fun hashCode(): Int {

        return value.hashCode()
    }
}
