/*
 * A no-argument callback bound to an account-login fragment, with the kind field choosing the
 * action. Kind 0 returns the fragment's lifecycle owner, and any other kind navigates up and
 * returns Unit.
 */
package app.accountlogin;

import app.branding.ComposeUtils;

import com.prirero.android.activation.accountlogin.login.presentation.ActivationAccountLoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivationLoginAction implements Function0 {
  public final ActivationAccountLoginFragment fragment;
  public final int kind;

  public ActivationLoginAction(ActivationAccountLoginFragment _this_, int i) {
    this.kind = i;
    this.fragment = _this_;
  }

  @Override
  public final Object invoke() {
    if (kind != 0) {
      ComposeUtils.findNavController(fragment).navigateUp();
      return Unit.INSTANCE;
    } else {
      return ActivationAccountLoginFragment.lifecycleOwnerOf(fragment);
    }
  }
}
