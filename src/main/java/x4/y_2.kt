package x4

typealias y_2 = androidx.core.view.OnApplyWindowInsetsListener
