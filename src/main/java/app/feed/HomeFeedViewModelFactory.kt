/*
 * Builds HomeFeedViewModel instances for a saved-state owner. It takes the session, scripts
 * executor, analytics manager and event flows from app-wide providers and passes the
 * SavedStateHandle through unchanged.
 */
package app.feed

import analytics.AnalyticsConfig
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.services.AppContainer
import com.prirero.android.homefeed.HomeFeedViewModel

class HomeFeedViewModelFactory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?) :
    AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    public override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        val session = AppContainer.domainManagerProvider()
        val scriptsExecutor = AppContainer.appScriptsExecutorProvider()
        val analyticsManager = AnalyticsConfig.instance
        // The lazy service is cast to HomeFeedEventFlows and passed as inAppNotificationsManager;
        // a value of any other type throws ClassCastException here.
        val eventFlows = AppContainer.lazyService18.value as HomeFeedEventFlows
        return HomeFeedViewModel(
            session = session,
            appScriptsExecutor = scriptsExecutor,
            analyticsManager = analyticsManager,
            inAppNotificationsManager = eventFlows,
            savedStateHandle = handle
        ) as T
    }
}
