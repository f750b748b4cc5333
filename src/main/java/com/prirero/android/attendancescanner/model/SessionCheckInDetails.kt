package com.prirero.android.attendancescanner.model

/**
 * The check-in details of a session.
 */
data class SessionCheckInDetails(
	val appEidPid: String,
	val sessionId: String,
	val sessionName: String,
	val capacity: Int?,
	val registeredPids: List<String>?,
	val checkedInPids: List<String>?,
	val walkedInPids: List<String>?,
	val targetedPids: List<String>?,
	val sessionData: Map<String, Any?>,
) {
	/**
	 * The external ID (FP) for this session.
	 */
	val fpExtId: String?

	/**
	 * Whether this session has targets or exceptions set.
	 */
	val hasTargeting: Boolean

	/**
	 * Whether access control is enabled for this session.
	 */
	val accessControl: Boolean

	/**
	 * The list of users we expect to check in, or `null` if we shouldn't verify this.
	 */
	val expectedUsers: List<String>?

	init {
		// Grab the data that we need.
		fpExtId = sessionData["fp_ext_id"] as? String
		val targets = sessionData["targets"] as? List<*>
		val exceptions = sessionData["exceptions"] as? List<*>
		// The safe casts give null for missing or non-list values, so an absent or empty list on
		// both sides means no targeting.
		hasTargeting = !targets.isNullOrEmpty() || !exceptions.isNullOrEmpty()
		// A missing or non-Boolean value leaves access control off.
		accessControl = sessionData["access_control"] as? Boolean ?: false

		// If access control is on then it's the registered pids. If it's off,
		// and we have targeting set, then it's the targeted pids. If neither, then we
		// don't know who to expect here, so no verification.
		val expectedUsers = if (accessControl) registeredPids else if (hasTargeting) targetedPids else null
		// An empty list becomes null, which turns verification off rather than expecting nobody.
		this.expectedUsers = expectedUsers?.takeIf { it.isNotEmpty() }
	}
}
