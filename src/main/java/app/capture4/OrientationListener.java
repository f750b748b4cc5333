/*
 * Watches device orientation events. When the display rotation differs from the one last recorded
 * on the DataCaptureView, it gives the view a new o_2 built from the view's measured width,
 * measured height and the new rotation.
 */
package app.capture4;

import android.content.Context;
import android.view.OrientationEventListener;

import app.branding.DisplayUtils;

import com.belritra.datacapture.core.internal.module.ui.o_2;
import com.belritra.datacapture.core.ui.DataCaptureView;

public final class OrientationListener extends OrientationEventListener {
    public final Context context;
    public final DataCaptureView view;

    public OrientationListener(Context context, DataCaptureView view) {
        super(context);
        this.context = context;
        this.view = view;
    }

    @Override
    public final void onOrientationChanged(int angle) {
        Context context = this.context;
        int currentRotation2 = DisplayUtils.getRotation(context);
        DataCaptureView dataCaptureView = this.view;
        int i = dataCaptureView.n;
        // Repeated events at an unchanged rotation do nothing; n is then updated so the next event
        // compares against the new rotation.
        if (currentRotation2 != i) {
            dataCaptureView.setCurrentSize$belritra_capture_core(new o_2(dataCaptureView.getMeasuredWidth(), dataCaptureView.getMeasuredHeight(), currentRotation2));
            dataCaptureView.n = currentRotation2;
        }
    }
}
