package x6

typealias t0_2 = androidx.media3.common.Player
