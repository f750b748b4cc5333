package q0;

import androidx.collection.ArrayMap;

/** An ArrayMap that classes of the app extend. */
public class f_2<K, V> extends ArrayMap<K, V> {
}
