/*
 * Declares callbacks that a capture context reports to: attaching and detaching, modes added or
 * removed through their holders, a state source added as listener, and mode settings applied. Each
 * callback receives the affected context.
 */
package app.capture2;

import app.camera.source.StateSource;

import settings.ModeSettings;

public interface DataCaptureContextListener {

    void onContextAttached(CaptureContext dataCaptureContext);

    void onContextDetached(CaptureContext dataCaptureContext);

    void onModeAdded(CaptureContext dataCaptureContext, DataCaptureModeHolder dataCaptureModeHolder);

    void onListenerAdded(CaptureContext dataCaptureContext, StateSource dataCaptureMode);

    void onModeRemoved(CaptureContext dataCaptureContext, DataCaptureModeHolder dataCaptureModeHolder);

    void onSettingsApplied(CaptureContext dataCaptureContext, ModeSettings dataCaptureModeSettings);
}
