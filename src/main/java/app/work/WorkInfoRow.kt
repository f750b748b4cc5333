package app.work

import androidx.work.Data
import androidx.work.WorkInfo

/** One work row as read back: id, state, output, attempt count, tags and progress. */
class WorkInfoRow {
    var id: String? = null
    var state: WorkInfo.State? = null
    var output: Data? = null
    var runAttemptCount = 0
    var tags: List<Any?> = emptyList()
    var progress: List<Any?> = emptyList()
}
