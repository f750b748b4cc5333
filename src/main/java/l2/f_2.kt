package l2

typealias f_2 = androidx.compose.ui.graphics.drawscope.DrawScope
