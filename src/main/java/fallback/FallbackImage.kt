package fallback

/** The image shown when no other could be loaded (held by ValueConverter.fallbackImage). */
class FallbackImage
