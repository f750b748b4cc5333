/*
 * Jackson naming rule that turns property names into snake_case. For names that begin with an
 * underscore, it joins table entry 2377 with the converted name.
 */
package com.prirero.android.utils;

import com.fasterxml.jackson.databind.PropertyNamingStrategies;

import app.util.CommonUtils;

import text.StringTable;

class ObjectMapperFactory$PrireRoJsonNamingStrategy extends PropertyNamingStrategies.SnakeCaseStrategy {

  private static final long serialVersionUID = -1588956539856794316L;

  private ObjectMapperFactory$PrireRoJsonNamingStrategy() {}

  @Override
  public final String translate(final String propertyName) {
    String newPropertyName = super.translate(propertyName);
    // The test is on the original name, not the converted one, and an empty name throws
    // StringIndexOutOfBoundsException here.
    return propertyName.charAt(0) == '_' ?
        CommonUtils.concatTo(StringTable.get(2377), newPropertyName) :
        newPropertyName;
  }

  // Accessible entry point for JsonMapperProvider; the argument is ignored
  public ObjectMapperFactory$PrireRoJsonNamingStrategy(int ignored) {
    this();
  }
}
