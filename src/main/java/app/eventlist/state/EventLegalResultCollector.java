/*
 * Collects list values from an upstream flow and asks the view model's repository to load
 * invitations for each list. It writes the outcome into the view model's uiState and then forwards
 * Unit downstream. The emit method is a hand-written coroutine state machine: label 0 starts the
 * repository call, label 1 resumes after that call suspended, and label 2 resumes after the
 * downstream emit suspended. Other writers share uiState, so every update goes through a
 * compareAndSet retry loop. EventListFlowMapper creates this collector for any kind other than 0
 * and 1.
 */
package app.eventlist.state;

import com.prirero.android.events.data.EventsRepositoryImpl;
import com.prirero.android.events.eventlist.presentation.EventListViewModel;
import com.prirero.android.events.eventlist.presentation.EventListViewModel$special$$inlined$mapNotNull$2$2$1;
import com.prirero.android.models.result.NetworkResult;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.eventlist.model.TPLError;

import repository.EventsRepository;

import text.StringTable;

import timber.log.Timber;

public final class EventLegalResultCollector implements FlowCollector {
    /**
     * Receives one Unit for each processed list, sent only after uiState has been updated.
     */
    public final FlowCollector downstream;
    /**
     * Supplies both the repository used for loading and the uiState flow that receives the
     * results.
     */
    public final EventListViewModel viewModel;

    public EventLegalResultCollector(FlowCollector flowCollector, EventListViewModel viewModel) {
        this.downstream = flowCollector;
        this.viewModel = viewModel;
    }

    /**
     * Returns COROUTINE_SUSPENDED whenever the repository call or the downstream emit suspends,
     * and Unit once the whole step has finished.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        EventListViewModel$special$$inlined$mapNotNull$2$2$1 operatorJob;
        // Reuse the continuation when resuming, otherwise start a new state machine
        resume: {
            if (continuation instanceof EventListViewModel$special$$inlined$mapNotNull$2$2$1) {
                operatorJob = (EventListViewModel$special$$inlined$mapNotNull$2$2$1) continuation;
                int label = operatorJob.label;
                // The sign bit marks a resumed call; subtracting Integer.MIN_VALUE clears it so
                // the label read below is the plain step number.
                if ((label & Integer.MIN_VALUE) != 0) {
                    operatorJob.label = label - Integer.MIN_VALUE;
                    break resume;
                }
            }
            operatorJob = new EventListViewModel$special$$inlined$mapNotNull$2$2$1(this, continuation);
        }
        Object invoke = operatorJob.result;
        Object obj = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int i = operatorJob.label;
        FlowCollector flowCollector;
        EventLegalResultCollector eventLegalResultCollector;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    // Only labels 0, 1 and 2 exist, so any other value throws.
                    throw new IllegalStateException(StringTable.get(5325));
                }
                // Label 2: the downstream emit finished after suspending, so the only remaining
                // work is rethrowing a failure.
                ResultKt.throwOnFailure(invoke);
                return Unit.INSTANCE;
            }
            // Label 1: restore what was saved before the repository call suspended; invoke now
            // holds the loaded results.
            flowCollector = operatorJob.downstream;
            eventLegalResultCollector = operatorJob.owner;
            ResultKt.throwOnFailure(invoke);
        } else {
            ResultKt.throwOnFailure(invoke);
            // The upstream value must be a List, or this cast throws ClassCastException.
            List list = (List) value;
            EventsRepository repository = this.viewModel.repository;
            // Saving owner and downstream in the continuation lets the label 1 branch recover them
            // after a suspension.
            operatorJob.owner = this;
            flowCollector = operatorJob.downstream = this.downstream;
            operatorJob.label = 1;
            // The repository is cast to EventsRepositoryImpl, so any other EventsRepository
            // implementation would throw ClassCastException here.
            invoke = ((EventsRepositoryImpl) repository).loadInvitations(list, operatorJob);
            // Suspension is passed up by returning the marker; the continuation later re-enters
            // emit with label 1.
            if (invoke == obj) {
                return obj;
            }
            eventLegalResultCollector = this;
        }
        // The results are read as a list of NetworkResult, and entries that are not Error are
        // skipped.
        List results = (List) invoke;
        MutableStateFlow mutableStateFlow = eventLegalResultCollector.viewModel.uiState;
        Object current;
        // Each retry re-reads the current state and rebuilds the copy, so changes from concurrent
        // writers are not lost. Mask 4094 is binary 1111 1111 1110: only bit 0 is clear, which
        // lines up with the first passed value, false.
        while (!mutableStateFlow.compareAndSet(current = mutableStateFlow.getValue(),
                EventListUiState.copy((EventListUiState) current, false, false, false, null, null, null, null, false, null, null, null, 4094))) {}
        for (NetworkResult next : (List<NetworkResult>) results) {
            if (next instanceof NetworkResult.Error) {
                NetworkResult.Error errorFromException = (NetworkResult.Error) next;
                Integer httpCode = errorFromException.getHttpCode();
                // A missing HTTP code becomes 0 and so falls into the non-401 branch; for example,
                // an Error whose getHttpCode is null yields TPLError 1703.
                int code = httpCode != null ? httpCode.intValue() : 0;
                MutableStateFlow errorState = eventLegalResultCollector.viewModel.uiState;
                // HTTP 401 maps to TPLError 1700 with the unauthorized key, and every other code
                // maps to 1703. Mask 3583 is binary 1101 1111 1111: only bit 9 is clear, which
                // lines up with the TPLError argument.
                if (code == 401) {
                    Object state;
                    while (!errorState.compareAndSet(state = errorState.getValue(),
                            EventListUiState.copy((EventListUiState) state, false, false, false, null, null, null, null, false, null,
                            new TPLError(1700, "account.tpl.unauthorized"), null, 3583))) {}
                } else {
                    // Each Error writes uiState again, so when several results fail, a later
                    // TPLError is applied after an earlier one.
                    Object state;
                    while (!errorState.compareAndSet(state = errorState.getValue(),
                            EventListUiState.copy((EventListUiState) state, false, false, false, null, null, null, null, false, null,
                            new TPLError(1703, "account.tpl.invitations_failed"), null, 3583))) {}
                }
                // The exception is logged through Timber after the state update, in both branches.
                Timber.c(errorFromException.getException());
            }
        }
        Unit unit = Unit.INSTANCE;
        // The fields are cleared before the downstream emit so the continuation holds no
        // references to the collector while downstream runs. Label 2 sends a resume to the early
        // return above.
        operatorJob.owner = null;
        operatorJob.downstream = null;
        operatorJob.label = 2;
        // Forwards one Unit per processed list, only once uiState reflects the results.
        if (flowCollector.emit(unit, operatorJob) == obj) {
            return obj;
        }
        return Unit.INSTANCE;
    }
}
