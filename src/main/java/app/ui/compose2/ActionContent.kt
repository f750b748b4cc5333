/*
 * Renders one of several composable bodies chosen by kind, wherever a three-argument composable
 * lambda is expected. invoke unpacks the scope, composer and changed-flags, then routes kinds 2
 * and 3 to imageContent and every other kind to buttonLabel. imageContent has two branches. For
 * kind 2 it emits 12sp emphasized text in the theme's text color; otherwise it loads text as an
 * image and sizes it from a remembered height that depends on screen width. buttonLabel emits
 * text, larger and emphasized for kind 1. Both methods check the composer's skipping state first
 * and jump to the group end when they may skip.
 */
package app.ui.compose2

import android.content.Context
import android.content.res.Configuration
import androidx.compose.material.e1_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import coil.request.CachePolicy
import coil.size.Scale
import composeutil.DerivedStates
import composeutil.TextUnits
import androidx.compose.runtime.Composer
import app.audio.AppGraph
import font.TextWeight
import imageloading.AppImageLoader
import imagerequest.ImageRequestBuilder
import imagesize.PainterHeight
import layout.ComposeScope
import lazylist.ItemScope
import modifiers.ModifierRoot
import outlined.ComposeOutlines
import remember.RememberDefaults
import scaling.ContentScales
import semantics.SemanticsModifiers
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import theme.AppColors
import theme.AppTheme
import urls.UrlFormatter

/**
 * kind is fixed at construction and selects both the method invoke calls and the branch inside
 * that method. ThemedButton passes 0 or 4, and those two values render identically.
 */
class ActionContent(val text: String, val kind: Int) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Only the kind 2 branch looks at scope. The image branch ignores scope and tests only flags
     * and 17.
     */
    fun imageContent(scope: ItemScope, composer: Composer, flags: Int) {
        val empty = RememberDefaults.empty
        val modifier = ModifierRoot.instance
        if (kind == 2) {
            var changed = flags
            // When (flags and 6) is 0, the composer is asked whether scope changed, and 4 or 2 is
            // ORed in. Example: flags 16 with an unchanged scope becomes 18, and 18 and 19 equals
            // 18, so a skipping composer jumps to the group end and emits nothing.
            if ((flags and 6) == 0) {
                changed = flags or (if ((composer as Composer).changed(scope)) 4 else 2)
            }
            if ((changed and 19) == 18) {
                val skipComposer = composer as Composer
                if (skipComposer.skipping) {
                    skipComposer.skipToGroupEnd()
                    return
                }
            }
            val paddingModifier = androidx.compose.foundation.layout.a_2.s(modifier, 16.0f, 10.0f, 16.0f, 0.0f, 8)
            val itemModifier = ItemScope.itemModifier(scope, paddingModifier)
            val composerImpl = composer as Composer
            composerImpl.startReplaceableGroup(636511938)
            val remembered = composerImpl.rememberedValue()
            // The setter is read from the composer's slot, and ComposeOutlines.rememberLambda
            // supplies it only when the slot still holds RememberDefaults.empty. The surrounding
            // replaceable group keeps that slot at a stable position.
            val setter = (if (remembered == empty) ComposeOutlines.rememberLambda(7, composerImpl) else remembered) as (SemanticsScope) -> Unit
            composerImpl.endReplaceableGroup()
            val textModifier = SemanticsModifiers.semantics(itemModifier, false, setter)
            // Reading textColor through AppTheme.localColors makes this text recompose with the
            // new color when the provided theme colors change.
            val contentColorsColor: Long = (composerImpl.consume(AppTheme.localColors) as AppColors).textColor

            e1_2.b(
                text,
                textModifier,
                contentColorsColor,
                TextUnits.sp(12),
                null,
                TextWeight.emphasized,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                1,
                0,
                null,
                null,
                composerImpl,
                199680,
                3072,
                122832
            )
        } else {
            // Unlike the text branch, this branch never asks about scope. It skips only when
            // (flags and 17) is 16 and the composer is skipping; for example, flags 17 always
            // recomposes.
            if ((flags and 17) == 16) {
                val skipComposer = composer as Composer
                if (skipComposer.skipping) {
                    skipComposer.skipToGroupEnd()
                    return
                }
            }
            // The resolved string is used as both the request data and the cache key, so texts
            // that resolve to the same string share one cache entry.
            val loadString = UrlFormatter.resolve(text, null, false, 6)
            val composerImpl = composer as Composer
            val context = composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context
            val builder = ImageRequestBuilder(context)
            // With coil's WRITE_ONLY policy the result is written to the cache but not read back
            // from it.
            builder.cachePolicy = CachePolicy.WRITE_ONLY
            builder.cacheKey = loadString
            builder.data = loadString
            builder.applySize()
            builder.scale = Scale.FIT
            val painter = coil.compose.b_2.h(
                builder.build(),
                AppGraph.imageLoader.getValue() as AppImageLoader,
                null,
                null,
                null,
                0,
                composerImpl,
                60
            )
            // Screen width in dp comes from the current Configuration, so a rotation or resize
            // changes one of the keys of the remembered height calculation.
            val screenWidth = (composerImpl.consume(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp
            composerImpl.startReplaceableGroup(-1456677541)
            // Boolean or does not short-circuit, so changed is recorded for both keys on every
            // pass. A new painter or a new width replaces the PainterHeight; otherwise the stored
            // one is reused.
            val invalid = composerImpl.changed(painter) or composerImpl.changed(screenWidth)
            var remembered = composerImpl.rememberedValue()
            if (invalid || remembered == empty) {
                val heightCalculator = PainterHeight(painter, screenWidth, 0)
                remembered = heightCalculator
                composerImpl.updateRememberedValue(heightCalculator)
            }
            val heightFunction = remembered as () -> Any?
            composerImpl.endReplaceableGroup()
            // The derived state wraps the remembered calculator, and its Float? value is read once
            // below.
            val heightState = DerivedStates.of(heightFunction)
            val contentScale = ContentScales.imageScale
            val widthModifier = androidx.compose.foundation.layout.u_2.g(modifier)
            // A null height falls back to 45. Otherwise the height is truncated, so 120.7f becomes
            // 120 and is passed on as 120.0f beside the fixed 45.0f.
            val height = heightState.getValue() as Float?
            androidx.compose.foundation.c_2.b(
                painter,
                null,
                androidx.compose.foundation.layout.u_2.i(widthModifier, 45.0f, (if (height != null) height.toInt() else 45).toFloat()),
                null,
                contentScale,
                0.0f,
                null,
                composerImpl,
                24624,
                104
            )
        }
    }

    fun buttonLabel(button: ComposeScope, composer: Composer, flags: Int) {
        val modifier = ModifierRoot.instance
        when (kind) {
            0 -> {
                // The body composes unless (flags and 17) is 16 and the composer is skipping.
                // Flags 16 with a skipping composer jumps to the group end, while flags 17 or a
                // non-skipping composer always emits.
                if ((flags and 17).let { it != 16 } || !(composer as Composer).skipping) {
                    e1_2.b(
                        text,
                        androidx.compose.foundation.layout.a_2.o(modifier, 8.0f),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        48,
                        0,
                        131068
                    )
                } else {
                    (composer as Composer).skipToGroupEnd()
                }
            }
            // Kind 1 differs from kind 0 only in its arguments: 16sp, emphasized weight, the ints
            // 2 and 1, and different packed flag values.
            1 -> {
                if ((flags and 17).let { it != 16 } || !(composer as Composer).skipping) {
                    val buttonModifier = androidx.compose.foundation.layout.a_2.o(modifier, 8.0f)
                    e1_2.b(
                        text,
                        buttonModifier,
                        0L,
                        TextUnits.sp(16),
                        null,
                        TextWeight.emphasized,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        null,
                        composer,
                        199728,
                        3120,
                        120788
                    )
                } else {
                    (composer as Composer).skipToGroupEnd()
                }
            }
            else -> {
                // This branch is reached by kind 4 from ThemedButton and by any kind other than 0
                // or 1. Its call matches kind 0 exactly.
                if ((flags and 17).let { it != 16 } || !(composer as Composer).skipping) {
                    e1_2.b(
                        text,
                        androidx.compose.foundation.layout.a_2.o(modifier, 8.0f),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        48,
                        0,
                        131068
                    )
                } else {
                    (composer as Composer).skipToGroupEnd()
                }
            }
        }
    }

    /**
     * Every argument is cast before use, so a scope of the wrong type or a non-Number p3 throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> buttonLabel(p1 as ComposeScope, p2 as Composer, (p3 as Number).toInt())
            1 -> buttonLabel(p1 as ComposeScope, p2 as Composer, (p3 as Number).toInt())
            2 -> imageContent(p1 as ItemScope, p2 as Composer, (p3 as Number).toInt())
            3 -> imageContent(p1 as ItemScope, p2 as Composer, (p3 as Number).toInt())
            else -> buttonLabel(p1 as ComposeScope, p2 as Composer, (p3 as Number).toInt())
        }
    }
}
