package com.prirero.silicompressor.provider;

import androidx.core.content.FileProvider;

import text.Bootstrap;

/**
 * FileProvider subclass whose class loading first runs Bootstrap.init through a static
 * initializer.
 */
public class GenericFileProvider extends FileProvider {
    static {
        Bootstrap.init();
    }
}
