package proxy

import support.TaggedHolder

/** The proxy cache (a TaggedHolder of role 22: maps per key class) that the capture wrappers share by default. */
object SharedProxyCache {
    @JvmField
    val cache = TaggedHolder(22)
}
