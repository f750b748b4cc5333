package com.prirero.android.models.block;

import java.io.Serializable;

/**
 * The "config" object of a slider block's data; no setting of it is read yet.
 */
public class SliderConfig implements Serializable {

    private static final long serialVersionUID = 1L;
}
