package androidx.appcompat.widget

/** Told when an item of a toolbar's menu is clicked. */
interface v3_2 : Toolbar.OnMenuItemClickListener
