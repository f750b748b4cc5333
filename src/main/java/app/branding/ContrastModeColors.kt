package app.branding

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.navdoc.RowRenderType
import device.DeviceIdentity

/**
 * The contrast-mode colour of each themed part of a row or block (its background, title and
 * subtitle), and this device's id.
 */
object ContrastModeColors {

    /** Every row and block type takes the same roles: a dark background and light text. */
    private val partColors = mapOf(
        "background" to ContrastModeColor.Background2,
        "title" to ContrastModeColor.Foreground1,
        "subtitle" to ContrastModeColor.Foreground2,
    )

    @JvmStatic
    fun colorsSpecs(type: RowRenderType): Map<String, ContrastModeColor> = partColors

    @JvmStatic
    fun forRenderType(type: RowRenderType): Map<String, ContrastModeColor> = partColors

    @JvmStatic
    fun forBlockType(type: BlockType): Map<String, ContrastModeColor> = partColors

    @JvmStatic
    fun getDeviceId(): String? = DeviceIdentity.deviceId()

    @JvmStatic
    fun udid(): String = DeviceIdentity.deviceId().orEmpty()
}
