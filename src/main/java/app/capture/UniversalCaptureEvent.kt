package app.capture

/** A one-off event of the capture screen, consumed once by the UI; each carries a unique label. */
typealias UniversalCaptureEvent = LabeledBase
