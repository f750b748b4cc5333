package app.config3

/**
 * Version made of major, minor and patch numbers.
 *
 * @property major Major version
 * @property minor Minor version
 * @property patch Patch version
 */
data class Version(val major: Int, val minor: Int, val patch: Int) : Comparable<Version> {
    /**
     * Compares two versions by major, then minor, then patch number.
     *
     * @param other The other version to compare with.
     * @return The difference of the first component that differs, or 0 if the versions are equal.
     */
    fun compareVersion(other: Version): Int {
        // Compares major first, then minor, then patch. For example, 1.2.3 against 1.4.0 returns 2
        // - 4 = -2; only the sign is meaningful.
        if (major != other.major) return major - other.major
        if (minor != other.minor) return minor - other.minor
        return patch - other.patch
    }

    override fun compareTo(other: Version): Int {
        return compareVersion(other)
    }

    companion object {
        val ZERO = Version(0, 0, 0)
    }
}
