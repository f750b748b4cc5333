package c2

typealias m_2 = androidx.compose.ui.Modifier
