/*
 * Text display settings whose margin goes to InsetsHolder and is returned by getInsets.
 */
package app.card.config

data class TextConfig(
    val margin: Insets,

    val size: Int,
    val color: String,
    val style: String,

    val alignment: String?,
    val maxNumOfLines: Int
): InsetsHolder(margin) {
    override fun getInsets(): Insets {
        return margin
    }
}
