package app.resource2

import app.decode.CallbackWrapper
import coil.decode.DataSource

/**
 * The result of fetching a resource as a source.
 *
 * @param source The image's source.
 * @param mimeType The image's MIME type. If null, no MIME type could be found.
 * @param dataSource The image's data source.
 */
class SourceResult(
    val source: CallbackWrapper,
    val mimeType: String?,
    val dataSource: DataSource,
) : EmptyBlock() {

    /**
     * Value equality over all three fields, so two fetches with equal source, MIME type and data
     * source compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SourceResult &&
            source == other.source &&
            mimeType == other.mimeType &&
            dataSource == other.dataSource
    }

    /**
     * Uses the same fields as equals, combined with a multiplier of 31. A null mimeType
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + dataSource.hashCode()
        return result
    }
}
