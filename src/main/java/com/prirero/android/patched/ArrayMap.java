package com.prirero.android.patched;

import java.io.Serializable;

/**
 * Serializable variant of the array-backed map.
 */
public class ArrayMap<K, V> extends androidx.collection.ArrayMap<K, V> implements Serializable {
	/**
	 * Kept fixed so instances serialized earlier still deserialize; changing it makes them fail
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 3592750314939585933L;
}
