package com.prirero.android.lock.data;

/**
 * Types of locks to set up.
 * 
 * @see LockProperties
 * 
 */
public enum LockType {

	/**
	 * Simple password lock
	 */
	PASSWORD("password"),
	/**
	 * Pin-code lock
	 */
	PIN("pin"),
	UNKNOWN("unknown");

	public final String value;

	LockType(String value) {
		this.value = value;
	}

	public static LockType fromValue(String value) {
		for (LockType e : LockType.values()) {
			if (e.value.equals(value)) {
				return e;
			}
		}

		return UNKNOWN;
	}
}
