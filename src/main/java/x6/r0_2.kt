package x6

typealias r0_2 = androidx.media3.common.Player.Listener
