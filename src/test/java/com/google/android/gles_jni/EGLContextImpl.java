// The test host's replacement for the device's EGL context handle (com.google.android.gles_jni.EGLContextImpl),
// ahead of android-all's on the test class path, as EGLImpl beside it is: EGL10's constants (EGL_NO_CONTEXT)
// create one from outside Robolectric's sandbox, and the device's class binds a native GL library that this
// host lacks. Without a GL display there is no context, and so no GL behind one: getGL() gives null.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long context) {
        mEGLContext = context;
    }

    @Override
    public GL getGL() {
        return null;
    }
}
