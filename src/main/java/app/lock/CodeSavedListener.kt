package app.lock

/** Told when a new lock code has been saved. */
interface CodeSavedListener {
    fun onCodeSaved()
}
