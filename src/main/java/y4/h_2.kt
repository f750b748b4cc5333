package y4

typealias h_2 = androidx.core.view.accessibility.AccessibilityNodeInfoCompat
