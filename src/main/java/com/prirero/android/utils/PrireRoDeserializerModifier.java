/*
 * Hooks into Jackson as it builds each bean deserializer. For SpotManRowNavDoc it returns a
 * SpotManRowNavDocDeserializer that receives the default deserializer; every other type gets its
 * deserializer back unchanged.
 */
package com.prirero.android.utils;

import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.prirero.android.models.SpotManRowNavDoc;
import com.prirero.android.models.SpotManRowNavDocDeserializer;

public final class PrireRoDeserializerModifier extends BeanDeserializerModifier {

  @Override
  public JsonDeserializer<?> modifyDeserializer(
      final DeserializationConfig config,
      final BeanDescription beanDesc,
      final JsonDeserializer<?> originalDeserializer
  ) {
    // This is an exact class match, so subclasses of SpotManRowNavDoc keep the default
    // deserializer.
    if (beanDesc.getBeanClass() == SpotManRowNavDoc.class) {

      return new SpotManRowNavDocDeserializer(originalDeserializer);
    }

    return originalDeserializer;
  }

}
