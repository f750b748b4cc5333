/*
 * Sealed element base: ids match by equality; withId and withData return this unchanged.
 */
package app.feed.elements

sealed class Element {

    abstract val id: String

    open fun matchesId(id: String): Boolean = this.id == id

    open fun withId(id: String): Element? = this

    open fun withData(data: Any, id: String): Element  = this
}
