/*
 * Holds a link URL together with its start and end positions.
 */
package app.feed

data class LinkInfo(val url: String, val start: Int, val end: Int)
