/*
 * Base for notification handlers: each instance reads the repository and coroutine scope from
 * AppContainer when it is constructed, so AppContainer must be set up first, and subclasses
 * implement handle().
 */
package app.notifications

import com.prirero.android.domain.PrireRoRepository
import app.services.AppContainer
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

abstract class BaseNotificationHandler {
    val domain: PrireRoRepository = AppContainer.domainManagerProvider()

    val exceptionHandler = LoggingExceptionHandler(CoroutineExceptionHandler.Key)
    val scope: CoroutineScope = AppContainer.scope

    abstract fun handle()
}
