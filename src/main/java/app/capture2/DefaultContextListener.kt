package app.capture2

import app.camera.source.StateSource
import settings.ModeSettings

/**
 * Default [DataCaptureContextListener] that only updates the context a mode is attached to;
 * all other events are ignored.
 */
class DefaultContextListener : DataCaptureContextListener {

    /**
     * Only mode add and remove events change a mode's attachment. The other callbacks leave both
     * the context and its modes untouched.
     */
    override fun onContextAttached(context: CaptureContext) {
        // no-op
    }

    override fun onContextDetached(dataCaptureContext: CaptureContext) {
        // no-op
    }

    override fun onModeAdded(dataCaptureContext: CaptureContext, dataCaptureMode: DataCaptureModeHolder) {
        dataCaptureMode.attachTo(dataCaptureContext)
    }

    override fun onListenerAdded(dataCaptureContext: CaptureContext, listener: StateSource?) {
        // no-op
    }

    override fun onModeRemoved(dataCaptureContext: CaptureContext, dataCaptureMode: DataCaptureModeHolder) {
        dataCaptureMode.attachTo(null)
    }

    override fun onSettingsApplied(dataCaptureContext: CaptureContext, contextStatus: ModeSettings) {
        // no-op
    }
}
