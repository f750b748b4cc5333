/*
 * Holds the data for one of two composable bodies and runs it when invoked with a scope, a
 * Composer and changed flags. The constructor taking a list builds variant 1, a dropdown with
 * DropdownAnchorField as its anchor and DropdownOptionsMenu as its options. The constructor taking
 * two Function0 values builds variant 0, a clickable card whose inside is EventCardBody. Most
 * fields hold a differently typed value per variant, and invoke casts them according to variant.
 * Callbacks handed to child content are remembered, so the same wrapper instances survive
 * recomposition while their inputs stay equal.
 */
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.u_2
import app.ui.compose.ActivationPagePreviews
import app.ui.compose.ColorPalette
import app.ui.compose.TranslationLocals
import app.branding.DropdownOptionsMenu
import com.prirero.android.compose.formcomponents.RequirabilityType
import text.StringTable
import meeting.DropdownAnchorField
import app.i18n.TranslationProvider
import kotlin.jvm.internal.Intrinsics
import app.activation.ui.StateUpdateAction
import app.activation.compose.CallbackLambda
import androidx.compose.runtime.internal.composableLambda

/**
 * Composable content shared by two call sites, selected by [variant]:
 * 0 renders a clickable card with the event details, 1 renders the anchor and options of a dropdown field.
 */
@Suppress("UNCHECKED_CAST")
class FormFieldContent : Function3<Any?, Any?, Any?, Any> {
    /**
     * Only 0 and 1 are ever set; invoke runs the dropdown branch for any value other than 0.
     */
    @JvmField val variant: Int
    /**
     * Holds the options list, which may be null, in variant 1, and the click callback in variant
     * 0.
     */
    @JvmField val optionsOrOnClick: Any?
    @JvmField val primaryFlag: Boolean
    /**
     * Holds onSelect in variant 1 and onLongClick in variant 0.
     */
    @JvmField val onSelectOrOnLongClick: Function<*>
    /**
     * Holds a Function1 in variant 1 and the first text in variant 0.
     */
    @JvmField val onValueChangeOrText: Any?
    @JvmField val expandedStateOrText: Any?
    @JvmField val label: String
    @JvmField val hint: String
    @JvmField val secondaryFlag: Boolean
    /**
     * Holds a RequirabilityType in variant 1 and the third text in variant 0; the next field
     * likewise holds onChange or the fourth text.
     */
    @JvmField val requirabilityOrText: Any?
    @JvmField val onChangeOrText: Any?

    constructor(
        options: List<*>?,
        primaryFlag: Boolean,
        onSelect: Function1<*, *>,
        onValueChange: Function1<*, *>,
        expandedState: androidx.compose.runtime.MutableState<*>,
        label: String,
        hint: String,
        secondaryFlag: Boolean,
        requirability: RequirabilityType,
        onChange: Function1<*, *>,
    ) {
        // Variant 1 fills the shared fields with exactly the types that the else branch of invoke
        // casts back.
        variant = 1
        optionsOrOnClick = options
        this.primaryFlag = primaryFlag
        onSelectOrOnLongClick = onSelect
        onValueChangeOrText = onValueChange
        expandedStateOrText = expandedState
        this.label = label
        this.hint = hint
        this.secondaryFlag = secondaryFlag
        requirabilityOrText = requirability
        onChangeOrText = onChange
    }

    constructor(
        onClick: Function0<*>,
        onLongClick: Function0<*>,
        primaryFlag: Boolean,
        secondaryFlag: Boolean,
        label: String,
        hint: String,
        firstText: String,
        secondText: String,
        thirdText: String,
        fourthText: String,
    ) {
        // Variant 0 stores the four texts as strings, which invoke casts back to String for
        // EventCardBody.
        variant = 0
        optionsOrOnClick = onClick
        onSelectOrOnLongClick = onLongClick
        this.primaryFlag = primaryFlag
        this.secondaryFlag = secondaryFlag
        this.label = label
        this.hint = hint
        onValueChangeOrText = firstText
        expandedStateOrText = secondText
        requirabilityOrText = thirdText
        onChangeOrText = fourthText
    }

    /**
     * In both branches p1 is the receiver scope, p2 the Composer and p3 the changed flags as a
     * Number.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val empty = n8.j_2.f
        when (variant) {
            0 -> {
                val columnScope = p1 as a1.b_2
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // A null scope throws here, before any composition work is done.
                Intrinsics.checkNotNullParameter(columnScope, StringTable.get(4574))
                // When bits 2 and 4 of changed are both clear, they are filled in from
                // composer.changed(columnScope): 4 if it changed, 2 if not. Skipping then needs
                // the result masked with 0x13 to equal 18. Example: changed = 16 with an unchanged
                // scope gives 16 or 2 = 18, so it skips if the composer is skipping; changed = 17
                // gives 19, and the body runs.
                if (((if ((changed and 6) == 0) changed or (if ((composer as Composer).changed(columnScope)) 4 else 2) else changed) and 0x13) == 18 &&
                    (composer as Composer).skipping
                ) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // The palette and translations come from composition locals and are passed
                    // into EventCardBody, not stored on this object.
                    val paletteLocal = ActivationPagePreviews.localColorPalette
                    val composerImpl = composer as Composer
                    val palette = composerImpl.consume(paletteLocal) as ColorPalette
                    val translations = composerImpl.consume(TranslationLocals.localTranslationProvider) as TranslationProvider
                    // The card modifier starts from columnScope and a_2.p with 16f and 10f; the
                    // remembered click actions are added on top of it below.
                    val cardModifier = androidx.compose.foundation.layout.a_2.p(a1.b_2.a(columnScope, u_2.g(androidx.compose.ui.Modifier)), 16f, 10f)

                    // Remembered click handlers
                    composerImpl.startReplaceableGroup(1703690919)
                    val onClick = optionsOrOnClick as Function0<Unit>
                    // Each callback is wrapped once in a CallbackLambda and reused; a new wrapper
                    // is made only when the callback differs from the last composition or the slot
                    // still holds empty.
                    val onClickChanged = composerImpl.changed(onClick)
                    var clickHandler = composerImpl.rememberedValue()
                    if (onClickChanged || clickHandler === empty) {
                        clickHandler = CallbackLambda(12, onClick)
                        composerImpl.updateRememberedValue(clickHandler)
                    }
                    val clickAction = clickHandler as Function0<Unit>
                    composerImpl.endReplaceableGroup()
                    // The two groups use separate keys, so each remembered wrapper keeps its own
                    // slot.
                    composerImpl.startReplaceableGroup(1703689064)
                    val onLongClick = onSelectOrOnLongClick as Function0<Unit>
                    val onLongClickChanged = composerImpl.changed(onLongClick)
                    var longClickHandler = composerImpl.rememberedValue()
                    if (onLongClickChanged || longClickHandler === empty) {
                        longClickHandler = CallbackLambda(13, onLongClick)
                        composerImpl.updateRememberedValue(longClickHandler)
                    }
                    val longClickAction = longClickHandler as Function0<Unit>
                    composerImpl.endReplaceableGroup()
                    // clickableModifier is built from cardModifier and both remembered actions, so
                    // recomposition with the same callbacks passes the same wrapper instances.
                    val clickableModifier = androidx.compose.foundation.f_2.e(cardModifier, clickAction, longClickAction)
                    val transparent = androidx.compose.ui.graphics.Color.k
                    // The card body is passed as a composableLambda with a fixed key and true as
                    // its third argument. EventCardBody receives both flags, label, hint, palette,
                    // the four texts cast to String, and translations.
                    c6.a_2.a(
                        clickableModifier,
                        f1.g_2.a(8f),
                        0L,
                        transparent,
                        3f,
                        composableLambda(
                            composerImpl,
                            70556225,
                            true,
                            EventCardBody(
                                primaryFlag, secondaryFlag, label, hint, palette, onValueChangeOrText as String,
                                expandedStateOrText as String, requirabilityOrText as String, onChangeOrText as String,
                                translations,
                            ),
                        ),
                        composerImpl,
                        1772544,
                        20,
                    )
                }
                return Unit
            }
            else -> {
                // Variant 1 expects the scope as l1.y_2 and checks it against null under the
                // parameter name given below.
                val menuScope = p1 as l1.y_2
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                Intrinsics.checkNotNullParameter(menuScope, "\$this\$ExposedDropdownMenuBox")
                // Unlike the card branch, this test does not consult whether the scope changed:
                // skipping depends only on changed masked with 0x11 equalling 16. Example: 16 may
                // skip, while 17 or 0 never does.
                if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val expandedState = expandedStateOrText as androidx.compose.runtime.MutableState<*>
                    val options = optionsOrOnClick as List<*>?
                    a.b_2.b(
                        null,
                        composableLambda(
                            composer,
                            -749167204,
                            true,
                            DropdownAnchorField(
                                expandedState, options, primaryFlag, label, hint, secondaryFlag,
                                requirabilityOrText as RequirabilityType, onChangeOrText as Function1<Any?, Unit>,
                            ),
                        ),
                        composer,
                        48,
                        1,
                    )
                    // The options menu is shown when there are options or the flag is set
                    if (!options.isNullOrEmpty() || primaryFlag) {
                        // The state's value must be a Boolean, or this cast throws.
                        val expanded = expandedState.value as Boolean
                        // primaryFlag does double duty: it lets the menu render with no options
                        // and is also passed as the third argument of render.
                        val enabled = primaryFlag
                        val onSelect = onSelectOrOnLongClick as Function1<Any?, Unit>
                        val onValueChange = onValueChangeOrText as Function1<Any?, Unit>
                        val composerImpl = composer as Composer
                        composerImpl.startReplaceableGroup(-1094067521)
                        val stateChanged = composerImpl.changed(expandedState)
                        var dismissHandler = composerImpl.rememberedValue()
                        if (stateChanged || dismissHandler === empty) {
                            // The dismiss handler is rebuilt only when expandedState changes, so
                            // it always refers to the state object passed in this composition.
                            dismissHandler = StateUpdateAction(9, expandedState)
                            composerImpl.updateRememberedValue(dismissHandler)
                        }
                        val onDismiss = dismissHandler as Function0<Unit>
                        composerImpl.endReplaceableGroup()
                        // options can still be null here when primaryFlag alone let the menu
                        // through.
                        DropdownOptionsMenu.render(expanded, options, enabled, onSelect, onValueChange, onDismiss, composerImpl, 0)
                    }
                }
                // Both branches return Unit whether they emitted content or skipped.
                return Unit
            }
        }
    }
}
