package io.binary

/** A state that LoggerHolder registers; type tells the kinds apart (ListPairState is 0). */
open class BaseState(val type: Int)
