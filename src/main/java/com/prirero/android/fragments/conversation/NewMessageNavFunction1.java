/*
 * Routes message-sending events to NewMessageNavFragment as a one-argument Kotlin function: kind 0
 * handles a send error, kind 1 a dispatching event and any other kind a dispatched event, and the
 * handler's result is returned.
 */
package com.prirero.android.fragments.conversation;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class NewMessageNavFunction1 implements Function1 {

    // Selects which target the call is dispatched to.
    public final int kind;

    public final NewMessageNavFragment fragment;

    /**
     * The kind fixes what invoke expects as its argument: a Throwable for kind 0 and a Map for
     * every other kind.
     */
    public NewMessageNavFunction1(NewMessageNavFragment newMessageNavFragment, int kind) {
        this.kind = kind;
        this.fragment = newMessageNavFragment;
    }

    @Override
    public final Object invoke(Object argument) {
        // The argument is cast before the handler is called, so passing, say, a Map to a kind-0
        // instance throws ClassCastException instead of reaching the handler.
        switch (this.kind) {
            case 0: {
                Throwable throwable = (Throwable)argument;
                NewMessageNavFragment newMessageNavFragment = this.fragment;
                Object result = NewMessageNavFragment.onMessageSendErrorEvent(newMessageNavFragment, throwable);
                return result;
            }
            case 1: {
                Map map = (Map)argument;
                NewMessageNavFragment newMessageNavFragment = this.fragment;
                Object result = NewMessageNavFragment.onMessageDispatchingEvent(newMessageNavFragment, map);
                return result;
            }
            default: {
                Map map = (Map)argument;
                NewMessageNavFragment newMessageNavFragment = this.fragment;
                Object result = NewMessageNavFragment.onMessageDispatchedEvent(newMessageNavFragment, map);
                return result;
            }
        }
    }
}
