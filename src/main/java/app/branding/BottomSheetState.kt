package app.branding

/** What the capture screen's bottom sheet shows; each kind of result extends it. */
abstract class BottomSheetState
