package app.core

import io.binary.BaseState

/**
 * State holding a list of items and a list of EGL extensions.
 */
class ListPairState(val items: List<Any>, val eglExtensions: List<Any>) : BaseState(0)
