package marker

/** Marks the app's own SQLite open-helper factories. */
interface OpenHelperFactoryMarker
