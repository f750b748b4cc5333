package applock

import app.lock.LockScreenController
import java.util.concurrent.Executor
import lockstore.LockRepository

/** Runs the app-lock screens' tasks on [executor], one at a time, off the main thread. */
class LockManager(private val executor: Executor) : LockRepository() {

    /** Gives the lock screen controller to later lock commands; set at start when no lock properties exist yet. */
    @Volatile
    var controller: (() -> LockScreenController)? = null
        private set

    fun execute(task: Runnable) = executor.execute(task)

    fun show(controller: () -> LockScreenController) {
        this.controller = controller
    }
}
