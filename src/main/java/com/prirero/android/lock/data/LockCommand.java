package com.prirero.android.lock.data;

/**
 * Types of lock commands to show corresponding screens.
 * 
 */
public enum LockCommand {
	/**
	 * set up lock credentials(password, etc.)
	 */
	SHOW_SET_LOCK,
	/**
	 * show locking screen
	 */
	SHOW_LOCK, 
	SHOW_RESET_LOCK;
}
