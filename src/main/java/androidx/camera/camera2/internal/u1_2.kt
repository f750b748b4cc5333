/*
 * Holds a start handler and a stop handler, each invoked with a config, a tracker and a source,
 * plus three state slots that decide which handler runs. dispatchIfReady calls the start handler
 * only when all three slots hold their ready variants, and calls the stop handler otherwise. close
 * calls the stop handler once, then resets the slots and marks the object closed.
 */
package androidx.camera.camera2.internal

import kotlin.jvm.functions.Function3
import setup.SessionCallbacks
import timing.ConfigProvider
import timing.ConfigReady
import timing.OperationQueue
import timing.SourceProvider
import timing.SourceReady
import timing.TrackerProvider
import timing.TrackerReady
import app.weakcache.LocalCacheFactory

class u1_2 {
	@JvmField
	var closed: Boolean = false

	@JvmField
	val startHandler: Any?

	@JvmField
	val stopHandler: Any?

	@JvmField
	var state: Any?

	@JvmField
	var value: ConfigProvider? = null

	@JvmField
	var status: TrackerProvider? = null

	constructor(
		startHandler: com.belritra.datacapture.core.internal.module.source.dynamicresolution.f_2,
		stopHandler: com.belritra.datacapture.core.internal.module.source.dynamicresolution.g_2
	) {
		this.startHandler = startHandler
		this.stopHandler = stopHandler
		// The slots start at their initial, not-ready values, the same ones close restores.
		state = LocalCacheFactory.SOFT
		value = LocalCacheFactory.WEAK
		status = OperationQueue.DEFAULT
	}

	constructor(
		startHandler: n_2,
		sessionCallbacks: SessionCallbacks,
		executor: androidx.camera.core.impl.utils.executor.b_2
	) {
		closed = false
		// In this form, state holds the executor while value and status stay null until assigned
		// elsewhere.
		this.startHandler = startHandler
		stopHandler = v1_2(sessionCallbacks)
		state = executor
	}

	/**
	 * Starts with the ready config, tracker and source, or stops when any of them is not ready.
	 */
	fun dispatchIfReady() {
		// Checks run in the order source, config, tracker; the first one not ready triggers the
		// stop handler and returns.
		val state = state as SourceProvider?
		val readySource = if (state is SourceReady) state else null
		if (readySource == null) {
			notifyStopped(this)
			return
		}
		val pushUrl = value
		val readyConfig = if (pushUrl is ConfigReady) pushUrl else null
		if (readyConfig == null) {
			notifyStopped(this)
			return
		}
		val header = status
		val readyTracker = if (header is TrackerReady) header else null
		if (readyTracker == null) {
			notifyStopped(this)
			return
		}
		val handler = startHandler as Function3<Any?, Any?, Any?, Any?>
		val source = readySource.value
		handler.invoke(readyConfig.value, readyTracker.value, source)
	}

	/**
	 * Stops once and resets to the initial states.
	 */
	@Synchronized
	fun close() {
		// A second close returns without calling the stop handler again, and @Synchronized keeps
		// two concurrent calls from both passing this check.
		if (closed) return
		(stopHandler as Function3<Any?, Any?, Any?, Any?>).invoke(value!!.getConfig(), status!!.getTracker(), (state as SourceProvider).getSource())
		status = OperationQueue.DEFAULT
		value = LocalCacheFactory.WEAK
		state = LocalCacheFactory.SOFT
		closed = true
	}

	companion object {
		@JvmStatic
		fun notifyStopped(controller: u1_2) {
			// value and status must be non-null or the !! throws, and state must be a
			// SourceProvider.
			val state = controller.state as SourceProvider
			val value = controller.value
			val status = controller.status
			(controller.stopHandler as Function3<Any?, Any?, Any?, Any?>).invoke(value!!.getConfig(), status!!.getTracker(), state.getSource())
		}
	}
}
