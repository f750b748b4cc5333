package com.prirero.android.activation.activationpage.presentation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.activation.CallbackDispatcher;
import app.services.AppContainer;

import com.prirero.android.activation.data.ActivationDataModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ActivationViewModel extends ViewModel {

    /**
     * What the start of the app leads to; PrireRoStateObserver branches on the declaration order:
     * ACTIVATE opens the sync for the activation code, REOPEN asks first, FAILED opens the landing
     * page.
     */
    public enum ActivationState { ACTIVATE, REOPEN, FAILED }

    public final MutableLiveData<ActivationState> events = new MutableLiveData<>();
    public final Lazy lazyState = LazyKt.lazy(new CallbackDispatcher(this, 1));
    public final MutableLiveData<ActivationState> liveState = new MutableLiveData<>();
    /** The activation code that the public-app activation gave. */
    public final MutableLiveData<String> activationCode = new MutableLiveData<>();
    public final ActivationDataModel activationDataModel = AppContainer.INSTANCE.getActivationDataModel();

    public static final MutableLiveData<ActivationState> getEvents(ActivationViewModel vm) {
        return vm.events;
    }
}
