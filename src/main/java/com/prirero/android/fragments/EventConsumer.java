/*
 * Forwards each accepted object to NavFragment.trackEvent after casting it to Event; any other
 * type throws ClassCastException.
 */
package com.prirero.android.fragments;

import com.prirero.android.utils.analytics.events.Event;

import java.util.function.Consumer;

public final class EventConsumer implements Consumer {
   @Override
   public final void accept(Object event) {
      NavFragment.trackEvent((Event)event);
   }
}
