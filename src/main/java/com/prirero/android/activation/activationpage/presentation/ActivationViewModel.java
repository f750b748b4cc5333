package com.prirero.android.activation.activationpage.presentation;

import androidx.lifecycle.p1_2;
import androidx.lifecycle.q0_2;

import app.activation.CallbackDispatcher;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ActivationViewModel extends p1_2 {

    public final Lazy events = com.google.android.gms.internal.mlkit_vision_common.a_2.w(0);
    public final Lazy lazyState = LazyKt.lazy(new CallbackDispatcher(this, 1));
    public final Lazy stateSource = com.google.android.gms.internal.mlkit_vision_common.a_2.w(1);
    /**
     * Read at construction, so stateSource is resolved eagerly, while events, lazyState and errors
     * stay lazy until first use.
     */
    public final q0_2 state = (q0_2) stateSource.getValue();
    public final Lazy errors = com.google.android.gms.internal.mlkit_vision_common.a_2.w(2);

    public static final q0_2 getEvents(ActivationViewModel vm) {
        return (q0_2) vm.events.getValue();
    }
}
