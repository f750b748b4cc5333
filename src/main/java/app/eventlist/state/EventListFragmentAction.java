/*
 * Bundles the fragment's button and dialog callbacks into one Function0, selected by kind, all
 * acting on the same EventListFragment and its view model. Most kinds forward to a single view
 * model method or navigate, while kinds 4 and 6 rewrite uiState. The default kind confirms the
 * legal requirements dialog: it stores the ids of accepted requirements. It then either marks
 * every unaccepted requirement and announces the error count, or, when all are accepted, queues an
 * ActivationCodeEvent for the dialog's activation code. Every uiState write is a compareAndSet
 * retry loop, because other code updates the same flow.
 */
package app.eventlist.state;

import accessibility.AccessibilityAnnouncer;

import android.os.Bundle;

import app.branding.ComposeUtils;

import com.jnj.prirero.events.R;
import com.prirero.android.events.eventlist.presentation.EventListFragment;
import com.prirero.android.events.eventlist.presentation.EventListViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

import legal.LegalRequirementState;

import app.services.AppContainer;

import text.StringTable;

public final class EventListFragmentAction implements Function0 {
    /**
     * Values 0 to 6 pick a specific action; any other value runs the legal requirements
     * confirmation.
     */
    public final int kind;
    public final EventListFragment fragment;

    public EventListFragmentAction(EventListFragment eventListFragment, int i) {
        this.kind = i;
        this.fragment = eventListFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return EventListFragment.createViewModelFactory(this.fragment);
            case 1:
                this.fragment.getViewModel().refreshEvents();
                return Unit.INSTANCE;
            case 2: {
                // The landing screen receives a Boolean.TRUE flag under a key read from the string
                // table.
                Bundle bundle = new Bundle();
                bundle.putSerializable(StringTable.get(3596), Boolean.TRUE);
                ComposeUtils.findNavController(this.fragment).navigate(R.id.to_fragment_landing, bundle, null);
                return Unit.INSTANCE;
            }
            case 3:
                this.fragment.getViewModel().onAccountsButtonClicked();
                return Unit.INSTANCE;
            case 4: {
                EventListViewModel viewModel = this.fragment.getViewModel();
                MutableStateFlow stateFlow;
                Object value;
                do {
                    // The flow is re-read and the copy rebuilt on every retry. Mask 3583 is binary
                    // 1101 1111 1111, and its only clear bit, bit 9, lines up with the tenth
                    // passed value, null.
                    stateFlow = viewModel.uiState;
                } while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                        EventListUiState.copy((EventListUiState) value, false, false, false, null, null, null, null, false, null, null, null, 3583)));
                return Unit.INSTANCE;
            }
            case 5:
                this.fragment.getViewModel().onDialogDismissed();
                return Unit.INSTANCE;
            case 6: {
                EventListViewModel viewModel = this.fragment.getViewModel();
                MutableStateFlow stateFlow;
                Object value;
                do {
                    // Same retry loop as kind 4, but with mask 2047.
                    stateFlow = viewModel.uiState;
                } while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                        EventListUiState.copy((EventListUiState) value, false, false, false, null, null, null, null, false, null, null, null, 2047)));
                return Unit.INSTANCE;
            }
            default: {
                MutableStateFlow stateFlow = this.fragment.getViewModel().uiState;
                // Reads a snapshot. A missing dialog or requirement list counts as empty, so
                // nothing is flagged and an empty id list is stored.
                PolicyDialogState policyDialogState = ((EventListUiState) stateFlow.getValue()).policyDialogState;
                List legalRequirements;
                if (policyDialogState == null || (legalRequirements = policyDialogState.legalRequirements) == null) {
                    legalRequirements = CollectionsKt.emptyList();
                }
                Iterable collection = (Iterable) legalRequirements;
                ArrayList arrayList = new ArrayList<>();
                // Keeps the accepted requirements, then maps them to their ids in the same order.
                for (Object next : collection) {
                    if (((LegalRequirementState) next).accepted) {
                        arrayList.add(next);
                    }
                }
                ArrayList arrayList2 = new ArrayList<>(CollectionsKt.f(arrayList));
                for (LegalRequirementState accepted : (ArrayList<LegalRequirementState>) arrayList) {
                    arrayList2.add(accepted.id);
                }
                // Accepted ids are stored before the check for unaccepted ones, so they are kept
                // even when the dialog then reports errors.
                AppContainer.legalRequirementsManagerProvider().storeEventLegalRequirementsAcceptedIds(CollectionsKt.p(arrayList2));
                // Number of requirements the user has not accepted yet
                int count;
                if (collection instanceof Collection && ((Collection) collection).isEmpty()) {
                    count = 0;
                } else {
                    count = 0;
                    for (LegalRequirementState requirement : (Iterable<LegalRequirementState>) collection) {
                        // The count is an int; if it wraps past Integer.MAX_VALUE it turns
                        // negative and throwCountOverflow is called. For example, three
                        // requirements with two accepted store two ids and give a count of 1.
                        if (!requirement.accepted && ++count < 0) {
                            CollectionsKt.throwCountOverflow();
                        }
                    }
                }
                // Any unaccepted requirement blocks the activation code path.
                if (count > 0) {
                    String translate = AppContainer.userSessionServiceProvider().translate("instantiation.accessibility.required_field");
                    Object value;
                    EventListUiState eventListUiState;
                    PolicyDialogState updatedDialogState;
                    do {
                        // Each retry starts from the latest state, so the requirements are rebuilt
                        // from current values, not from the earlier snapshot.
                        value = stateFlow.getValue();
                        eventListUiState = (EventListUiState) value;
                        PolicyDialogState currentDialogState = eventListUiState.policyDialogState;
                        if (currentDialogState != null) {
                            Iterable list = (Iterable) currentDialogState.legalRequirements;
                            ArrayList arrayList3 = new ArrayList<>(CollectionsKt.f(list));
                            for (LegalRequirementState legalRequirementState : (Iterable<LegalRequirementState>) list) {
                                // Only unaccepted entries are copied, with false, the translated
                                // required-field text and mask 63. Accepted entries are kept
                                // unchanged, and list order is preserved.
                                if (!legalRequirementState.accepted) {
                                    legalRequirementState = LegalRequirementState.copy$default(legalRequirementState, false, translate, 63);
                                }
                                arrayList3.add(legalRequirementState);
                            }
                            updatedDialogState = PolicyDialogState.withLegalRequirements(currentDialogState, arrayList3);
                        } else {
                            // Without a dialog, the copy receives null for the dialog state.
                            updatedDialogState = null;
                        }
                    } while (!stateFlow.compareAndSet(value,
                            EventListUiState.copy(eventListUiState, false, false, false, null, null, null, null, false, null, null, updatedDialogState, 2047)));
                    ((AccessibilityAnnouncer) AppContainer.accessibilityProvider()).announceErrors(count);
                } else {
                    PolicyDialogState currentDialogState = ((EventListUiState) stateFlow.getValue()).policyDialogState;
                    if (currentDialogState != null) {
                        // Without an activation code, confirming with everything accepted changes
                        // no state.
                        String activationCode = currentDialogState.activationCode;
                        if (activationCode != null) {
                            Object value;
                            EventListUiState eventListUiState;
                            List events;
                            // Mask 4031 is binary 1111 1011 1111, and its only clear bit, bit 6,
                            // lines up with the seventh passed value, the new event list.
                            do {
                                value = stateFlow.getValue();
                                eventListUiState = (EventListUiState) value;
                                // A new mutable copy is made inside the loop, so each retry
                                // appends exactly one event to the current list and the list held
                                // by the old state is left unchanged.
                                events = CollectionsKt.toMutableList((Collection) eventListUiState.viewModelEvents);
                                events.add(new ActivationCodeEvent(activationCode));
                                Unit unit = Unit.INSTANCE;
                            } while (!stateFlow.compareAndSet(value,
                                    EventListUiState.copy(eventListUiState, false, false, false, null, null, null, events, false, null, null, null, 4031)));
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
