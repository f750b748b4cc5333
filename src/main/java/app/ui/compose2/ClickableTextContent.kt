/*
 * Emits 14sp emphasized text in the given color, and attaches a semantics modifier only when label
 * is not null. The setter is a SemanticsTextSetter with action 0, remembered per label so it is
 * rebuilt only when label changes. When label is null, ModifierRoot.instance is passed on
 * unchanged.
 */
package app.ui.compose2

import androidx.compose.material.e1_2
import composeutil.TextUnits
import androidx.compose.runtime.Composer
import font.TextWeight
import layout.ComposeScope
import androidx.compose.ui.Modifier
import modifiers.ModifierRoot
import remember.RememberDefaults
import semantics.SemanticsModifiers
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope

class ClickableTextContent(
    val label: String?,
    val text: String?,
    val color: Long
) : (ComposeScope, Composer, Int) -> Unit {
    override fun invoke(
        button: ComposeScope,
        composer: Composer,
        changed: Int
    ) {
        // The body is skipped only when (changed and 17) is 16 and the composer is skipping;
        // otherwise it runs in full.
        if ((changed and 17).let { it != 16 } || !(composer as Composer).skipping) {
            var semanticsModifier: Modifier = ModifierRoot.instance
            val composerImpl = composer as Composer
            // The outer group encloses the conditional, so the slot layout stays aligned when
            // label switches between null and non-null.
            composerImpl.startReplaceableGroup(-1774785960)
            if (label != null) {
                composerImpl.startReplaceableGroup(-1774783028)
                val invalid = composerImpl.changed(label)
                var rememberedValue = composerImpl.rememberedValue()
                // An unchanged label with a stored setter reuses that setter. A changed label or
                // an empty slot stores a fresh one.
                if (invalid || rememberedValue == RememberDefaults.empty) {
                    val setter = SemanticsTextSetter(label, 0)
                    rememberedValue = setter
                    composerImpl.updateRememberedValue(setter)
                }
                composerImpl.endReplaceableGroup()
                semanticsModifier = SemanticsModifiers.semantics(semanticsModifier, false, rememberedValue as (SemanticsScope) -> Unit)
            }
            composerImpl.endReplaceableGroup()

            e1_2.b(
                text,
                semanticsModifier,
                color,
                TextUnits.sp(14),
                null,
                TextWeight.emphasized,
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
                composerImpl,
                199680,
                0,
                131024
            )
        } else {
            (composer as Composer).skipToGroupEnd()
        }
    }
}
