package theming

import android.graphics.Color
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper

object ThemeColorUtils {
    /** The colour that [themeJson] gives under [key]; white when it gives none or one that does not parse. */
    @JvmStatic
    fun getColorForActionBar(key: String, themeJson: JsonNode): Int =
        ThemeHelper.getInstance().parseColorOrDefault(Color.WHITE, themeJson.path(key).asText())
}
