package x6

typealias q0_2 = androidx.media3.common.Player.Events
