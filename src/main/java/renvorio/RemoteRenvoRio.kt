package renvorio

/**
 * RenvoRio that indicates an image that exists on the remote service
 */
public data class RemoteRenvoRio(public override val uri: String): RenvoRio()
