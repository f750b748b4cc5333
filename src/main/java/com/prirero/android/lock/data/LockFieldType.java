/*
 * Names which input field of the lock-code dialog a validation error targets.
 */
package com.prirero.android.lock.data;

public enum LockFieldType {
	PASSWORD,
	CONFIRM_PASSWORD,
	OLD_PASSWORD,
	UNKNOWN
}
