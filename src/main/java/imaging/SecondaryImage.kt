package imaging

/** The secondary image held by ValueConverter.secondaryImage. */
class SecondaryImage
