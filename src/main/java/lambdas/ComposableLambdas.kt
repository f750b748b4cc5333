package lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

/**
 * Wraps a content lambda in the composition's remembered lambda for its key, as compiled Compose
 * code does; the names are the ones the callers use.
 */
object ComposableLambdas {
    @JvmStatic
    fun composableLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
        composableLambda(composer, key, true, block)

    @JvmStatic
    fun create(key: Int, block: Any, composer: Composer): ComposableLambda = composableLambda(key, block, composer)

    @JvmStatic
    fun remember(key: Int, block: Any, composer: Composer): ComposableLambda = composableLambda(key, block, composer)

    @JvmStatic
    fun rememberLambda(key: Int, block: Any, composer: Composer): ComposableLambda = composableLambda(key, block, composer)

    @JvmStatic
    fun composable(key: Int, block: Any, composer: Composer): ComposableLambda = composableLambda(key, block, composer)
}
