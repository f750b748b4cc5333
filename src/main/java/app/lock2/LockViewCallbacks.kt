/*
 * Connects lock properties and dismissal to the lock presenter. New properties replace the
 * presenter's earlier ones and fill the view with translated fingerprint, forgotten-password,
 * password-hint and change-password texts. Dismissal only requires a non-null activity.
 */
package app.lock2

import app.i18n.TranslationProvider
import app.lock.LockPropertiesListener
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.app.show.ShowLockPresenter
import com.prirero.android.lock.data.LockProperties
import text.StringTable

class LockViewCallbacks(
    private val state: ShowLockPresenter
) : LockPropertiesListener, LockDismissListener {

    override fun setLockProperties(lockProperties: LockProperties) {
        // Replaces any earlier properties.
        state.lockProperties = lockProperties

        // The fingerprint key is looked up from StringTable, unlike the three inline keys below.
        val fingerprintTextKey: String = StringTable.get(745)
        val translationHelper: TranslationProvider = state.translationHelper
        val fingerPrintText = translationHelper.translate(fingerprintTextKey)
        val lockView = state.view

        lockView.showFingerprintText(fingerPrintText)
        lockView.showForgotPasswordText(translationHelper.translate("app_lock.label.forgotten_password"))
        lockView.showPasswordHint(translationHelper.translate("app_lock.label.enter_master_password"))
        lockView.showEditCodeText(translationHelper.translate("app_lock.label.change_password"))
    }

    override fun onDismiss(activity: PrireRoActivity?) {
        // Throws NullPointerException when activity is null; otherwise nothing happens.
        activity!!
    }
}
