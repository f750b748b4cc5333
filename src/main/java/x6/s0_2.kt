package x6

typealias s0_2 = androidx.media3.common.Player.PositionInfo
