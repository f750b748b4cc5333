/*
 * Holds a TextStyle and an e_2 layout in final fields set once by the constructor.
 */
package hint.switchmaps;

import com.belritra.datacapture.core.internal.module.ui.hint.e_2;

import style.TextStyle;

public final class HintPresentation {
    public final TextStyle textStyle;
    public final e_2 layout;

    public HintPresentation(TextStyle textStyle, e_2 layout) {
        this.textStyle = textStyle;
        this.layout = layout;
    }
}
