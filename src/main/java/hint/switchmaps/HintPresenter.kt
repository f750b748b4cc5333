/*
 * Queues hint show, hide and restyle requests and replays them one at a time on the main thread
 * against a weakly held HintView. Each public override appends an operation and calls processNext.
 * processNext starts work only when the state is IDLE: it switches to EXECUTING and posts the
 * first queued operation. Each posted block ends by calling onOperationFinished, which posts the
 * next operation or, once the queue is empty, returns the state to IDLE. Requests added while a
 * chain is running are picked up by that chain, in the order they were added.
 */
package hint.switchmaps

import android.os.Handler
import android.os.Looper
import android.view.View

import timing.OperationQueue

import com.belritra.datacapture.core.internal.module.ui.NativeHintPresenter
import com.belritra.datacapture.core.internal.module.ui.NativeHintStyle
import com.belritra.datacapture.core.internal.module.ui.hint.HintPresenterState

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

class HintPresenter(hintRenderer: HintView,
                    private val operationsHandler: OperationQueue) : NativeHintPresenter() {

    private val handler = Handler(Looper.getMainLooper())
    private val operations = CopyOnWriteArrayList<HintOperation>()
    /**
     * Held weakly so a queued operation does not keep the view alive. If the view has been
     * collected, the posted blocks skip the view work but still call onOperationFinished, so the
     * queue keeps draining.
     */
    private val renderer = WeakReference(hintRenderer)
    private var state = HintPresenterState.IDLE

    /**
     * Locking the presenter makes the IDLE check, the removal and the state change one step, so
     * two callers cannot both start a chain.
     */
    @Synchronized
    fun processNext() {
        if (state == HintPresenterState.IDLE && operations.isNotEmpty()) {
            // Example: showHint then hideHint in quick succession. The first call posts the show
            // and sets EXECUTING, so the second call does nothing here. The show block's
            // onOperationFinished then posts the hide, and the hide block's call finds the queue
            // empty and sets IDLE.
            val operation = operations.removeAt(0)
            state = HintPresenterState.EXECUTING
            when (operation) {
                is ShowHintOperation -> {
                    handler.post {
                        renderer.get()?.let { view ->
                            view.hintView.text = operation.hintText
                            view.applyStyle(operation.style)
                            view.hintView.visibility = View.VISIBLE
                        }
                        onOperationFinished()
                    }
                }
                is DefaultHint -> {
                    handler.post {
                        renderer.get()?.hintView?.visibility = View.GONE
                        onOperationFinished()
                    }
                }
                is UpdateHintOperation -> {
                    handler.post {
                        renderer.get()?.applyStyle(operation.style)
                        onOperationFinished()
                    }
                }
            }
        }
    }

    @Synchronized
    fun onOperationFinished() {
        if (state == HintPresenterState.EXECUTING && operations.isNotEmpty()) {
            val operation = operations.removeAt(0)
            when (operation) {
                is ShowHintOperation -> {
                    handler.post {
                        renderer.get()?.let { view ->
                            view.hintView.text = operation.hintText
                            view.applyStyle(operation.style)
                            view.hintView.visibility = View.VISIBLE
                        }
                        onOperationFinished()
                    }
                }
                is DefaultHint -> {
                    handler.post {
                        renderer.get()?.hintView?.visibility = View.GONE
                        onOperationFinished()
                    }
                }
                is UpdateHintOperation -> {
                    handler.post {
                        renderer.get()?.applyStyle(operation.style)
                        onOperationFinished()
                    }
                }
            }
        } else {
            // Reached when the queue is empty; the next append then restarts work through
            // processNext.
            state = HintPresenterState.IDLE
        }
    }

    override fun hideHint() {
        operations += DefaultHint.INSTANCE
        processNext()
    }

    override fun showHint(hint: String, style: NativeHintStyle) {
        operations += ShowHintOperation(hint, style)
        processNext()
    }

    override fun updateHint(style: NativeHintStyle) {
        operations += UpdateHintOperation(style)
        processNext()
    }
}
