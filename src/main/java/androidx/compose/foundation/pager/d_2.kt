package androidx.compose.foundation.pager

typealias d_2 = PagerState
