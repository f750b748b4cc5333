package x9

typealias n_2 = androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
