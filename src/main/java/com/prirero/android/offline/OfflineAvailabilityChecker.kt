package com.prirero.android.offline

/**
 * The app-wide service (AppContainer.lazyDependency24) that tells whether offline content can be
 * shown; nothing asks it anything yet.
 */
class OfflineAvailabilityChecker
