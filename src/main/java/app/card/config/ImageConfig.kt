/*
 * Holds an image element's margin, sizes, title, subtitle and overlay settings as plain values,
 * passing the margin up to InsetsHolder.
 */
package app.card.config

data class ImageConfig(
    val margin: Insets, val width: Int, val height: Int, val maxWidth: Int, val cornerRadius: Int, val title: String,
    val titleColor: String, val titleSize: Int, val titleStyle: String, val titleMaxLines: Int, val subtitle: String, val subtitleColor: String,
    val subtitleSize: Int, val subtitleStyle: String, val overlayColor: String, val overlayOpacity: Float):
    InsetsHolder(margin)
