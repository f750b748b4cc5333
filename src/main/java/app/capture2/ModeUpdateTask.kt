/*
 * When run, applies one add or remove of a mode to a context's modes list and currentMode.
 */
package app.capture2


/**
 * Removes [mode] from [context] when [action] is 0; otherwise adds it and makes it the current mode.
 */
class ModeUpdateTask(
    val context: CaptureContext,
    mode: DataCaptureModeHolder,
    val action: Int
) : Runnable {
    val mode: DataCaptureModeHolder = mode

    override fun run() {
        val modes = context.modes
        when (action) {
            0 -> {
                mode.attachTo(null)
                modes.remove(mode)
                if (mode == context.currentMode) {
                    context.currentMode = null
                    if (modes.isNotEmpty()) {
                        // Adding always appends, so the last entry is the most recently added
                        // remaining mode. For example, with [B, A] and current A, removing A
                        // leaves B as current.
                        context.currentMode = modes.last()
                    }
                }
            }
            else -> {
                mode.attachTo(context)
                // Dropping earlier copies keeps each mode in the list once and moves a re-added
                // mode to the end.
                modes.removeAll { it == mode }
                context.currentMode = mode
                modes.add(mode)
            }
        }
    }
}
