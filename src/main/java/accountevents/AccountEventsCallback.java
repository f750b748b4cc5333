package accountevents;

import app.branding.ComposeUtils;

import com.prirero.android.events.accounts.presentation.AccountEventsFragment;
import com.prirero.android.events.accounts.presentation.AccountEventsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * One Function0 stands for six fragment callbacks. Any variant above 4, or below 0, falls to the
 * default branch.
 */
public final class AccountEventsCallback implements Function0 {
    public final int variant;
    public final AccountEventsFragment fragment;

    public AccountEventsCallback(AccountEventsFragment fragment, int i) {
        this.variant = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AccountEventsFragment.dismissDeleteAccount(this.fragment);
            case 1:
                return AccountEventsFragment.confirmDeleteAccount(this.fragment);
            case 2:
                return AccountEventsFragment.createViewModelFactory(this.fragment);
            case 3:
                return AccountEventsFragment.dismissDeleteEvent(this.fragment);
            case 4:
                ComposeUtils.findNavController(this.fragment).popBackStack();
                return Unit.INSTANCE;
            default:
                AccountEventsViewModel viewModel = this.fragment.getViewModel();
                // Retry loop: read the state, build a copy and compareAndSet it. If another writer
                // changed the state in between, the swap fails and the loop reads again, so
                // neither update is lost.
                while (true) {
                    MutableStateFlow mutableStateFlow = viewModel.mutableScreenState;
                    Object value = mutableStateFlow.getValue();
                    AccountEventsUiState accountEventsUiState = (AccountEventsUiState) value;
                    // Mask 31 is binary 11111, so the first five fields keep their current values
                    // and the nulls are ignored. Only the sixth field becomes true.
                    if (mutableStateFlow.compareAndSet(value, AccountEventsUiState.copy$default(accountEventsUiState, null, null, null, null, null, true, 31))) {
                        return Unit.INSTANCE;
                    }
                }
        }
    }
}
