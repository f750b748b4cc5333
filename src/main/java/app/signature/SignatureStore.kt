/*
 * Serves many unrelated callback interfaces from one class. Each constructor picks a type code and
 * an untyped holder, and each method casts holder to the kind it needs, so a method works only on
 * an instance built by the matching constructor. The database constructor backs loadSignatures,
 * insertSignature and deleteSignatures, which get the database from holder, run one query or
 * transaction, and close it each time. Frame-source callbacks reach a camera through a weak
 * reference. The inset, menu and lock callbacks forward to the view, the navigation holder or the
 * presenter given at construction.
 */
package app.signature

import android.content.ContentValues
import android.content.Context
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.r_2
import app.camera.source.Camera2
import app.camera.source.StateSource
import app.capture.core.FrameDataWrapper
import app.capture2.CaptureContext
import app.feed.FeedBlock
import app.insets.AccessibilityUtils
import app.insets.WindowInsetsInfo
import app.invite.InviteRecipient
import app.lock.LockPropertiesListener
import app.lock.LockManagerHolder
import lockset.SetLockPresenter
import presenter.EditLockPresenter
import app.lock.set.SetLockCallback
import app.markdown.MarkdownBlockParser
import app.navigation.events.NavReselectedListener
import app.sheet.CaptureSheetState
import app.signatures.SignatureSource
import app.tabs.ManualEntryTabState
import app.view.Event2
import app.view.MenuCallback
import com.google.android.material.behavior.SwipeDismissBehavior
import com.pspdfkit.internal.c6_2
import com.pspdfkit.internal.ik_2
import com.pspdfkit.signatures.Signature
import com.belritra.datacapture.core.internal.module.source.b0_2
import com.belritra.datacapture.core.source.CameraPosition
import com.belritra.datacapture.core.source.FrameSourceState
import com.prirero.android.PrireRoActivity
import com.prirero.android.bottombar.BottomNavigationNavFragment
import com.prirero.android.lock.data.LockProperties
import com.prirero.android.lock.data.LockType
import text.StringTable
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.util.ArrayList
import java.util.Collections

class SignatureStore : ManualEntryTabState, MenuCallback, InviteRecipient, SignatureSource, b0_2, LockPropertiesListener, SetLockCallback, FeedBlock {
    var type: Int = 0
    var holder: Any? = null

    constructor(type: Int, extra: Int) {
        this.type = type
    }

    constructor(holder: Any?, type: Int) {
        this.type = type
        this.holder = holder
    }

    /**
     * Type 7 builds holder from the context with the name pspdfkit_db, and the three signature
     * methods get their database from it.
     */
    constructor(context: Context) {
        this.type = 7
        this.holder = c6_2(context, "pspdfkit_db")
    }

    constructor(type: Int) {
        this.type = type
        // Type 11 holds a string from the string table, and every other type starts with an empty
        // map.
        holder = when (type) {
            11 -> StringTable.atos(6961)
            else -> LinkedHashMap<Any, Any>()
        }
    }

    override fun a(frameSource: StateSource) {
    }

    /**
     * Returns null when holder is not that specific parser class or its buffer is empty, so
     * callers treat empty and missing text alike.
     */
    fun textBuffer(): StringBuilder? {
        val parser = holder as MarkdownBlockParser
        if (parser is org.commonmark.internal.b_2) {
            val text = parser.b.b
            return if (text.length == 0) null else text
        }
        return null
    }

    override fun f(frameSource: StateSource) {
    }

    override fun onContextAttached(context: CaptureContext) {
    }

    override fun onContextDetached(context: CaptureContext) {
    }

    override fun g(frameSource: StateSource, newState: FrameSourceState) {
        // holder is the WeakReference set by the camera constructor, so if the camera has been
        // collected the callback does nothing.
        val owner = (this.holder as WeakReference<*>).get() as Camera2?
        if (owner != null) {
            val listeners = owner.listeners
            if (listeners != null) {
                val iterator = listeners.iterator()
                // Any registered listener ends in an exception here.
                if (iterator.hasNext()) {
                    r_2.w(iterator.next())
                    throw NullPointerException()
                }
            }
        }
    }

    override fun d(frameSource: StateSource, frame: FrameDataWrapper) {
        // Same lookup as in g; the frame passed in is never read.
        val owner = (this.holder as WeakReference<*>).get() as Camera2?
        if (owner != null) {
            val listeners = owner.listeners
            if (listeners != null) {
                val iterator = listeners.iterator()
                // Any registered listener ends in an exception here.
                if (iterator.hasNext()) {
                    r_2.w(iterator.next())
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * Type 12 keeps the camera only weakly, so these callbacks never keep it alive.
     */
    constructor(cameraSource: Camera2) {
        this.type = 12
        this.holder = WeakReference(cameraSource)
    }

    /**
     * Type 6 makes the field accessible at once, so later reflective reads skip the language
     * access checks.
     */
    constructor(field: Field) {
        this.type = 6
        this.holder = field
        field.setAccessible(true)
    }

    constructor(field: Field, record: Int) : this(field)

    /**
     * Type 5 only writes values into the behavior and keeps no holder. Clamping to 0..1 leaves 0.1
     * and 0.6 unchanged.
     */
    constructor(behavior: SwipeDismissBehavior<*>) {
        this.type = 5
        behavior.P = Math.min(Math.max(0.0f, 0.1f), 1.0f)
        behavior.Q = Math.min(Math.max(0.0f, 0.6f), 1.0f)
        behavior.N = 0
    }

    /**
     * initialState is mutated, so repeated calls with the same state object add the insets again
     * each time.
     */
    override fun applyWindowInsets(view: View, insets: WindowInsetsInfo, initialState: CaptureSheetState): WindowInsetsInfo {
        initialState.bottom += insets.bottomInset()
        val viewMap = AccessibilityUtils.viewMap
        // Direction 1 is right-to-left, which swaps which side feeds start and end. For example,
        // with left 0 and right 24, RTL adds 24 to start and 0 to end.
        val rtl = view.getLayoutDirection() == 1
        val left = insets.leftInset()
        val right = insets.rightInset()
        val v = if (rtl) right else left
        initialState.start += v
        val w = if (rtl) left else right
        initialState.end += w

        view.setPaddingRelative(initialState.start, initialState.top, initialState.end, initialState.bottom)
        // The insets come back unchanged for the caller to pass on.
        return insets
    }

    /**
     * If the table lacks either the _id or the signature_json column, no row is added. A malformed
     * JSON string throws JSONException, but only after the cursor and the database have been
     * closed.
     */
    @Throws(JSONException::class)
    fun loadSignatures(): ArrayList<Signature> {
        val existingSignatures: ArrayList<Signature> = ArrayList<Signature>()
        val db = (this.holder as c6_2).readableDatabase
        val cursor = db.rawQuery("SELECT * FROM signatures", null as? Array<String?>)
        try {
            if (cursor.moveToFirst()) {
                do {
                    val id = cursor.getColumnIndex("_id")
                    val json = cursor.getColumnIndex("signature_json")

                    if (id != -1 && json != -1) {
                        existingSignatures.add(Signature.fromJson(cursor.getLong(id), JSONObject(cursor.getString(json))))
                    }
                } while (cursor.moveToNext())
            }
        } finally {
            if (!cursor.isClosed) {
                cursor.close()
            }
            // The database is closed after every load, so the next call gets it from holder again.
            db.close()
        }
        return existingSignatures
    }

    /**
     * The single signature is wrapped in a list and inserted in one transaction. Only
     * signature_json is put into the row values.
     */
    fun insertSignature(signature: Signature) {
        ik_2.a(signature, "signature")
        val signatures: List<Signature> = Collections.singletonList<Signature>(signature)
        ik_2.a(signatures as Any, "signatures")
        val db = (this.holder as c6_2).writableDatabase
        db.beginTransaction()
        try {
            val cv = ContentValues()
            for (signature in signatures) {
                cv.put("signature_json", signature.toJson().toString())
                // insertOrThrow raises on failure, which skips setTransactionSuccessful so
                // endTransaction rolls the insert back.
                db.insertOrThrow("signatures", null as? String?, cv)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            db.close()
        }
    }

    fun deleteSignatures(signatures: List<Signature>) {
        ik_2.a(signatures as Any, "signatures")
        // An empty list returns before the database is touched.
        if (signatures.isEmpty()) {
            return
        }
        // Ids are checked before the transaction starts, so one unsaved signature aborts the whole
        // call with nothing deleted.
        for (signature in signatures) {
            if (signature.id == -1L) {
                throw IllegalArgumentException("Trying to remove the signature from the database whose id is not set.")
            }
        }

        val db = (this.holder as c6_2).writableDatabase
        db.beginTransaction()
        try {
            val idBuilder = StringBuilder()
            for (signature in signatures) {
                idBuilder.append(signature.id)
                idBuilder.append(",")
            }
            // Drops the trailing comma, e.g. ids 3 and 7 give "3,7".
            idBuilder.setLength(idBuilder.length - 1)
            // One statement removes all listed rows inside the transaction, and a repeated id in
            // the IN list matches the same row.
            db.execSQL("DELETE FROM signatures WHERE _id IN (" + idBuilder.toString() + ")")
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            db.close()
        }
    }

    /**
     * When holder's g is set and the item id equals holder's selectedItemId, the tap is forwarded
     * as a reselection and returns true. Otherwise the result is true only when f is set and
     * rejects the item.
     */
    override fun onMenuItemSelected(menu: Event2, item: MenuItem): Boolean {
        val listener = (holder as com.google.android.material.navigation.d_2).g
        if (listener != null && item.getItemId() == (holder as com.google.android.material.navigation.d_2).selectedItemId) {
            BottomNavigationNavFragment.onNavItemReselected((listener as NavReselectedListener).fragment, item)
            return true
        }
        val selectedListener = (holder as com.google.android.material.navigation.d_2).f
        return selectedListener != null && !selectedListener.onNavigationItemSelected(item)
    }

    override fun onOptionsMenuClosed(menu: Event2) {}

    /**
     * type 13 expects holder to be an EditLockPresenter, and any other type expects a
     * SetLockPresenter.
     */
    override fun setLockProperties(properties: LockProperties) {
        when (type) {
            13 -> {
                val presenter = holder as EditLockPresenter
                // Properties are stored where the edit presenter reads them, before the null check.
                LockManagerHolder.manager.lockProperties = properties
                if (properties != null) {
                    presenter.view.showKeyboard(LockType.fromValue(properties.lockType))
                } else {
                    throw RuntimeException("AppLockProperties is NULL!")
                }
            }

            else -> {
                val presenter = holder as SetLockPresenter

                // The keyboard is shown first, then the translated title, subtitle and both
                // password hints.
                presenter.view.showKeyboard(LockType.fromValue(properties!!.lockType))
                presenter.view.showTitleText(presenter.translations.translate(properties.lockTitle))
                presenter.view.showSubtitleText(presenter.translations.translate(properties.lockSubtitle))
                // The two hint keys are fixed, while the title and subtitle keys come from the
                // properties.
                presenter.view.showPasswordHint(presenter.translations.translate("app_lock.label.password"))
                presenter.view.showPasswordConfirmHint(presenter.translations.translate("app_lock.label.password_confirm"))
            }
        }
    }

    override fun onActivityAttached(activity: PrireRoActivity) {
        LockManagerHolder.manager.javaClass
    }

    override fun test(value: Any?): Boolean = androidx.camera.core.e_2.J(value, holder)

    companion object {
        // User-facing and world-facing positions map to two fixed constants, and any other
        // position throws IllegalStateException.
        @JvmStatic
        fun mapCameraPosition(position: CameraPosition): androidx.camera.extensions.internal.d_2 {
            return when (position) {
                CameraPosition.USER_FACING -> com.belritra.datacapture.core.internal.module.source.a_2.k
                CameraPosition.WORLD_FACING -> com.belritra.datacapture.core.internal.module.source.a_2.j
                else -> throw IllegalStateException("Unsupported camera position " + position)
            }
        }
    }
}
