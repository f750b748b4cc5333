/*
 * Passes text between Android view translation, which needs API S, and Compose semantics nodes
 * found through captureManager by virtual id. requestTranslation reads each node's list with
 * c_2.v, joins it, and hands the platform one text request per node. applyResponsesOnMain takes
 * the responses, which are keyed by those same ids, and gives each translated text to the node's
 * textSubstitution action on the main thread.
 */
package viewtranslation

import android.os.Build
import android.os.Looper
import android.util.LongSparseArray
import android.view.translation.TranslationRequestValue
import android.view.translation.ViewTranslationRequest
import android.view.translation.ViewTranslationResponse

import androidx.annotation.RequiresApi
import androidx.compose.ui.semantics.c_2

import apicompat.ApiCompat

import app.pool.sync.LongKeyIterator

import java.util.function.Consumer

import richtext.RichText

import semanticsactions.ActionKeys

import text.StringTable

import textlists.TextLists

public object ViewTranslationHelper {
    // Applies the responses on the main thread, posting to the view when called from elsewhere.
    public fun applyResponsesOnMain(
        captureManager: androidx.compose.ui.contentcapture.a_2,
        responses: LongSparseArray<ViewTranslationResponse>
    ) {
        // applyTranslationResponses requires API S, so earlier releases return without applying
        // anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return

        // Off the main thread the work is posted through captureManager.a_4 and runs after this
        // method has returned.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            applyTranslationResponses(captureManager, responses)
        } else {
            captureManager.a_4.post {
                applyTranslationResponses(captureManager, responses)
            }
        }
    }

    // Hands each translated text to the action of the matching semantics node.
    @RequiresApi(Build.VERSION_CODES.S)
    public fun applyTranslationResponses(
        captureManager: androidx.compose.ui.contentcapture.a_2,
        responses: LongSparseArray<ViewTranslationResponse>
    ) {
        // Each key is a virtual id; toInt keeps only the low 32 bits, so 4294967297 looks up node
        // 1.
        val iter = LongKeyIterator(responses)
        while (iter.hasNext()) {
            val virtualId = iter.nextLong()
            val result = responses.get(virtualId)

            // A missing response, missing text or missing node skips that id without any error.
            if (result != null) {
                val translation = ApiCompat.getValue(result)
                val text = translation?.text
                if (text != null) {
                    val node = captureManager.b().c(virtualId.toInt())
                    if (node != null) {
                        // Text reaches only nodes that have a semanticsNode and a textSubstitution
                        // action with a handler, and toString drops any spans in the translated
                        // text.
                        node.semanticsNode?.let { config ->
                            androidx.compose.ui.semantics.a_2.a(config.d, ActionKeys.textSubstitution)?.let { action ->
                                action.handler?.invoke(
                                    RichText(text.toString())
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // Builds one translation request per node that has text.
    @RequiresApi(Build.VERSION_CODES.S)
    public fun requestTranslation(
        captureManager: androidx.compose.ui.contentcapture.a_2,
        virtualIds: LongArray,
        toIgnore: IntArray?,
        requests: Consumer<ViewTranslationRequest>
    ) {
        // Ids that have no node, no semanticsNode or no c_2.v list are skipped, so there can be
        // fewer requests than virtualIds.
        for (i in virtualIds) {
            val node = captureManager.b().c(i.toInt()) ?: continue
            val config = node.semanticsNode ?: continue

            ApiCompat.prepareRequest()
            // The builder pairs the autofillId of captureManager.a_4 with config.g, widened to
            // Long.
            val builder = ApiCompat.newRequestBuilder(captureManager.a_4.autofillId, config.g.toLong())
            val list = androidx.compose.ui.semantics.a_2.a(config.d, c_2.v) ?: continue
            // A null result from joining the list with the StringTable.get(4215) entry also skips
            // the node.
            val joined = TextLists.join(list, StringTable.get(4215)) ?: continue
            ApiCompat.setValue(builder, TranslationRequestValue.forText(RichText(joined)))
            // Each request goes to the consumer as soon as it is built, in virtualIds order.
            requests.accept(builder.build())
        }
    }
}
