package app.core

import io.binary.BaseState

object LoggerHolder {

  private val logger by lazy(com.belritra.datacapture.core.logger.a_2.d)

  /**
   * Synchronized on the object, so concurrent register calls run one at a time.
   */
  @Synchronized
  fun register(state: BaseState) {
    /* do nothing */
  }
}
