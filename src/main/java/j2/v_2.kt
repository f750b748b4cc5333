package j2

typealias v_2 = androidx.compose.ui.graphics.Color
