/*
 * Singleton RenderValues subtype whose private constructor leaves INSTANCE as its only object.
 */
package com.prirero.android.utils;

public class DoNotRenderValues extends RenderValues {

  public static final DoNotRenderValues INSTANCE = new DoNotRenderValues();

  private DoNotRenderValues() {
    super();
  }
}
