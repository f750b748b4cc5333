package hashing

import graphics.PollAction

/** Steps of the generated hashCode and toString of colour holders. */
fun combine(color: Long, result: Int, factor: Int): Int = (result + color.toULong().hashCode()) * factor

/** Appends the colour, then the label of the next field. */
fun appendColor(color: Long, builder: StringBuilder, nextLabel: String) {
    builder.append(PollAction.format(color)).append(nextLabel)
}
