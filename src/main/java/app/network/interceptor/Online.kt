package app.network.interceptor

/** The device has a network connection and the event server answered. */
object Online : UiState()
