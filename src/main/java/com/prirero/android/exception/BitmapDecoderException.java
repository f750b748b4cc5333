/*
 * Checked exception for bitmap decode failures whose message is a string-table prefix joined,
 * through CommonUtils.concatTo, with the caller's text.
 */
package com.prirero.android.exception;

import app.util.CommonUtils;

import text.StringTable;

/**
 * Thrown when a bitmap cannot be decoded.
 *
 */
public class BitmapDecoderException extends Exception
{

    private static final long serialVersionUID = -7057916622901142376L;

    public BitmapDecoderException(String text)
    {
        super(CommonUtils.concatTo(StringTable.get(37), text));
    }


}
