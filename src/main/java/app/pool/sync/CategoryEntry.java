package app.pool.sync;

import androidx.core.util.Pair;

/** Two values held together, such as a key and its value. */
public class CategoryEntry<F, S> extends Pair<F, S> {
    public CategoryEntry(F first, S second) {
        super(first, second);
    }
}
