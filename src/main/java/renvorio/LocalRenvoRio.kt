package renvorio

/**
 * RenvoRio that indicates a local image
 */
public data class LocalRenvoRio(public override val uri:String): RenvoRio()
