package imaging

/** An image held by ValueConverter.image2. */
class Image2
