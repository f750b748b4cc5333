/*
 * Logs each app-op access that Android reports to this callback at verbose level, once the
 * callback is registered with AppOpsManager. Ops noted synchronously, and ops the app notes on
 * itself, are described through the application's describeNotedOp. Asynchronous ones are spelled
 * out field by field here.
 */
package app.lambdas

import android.app.AppOpsManager
import android.app.AsyncNotedAppOp
import android.app.SyncNotedAppOp
import android.util.Log
import com.datadog.android.log.Logger
import com.prirero.android.PrireRoApplication

class AppOpNotedLogger(
        private val logger: Logger,
        private val application: PrireRoApplication,
) : AppOpsManager.OnOpNotedCallback() {
    /**
     * Async ops carry their own message and noting uid, so this branch builds its own description
     * instead of using describeNotedOp.
     */
    override fun onAsyncNoted(op: AsyncNotedAppOp) {
        logger.log(
                Log.VERBOSE,
                "onAsyncNoted: AsyncNotedAppOp[attributionTag = ${op.attributionTag}, " +
                        "op = ${op.op}, time = ${op.time}, uid = ${op.notingUid}, " +
                        "message = ${op.message}",
        )
    }

    override fun onNoted(op: SyncNotedAppOp) {
        logger.log(Log.VERBOSE, "onNoted: ${PrireRoApplication.describeNotedOp(application, op)}")
    }

    override fun onSelfNoted(op: SyncNotedAppOp) {
        logger.log(
                Log.VERBOSE,
                "onSelfNoted: ${PrireRoApplication.describeNotedOp(application, op)}",
        )
    }
}
