/*
 * A second Jackson TypeReference subclass, built the same way: getType is overridden to return
 * null rather than any captured type.
 */
package io.victoralbertos.jolyglot;

import com.fasterxml.jackson.core.type.TypeReference;

import java.lang.reflect.Type;

class JacksonSpeaker$2
  extends TypeReference<Object>
{
  @Override
  public final Type getType() {
    return null;
  }
}
