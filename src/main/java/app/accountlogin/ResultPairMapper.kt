/*
 * Maps each account-check result to a pair of the checked e-mail and that result, so the observer
 * knows which e-mail it belongs to. Both methods return Pair(key, result) for every kind.
 */
package app.accountlogin

import com.prirero.android.models.result.NetworkResult

/** Pairs the e-mail that was checked with the result of the check. */
class ResultPairMapper(private val key: String, private val kind: Int) :
    (NetworkResult<Boolean>) -> Pair<String, NetworkResult<Boolean>> {

    fun toPair(result: NetworkResult<Boolean>): Pair<String, NetworkResult<Boolean>> {
        return when (kind) {
            0 -> Pair(key, result)
            else -> Pair(key, result)
        }
    }

    override fun invoke(result: NetworkResult<Boolean>): Pair<String, NetworkResult<Boolean>> {
        return when (kind) {
            0 -> toPair(result)
            else -> toPair(result)
        }
    }
}
