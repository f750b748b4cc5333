/*
 * Singleton whose lazy logger yields the holder itself; synchronized register accepts a state and
 * does nothing.
 */
package app.core

import io.binary.BaseState

object LoggerHolder {

  val logger = lazy { LoggerHolder }

  @Synchronized
  fun register(state: BaseState) {
    /* do nothing */
  }
}
