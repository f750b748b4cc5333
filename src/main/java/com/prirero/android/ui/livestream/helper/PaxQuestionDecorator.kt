/*
 * Builds circular avatar drawables showing initials, or a generated label, on a colour picked from
 * a fixed palette by a hash. The three getTextDrawable overloads turn a question, a name or a
 * participant into a short text and a hash, and all pass through createTextDrawable. Because
 * palette indexes come from hashCode, the same key gets the same colour on every call.
 * createTextWithThemeMainColors takes its colours from ThemeHelper instead.
 */
package com.prirero.android.ui.livestream.helper

import android.graphics.Color
import avatar.AvatarDrawable
import avatar.AvatarDrawableBuilder
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.livestream.model.Participant
import com.prirero.android.ui.livestream.model.Question
import text.StringTable

object PaxQuestionDecorator {

    private val letters = arrayOf(
        StringTable.get(2471), "β", "γ", "δ", "ε", "ζ", "η", "θ", "ι", "κ", "λ", "μ", "ν", "ξ", "ο", "π", "ρ", "ς", "σ", "τ", "υ", "φ", "χ", "ψ", "ω"
    )
    /**
     * Fifty entries: getColor uses index abs(hash) % 50, so a hash of 57 gives index 7, "#80762C".
     */
    private val colors = arrayOf(
            "#6F1E00", "#705000", "#886F65", "#74564A", "#3B2823", "#B04021", "#CC3E20", "#80762C", "#457A3B", "#305C28",
            "#36685D", "#10828F", "#C4281B", "#C73461", "#B22F5B", "#7D1F4E", "#B52C61", "#9E50B6", "#8232A4", "#612794",
            "#431E87", "#9B2EF5", "#A60064", "#700041", "#775BBC", "#6041B1", "#7355F6", "#5823E1", "#5E6CBB", "#3466F6",
            "#2F65B9", "#1E499C", "#1A2679", "#001082", "#001082", "#00185A", "#DA1F77", "#965635", "#6162A9", "#7CA00D",
            "#529AA3", "#296FB4", "#264C41", "#596D79", "#495A63", "#757575", "#616161", "#212121", "#E46C51", "#D08015"
    )

    fun getTextDrawable(question: Question): AvatarDrawable {
        // With no participant name the label comes from the question id, but the colour follows
        // pid when present, so one asker keeps one colour across questions.
        val initials = question.participant?.let { getShortName(it) } ?: getAnonymous(question.id.hashCode())
        val color = getColor((question.pid ?: question.id).hashCode())
        return createTextDrawable(initials, color)
    }

    fun getTextDrawable(name: String): AvatarDrawable {
        val initials = getShortName(name)
        val color = getColor(name.hashCode())
        return createTextDrawable(initials, color)
    }

    fun getTextDrawable(pax: Participant): AvatarDrawable {
        // The label and the colour both come from pid, so a participant with no name gets the same
        // label and colour each time.
        val initials = pax.participant?.let { getShortName(it) } ?: getAnonymous(pax.pid.hashCode())
        val color = getColor(pax.pid.hashCode())
        return createTextDrawable(initials, color)
    }

    private fun createTextDrawable(name: String, color: Int): AvatarDrawable {
        AvatarDrawable.DEFAULT_SIZE
        val builder = AvatarDrawableBuilder()
        builder.isCircle = true

        val textDrawable = builder.build(color, name)

        return textDrawable
    }

    private fun getAnonymous(hash: Int): String {
        // Letter and digit come from one hash: for 27, the letter index is 27 % 25 = 2 and the
        // digit is 27 % 10 = 7, giving the third label followed by 7.
        return "${letters[Math.abs(hash) % letters.size]}${Math.abs(hash) % 10}"
    }

    private fun getColor(hash: Int): Int = Color.parseColor(colors[Math.abs(hash) % colors.size])

    private fun getShortName(name: String): String {
        // Takes the first character of the first word and, when there are several words, of the
        // last word: "ada byron king" gives "AK", "ada" gives "A", and an empty name gives "".
        val splitted = name.split(" ")
        val initials = StringBuilder()
        initials.append(splitted.firstOrNull()?.firstOrNull() ?: "")
        if (splitted.size > 1) {
            initials.append(splitted.lastOrNull()?.firstOrNull() ?: "")
        }
        return initials.toString().uppercase()
    }

    /**
     * Text uses the theme's navigation bar background colour on its title colour instead of a
     * hashed colour.
     */
    fun createTextWithThemeMainColors(text: String): AvatarDrawable {
        AvatarDrawable.DEFAULT_SIZE
        val builder = AvatarDrawableBuilder()
        val themeHelper = ThemeHelper.getInstance()

        builder.textColor = themeHelper.navigationBackgroundColor
        builder.isCircle = true
        return builder.build(
                themeHelper.navigationTitleColor, text
            )
    }
}
