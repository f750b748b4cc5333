/*
 * Groups several no-argument callbacks for an AccountEventsFragment into one Function0, with the
 * variant fixed at construction choosing the behaviour. Most variants act on the fragment's view
 * model or its navigation and return Unit. Variant 2 instead returns a new
 * AccountEventsViewModelFactory built from the fragment and its arguments.
 */
package accountevents;

import app.branding.ComposeUtils;

import com.prirero.android.events.accounts.presentation.AccountEventsFragment;
import com.prirero.android.events.accounts.presentation.AccountEventsViewModel;
import com.prirero.android.events.accounts.presentation.AccountEventsViewModelOnConfirmDeleteAccountKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class AccountEventsCallback implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 to 4 pick fixed actions, and any other value,
     * including a negative one, runs the default branch.
     */
    public final int variant;
    public final AccountEventsFragment fragment;

    public AccountEventsCallback(AccountEventsFragment fragment, int i) {
        this.variant = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            // Variants 0 and 3 make the same dismiss call.
            case 0:
                this.fragment.getViewModel().dismissConfirmDialog();
                return Unit.INSTANCE;
            case 1:
                AccountEventsViewModelOnConfirmDeleteAccountKt.onConfirmDeleteAccount(this.fragment.getViewModel());
                return Unit.INSTANCE;
            case 2:
                // Unlike the other branches, this one returns a value for the caller to use rather
                // than Unit.
                return new AccountEventsViewModelFactory(this.fragment, this.fragment.getArguments());
            case 3:
                this.fragment.getViewModel().dismissConfirmDialog();
                return Unit.INSTANCE;
            case 4:
                ComposeUtils.findNavController(this.fragment).popBackStack();
                return Unit.INSTANCE;
            default:
                AccountEventsViewModel viewModel = this.fragment.getViewModel();
                // Read, copy, then compareAndSet. If another writer changes the screen state
                // between getValue and compareAndSet, the swap fails and the loop reads again, so
                // that writer's change is not overwritten.
                while (true) {
                    MutableStateFlow mutableStateFlow = viewModel.getMutableScreenState();
                    Object value = mutableStateFlow.getValue();
                    AccountEventsUiState accountEventsUiState = (AccountEventsUiState) value;
                    // The first five fields keep their current values. Only the sixth field
                    // becomes true.
                    if (mutableStateFlow.compareAndSet(value, accountEventsUiState.copy(accountEventsUiState.getAccountId(), accountEventsUiState.getViewModelEvents(), accountEventsUiState.getInstalledEvents(), accountEventsUiState.getInvitations(), accountEventsUiState.getDeleteEventDialogState(), true))) {
                        return Unit.INSTANCE;
                    }
                }
        }
    }
}
