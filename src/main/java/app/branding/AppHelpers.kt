/*
 * Static helpers and shared singletons sit on the companion of an abstract class whose five
 * instance hooks are left entirely to subclasses. The helpers cover Compose buttons, readers of
 * composition locals through a passed Composer, a combination counter built on an exact integer
 * binomial, permission checks and a settings launcher. Helpers that take a Composer call consume
 * or buildContext on it, so they belong inside composition. The companion helpers keep no state
 * between calls; the executor, escaper and QR writer are each created once and shared.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.branding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.LocalColorPalette
import theme.LocalTranslator
import androidx.compose.ui.platform.LocalContext
import app.animation.TransitionSnapshot
import app.animation.TransitionSpec
import coil.Coil
import coil.ImageLoader as ImageConfig
import app.meeting.ui.DeleteButtonContent
import app.ui.compose.ColorPalette
import com.prirero.android.PrireRoApplication
import androidx.core.content.ContextCompat as PermissionCompat
import java.io.Serializable
import com.google.zxing.qrcode.QRCodeWriter
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.Composer as ComposerApi
import org.apache.commons.lang3.text.translate.LookupTranslator
import text.StringTable
import util.log.LogSink

abstract class AppHelpers(name: String) {

    companion object {

        /** One stored account: the accounts list's row. */
        @Composable
        @JvmStatic
        fun AccountRow(accountId: String, onAccountClick: () -> Unit) = components.AccountRow(accountId, onAccountClick)

        /** A full-width flat button in the palette's primary colour, showing the delete label. */
        @Composable
        @JvmStatic
        fun ActionButton(onClick: () -> Unit) {
            // The translator is read once and handed to DeleteButtonContent, so the label comes
            // from whatever translator the composition currently provides.
            val tp = LocalTranslator.current
            // Zero elevation in every state and a transparent background make the button flat; the
            // palette's primary is turned into a Color from its raw packed value.
            Button(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent,
                    contentColor = Color(LocalColorPalette.current.primary.toULong()),
                ),
            ) {
                DeleteButtonContent(tp).Content()
            }
        }

        @JvmField
        val ioExecutor = CameraXExecutors.ioExecutor()

        /**
         * Each key is replaced by its entity, so "<a>" becomes "&lt;a&gt;"; the first key comes
         * from StringTable rather than a literal.
         */
        @JvmField
        val htmlEscapes =
            LookupTranslator(
                *arrayOf(
                    arrayOf(StringTable.get(1345), "&amp;"),
                    arrayOf("'", "&#39;"),
                    arrayOf("\"", "&quot;"),
                    arrayOf("<", "&lt;"),
                    arrayOf(">", "&gt;")
                )
            )

        @JvmField
        val qrCodeWriter = QRCodeWriter()

        @JvmStatic
        fun dpToPx(dp: Int, composer: ComposerApi): Long {
            // Reading LocalContext through the composer ties this call to an active composition.
            val context = composer.consume(LocalContext)
            // The value is the colour resource's packed Color, with the context taken from the
            // composition, and no density arithmetic happens here.
            return Color(PermissionCompat.getColor(context, dp)).value.toLong()
        }

        // Counts the combinations of element widths, bounded by numberOfSlotsToFill
        @JvmStatic
        fun countCombinations(
            numberOfCopiesEachSlot: IntArray,
            numberOfSlotsToFill: Int,
            allowEmptyTargets: Boolean
        ): Int {
            // Running total of copies, reduced at the end of each slot by the copies counter's
            // final value.
            var copiesEachSlotTotal = 0
            for (n in numberOfCopiesEachSlot) copiesEachSlotTotal += n

            val slotCount = numberOfCopiesEachSlot.size
            var slotIndex = 0
            var count = 0
            var occupiedTargetMask = 0

            while (true) {
                val lastSlot = slotCount - 1
                // With zero or one slot this returns 0 at once, and the last slot is never walked.
                // Example: [2,1], slots 5, no empty targets: slot 0, copies 1 gives
                // binomial(1,0)=1, so the result is 1.
                if (slotIndex >= lastSlot) {
                    return count
                }
                val slotIndexBit = 1 shl slotIndex

                // The bit is cleared at the end of each inner pass, so the mask is zero at the
                // check below only from copies 2 on, and only if every earlier slot's inner loop
                // also ran.
                occupiedTargetMask = occupiedTargetMask or slotIndexBit

                var copies = 1
                // A slot with 0 or 1 copies adds nothing and leaves copies at 1.
                while (copies < numberOfCopiesEachSlot[slotIndex]) {
                    val wannaReplicate = copiesEachSlotTotal - copies
                    val wannaFillAfterSlot = slotCount - slotIndex
                    val remainingSlots = wannaFillAfterSlot - 2
                    var currentCombinations = binomial(wannaReplicate - 1, remainingSlots)

                    if (allowEmptyTargets && occupiedTargetMask == 0) {
                        val desplfillAfterSlot = wannaFillAfterSlot - 1
                        if (wannaReplicate - desplfillAfterSlot >= desplfillAfterSlot) {
                            currentCombinations -= binomial(wannaReplicate - wannaFillAfterSlot, remainingSlots)
                        }
                    }

                    // More than two slots remain from here, so each j from
                    // wannaReplicate-remainingSlots down to numberOfSlotsToFill+1 is summed; the
                    // sum is empty when the start is not above the bound.
                    if (wannaFillAfterSlot - 1 > 1) {
                        var nextcombinations = 0
                        var j = wannaReplicate - remainingSlots
                        while (j > numberOfSlotsToFill) {
                            nextcombinations += binomial(wannaReplicate - j - 1, wannaFillAfterSlot - 3)
                            j--
                        }
                        // The sum is weighted by how many slots follow the current one.
                        currentCombinations -= (lastSlot - slotIndex) * nextcombinations
                    } else if (wannaReplicate > numberOfSlotsToFill) {
                        // Two-slot tail: one combination is dropped when the copies left exceed
                        // the bound.
                        currentCombinations--
                    }
                    count += currentCombinations
                    copies++
                    occupiedTargetMask = occupiedTargetMask and slotIndexBit.inv()
                }
                copiesEachSlotTotal -= copies
                slotIndex++
            }
        }

        @JvmStatic
        fun binomial(n: Int, k: Int): Int {
            var n = n
            var k = k
            // k becomes the larger of k and n-k and smaller the other, so the loop multiplies only
            // n down to k+1.
            var smaller = n - k
            if (smaller > k) {
                val tmp = smaller
                smaller = k
                k = tmp
            }
            var bNK = 1
            var d = 1
            // Divisions by 1..smaller are interleaved with the multiplications and stay exact,
            // since t consecutive integers divide by t!. Example binomial(5,2): 5/1=5, then
            // 20/2=10.
            while (n > k) {
                bNK *= n
                if (d <= smaller) {
                    bNK /= d
                    d += 1
                }
                n -= 1
            }
            // Divisors left over when fewer factors than divisors were multiplied.
            while (d <= smaller) {
                bNK /= d
                d += 1
            }
            return bNK
        }

        @JvmStatic
        fun combineHash(hash: Int, valueHash: Serializable?): Int {
            // A null value counts as 0, so combineHash(1, null) is 31.
            return hash * 31 + (valueHash?.hashCode() ?: 0)
        }

        @JvmStatic
        fun currentOrDefault(
            local: CompositionLocal<ImageConfig?>,
            composer: ComposerApi
        ): ImageConfig {
            // A loader supplied through the local wins; otherwise the context's app-wide Coil
            // loader is used.
            val preferredConfigFromCompositionLocal = composer.consume(local)
            if (preferredConfigFromCompositionLocal != null) {
                return preferredConfigFromCompositionLocal
            }

            val context = composer.consume(LocalContext)
            return Coil.imageLoader(context)
        }

        @JvmStatic
        fun getActivationPagesUrl(brandingAccount: String): String {
            // The fallback base ends in a slash so the path joins directly; a configured baseUrl
            // is concatenated as it stands.
            return (ApiConfig.baseUrl ?: "https://api.events.example/api/v1/") +
                    "appservice/branding/$brandingAccount/activation-pages"
        }

        // Returns the remembered child composition context, refreshed with the current locals
        @JvmStatic
        fun rememberCompositionRoot(composer: ComposerApi): CompositionContext = composer.buildContext()

        /**
         * The hash comes from the group keys of the current position in the composition.
         */
        @JvmStatic
        fun getCompositeKeyHash(composer: ComposerApi): Int = composer.compoundKeyHash

        @JvmStatic
        fun createLogger(type: Class<*>): LogSink {
            // The second LogSink argument is 0 when java.vm.name equals Dalvik ignoring case, and
            // 1 otherwise; the tag is the class's simple name.
            if (System.getProperty("java.vm.name").equals("Dalvik", ignoreCase = true)) {
                return LogSink(type.simpleName, 0)
            }
            return LogSink(type.simpleName, 1)
        }

        @JvmStatic
        fun hasPermission(permissionToCheck: String): Boolean {
            return hasPermissions(permissionToCheck)
        }

        @JvmStatic
        fun hasPermissions(vararg perms: String): Boolean {
            // Every permission is checked against the application context; 0 means granted, the
            // first other result returns false, and an empty list returns true.
            for (perm in perms) {
                if (PermissionCompat.checkSelfPermission(PrireRoApplication.instance.applicationContext, perm) != 0) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun invalidApplier() {
            // Always throws; it returns only by exception.
            throw IllegalStateException("Invalid applier")
        }

        @JvmStatic
        fun openAppSettings(activity: Activity) {
            val intent = Intent()
            // The package URI makes the settings screen open on this app's own details page.
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", activity.packageName, null)
            // The request code comes back in the activity's result callback.
            activity.startActivityForResult(intent, 27083)
        }
    }

    /**
     * Nothing in this class calls these hooks; subclasses define what they do.
     */
    abstract fun applyOffset(delta: Float, heights: Any)

    abstract fun reset()

    abstract fun bindView(holder: TransitionSnapshot)

    abstract fun measureItem(parent: ViewGroup, widthConstraints: TransitionSpec, index: TransitionSnapshot, estimatedHeight: TransitionSnapshot): Long

    abstract fun estimateHeight(category: Any): Float
}
