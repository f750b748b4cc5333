/*
 * Watches every touch passing through this layout for a two-finger tap repeated three times and
 * then opens the diagnostics screen. onInterceptTouchEvent hands each event to
 * DiagnosticsTouchEventListener, which counts qualifying taps in mTouchCount while TouchHandler
 * clears the count after a pause. On the third tap it either starts DiagnosticsActivity or, while
 * the stored unlock flag is false, shows a sign-in dialog whose onPasswordMatched callback sets
 * the flag and then starts the activity.
 */
package com.prirero.android.ui.elements

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import app.util.CommonUtils

import com.prirero.android.PrireRoActivity
import com.prirero.android.PrireRoApplication
import com.prirero.android.ui.diagnostics.DiagnosticsActivity

import text.StringTable

import java.util.Arrays

/** to detect diagnstic offs event
 * two finger tab for 3 times
 */
open class DiagnosticListenerLayout : FrameLayout, DiagnosticSignInDialogFragment.PasswordMatchListener {
    /**
     * When the top back-stack entry has one of these names, the gesture is ignored and not
     * counted.
     */
    private val navsWithNoDiagnoticScreen = Arrays.asList("nav_document", "nav_slide")
    protected var mDiagnosticTouchListener: DiagnosticsTouchEventListener

    /**
     * Number of two-finger taps counted so far; TouchHandler sets it back to 0.
     */
    protected var mTouchCount = 0
    protected var mHandler: Handler = TouchHandler()

    constructor(context: Context) :super(context) {
        mDiagnosticTouchListener = DiagnosticsTouchEventListener()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mDiagnosticTouchListener = DiagnosticsTouchEventListener()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mDiagnosticTouchListener = DiagnosticsTouchEventListener()
    }

    inner class DiagnosticsTouchEventListener : View.OnTouchListener {

        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            val action = motionEvent.actionMasked
            val pointersDown = motionEvent.pointerCount

            // 6 is ACTION_POINTER_UP: one of two fingers lifted
            if (action == 6 && pointersDown == 2) {
                // Read before the increment below, so a value of 2 means two earlier taps were
                // counted and this is the third.
                val diagnosticsUnlockedIntn = mTouchCount
                if ((view.context is PrireRoActivity)) {
                    val fragmentManager = (view.context as PrireRoActivity).supportFragmentManager
                    val size = fragmentManager.backStackEntryCount
                    // Name is null on an empty back stack, and the list never contains null, so
                    // the tap still counts.
                    val name = if (size > 0) fragmentManager.getBackStackEntryAt(size - 1).name else null
                    if (navsWithNoDiagnoticScreen.contains(name)) {
                        return false
                    }
                }
                // For example, the first tap moves the count from 0 to 1 and the second from 1 to
                // 2, so the third reaches this branch.
                if (diagnosticsUnlockedIntn == 2) {
                    val prefs = PreferenceManager.getDefaultSharedPreferences(mApp.applicationContext)
                    if (!prefs.getBoolean("diagnostic_screen_unlocked", false)) {
                        showSignInDialog()
                    } else {
                        startDiagnosticsActivity(context)
                    }
                    // The count stays at 2 here, and the reset posted by the previous tap still
                    // clears it.
                    return true
                }
                // Removing the pending reset and posting a new one restarts the window, so each
                // tap must come within TOUCH_INTERVAL_MILLIS of the one before.
                mTouchCount++

                mHandler.removeMessages(0)
                mHandler.sendEmptyMessageDelayed(0, DiagnosticListenerLayout.TOUCH_INTERVAL_MILLIS)

                return true
            }
            return false
        }
    }

    private fun startDiagnosticsActivity(context: Context) {
        context.startActivity(Intent(context, DiagnosticsActivity::class.java))
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Returning true takes the gesture away from child views, so a counted tap never reaches
        // them.
        return if (mDiagnosticTouchListener.onTouch(rootView, event)) true else super.onInterceptTouchEvent(event)

    }
    override fun onPasswordMatched(context: Context) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(mApp.applicationContext)
        // Once stored, later triple taps open the screen directly and skip the dialog.
        prefs.edit().putBoolean("diagnostic_screen_unlocked", true).apply()
        startDiagnosticsActivity(context)
    }

    fun showSignInDialog() {
        // The context must be a PrireRoActivity, or this cast throws.
        val fragmentManager = (context as PrireRoActivity).supportFragmentManager

        val transaction = CommonUtils.newBackStackRecord(fragmentManager, fragmentManager)

        // Removing any dialog with the same tag in the same transaction keeps only one sign-in
        // dialog showing.
        val prev = fragmentManager.findFragmentByTag("diagnostic_sign_in_dialog")
        if (prev != null) {
            transaction.remove(prev)
        }

        // Passes this layout as the PasswordMatchListener for the dialog.
        DiagnosticSignInDialogFragment.newInstance(this).show(transaction, "diagnostic_sign_in_dialog")
    }


    /**
     * The no-argument Handler uses the looper of the thread that constructs the layout.
     */
    inner class TouchHandler : Handler() {
        override fun handleMessage(msg: Message) {
            mTouchCount = 0
        }
    }


    companion object {
        protected val mApp: PrireRoApplication = PrireRoApplication.instance
        protected const val DEBUG_TOUCH_INTERVAL_MILLIS: Long = 1000
        protected const val RELEASE_TOUCH_INTERVAL_MILLIS: Long = 200
        protected val TAG: String = StringTable.get(2497)
        /**
         * Delay before the tap count resets.
         */
        protected const val TOUCH_INTERVAL_MILLIS: Long = 200
    }
}
