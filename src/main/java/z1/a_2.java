package z1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class a_2 {
    private a_2() {
    }

    /** Wraps block as a tracked composable lambda remembered under key in the composer. */
    public static ComposableLambda c(int key, Object block, Composer composer) {
        return ComposableLambdaKt.composableLambda(composer, key, true, block);
    }
}
