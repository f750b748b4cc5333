package app.services

/** The app's service locator is its dependency container: the same providers and members. */
typealias ServiceLocator = AppContainer
