package tasks;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prirero.android.camera.ui.CrosshairsView;

/**
 * Acts on a view on the main thread when its message arrives; the type picks the action.
 * Type 3: the crosshairs go back to their white stroke after a scan coloured them.
 */
public final class ViewTask extends Handler {
    public final Object view;
    public final int type;

    public ViewTask(Object view, int type) {
        super(Looper.getMainLooper());
        this.view = view;
        this.type = type;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (type == 3) {
            CrosshairsView crosshairs = (CrosshairsView) view;
            crosshairs.paint.setColor(0xFFFFFFFF);
            crosshairs.invalidate();
        }
    }
}
