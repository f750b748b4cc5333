/*
 * Zero-argument callback that detaches the given annotation text watcher from an EditText when
 * invoked. It returns Unit so it fits where a Kotlin Function0 is expected.
 */
package app.i18n;

import android.widget.EditText;

import watcher.AnnotationTextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemoveTextWatcherAction implements Function0 {
    public final EditText editText;
    public final AnnotationTextWatcher watcher;

    public RemoveTextWatcherAction(EditText editText, AnnotationTextWatcher annotationTextWatcher) {
        this.editText = editText;
        this.watcher = annotationTextWatcher;
    }

    @Override
    public final Object invoke() {
        this.editText.removeTextChangedListener(this.watcher);
        return Unit.INSTANCE;
    }
}
