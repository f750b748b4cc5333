package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The app's edit text, with AppCompat tinting and theming. */
public class a0_2 extends AppCompatEditText {
    public a0_2(Context context) {
        super(context);
    }

    public a0_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public a0_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
