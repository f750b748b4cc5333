/*
 * Thread-local value whose kind, fixed at construction, picks what each thread gets on its first
 * get(): kinds 0 to 2 a fresh SimpleDateFormat, kind 3 an executor for the thread's Looper, and
 * any other kind a value built from the thread's Choreographer and Looper. SimpleDateFormat is not
 * thread-safe, so each thread gets its own instance.
 */
package app.camera8;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import app.db.task.HandlerExecutor;
import text.StringTable;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatThreadLocal extends ThreadLocal {
    public final int kind;

    public DateFormatThreadLocal(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 2 and any other kind use the default date-and-time pattern; Locale.US keeps digits and
     * separators independent of the device locale.
     */
    public SimpleDateFormat createFormat() {
        switch (kind) {
            case 0:
                return new SimpleDateFormat("yyyy:MM:dd", Locale.US);
            case 1:
                return new SimpleDateFormat(StringTable.get(1282), Locale.US);
            default:
                return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
        }
    }

    @Override
    public Object initialValue() {
        switch (kind) {
            case 0:
                return createFormat();
            case 1:
                return createFormat();
            case 2:
                return createFormat();
            case 3:
                // A thread without a Looper gets null; the main thread reuses the shared
                // main-thread executor instead of wrapping a new Handler.
                HandlerExecutor executor = null;
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    executor = CursorUtil.mainThreadExecutor();
                } else if (Looper.myLooper() != null) {
                    Handler handler = new Handler(Looper.myLooper());
                    executor = new HandlerExecutor(handler);
                }
                return executor;
            default:
                Choreographer choreographer = Choreographer.getInstance();
                if (Looper.myLooper() == null) throw new IllegalStateException("no Looper on this thread".toString());
                androidx.compose.ui.platform.i_2 dispatcher = new androidx.compose.ui.platform.i_2(
                        choreographer, androidx.core.os.a_2.c(Looper.myLooper()));
                return dispatcher.plus(dispatcher.j);
        }
    }
}
