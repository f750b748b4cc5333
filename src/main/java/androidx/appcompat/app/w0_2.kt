package androidx.appcompat.app

/** A holder and the tag of the role it plays for it. */
class w0_2(@JvmField val a: Any?, @JvmField val b: Int)
