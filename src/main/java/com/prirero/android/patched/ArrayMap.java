package com.prirero.android.patched;

import java.io.Serializable;

import q0.f_2;

/**
 * Serializable variant of the array-backed map.
 */
public class ArrayMap<K, V> extends f_2<K, V> implements Serializable {
	/**
	 * Kept fixed so instances serialized earlier still deserialize; changing it makes them fail
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 3592750314939585933L;
}
