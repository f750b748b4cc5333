package app.capture

/** A one-off event of the capture screen, consumed once by the UI. */
interface UniversalCaptureEvent
