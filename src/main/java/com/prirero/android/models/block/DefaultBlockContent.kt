/*
 * A BlockContent subtype with no fields, used by the default block type.
 */
package com.prirero.android.models.block

class DefaultBlockContent : BlockContent()
