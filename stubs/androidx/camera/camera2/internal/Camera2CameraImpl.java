package androidx.camera.camera2.internal;

/** Stand-in for the camera library's class of this name. */
public final class Camera2CameraImpl {
    /** Stand-in for its camera-device state callback. */
    public final class StateCallback {
    }
}
