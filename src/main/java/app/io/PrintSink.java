/*
 * Writes one line to a print target whose type is chosen by kind: 0 means PrintStream and any
 * other value means PrintWriter.
 */
package app.io;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class PrintSink {
    public final int kind;
    public final Object target;

    public PrintSink(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void d0(String line) {
        int kind = this.kind;
        Object target = this.target;
        // The target has to match its kind, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                ((PrintStream) target).println((Object) line);
                return;
            default:
                ((PrintWriter) target).println((Object) line);
                return;
        }
    }
}
