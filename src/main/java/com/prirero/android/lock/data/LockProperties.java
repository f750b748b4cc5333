/*
 * Holds lock settings read from a key-value map: whether locking is on, lock type, title,
 * subtitle, minimum length, maximum failed attempts, expiration time and fingerprint permission.
 * All values are set in the constructor and exposed through getters.
 */
package com.prirero.android.lock.data;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import text.StringTable;

import java.util.Map;

import timber.log.Timber;

public class LockProperties {

	@JsonProperty("enabled")
	private boolean lockEnabled;
	@JsonProperty("lock_type")
	private String lockType;
	@JsonProperty("title")
	private String lockTitle;
	@JsonProperty("subtitle")
	private String lockSubtitle;
	@JsonProperty("min_length")
	private int minLength;
	@JsonProperty("max_failed_attempts")
	private int maxFailedAttempts;
	@JsonProperty("expiration_time")
	private int expirationTime;
	@JsonProperty("fingerprint")
	private boolean isFingerprintAllowed;

	/**
	 * A null map leaves every field at its Java default: locking off, strings null, numbers zero.
	 */
	@JsonCreator
	public LockProperties(Map<String, Object> lockProperties) {
		if (lockProperties != null) {
			// Fields are filled in order, so on a failure those read earlier keep their values; a
			// missing boolean or int entry fails on unboxing null, and a value of another type
			// fails the cast.
			try {
				lockEnabled = (Boolean) lockProperties.get(StringTable.get(7371));
				lockType = (String) lockProperties.get("lock_type");
				lockTitle = (String) lockProperties.get("title");
				lockSubtitle = (String) lockProperties.get("subtitle");
				minLength = (Integer) lockProperties.get("min_length");
				maxFailedAttempts = (Integer) lockProperties
						.get("max_failed_attempts");
				expirationTime = (Integer) lockProperties
						  .get("expiration_time");
				isFingerprintAllowed = (Boolean) lockProperties
						.get("fingerprint");
			} catch (Exception e) {
				/**
				 * If there is a problem with the responses, we will set locking
				 * off as default.
				 */
				Timber.e(e);
				// Example: with min_length absent, lock type, title and subtitle stay set,
				// lockEnabled is reset to false, and the three numbers and the fingerprint flag
				// stay at zero and false.
				this.lockEnabled = false;
			}
		}
	}

	public int getExpirationTime() {
		return expirationTime;
	}

	public String getLockSubtitle() {
		return lockSubtitle;
	}

	public String getLockTitle() {
		return lockTitle;
	}

	public String getLockType() {
		return lockType;
	}

	public int getMaxFailedAttempts() {
		return maxFailedAttempts;
	}

	public int getMinLength() {
		return minLength;
	}

	public boolean isFingerprintAllowed() {
		return isFingerprintAllowed;
	}

	public boolean isLockEnabled() {
		return lockEnabled;
	}

}
