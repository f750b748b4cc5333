package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The app's auto-complete text view, with AppCompat tinting and theming. */
public class t_2 extends AppCompatAutoCompleteTextView {
    public t_2(Context context) {
        super(context);
    }

    public t_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public t_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
