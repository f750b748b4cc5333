/*
 * Immutable state of the offline home screen: refresh flag, banner URL and navigation entries.
 */
package app.network.interceptor

data class OfflineHomeState(val refreshing: Boolean, val bannerUrl: String, val navigationElements: List<Any>)
