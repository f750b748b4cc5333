package app.activityresult

import contract.ResultContract

/**
 * Holder for a registered callback and its contract.
 */
class CallbackContract<O>(
    val contract: ResultContract<*, O>,
    val callback: ResultCallback<O>
)
