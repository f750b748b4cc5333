package com.bumptech.glide;

/**
 * Base of the scanner screen's user actions (a scan, a bottom sheet action, a page change), which
 * ScannerViewModel.onAction dispatches on.
 */
public abstract class f_2 {
}
