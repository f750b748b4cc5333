/*
 * Shows a full-screen, non-cancelable lock dialog with a password field, a spinning dial knob and
 * a toolbar menu, and implements LockView so a ShowLockPresenter can drive it. onCreate builds the
 * presenter, and onCreateView binds the views, inflates the menu, clips the dial images to circles
 * and forces the activity keyboard hidden after saving the previous mode. Each onResume registers
 * storage callbacks, reloads the remaining-attempt count, decides whether fingerprint is offered
 * and plays the slide-in. A dial tap or the keyboard's enter/done key sends the typed password to
 * checkPassword. The presenter answers through showError, which blinks red, or through
 * dismiss(callback), which blinks green, slides out, restores the keyboard mode and tells the
 * activity it is unlocked.
 */
package com.prirero.android.lock.app.show

import android.content.DialogInterface
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.RotateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.DialogFragment

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.PrireRoApplication
import com.prirero.android.lock.app.edit.EditLockDialog
import com.prirero.android.lock.app.fingerprint.FingerprintDialog
import com.prirero.android.lock.app.reset.ResetLockDialog
import com.prirero.android.utils.ImageUtils

import app.lock2.LockDismissListener
import lockui.LockAnimationEndCallback
import lockui.LockPresenterBase
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.lock2.LockTextWatcher
import app.lock2.LockTransitionAnimationListener
import app.lock2.LockView
import app.lock2.LockViewCallbacks
import app.lock2.SpinnerAnimationListener
import app.fingerprint.FingerprintView
import app.i18n.AndroidUtils

import kotlinx.coroutines.ExperimentalCoroutinesApi

import kotlin.jvm.JvmStatic


import java.util.Random

/**
 * Every presenter call below casts with as ShowLockPresenter, so a presenter of any other
 * LockPresenterBase type would throw ClassCastException.
 */
@ExperimentalCoroutinesApi
class ShowLockFragment : DialogFragment(), LockView {

    /**
     * The lateinit views are bound in onCreateView, and reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var coordinator: FrameLayout
    private lateinit var toolbar: Toolbar
    private lateinit var alert: TextView

    private lateinit var passwordTextInputLayout: TextInputLayout
    private lateinit var passwordTextInputEditText: TextInputEditText
    private lateinit var lockDialBackground: View

    private lateinit var dial: View
    private lateinit var knob: View

    /**
     * Unlike the other views, these four are public, so they can be reached from outside the
     * class.
     */
    lateinit var top: View
    lateinit var bottom: View

    lateinit var circle: View
    lateinit var blink: View

    /**
     * These references are captured right after inflation, and removeItem later does not clear
     * them, so setting a title on a removed item changes an item that is no longer shown.
     */
    private lateinit var editCodeItem: MenuItem
    private lateinit var forgotPasswordItem: MenuItem
    private lateinit var fingerprintItem: MenuItem

    private var presenter: LockPresenterBase? = null
    /**
     * Holds the activity window's soft input mode from before this dialog changed it; only the
     * dismiss path writes it back.
     */
    private var currentSoftInputMode: Int = 0
    private var fingerprintView: FingerprintView? = null

    /**
     * The same instance is added in initListeners and removed in onDestroyView, because
     * removeTextChangedListener only detaches the exact object that was added.
     */
    private val textWatcher: LockTextWatcher = LockTextWatcher(this)

    /**
     * Set through showFingerprintDialogOnResume during onResume and read later in that same
     * onResume; nothing here resets it.
     */
    private var showFingerprintDialogOnResume: Boolean = false

    /**
     * The knob's last target angle, and the next spin starts from it. It is never wrapped, so it
     * drifts by multiples of 36 in either direction.
     */
    private var fromDegrees = 0

    /**
     * spinCircle skips a new spin while this is true; nothing in this class assigns it.
     */
    var isSpinning = false

    companion object {
        @JvmStatic
        fun newInstance() = ShowLockFragment()

        private const val BACKGROUND_COLOR = "background_color"
        private const val TOOL_BAR = "tool_bar"

        private const val BLUR_RADIUS = 25
        private const val BLUR_DOWNSCALE_FACTOR = 0.3f

        private const val MAX_RAND = 10
        private const val MIN_RAND = 1
        private const val STEP_DEGREES = 36
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before the dialog is created, so it runs in
        // onCreate.
        setDialogFullScreen()
        if (presenter == null) {
            presenter = ShowLockPresenter(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With attachToRoot true, inflate returns container when one is given and the inflated
        // root otherwise; the requireViewById lookups below search whichever is returned.
        val rootView = inflater.inflate(R.layout.fragment_app_lock, container, true)
        // requireViewById throws IllegalArgumentException instead of returning null, so a missing
        // id fails here rather than later.
        coordinator = rootView.requireViewById(R.id.coordinator)
        toolbar = rootView.requireViewById(R.id.header_layout)
        alert = rootView.requireViewById(R.id.alert)
        passwordTextInputLayout = rootView.requireViewById(R.id.passwordTextInputLayout)
        passwordTextInputEditText = rootView.requireViewById(R.id.password)

        lockDialBackground = rootView.requireViewById(R.id.dialBackground)
        dial = rootView.requireViewById(R.id.dial)
        knob = rootView.requireViewById(R.id.knob)

        top = rootView.requireViewById(R.id.top)
        bottom = rootView.requireViewById(R.id.bottom)

        circle = rootView.requireViewById(R.id.lockCircle)
        blink = rootView.requireViewById(R.id.blink)

        initToolbar()
        initListeners()
        setLockCircleImages()
        // The current mode must be saved before it is overwritten; swapping these two calls would
        // save the dialog's own mode, and dismissal would restore that.
        saveCurrentSoftKeyboardInputMode()
        setSoftKeyboardInputMode()

        // With this false, back presses and outside touches do not close the dialog;
        // dismiss(callback) closes it.
        isCancelable = false

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lockDialBackground.setOnClickListener(null)
        passwordTextInputEditText.setOnEditorActionListener(null)
        passwordTextInputEditText.removeTextChangedListener(textWatcher)
        passwordTextInputEditText.onFocusChangeListener = null
        // setText(null) leaves the field empty, so no typed password outlives the view.
        passwordTextInputEditText.setText(null)
    }

    override fun onResume() {
        super.onResume()
        presenter?.let {
            val showLockPresenter = it as ShowLockPresenter
            // A new LockViewCallbacks wrapping the presenter is registered with lockStorage on
            // every resume.
            showLockPresenter.lockStorage.registerCallback(LockViewCallbacks(showLockPresenter))
        }
        presenter?.let {
            val showLockPresenter = it as ShowLockPresenter
            // The coroutine runs in lifecycleScope, so it is cancelled when the fragment is
            // destroyed, and onResume carries on without waiting for it.
            lifecycleScope.launch { showLockPresenter.disableForgottenPasswordEventually() }
            // A stored value of -1 means no attempts were recorded yet, so the configured maximum applies.
            val lockStorage = showLockPresenter.lockStorage
            // Example: stored -1 with a configured maximum of 5 gives 5; a stored 3 gives 3; a
            // stored 0 gives 0, and that triggers the automatic recovery email below.
            val maxFailedAttempts = if (lockStorage.getRemainingAttempts() == -1) {
                // lockProperties!! throws NullPointerException if the presenter has no properties
                // loaded.
                showLockPresenter.lockProperties!!.maxFailedAttempts
            } else {
                lockStorage.getRemainingAttempts()
            }
            showLockPresenter.failedAttempts = maxFailedAttempts
            // While the count stays at zero, sendRecoverEmail(true) is called again on every
            // resume.
            if (maxFailedAttempts == 0) {
                showLockPresenter.sendRecoverEmail(true)
            }
        }
        presenter?.let {
            val showLockPresenter = it as ShowLockPresenter
            val fingerprintAllowed = showLockPresenter.lockProperties!!.isFingerprintAllowed
            val lockView = showLockPresenter.view
            if (fingerprintAllowed) {
                val lockManager = showLockPresenter.lockStorage
                // getLockCredentials is called twice, and the !! relies on the second call also
                // returning non-null.
                if (lockManager.getLockCredentials() != null) {
                    lockView.showFingerprintDialogOnResume(lockManager.getLockCredentials()!!.isUseFingerprint)
                } else {
                    lockView.disableFingerprintAuth()
                }
            } else {
                lockView.disableFingerprintAuth()
            }
        }
        // A true flag opens the fingerprint dialog on each resume, unless showFingerprintDialog
        // finds one already displayed.
        if (showFingerprintDialogOnResume) {
            showFingerprintDialog()
        }
        slideInTopWithBottom()
        dismissSoftKeyboard()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs before onResume, so each return to the foreground starts with focus moved
        // off the field and an empty password.
        requestFocus()
        clearPasswordField()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Makes the blink view visible and plays blink_red on it; a SpinnerAnimationListener is
     * attached to that animation.
     */
    private fun blinkRedThreeTimes() {

        blink.visibility = View.VISIBLE

        val slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.blink_red)

        val spinnerListener = SpinnerAnimationListener(this, 0)

        slideInAnimation?.setAnimationListener(spinnerListener)

        blink.startAnimation(slideInAnimation)
    }

    /**
     * Turns the blink view into a green-tinted circle and plays blink_green on it. The listener
     * receives the callback to run when the animation ends, which is how dismiss chains its steps.
     */
    private fun blinkGreenOneTime(lockAnimationEndCallback: LockAnimationEndCallback) {
        blink.background = ResourcesCompat.getDrawable(resources, R.drawable.circle, null)
        blink.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.green))
        blink.visibility = View.VISIBLE
        val slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.blink_green)
        val lockCallbacksListener = LockTransitionAnimationListener(this, lockAnimationEndCallback, 0)
        slideInAnimation?.setAnimationListener(lockCallbacksListener)
        blink.startAnimation(slideInAnimation)
    }

    fun spinCircle() {
        if (!isSpinning) {
            val random = Random()
            // MIN_RAND to MAX_RAND steps, so the step is 36 to 360 degrees in 36-degree units.
            // The random sign then picks the direction, so from 72 a draw of 3 lands on 180 or -36.
            val rand: Int = (random.nextInt(MAX_RAND - MIN_RAND + 1) + MIN_RAND) * STEP_DEGREES
            val toDegrees: Int = fromDegrees.run {
                if (random.nextBoolean()) plus(rand)
                else minus(rand)
            }
            // The pivot at 0.5 of the view's own width and height turns the knob around its
            // centre.
            val rotateAnimation = RotateAnimation(
                fromDegrees.toFloat(),
                toDegrees.toFloat(),
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f).apply {
                duration = 500L
                interpolator = AccelerateDecelerateInterpolator()
                // fillAfter keeps the knob at its end angle, and fromDegrees is updated to match,
                // so the next spin starts where this one stopped without a jump.
                fillAfter = true
                setAnimationListener(SpinnerAnimationListener(this@ShowLockFragment, 2))
            }
            fromDegrees = toDegrees
            knob.startAnimation(rotateAnimation)
        }
    }

    private fun setLockCircleImages() {
        // Each bitmap is wrapped in a circular RoundedBitmapDrawable, so the dial and knob images
        // are clipped to circles.
        val myBitmap = BitmapFactory.decodeResource(resources, R.drawable.dial)
        val dialDrawable = RoundedBitmapDrawableFactory.create(resources, myBitmap)
        dialDrawable.isCircular = true
        dial.background = dialDrawable
        val myBitmap2 = BitmapFactory.decodeResource(resources, R.drawable.knob)
        val knobDrawable = RoundedBitmapDrawableFactory.create(resources, myBitmap2)
        knobDrawable.isCircular = true
        knob.background = knobDrawable
    }

    private fun setDialogFullScreen() {
        // STYLE_NO_FRAME together with the fullscreen theme lets the lock layout cover the whole
        // window.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen)
    }

    private fun dismissSoftKeyboard() {
        hideKeyboard()
    }

    /**
     * Captures the host activity's main_constraint_layout as a scaled bitmap, passes it to blur,
     * then sets that bitmap as the coordinator background. Only an IllegalArgumentException falls
     * back to gray; the RuntimeException thrown when ImageUtils.instance is null is not caught.
     */
    private fun initBlurredBackground() {
        try {
            ImageUtils.init(PrireRoApplication.instance)
            val blurKit = ImageUtils.instance ?: throw RuntimeException("BlurKit not initialized!")
            val bitmap = ImageUtils.captureScaledBitmap(requireActivity().findViewById<View>(R.id.main_constraint_layout))
            blurKit.blur(bitmap)
            coordinator.background = BitmapDrawable(resources, bitmap)
        } catch (e: IllegalArgumentException) {
            coordinator.background = ColorDrawable(Color.GRAY)
        }
    }

    private fun initToolbar() {
        // Clearing first keeps a recreated view from stacking a second copy of the menu items.
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.app_lock_menu)
        editCodeItem = toolbar.menu.findItem(R.id.edit_menu)
        forgotPasswordItem = toolbar.menu.findItem(R.id.forgotten_password_menu)
        fingerprintItem = toolbar.menu.findItem(R.id.fingerprint_menu)

        // The safe call and the != true test treat a missing service the same as undetected
        // hardware, and both remove the fingerprint item.
        val fingerprintManager = activity?.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager?
        if (fingerprintManager?.isHardwareDetected != true) {
            toolbar.menu.removeItem(R.id.fingerprint_menu)
        }

        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.fingerprint_menu -> showFingerprintDialog()
                R.id.edit_menu -> showEditDialog()
                R.id.forgotten_password_menu -> showForgottenPasswordDialog()
            }
            // Returning false reports the click as unhandled for every item; ids not listed are
            // ignored.
            false
        }
    }

    private fun initListeners() {
        // A tap on the dial background submits whatever the field holds, including an empty
        // string.
        lockDialBackground.setOnClickListener {
            val password: String = passwordTextInputEditText.text.toString()
            presenter?.let { lockPresenter ->
                (lockPresenter as ShowLockPresenter).checkPassword(password)
            }
        }
        passwordTextInputEditText.setOnEditorActionListener(::handleEditorAction)
        passwordTextInputEditText.addTextChangedListener(textWatcher)
        passwordTextInputEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                dismissSoftKeyboard()
            }
        }
    }

    /**
     * Submits on a hardware enter key only for ACTION_DOWN, so one key press (down then up)
     * submits once, or on IME_ACTION_DONE. Both branches return false, leaving the event
     * unconsumed so the editor's default handling still runs.
     */
    private fun handleEditorAction(view: TextView, actionId: Int, keyEvent: KeyEvent?) =
        if ((keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_DOWN) || actionId == EditorInfo.IME_ACTION_DONE) {
            val password: String = passwordTextInputEditText.text.toString()
            presenter?.let { (it as ShowLockPresenter).checkPassword(password) }
            false
        } else {
            false
        }

    private fun showEditDialog() {
        hideKeyboard()

        val fragment = EditLockDialog.newInstance()
        // When the edit dialog closes, the error is cleared and the remaining-attempt count is
        // reloaded the same way onResume does it, so changes made in that dialog take effect at
        // once.
        fragment.setOnDismissListener(DialogInterface.OnDismissListener {
            presenter?.let {
                val showLockPresenter = it as ShowLockPresenter
                showLockPresenter.view.clearError()
                // A stored value of -1 means no attempts were recorded yet, so the configured maximum applies.
                val lockStorage = showLockPresenter.lockStorage
                val maxFailedAttempts = if (lockStorage.getRemainingAttempts() == -1) {
                    showLockPresenter.lockProperties!!.maxFailedAttempts
                } else {
                    lockStorage.getRemainingAttempts()
                }
                showLockPresenter.failedAttempts = maxFailedAttempts
                if (maxFailedAttempts == 0) {
                    showLockPresenter.sendRecoverEmail(true)
                }
            }
        })
        // Showing it on childFragmentManager ties the dialog to this fragment's lifecycle.
        fragment.show(childFragmentManager, "app_lock_settings")
    }

    private fun showFingerprintDialog() {
        // Opens only when no child fragment is tagged fingerprint_dialog. The reference is kept so
        // hideFingerprintIfPresent can close it during dismissal.
        if (!isFingerprintDialogDisplayed()) {
            hideKeyboard()
            fingerprintView = FingerprintDialog.newInstance().apply {
                show(childFragmentManager)
            }
        }
    }

    private fun isFingerprintDialogDisplayed(): Boolean = childFragmentManager.findFragmentByTag("fingerprint_dialog") != null

    private fun hideFingerprintIfPresent() {
        fingerprintView?.hide()
    }

    private fun showForgottenPasswordDialog() {
        hideKeyboard()

        val fragment = ResetLockDialog.newInstance()
        fragment.show(childFragmentManager, "app_lock_forgotten_dialog")
    }

    private fun hideKeyboard() {
        // Both activity and view may be null here, for example after the view is destroyed.
        AndroidUtils.hideKeyboardIn(activity, view)
    }

    private fun clearPasswordField() {
        passwordTextInputEditText.setText("")
    }

    private fun requestFocus() {
        coordinator.requestFocus()
    }

    private fun saveCurrentSoftKeyboardInputMode() {
        currentSoftInputMode = requireActivity().window.attributes.softInputMode
    }

    private fun setSoftKeyboardInputMode() {
        // ADJUST_PAN pans the window to keep the focused field visible instead of resizing the
        // layout; ALWAYS_HIDDEN keeps the keyboard hidden when the window gains focus.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
    }

    private fun restoreSoftInputMode(prireRoActivity: PrireRoActivity) {
        prireRoActivity.window.setSoftInputMode(currentSoftInputMode)
    }

    override fun disableTouchListener() {
        // After this, dial taps no longer submit, but the keyboard's enter/done key still calls
        // checkPassword.
        lockDialBackground.setOnClickListener(null)
    }

    fun sendResetEmailTap() {
        // Passes false, unlike the automatic sendRecoverEmail(true) made when the remaining count
        // reaches zero.
        presenter?.let { (it as ShowLockPresenter).sendRecoverEmail(false) }
    }

    override fun showError(errorMessage: String) {

        passwordTextInputLayout.isErrorEnabled = true
        passwordTextInputLayout.error = errorMessage

        blinkRedThreeTimes()
    }

    override fun clearError() {
        passwordTextInputLayout.isErrorEnabled = false
        // The error is disabled first and then set to an empty message, so no leftover text shows
        // if it is enabled again.
        passwordTextInputLayout.error = ""
    }

    override fun showToastMessage(message: String) {
        // Posting through the view queues the toast on the UI thread, so callers on other threads
        // can use it; with no view, no toast is shown.
        view?.post {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    /** Hide the password field, not clear it. */
    override fun hidePasswordField() {
        passwordTextInputLayout.visibility = View.GONE
    }

    override fun showEditCodeText(text: String) {
        editCodeItem.title = text
    }

    override fun showAlertText(text: String) {
        alert.visibility = View.VISIBLE
        alert.text = text
    }

    override fun showPasswordHint(text: String) {
        passwordTextInputLayout.hint = text
    }

    override fun showFingerprintText(text: String) {
        fingerprintItem.title = text
    }

    override fun showFingerprintDialogOnResume(showDialogOnResume: Boolean) {
        showFingerprintDialogOnResume = showDialogOnResume
    }

    override fun showForgotPasswordText(text: String) {
        forgotPasswordItem.title = text
    }

    override fun disableFingerprintAuth() {
        // Menu.removeItem ignores ids that are absent, so this and the other remove calls are
        // harmless when repeated.
        toolbar.menu.removeItem(R.id.fingerprint_menu)
    }

    override fun setToolbarMenuResetMode() {
        toolbar.menu.removeItem(R.id.fingerprint_menu)
        toolbar.menu.removeItem(R.id.edit_menu)
    }

    override fun disableRecoverPassword() {
        toolbar.menu.removeItem(R.id.forgotten_password_menu)
    }

    /**
     * These public slide methods each start one animation on one view without a listener, unlike
     * the top slides and the blinks.
     */
    fun slideInLockCircle() {
        val slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.lock_slide_circle_in_from_top)
        circle.startAnimation(slideInAnimation)
    }

    fun slideInBottom() {
        val slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.lock_slide_in_from_bottom)
        bottom.startAnimation(slideInAnimation)
    }

    /**
     * Only top is animated here, with a SpinnerAnimationListener attached; bottom is moved by
     * slideInBottom.
     */
    private fun slideInTopWithBottom() {

        val slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.lock_slide_in_from_top)

        val spinnerListener = SpinnerAnimationListener(this, 1)

        slideInAnimation?.setAnimationListener(spinnerListener)

        top.startAnimation(slideInAnimation)
    }

    /**
     * The listener carries the callback, which runs the final unlock steps once the top has slid
     * out.
     */
    private fun slideOutTopWithBottom(lockAnimationEndCallback: LockAnimationEndCallback) {

        val slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.lock_slide_out_from_top)

        val lockAnimationEndCallbackListener = LockTransitionAnimationListener(this, lockAnimationEndCallback, 1)

        slideOutAnimation?.setAnimationListener(lockAnimationEndCallbackListener)

        top.startAnimation(slideOutAnimation)
    }

    fun slideOutBottom() {
        val slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.lock_slide_out_from_bottom)
        bottom.startAnimation(slideInAnimation)
    }

    fun slideOutLockCircle() {
        val slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.lock_slide_circle_out_from_top)
        circle.startAnimation(slideOutAnimation)
    }

    override fun dismiss(callback: LockDismissListener) {
        // The cast throws ClassCastException if the host is not a PrireRoActivity. The activity is
        // captured now, before the animations run.
        val activity: PrireRoActivity? = super.getActivity() as PrireRoActivity?
        this.blinkGreenOneTime(LockAnimationEndCallback {
            slideOutTopWithBottom(LockAnimationEndCallback {
                // If the fragment had no activity when dismiss began, the whole final block is
                // skipped, including callback.onDismiss.
                if (activity != null) {
                    // The keyboard mode is restored and the fingerprint dialog and keyboard are
                    // hidden while this fragment's view still exists, before the no-argument
                    // DialogFragment.dismiss() removes it.
                    restoreSoftInputMode(activity)
                    hideFingerprintIfPresent()
                    hideKeyboard()
                    activity.onAppUnlocked()
                    dismiss()
                    callback.onDismiss(activity)
                }
            })
        })
    }
}
