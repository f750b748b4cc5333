package x6

typealias g1_2 = androidx.media3.common.Tracks
