package renvorio

/**
 * A lead's image: a local file or one on the remote service, given by its uri.
 */
public sealed class RenvoRio {
    public abstract val uri: String
}
