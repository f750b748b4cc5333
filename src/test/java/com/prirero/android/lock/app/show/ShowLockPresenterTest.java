/*
 * Drives the PIN lock presenter against a recording view and the app-lock repository from
 * AppContainer. The first test saves credentials, builds lock properties allowing three failed
 * attempts, enters one wrong and one right PIN, and checks the remaining count, the fingerprint
 * flag and the view calls. The second test opens the edit-code dialog in an activity themed like
 * the app, recreates the activity and closes the restored dialog with Cancel.
 */
package com.prirero.android.lock.app.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.lock2.LockDismissListener;
import app.lock2.LockView;
import app.lock3.LockCredentials;
import app.services.AppContainer;

import com.jnj.prirero.events.R;
import com.prirero.android.FakeAndroidKeyStore;
import com.prirero.android.lock.app.edit.EditLockDialog;
import com.prirero.android.lock.data.LockProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import lockstore.LockRepository;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import text.StringTable;

/** Unlocking the app with its PIN: wrong PINs count down, the right one unlocks. */
@RunWith(RobolectricTestRunner.class)
public class ShowLockPresenterTest {

    @BeforeClass
    public static void keyStore() {
        FakeAndroidKeyStore.install();
    }

    /**
     * Records only clearError, showError and dismiss; every other view call is ignored, so the
     * expected list holds only these three.
     */
    static final class Screen implements LockView {
        final List<String> calls = new ArrayList<>();
        @Override public void showForgotPasswordText(String forgotText) { }
        @Override public void showPasswordHint(String passwordHintText) { }
        @Override public void showEditCodeText(String editText) { }
        @Override public void showAlertText(String alertText) { }
        @Override public void clearError() { calls.add("clear"); }
        @Override public void hidePasswordField() { }
        @Override public void disableRecoverPassword() { }
        @Override public void showFingerprintText(String fingerprintText) { }
        @Override public void showFingerprintDialogOnResume(boolean displayFingerprint) { }
        @Override public void disableFingerprintAuth() { }
        @Override public void setToolbarMenuResetMode() { }
        @Override public void disableTouchListener() { }
        @Override public void showToastMessage(String toastMessage) { }
        @Override public void showError(String errorMessage) { calls.add("error"); }
        @Override public void dismiss(LockDismissListener listener) { calls.add("dismiss"); }
    }

    @Test
    public void wrongPinCountsDownAndTheRightOneUnlocksAndResetsTheCount() {
        LockRepository storage = AppContainer.appLockProvider();
        // The callback returns Unit.INSTANCE because a Java lambda for a Kotlin function type must
        // return Unit.
        storage.saveLockCredentials(new LockCredentials("1234", true), saved -> Unit.INSTANCE);
        Map<String, Object> properties = new HashMap<>();
        properties.put(StringTable.get(7371), true);
        properties.put("lock_type", "pin");
        properties.put("title", "");
        properties.put("subtitle", "");
        properties.put("min_length", 4);
        // With three attempts allowed, one wrong PIN should leave two.
        properties.put("max_failed_attempts", 3);
        properties.put("expiration_time", 0);
        properties.put("fingerprint", true);
        Screen screen = new Screen();
        ShowLockPresenter presenter = new ShowLockPresenter(screen);
        presenter.setLockProperties(new LockProperties(properties));

        // The wrong PIN yields the first recorded call, "error", and lowers the remaining count
        // from 3 to 2.
        presenter.checkPassword("0000");
        assertEquals(2, storage.getRemainingAttempts());
        // The right PIN produces "clear" then "dismiss", sets the remaining count to -1, and
        // leaves the stored credentials with fingerprint use switched off.
        presenter.checkPassword("1234");
        assertEquals(-1, storage.getRemainingAttempts());
        assertFalse(storage.getLockCredentials().isUseFingerprint());
        assertEquals(List.of("error", "clear", "dismiss"), screen.calls);
    }

    /** The lock screen's edit-code dialog, rebuilt after the screen turns, closes with its Cancel button. */
    @Test
    public void editDialogClosesAfterTheScreenTurns() {
        Application app = RuntimeEnvironment.getApplication();
        // Registers FragmentActivity with the app's theme in Robolectric's package manager, so the
        // activity built next starts under that theme.
        ActivityInfo host = new ActivityInfo();
        host.name = FragmentActivity.class.getName();
        host.packageName = app.getPackageName();
        host.theme = R.style.Theme_PrireRo;
        shadowOf(app.getPackageManager()).addOrUpdateActivity(host);
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        EditLockDialog dialog = EditLockDialog.newInstance();
        dialog.setOnDismissListener(closed -> { });
        dialog.show(screen.get().getSupportFragmentManager(), "edit_lock");
        // DialogFragment.show only commits the transaction, so the main looper is run to actually
        // add the dialog.
        shadowOf(Looper.getMainLooper()).idle();

        // Recreation builds a new activity whose fragment manager restores the dialog under its
        // tag; the looper is then run again so the restore completes.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        EditLockDialog rebuilt = (EditLockDialog) screen.get().getSupportFragmentManager().findFragmentByTag("edit_lock");
        // requireView fails if the restored dialog has no view, so this line also checks that the
        // view was recreated.
        rebuilt.requireView().findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("edit_lock"));
    }
}
