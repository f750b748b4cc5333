package bounds

/** The rows of the image a PDF417 code spans; a detection column keeps one codeword slot per row from minY to maxY. */
class CodeBounds(@JvmField val minY: Int, @JvmField val maxY: Int) {
    constructor(bounds: CodeBounds) : this(bounds.minY, bounds.maxY)
}
