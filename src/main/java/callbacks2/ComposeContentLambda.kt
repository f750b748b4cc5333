/*
 * Renders one of six Compose UI blocks, chosen by type, and each block reads its inputs from the
 * untyped slots t1 to t4 by casting them to what it needs. The secondary constructors fix type and
 * reorder their arguments into those slots, always putting the ColorPalette in t4. Every branch
 * first tests the changed bits and may return early. Most branches then build a callback through
 * the same steps: open with e0, take composerImpl.T(), and if an input check returns true or T()
 * returned SlotMarkers.empty, build a new callback and pass it to o0. Each of these steps closes
 * with s(false).
 */
package callbacks2

import androidx.fragment.app.a0_2
import app.branding.Toolbars
import app.branding.Units
import app.i18n.TemplateRenderer
import app.i18n.TranslationProvider
import legal.LegalRequirementState
import app.meeting.ui.LocationsState
import app.meeting.ui.MeetingComposables
import app.ui.compose.ColorPalette
import app.theme.ThemeStyle
import choices.ChoiceList
import com.prirero.android.modules.meeting.NewMeetingFragment
import com.prirero.android.utils.RenderValues
import composablelambda.LambdaFactory
import fields.TextFields
import fonts.FontWeightValue
import forms.FormLambda
import graphics.ColorValue
import icons.IconAsset
import markers.SlotMarkers
import meetingui.IndexedContentLambda
import meetingui.LabeledContentLambda
import options.OptionItem
import runtime.MutableValueState
import runtime.UiComposer
import runtime.ValueState
import selection.IndexClickLambda
import semantics.SemanticsModifiers
import styledtext.ClickableLink
import styledtext.LinkStyles
import styledtext.StyledRange
import styledtext.StyledTextBuilder
import styledtext.TextSpanStyle
import text.StringTable
import app.search.ui.EmptyModifier
import unnamed.ActionLambda

/**
 * Compose content for the meeting screens; [type] selects which content is rendered.
 */
class ComposeContentLambda(
    @JvmField val type: Int,
    @JvmField val t1: Any?,
    @JvmField val t2: Any?,
    @JvmField val t3: Any?,
    @JvmField val t4: Any?,
) : (UiComposer, Int) -> Unit {

    /**
     * Type 4 puts onBack in t1, the fragment in t2, the state in t3 and the palette in t4,
     * matching the casts in branch 4.
     */
    constructor(colors: ColorPalette, onBack: Function0<*>, fragment: NewMeetingFragment, state: ValueState) :
        this(4, onBack, fragment, state, colors)

    /**
     * Type 3 swaps the order so that translations sit in t2 and onSelect sits in t3, which is
     * where branch 3 casts them from.
     */
    constructor(items: List<*>, colors: ColorPalette, onSelect: Function1<*, *>, translations: TranslationProvider) :
        this(3, items, translations, onSelect, colors)

    /**
     * Type 5 has no branch of its own and is handled by the else branch, with the change callback
     * in t3.
     */
    constructor(translations: TranslationProvider, locations: LocationsState, colors: ColorPalette, onLocationChange: Function1<*, *>) :
        this(5, translations, locations, onLocationChange, colors)

    override fun invoke(composer: UiComposer, changed: Int) {
        renderContent(composer, changed)
    }

    /**
     * Each cast expects the slot layout set by the matching constructor, or by a
     * primary-constructor call for types 0 to 2. Slots holding other types throw
     * ClassCastException.
     */
    fun renderContent(composer: UiComposer, changed: Int) {
        // Each T() result is compared by identity (===) against this marker, and a match forces
        // the callback to be rebuilt.
        val empty = SlotMarkers.empty
        when (type) {
            0 -> {
                // nothing changed: skip the group
                if ((changed and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.d_2
                    if (composerImpl.J()) {
                        composerImpl.Y()
                        return
                    }
                }
                // A StringTable entry inside the requirement text is replaced with the {{{link}}}
                // placeholder, so that the renderer can fill in linkText under the key link.
                val requirement = t1 as LegalRequirementState
                val template = requirement.text.replace(StringTable.get(1589), LINK)
                val values = HashMap<String, Any?>()
                val linkText = requirement.linkText
                values["link"] = linkText
                val rendered: String = TemplateRenderer.execute(RenderValues(values), template)
                // The trailing asterisk exists only in the displayed text. The semantics lambda
                // further down receives rendered without it.
                val textWithMarker = "$rendered*"
                val composerImpl = composer as androidx.compose.runtime.d_2
                composerImpl.e0(631874882)
                val activity = t2 as a0_2
                // The two checks are joined with a non-short-circuit or, so both calls are
                // evaluated before the rebuild decision.
                val linkInvalid = composerImpl.h(requirement) or composerImpl.j(activity)
                var openLink = composerImpl.T()
                if (linkInvalid || openLink === empty) {
                    openLink = com.pspdfkit.document.image.b_2(2, requirement, activity)
                    composerImpl.o0(openLink)
                }
                val onLinkClick = openLink as Function0<*>
                composerImpl.s(false)
                val builder = StyledTextBuilder()
                // Example: with textWithMarker "Accept the terms*" and linkText "terms", parts is
                // ["Accept the ", "*"], which gives plain text, the bold link, then plain text. If
                // linkText is missing or appears twice, parts.size is not 2 and the whole text is
                // appended without a link.
                val parts = textWithMarker.split(linkText)
                if (parts.size != 2) {
                    builder.append(textWithMarker)
                } else {
                    builder.append(parts[0])
                    val linkWeight = FontWeightValue.bold
                    val linkStyle = TextSpanStyle(fontWeight = linkWeight)
                    val linkStyles = LinkStyles(linkStyle, null, null, null)
                    val listener = ActionLambda(onLinkClick, 10)
                    val linkTag = requirement.linkTag
                    val link = ClickableLink(linkTag, linkStyles, listener)
                    // The link range starts at the current text length, which is just after
                    // parts[0]. It is added both to annotations and to the style stack.
                    val start = builder.text.length
                    val range = StyledRange(link, start)
                    val annotations = builder.annotations
                    annotations.add(range)
                    builder.styleStack.add(range)
                    // pop closes the range at this index. Because the call sits in finally, it
                    // runs even if appending linkText throws, and it runs before parts[1] is
                    // appended, so the trailing text stays outside the link.
                    val index = annotations.size - 1
                    try {
                        builder.append(linkText)
                    } finally {
                        builder.pop(index)
                    }
                    builder.append(parts[1])
                }
                val styledText = builder.build()
                // The key differs by accepted state. Both it and rendered are checked before the
                // semantics lambda is reused, so a change in either one rebuilds it.
                val accessibilityKey = if (requirement.accepted) {
                    "instantiation.accessibility.policy_accepted"
                } else {
                    "instantiation.accessibility.policy_not_accepted"
                }
                val paddedModifier = androidx.compose.foundation.layout.a_2.s(EmptyModifier.instance, 8f, 0.0f, 0.0f, 0.0f, 14)
                composerImpl.e0(631902573)
                val descriptionInvalid = composerImpl.h(rendered) or composerImpl.h(accessibilityKey)
                var describe = composerImpl.T()
                if (descriptionInvalid || describe === empty) {
                    describe = FormLambda(rendered, accessibilityKey, 4)
                    composerImpl.o0(describe)
                }
                val semanticsBlock = describe as Function1<*, *>
                composerImpl.s(false)
                val semanticModifier = SemanticsModifiers.semantics(paddedModifier, false, semanticsBlock)
                composerImpl.e0(631906192)
                val onToggle = t3 as Function1<*, *>
                // The toggle callback is rebuilt when either onToggle from t3 or the requirement
                // changes. It is then passed to f_2.c together with the semantics modifier.
                val toggleInvalid = composerImpl.h(onToggle) or composerImpl.h(requirement)
                var toggle = composerImpl.T()
                if (toggleInvalid || toggle === empty) {
                    toggle = com.pspdfkit.document.image.b_2(3, onToggle, requirement)
                    composerImpl.o0(toggle)
                }
                val onClick = toggle as Function0<*>
                composerImpl.s(false)
                val clickableModifier = androidx.compose.foundation.f_2.c(semanticModifier, false, null, onClick, 7)
                val fontSize = Units.sp(13)
                val fontWeight = FontWeightValue.medium
                androidx.compose.material.e1_2.c(styledText, clickableModifier, (t4 as ColorPalette).text, fontSize, null,
                    fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null, composerImpl, 199680, 0, 262096)
            }
            // Branch 1 uses the primary constructor with t1 as the click action, t2 as an
            // IconAsset, t3 as a String label and t4 as a ThemeStyle. The last three go into
            // LabeledContentLambda for the inner content.
            1 -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.d_2
                    if (composerImpl.J()) {
                        composerImpl.Y()
                        return
                    }
                }
                val onClick = t1 as Function0<*>
                val icon = t2 as IconAsset
                val label = t3 as String
                val style = t4 as ThemeStyle
                androidx.compose.material.d0_2.a(onClick, null, false, null,
                    LambdaFactory.create(1216706290, LabeledContentLambda(icon, label, style, 11), composer), composer, 24576, 14)
            }
            // Branch 2 also relies on the primary constructor, with t1 as the selected String, t2
            // as the options list, t3 as the selection callback and t4 as a MutableValueState.
            2 -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.d_2
                    if (composerImpl.J()) {
                        composerImpl.Y()
                        return
                    }
                }
                val selected = t1 as String
                val options = t2 as List<*>
                val composerImpl = composer as androidx.compose.runtime.d_2
                composerImpl.e0(1692517296)
                val onSelect = t3 as Function1<*, *>
                // Only onSelect is checked here. The state from t4 is captured when the FormLambda
                // is built, so a new t4 on its own does not trigger a rebuild.
                val selectInvalid = composerImpl.h(onSelect)
                val state = t4 as MutableValueState
                var select = composerImpl.T()
                if (selectInvalid || select === empty) {
                    select = FormLambda(8, onSelect, state)
                    composerImpl.o0(select)
                }
                val onOptionSelected = select as Function1<*, *>
                composerImpl.s(false)
                ChoiceList.show(selected, options, onOptionSelected, composerImpl, 0)
            }
            3 -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.d_2
                    if (composerImpl.J()) {
                        composerImpl.Y()
                        return
                    }
                }
                val items = t1 as List<*>
                val colors = t4 as ColorPalette
                val onSelect = t3 as Function1<*, *>
                val translations = t2 as TranslationProvider
                // The branch emits one row per item, and every item must be an OptionItem. The
                // loop index is part of the check through f(index) and is captured in
                // IndexClickLambda, so with three items the rows hold callbacks built for indices
                // 0, 1 and 2.
                items.forEachIndexed { index, item ->
                    val option = item as OptionItem
                    val selected = option.selected
                    // Selected rows take the palette's primary colour. Unselected rows use a fixed
                    // literal colour that does not come from the palette.
                    val selectedColor = colors.primary
                    val unselectedColor = androidx.compose.ui.graphics.b_2.d(4283125070L)
                    val composerImpl = composer as androidx.compose.runtime.d_2
                    composerImpl.e0(1323959210)
                    val clickInvalid = composerImpl.h(onSelect) or composerImpl.f(index)
                    var click = composerImpl.T()
                    if (clickInvalid || click === empty) {
                        click = IndexClickLambda(index, 0, onSelect)
                        composerImpl.o0(click)
                    }
                    val onClick = click as Function0<*>
                    composerImpl.s(false)
                    androidx.compose.material.v0_2.a(selected, onClick, null, false,
                        LambdaFactory.create(-1982962670, IndexedContentLambda(22, translations, option), composerImpl), null,
                        null, selectedColor, unselectedColor, composerImpl, 100687872, 108)
                }
            }
            // The title lambda captures the fragment and state. Both bar colours are wrapped in
            // ColorValue, and t1 is passed to the toolbar as its action callback.
            4 -> {
                if ((changed and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.d_2
                    if (composerImpl.J()) {
                        composerImpl.Y()
                        return
                    }
                }
                val fragment = t2 as NewMeetingFragment
                val state = t3 as ValueState
                val titleContent = LambdaFactory.create(400702755, IndexedContentLambda(25, fragment, state), composer)
                val colors = t4 as ColorPalette
                val background = colors.barBackground
                val backgroundColor = ColorValue(background)
                val content = colors.barContent
                Toolbars.toolbar(titleContent, backgroundColor, ColorValue(content), t1 as Function0<*>, null, 0.0f, null,
                    MeetingComposables.toolbarActions, composer, 12582918, 112)
            }
            else -> {
                // This branch runs for type 5 and for any other type value not matched above.
                if ((changed and 3) == 2) {
                    val composerImpl = composer as androidx.compose.runtime.d_2
                    if (composerImpl.J()) {
                        composerImpl.Y()
                        return
                    }
                }
                // The label is looked up through the translation provider on every pass, not
                // stored in a slot.
                val label = (t1 as TranslationProvider).translate("meetings.form_labels.location")
                val location = (t2 as LocationsState).location
                val fieldColor = (t4 as ColorPalette).fieldText
                val textColor = ColorValue(fieldColor)
                val composerImpl = composer as androidx.compose.runtime.d_2
                composerImpl.e0(-864208787)
                @Suppress("UNCHECKED_CAST")
                val onLocationChange = t3 as Function1<Any?, Any?>
                val callbackInvalid = composerImpl.h(onLocationChange)
                var update = composerImpl.T()
                if (callbackInvalid || update === empty) {
                    // TaggedCallback with type 4 falls into its else case, which casts each new
                    // value to String before passing it to onLocationChange.
                    update = TaggedCallback(4, onLocationChange)
                    composerImpl.o0(update)
                }
                val onValueChange = update as Function1<*, *>
                composerImpl.s(false)
                TextFields.textField(null, label, null, location, null, null, textColor, false, 0, null, false, null, false,
                    null, onValueChange, composerImpl, 0, 0, 16309)
            }
        }
    }

    companion object {
        /**
         * The template renderer replaces this placeholder with the value stored under the key
         * link.
         */
        private const val LINK = "{{{link}}}"
    }
}
