package decoder

/** A pool of up to [capacity] decoders; QrScannerUtils keeps one. Its users bring the members they call. */
class DecoderPool(val capacity: Int)
