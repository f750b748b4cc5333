package bintarget

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Runs tasks one at a time, in order, on its own background thread; [DEFAULT] is the app's shared one. */
class BinTargetMode : Executor {

    private val executor = Executors.newSingleThreadExecutor()

    override fun execute(command: Runnable) = executor.execute(command)

    companion object {
        @JvmField
        val DEFAULT = BinTargetMode()
    }
}
