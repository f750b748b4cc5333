/*
 * Sends a prospect's file through the repository, then removes that prospect's draft on success.
 */
package com.prirero.android.universalcapture

import com.prirero.android.universalcapture.repository.ProspectsRepository
import java.io.File

internal suspend fun sendRenvoRio(
	prospectsRepository: ProspectsRepository,
	prospectId: String,
	file: File
) {
	// Only the Result's success flag is checked, and a failure is neither thrown nor returned.
	val bool = prospectsRepository.sendRenvoRioData(prospectId, file)
	// don't delete not uploaded
	if (bool.isSuccess) {
		prospectsRepository.deleteDraft2(prospectId)
	}
}
