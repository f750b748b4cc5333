/*
 * Renders an event card as one row: an image loaded from imageUrl with a placeholder drawable,
 * then a column holding the title and a nested details column. In that details column the date,
 * location and subtitle lines each appear only when their text is present. invoke receives the
 * Composer as p1 and the changed flags as p2. It emits layout nodes by hand: startReusableNode,
 * then createNode or useNode, then a fixed sequence of setter calls, and finally endNode. The date
 * and location lines carry remembered blocks built from dateDescription and from translations plus
 * locationText. Every node opened must be closed in reverse order, and each optional line sits in
 * its own replaceable group.
 */
package app.compose

import androidx.compose.runtime.Composer
import android.content.Context
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.layout.u_2
import androidx.compose.material.e0_2
import androidx.compose.material.e1_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.ui.compose.ColorPalette
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.ui.compose2.SemanticsTextSetter
import com.jnj.prirero.events.R
import app.lambdas.LambdaDispatcher
import app.i18n.TranslationProvider
import kotlin.jvm.internal.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.CompositionLocalMap
import z0.RowMeasurePolicies

/**
 * Event info card content: an image followed by the title, date, location and an optional subtitle.
 */
@Suppress("UNCHECKED_CAST")
class EventCardContent(
    @JvmField val showSubtitle: Boolean,
    @JvmField val subtitle: String?,
    @JvmField val imageUrl: String?,
    @JvmField val colors: ColorPalette,
    @JvmField val title: String,
    @JvmField val dateText: String,
    @JvmField val locationText: String,
    @JvmField val dateDescription: String,
    @JvmField val translations: TranslationProvider,
) : Function2<Any?, Any?, Any> {

    /**
     * Returns Unit on both paths; p1 must be a Composer and p2 a Number, otherwise the casts throw
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        // Skips all emission when the low two bits of p2 equal 2 and the composer reports
        // skipping, keeping what the last composition emitted. Example: p2 = 6 gives 6 and 3 = 2,
        // so it may skip; p2 = 1 gives 1, so the body always runs.
        if (((p2 as Number).toInt() and 3) == 2 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            val subtitleText = subtitle
            // The subtitle line needs both the flag and a non-null, non-empty text, so an empty
            // subtitle hides it even when showSubtitle is true. A subtitle made only of spaces
            // still passes, unlike the date and location, which are tested with isBlank.
            val showSubtitleLine = showSubtitle && !subtitleText.isNullOrEmpty()
            // centerVertically and startArrangement are reused by the outer row and by both icon
            // rows, so changing them here changes all three.
            val centerVertically: androidx.compose.ui.Alignment.Vertical = xq.c_2.t
            val titleText = title
            val date = dateText
            val location = locationText
            // The bare Modifier is the base from which every modifier in this method is built,
            // including the image, padding and icon modifiers.
            val modifier: Modifier = Modifier
            val startArrangement: z0.a_2 = androidx.compose.foundation.layout.c_2.a

            // Outer row: image and text column
            val rowPolicy: t_2 = RowMeasurePolicies.rowMeasurePolicy(startArrangement, centerVertically, composer, 48)
            val composerImpl = composer as Composer
            // rowKey is read before the node starts and later applied through setCompoundKey; each
            // node below repeats this read, start and apply sequence with its own key.
            val rowKey = composerImpl.P
            val rowLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
            val rowModifier: Modifier = androidx.compose.ui.b_2.e(composer, modifier)
            val nodeFactory = androidx.compose.ui.node.d_2.b
            // hasApplier is computed once and tested again before every node; when it is false,
            // each node site calls c6.d_2.q() and then throws NullPointerException.
            val hasApplier = composerImpl.a is r1.d_2
            if (!hasApplier) {
                c6.d_2.q()
                throw NullPointerException()
            }
            // createNode runs only while the composer is inserting, that is on the first
            // composition at this position; on recomposition useNode reuses the existing node, and
            // the setters below update it.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.d_2.g
            // Each e_2.h call pairs a value with its setter; the measure policy, locals, compound
            // key and modifier are applied in this same order for every node in the method.
            androidx.compose.runtime.e_2.h(composer, rowPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.d_2.f
            androidx.compose.runtime.e_2.h(composer, rowLocals, setLocals)
            val setCompoundKey = androidx.compose.ui.node.d_2.j
            // The compound key is applied only when inserting or when the remembered value differs
            // from rowKey, so an unchanged key costs no setter call on recomposition.
            if (composerImpl.inserting || composerImpl.rememberedValue() != rowKey) {
                a.a_2.w(rowKey, composerImpl, rowKey, setCompoundKey)
            }
            val setModifier = androidx.compose.ui.node.d_2.d
            androidx.compose.runtime.e_2.h(composer, rowModifier, setModifier)

            // Event image; the listener swaps the image data when loading fails
            val ref = Ref.ObjectRef<String?>()
            ref.element = imageUrl
            // The Context for the Coil request is consumed from a composition local, so this must
            // run inside a composition that provides it.
            val requestBuilder = coil.request.ImageRequest.Builder(composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context)
            requestBuilder.c = ref.element
            requestBuilder.e = ImageErrorListener(ref)
            requestBuilder.b()
            // The built request and the event_placeholder drawable are combined by z.t_2.D, and
            // the result is passed on with a modifier built from the base Modifier and 100f.
            androidx.compose.foundation.c_2.b(
                z.t_2.D(requestBuilder.a(), c6.f_2.n(R.drawable.event_placeholder, composer, 6), composer),
                null,
                androidx.compose.ui.draw.b_2.c(u_2.n(modifier, 100f)),
                null,
                w0.a_2.c,
                0.0f,
                null,
                composer,
                25008,
                104,
            )

            // Text column
            val smallSize = 12f
            // The 12f held in smallSize feeds this column modifier and both icon modifiers, so
            // changing it affects all three together.
            val columnModifier: Modifier = androidx.compose.foundation.layout.a_2.q(modifier, smallSize, 0.0f, 2)
            val topArrangement: z0.b_2 = androidx.compose.foundation.layout.c_2.c
            val startAlignment: c2.e_2 = xq.c_2.v
            // topArrangement and startAlignment are shared by the text column and the details
            // column.
            val columnPolicy: androidx.compose.foundation.layout.j_2 = z0.j_2.a(topArrangement, startAlignment, composer, 0)
            val columnKey = composerImpl.P
            val columnLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
            val columnContentModifier: Modifier = androidx.compose.ui.b_2.e(composer, columnModifier)
            if (!hasApplier) {
                c6.d_2.q()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.e_2.h(composer, columnPolicy, setMeasurePolicy)
            androidx.compose.runtime.e_2.h(composer, columnLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnKey) {
                a.a_2.w(columnKey, composerImpl, columnKey, setCompoundKey)
            }
            androidx.compose.runtime.e_2.h(composer, columnContentModifier, setModifier)
            // The title is set at 16 sp SemiBold, while date, location and subtitle use 12 sp
            // Normal; all four take palette.textColor.
            val titleSize = 16.sp
            val titleWeight = FontWeight.SemiBold
            val palette = colors
            e1_2.b(
                titleText, null, palette.textColor, titleSize, null, titleWeight, null, 0L, null, null, 0L, 2, false, 2, 0,
                null, null, composer, 199680, 3120, 120786,
            )

            // Details column: date, location and subtitle
            val detailsPolicy: androidx.compose.foundation.layout.j_2 = z0.j_2.a(topArrangement, startAlignment, composer, 0)
            val detailsKey = composerImpl.P
            val detailsLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
            // Unlike the text column, the details column is built from the bare Modifier with
            // nothing added.
            val detailsModifier: Modifier = androidx.compose.ui.b_2.e(composer, modifier)
            if (!hasApplier) {
                c6.d_2.q()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.e_2.h(composer, detailsPolicy, setMeasurePolicy)
            androidx.compose.runtime.e_2.h(composer, detailsLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != detailsKey) {
                a.a_2.w(detailsKey, composerImpl, detailsKey, setCompoundKey)
            }
            androidx.compose.runtime.e_2.h(composer, detailsModifier, setModifier)
            // Each optional line is wrapped in a replaceable group with a fixed key, so a line
            // appearing or disappearing between compositions changes only its own group and leaves
            // the slots of the other lines in place.
            composerImpl.startReplaceableGroup(935576662)
            // isBlank counts whitespace-only text as missing: a date of three spaces emits no date
            // row at all.
            val hasDate = !date.isBlank()
            // empty is compared by identity with rememberedValue in the remember blocks below; a
            // slot holding it, or a changed input, makes the block be rebuilt and stored.
            val empty = n8.j_2.f
            if (hasDate) {
                // The date row repeats the outer row's node sequence with its own key and is
                // closed by the endNode at the end of this branch.
                val dateRowPolicy: t_2 = RowMeasurePolicies.rowMeasurePolicy(startArrangement, centerVertically, composer, 48)
                val dateRowKey = composerImpl.P
                val dateRowLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                val dateRowModifier: Modifier = androidx.compose.ui.b_2.e(composer, modifier)
                if (!hasApplier) {
                    c6.d_2.q()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                androidx.compose.runtime.e_2.h(composer, dateRowPolicy, setMeasurePolicy)
                androidx.compose.runtime.e_2.h(composer, dateRowLocals, setLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != dateRowKey) {
                    a.a_2.w(dateRowKey, composerImpl, dateRowKey, setCompoundKey)
                }
                androidx.compose.runtime.e_2.h(composer, dateRowModifier, setModifier)
                val iconModifier: Modifier = u_2.n(modifier, smallSize)
                e0_2.a(c6.f_2.n(R.drawable.ic_calendar, composer, 6), null, iconModifier, palette.textColor, composer, 432, 0)
                val textPadding: Modifier = androidx.compose.foundation.layout.a_2.s(modifier, 8f, 0.0f, 0.0f, 0.0f, 14)
                composerImpl.startReplaceableGroup(82799229)
                val description = dateDescription
                // Only dateDescription feeds this remembered block, so it is rebuilt when that
                // text changes, not when the date text itself changes.
                val descriptionChanged = composerImpl.changed(description)
                var semantics = composerImpl.rememberedValue()
                if (descriptionChanged || semantics === empty) {
                    semantics = SemanticsTextSetter(description, 3)
                    composerImpl.updateRememberedValue(semantics)
                }
                val semanticsBlock = semantics as Function1<Any?, Unit>
                composerImpl.endReplaceableGroup()
                // The block is applied on top of the padded modifier, so the date text receives
                // both the 8f padding value and the dateDescription block.
                val dateModifier: Modifier = g3.m_2.b(textPadding, false, semanticsBlock)
                val detailSize = 12.sp
                val detailWeight = FontWeight.Normal
                e1_2.b(
                    date, dateModifier, palette.textColor, detailSize, null, detailWeight, null, 0L, null, null, 0L, 2, false, 1,
                    0, null, null, composer, 199680, 3120, 120784,
                )
                // Closes the date row opened in this branch; when hasDate is false no node was
                // opened and none is closed.
                composerImpl.endNode()
            }
            composerImpl.endReplaceableGroup()
            composerImpl.startReplaceableGroup(935617814)
            // The location row keeps the same rules as the date row: blank text skips the whole
            // row, icon included.
            if (!location.isBlank()) {
                val locationRowPolicy: t_2 = RowMeasurePolicies.rowMeasurePolicy(startArrangement, centerVertically, composer, 48)
                val locationRowKey = composerImpl.P
                val locationRowLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
                val locationRowModifier: Modifier = androidx.compose.ui.b_2.e(composer, modifier)
                if (!hasApplier) {
                    c6.d_2.q()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                androidx.compose.runtime.e_2.h(composer, locationRowPolicy, setMeasurePolicy)
                androidx.compose.runtime.e_2.h(composer, locationRowLocals, setLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != locationRowKey) {
                    a.a_2.w(locationRowKey, composerImpl, locationRowKey, setCompoundKey)
                }
                androidx.compose.runtime.e_2.h(composer, locationRowModifier, setModifier)
                val iconModifier: Modifier = u_2.n(modifier, smallSize)
                e0_2.a(c6.f_2.n(R.drawable.ic_map_pin, composer, 6), null, iconModifier, palette.textColor, composer, 432, 0)
                val textPadding: Modifier = androidx.compose.foundation.layout.a_2.s(modifier, 8f, 0.0f, 0.0f, 0.0f, 14)
                composerImpl.startReplaceableGroup(82840470)
                val translationProvider = translations
                // or is used rather than ||, so both changed calls always run; the composer then
                // sees the same sequence of calls whichever input changed, and the block is
                // rebuilt when either the provider or the location differs.
                val inputsChanged = composerImpl.changed(translationProvider) or composerImpl.changed(location)
                var semantics = composerImpl.rememberedValue()
                if (inputsChanged || semantics === empty) {
                    semantics = LambdaDispatcher(13, translationProvider, location)
                    composerImpl.updateRememberedValue(semantics)
                }
                val semanticsBlock = semantics as Function1<Any?, Unit>
                composerImpl.endReplaceableGroup()
                val locationModifier: Modifier = g3.m_2.b(textPadding, false, semanticsBlock)
                val detailSize = 12.sp
                val detailWeight = FontWeight.Normal
                e1_2.b(
                    location, locationModifier, palette.textColor, detailSize, null, detailWeight, null, 0L, null, null, 0L, 2,
                    false, 1, 0, null, null, composer, 199680, 3120, 120784,
                )
                // Closes the location row opened in this branch.
                composerImpl.endNode()
            }
            composerImpl.endReplaceableGroup()
            composerImpl.startReplaceableGroup(935662071)
            // subtitleText != null repeats the null test already folded into showSubtitleLine, so
            // that subtitleText can be used as a non-null String here.
            if (showSubtitleLine && subtitleText != null) {
                // The subtitle has no icon row; it sits directly in the details column, with 3f as
                // its padding value instead of the 8f used after the icons.
                val subtitlePadding: Modifier = androidx.compose.foundation.layout.a_2.s(modifier, 3f, 0.0f, 0.0f, 0.0f, 14)
                val detailSize = 12.sp
                val detailWeight = FontWeight.Normal
                e1_2.b(
                    subtitleText, subtitlePadding, palette.textColor, detailSize, null, detailWeight, null, 0L, null, null, 0L,
                    0, false, 1, 0, null, null, composer, 199728, 3072, 122832,
                )
            }
            composerImpl.endReplaceableGroup()
            // These three endNode calls close, in order, the details column, the text column and
            // the outer row; dropping or reordering one would leave the node tree unbalanced.
            composerImpl.endNode()
            composerImpl.endNode()
            composerImpl.endNode()
        }
        // Unit is returned because this content is run only for the nodes it emits.
        return Unit
    }
}
