package callbacks

/** Told once something being loaded (e.g. the agenda's filters) has arrived. */
fun interface LoadedCallback {
    fun onLoaded()
}
