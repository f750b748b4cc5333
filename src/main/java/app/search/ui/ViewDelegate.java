package app.search.ui;

/** The view a camera-internal holder (androidx.camera.camera2.internal.v1_2, kind 1) works for. */
public interface ViewDelegate {
}
