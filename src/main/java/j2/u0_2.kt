package j2

typealias u0_2 = androidx.compose.ui.graphics.SolidColor
