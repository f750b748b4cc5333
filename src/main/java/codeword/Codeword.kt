package codeword

/** A PDF417 codeword read from the image: its value and the code row it was assigned to (-1 until known). */
class Codeword(@JvmField val value: Int) {
    @JvmField
    var rowNumber = -1
}
