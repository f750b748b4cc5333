/*
 * A single callback object implements many unrelated callback interfaces, and the integer kind,
 * fixed at construction, picks what each override does. Most overrides switch on kind and pass
 * their argument to a static helper or a logger. A few do real work here: resolving a text
 * selection while a handle is dragged, rebuilding media state objects from Bundles, applying sRGB
 * transfer curves, and reading cursor rows into byte arrays or backend descriptions. The same kind
 * number means different things in different overrides, so an instance is only meaningful through
 * the interfaces its creator intends. The companion object wraps a binder for the health data
 * service and reads one integer from it with a synchronous transaction.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException
import android.util.Base64
import android.util.Pair
import android.view.View

import androidx.camera.camera2.internal.t0_2
import androidx.camera.core.impl.y1_2
import androidx.compose.foundation.text.selection.CrossStatus
import androidx.compose.foundation.text.selection.a_2

import com.google.android.datatransport.f_2
import com.google.android.datatransport.runtime.q_2
import com.google.android.datatransport.runtime.scheduling.persistence.j_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.pspdfkit.internal.fj_2
import com.pspdfkit.internal.ik_2
import com.pspdfkit.internal.je_2
import com.pspdfkit.internal.kj_2
import com.pspdfkit.internal.views.document.DocumentView
import com.pspdfkit.internal.views.document.editor.ThumbnailGridRecyclerView
import com.pspdfkit.internal.wh_2
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.k1_2
import com.pspdfkit.ui.signatures.ElectronicSignatureFragment
import com.pspdfkit.ui.signatures.SignaturePickerFragment
import com.pspdfkit.utils.PdfLog
import com.belritra.djinni.ResultOrError
import com.snapchat.djinni.Outcome
import com.prirero.android.modules.qrscanner.ScannerCameraFragment

import text.StringTable

import listener.CaptureSheetState

import app.search.ui.SearchViewInterface

import java.util.ArrayList

import action.TargetAction
import adjust.SelectionAdjustments
import colorspace.ColorSpaces
import colorspace.TransferFunction
import events.EventListener
import events.EventOwner
import health.HealthDataService
import health.HealthDataServiceProxy
import health.IHealthDataService
import insets.MeetingErrorCallback
import insets.WindowInsetsState
import keys.KeyRegistry
import keys.ReferenceKey
import media.BundleCreator
import media.BundleValue
import media.EncodingInfo
import media.GroupedState
import media.StateGroup
import priority.PriorityMapping
import selection.Selection
import selection.SelectionAdjustment
import selection.SelectionAnchor
import selection.SelectionBoundary
import selection.TopicBlock
import stream.Combiner
import stream.Receiver
import thumbnails.ThumbnailAdapter
import thumbnails.ThumbnailBarView

/**
 * One callback object for many interfaces; [kind] picks the behaviour of each callback.
 */
class CallbackDispatcher(
    @JvmField val kind: Int,
) : OnFailureListener,
    t0_2,
    SelectionAdjustment,
    TransferFunction,
    CaptureSheetState,
    BundleCreator,
    j_2,
    LibraryVersionComponent.VersionExtractor<Any?>,
    f_2,
    Continuation<Any?, Any?>,
    MeetingErrorCallback,
    Combiner,
    kj_2.c_2,
    je_2.a_2,
    ResultOrError.ResultHandler,
    ResultOrError.ErrorHandler,
    Outcome.ResultHandler,
    Receiver,
    TargetAction {

    constructor(owner: EventOwner, registry: KeyRegistry, key: ReferenceKey, kind: Int) : this(kind)

    /**
     * Kind 17 passes the view to PdfFragment.o, and every other kind passes it to PdfFragment.Y.
     */
    override fun a(view: DocumentView) {
        when (kind) {
            17 -> {
                PdfFragment.o(view)
                return
            }

            else -> {
                PdfFragment.Y(view)
                return
            }
        }
    }

    /**
     * Kind is not consulted here. The casts throw ClassCastException unless first is a wh_2 and
     * second is a List. The resulting Pair has the shape that accept reads for kind 18.
     */
    override fun apply(first: Any?, second: Any?): Any? {
        return Pair(first as wh_2, second as List<*>)
    }

    /**
     * Kinds 3 and 4 test state.c alone, and all other kinds require both state.d and state.c.
     */
    override fun d(state: y1_2): Boolean {
        return when (kind) {
            3 -> state.c
            4 -> state.c
            else -> state.d && state.c
        }

    }

    /**
     * Kinds 9, 11 and 12 return at once, each with a fixed result. Every other kind adjusts the
     * previous selection by moving only the handle being dragged.
     */
    override fun resolveSelection(textBlock: TopicBlock): Selection {
        val boundingBox = textBlock.currentInfo

        when (kind) {
            9 -> {
                // The selection spans the whole current info from its start anchor to its end
                // anchor, and it is flagged crossed only when crossStatus reports CROSSED.
                return Selection(
                    boundingBox.anchorAt(boundingBox.start),
                    boundingBox.anchorAt(boundingBox.end),
                    textBlock.crossStatus() == CrossStatus.CROSSED,
                )
            }

            11 -> return a_2.f(textBlock, SelectionBoundary.WORD)
            12 -> return a_2.f(textBlock, SelectionBoundary.PARAGRAPH)
        }

        var selection = textBlock.previousSelection
        if (selection == null) {
            // With no previous selection, for example at the first move of a drag, the work is
            // handed to the fallback adjustment.
            selection = SelectionAdjustments.fallback.resolveSelection(textBlock)
        } else {
            // Only the dragged handle is moved; the other one stays where it was.
            var start: SelectionAnchor = selection.start
            var end: SelectionAnchor = selection.end
            val moved: SelectionAnchor
            val newStart: SelectionAnchor
            // After either branch, start holds the dragged handle's previous anchor, newStart
            // holds the resulting start and end holds the resulting end. When the end handle
            // moves, start is reassigned to the old end for this reason.
            if (textBlock.isStartHandle) {
                moved = a_2.g(textBlock, boundingBox, start)
                newStart = moved
            } else {
                moved = a_2.g(textBlock, boundingBox, end)
                newStart = start
                start = end
                end = moved
            }
            // If the dragged handle lands on the same anchor, the previous selection is returned
            // unchanged. A COLLAPSED status also counts as crossed when the start offset passes
            // the end, for example start 12 and end 5.
            if (moved != start) {
                val crossed = textBlock.crossStatus() == CrossStatus.CROSSED ||
                    (textBlock.crossStatus() == CrossStatus.COLLAPSED && newStart.offset > end.offset)
                selection = a_2.l(Selection(newStart, end, crossed), textBlock)
            }
        }
        return selection
    }

    override fun fromBundle(bundle: Bundle): BundleValue {
        return when (this.kind) {
            25 -> {
                // A missing groups list gives zero groups. Otherwise each nested Bundle is decoded
                // by StateGroup.CREATOR in list order, and the cast throws if the creator returns
                // another type.
                val parcelableArrayList = bundle.getParcelableArrayList<Bundle>(GroupedState.FIELD_GROUPS)
                val groups = if (parcelableArrayList == null) {
                    arrayOfNulls<StateGroup>(0)
                } else {
                    val array = arrayOfNulls<StateGroup>(parcelableArrayList.size)
                    for (i in 0 until parcelableArrayList.size) {
                        array[i] = StateGroup.CREATOR.fromBundle(parcelableArrayList[i]) as StateGroup
                    }
                    array
                }
                // Absent fields fall back to defaults: start 0, count 0, and a duration of one
                // above Long.MIN_VALUE.
                val start = bundle.getLong(GroupedState.FIELD_START, 0L)
                val duration = bundle.getLong(GroupedState.FIELD_DURATION, -9223372036854775807L)
                val count = bundle.getInt(GroupedState.FIELD_COUNT, 0)
                GroupedState(groups, start, duration, count)
            }

            26 -> {
                // Missing scalar fields read as 0 or false, as Bundle getters do. Missing arrays
                // are replaced with empty ones, so StateGroup never receives a null array.
                val time = bundle.getLong(StateGroup.FIELD_TIME)
                val count = bundle.getInt(StateGroup.FIELD_COUNT)
                val originalCount = bundle.getInt(StateGroup.FIELD_ORIGINAL_COUNT)
                val uriList = bundle.getParcelableArrayList<Uri>(StateGroup.FIELD_URIS)
                val states = bundle.getIntArray(StateGroup.FIELD_STATES)
                val durations = bundle.getLongArray(StateGroup.FIELD_DURATIONS)
                val offset = bundle.getLong(StateGroup.FIELD_OFFSET)
                val flag = bundle.getBoolean(StateGroup.FIELD_FLAG)
                StateGroup(
                    time,
                    count,
                    originalCount,
                    states ?: IntArray(0),
                    uriList?.toTypedArray() ?: arrayOf<Uri>(),
                    durations ?: LongArray(0),
                    offset,
                    flag,
                )
            }

            else -> {
                val empty = EncodingInfo.EMPTY
                // Each int field reads as -1 when absent, and data stays null when absent. The
                // constructor takes data before transfer, which differs from the order the fields
                // are read in.
                val space = bundle.getInt(EncodingInfo.FIELD_SPACE, -1)
                val range = bundle.getInt(EncodingInfo.FIELD_RANGE, -1)
                val transfer = bundle.getInt(EncodingInfo.FIELD_TRANSFER, -1)
                val data = bundle.getByteArray(EncodingInfo.FIELD_DATA)
                EncodingInfo(space, range, data, transfer)
            }
        }
    }

    override fun extract(value: Any?): String {
        // The value must be a Context. Kinds 4, 5 and 6 map to FirebaseCommonRegistrar.b, c and d,
        // and any other kind maps to a.
        val context = value as Context
        return when (kind) {
            4 -> FirebaseCommonRegistrar.b(context)
            5 -> FirebaseCommonRegistrar.c(context)
            6 -> FirebaseCommonRegistrar.d(context)
            else -> FirebaseCommonRegistrar.a(context)
        }

    }

    override fun then(task: Task<Any?>): Any? {
        return when (this.kind) {
            // Kind 9 continues the task with FcmBroadcastProcessor.d, and every other kind
            // continues it with c.
            9 -> FcmBroadcastProcessor.d(task)
            else -> FcmBroadcastProcessor.c(task)
        }
    }

    override fun applyWindowInsets(view: View, insets: WindowInsetsState): WindowInsetsState {
        return when (this.kind) {
            // Kinds 12, 13 and 14 hand the insets to O, w and p respectively, and other kinds hand
            // them to l. Whatever state the chosen helper returns is passed back to the caller.
            12 -> com.pspdfkit.internal.ui.c_2.O(view, insets)
            13 -> com.pspdfkit.internal.ui.c_2.w(view, insets)
            14 -> com.pspdfkit.internal.ui.c_2.p(view, insets)
            else -> com.pspdfkit.internal.ui.c_2.l(view, insets)
        }

    }

    override fun invoke(listener: Any?) {
        when (this.kind) {
            // Only kinds 0 and 1 are singled out, so any other kind, including negative ones, ends
            // in onReleased. The listener must be an EventListener.
            0 -> (listener as EventListener).onActivated()
            1 -> (listener as EventListener).onUpdated()
            else -> (listener as EventListener).onReleased()
        }
    }

    override fun onFailure(error: Exception) {
        when (this.kind) {
            // Kind 0 drops the failure on purpose. Kind 1 hands it to FirebaseCrashlytics.a, and
            // any other kind reports it to the scanner fragment.
            0 -> {}
            1 -> FirebaseCrashlytics.a(error)

            else -> ScannerCameraFragment.onScanFailure(error)
        }
    }

    override fun accept(value: Any?) {
        when (this.kind) {
            // Kinds 0 to 4 only log. Kinds 2 and 3 expect a Boolean, and kinds 0, 1 and 4 expect a
            // Throwable.
            0 -> PdfLog.w("PSPDFKit", value as Throwable?, "Failed to invalidate the image thumbnail.")
            1 -> PdfLog.e(
                "PSPDFKit.Checkpoint",
                com.pspdfkit.internal.v_2.a("Error when deleting checkpoint file.").append((value as Throwable).message).toString(),
            )
            2 -> PdfLog.d(
                "PSPDFKit.Checkpoint",
                fj_2.a(com.pspdfkit.internal.v_2.a("Checkpoint file "), if (value as Boolean) "" else "not ", "deleted."),
            )
            // The Boolean picks the text for the %s placeholder, so true logs "Checkpoint was
            // saved." and false logs "Checkpoint not saved.".
            3 -> PdfLog.d("PSPDFKit.Checkpoint", "Checkpoint %s", if (value as Boolean) "was saved." else "not saved.")
            4 -> PdfLog.e(
                "PSPDFKit.Checkpoint",
                com.pspdfkit.internal.v_2.a("Error when saving the checkpoint ").append((value as Throwable).message).toString(),
            )
            5 -> com.pspdfkit.internal.ui.c_2.N(value as Throwable)
            6 -> com.pspdfkit.internal.ui.dialog.signatures.d_2.d(value as Throwable)
            7 -> com.pspdfkit.internal.ui.dialog.signatures.n_2.d(value as Throwable)
            // Kind 8 expects a Pair instead of a Throwable.
            8 -> ThumbnailGridRecyclerView.t(value as Pair<*, *>)
            9 -> PdfFragment.o0(value as Throwable)
            10 -> PdfFragment.L0(value as Throwable)
            11 -> PdfFragment.g0(value as Throwable)
            12 -> PdfLog.e("PSPDFKit.SharingMenu", value as Throwable, "Error while refreshing sharing targets.")
            13 -> com.pspdfkit.ui.search.b_2.p
            14 -> ElectronicSignatureFragment.n(value as Throwable)
            15 -> PdfLog.e(
                "PSPDFKit.ElectronicSignatureFragment",
                value as Throwable,
                "Failed to add signature to the signature storage.",
            )
            16 -> SignaturePickerFragment.o(value as Throwable)
            17 -> PdfLog.e(
                "PSPDFKit.SignaturePickerFragment",
                value as Throwable,
                "Failed to add signature to the signature storage.",
            )
            18 -> {
                // Kind 18 consumes the Pair built by the two-argument apply. Nothing happens when
                // the first element's field is null.
                val p = value as Pair<*, *>
                com.pspdfkit.ui.thumbnail.b_2.A
                val target = (p.first as wh_2).a
                if (target != null) {
                    val adapter = target as ThumbnailAdapter
                    val list = p.second as List<Any?>
                    ik_2.a(list, "drawableProviders")
                    val l = adapter.drawableProviders
                    // The adapter's provider list is cleared and refilled in place rather than
                    // replaced. notifyDataSetChanged then rebinds every item, because no finer
                    // change range is known.
                    l.clear()
                    l.addAll(list)
                    adapter.notifyDataSetChanged()
                }
            }
            19 -> {
                ThumbnailBarView.DEFAULT_SIZE
                PdfLog.e("PSPDFKit.StaticThumbnailBar", value as Throwable, "Failed to render thumbnail image!")
            }
            else -> PdfLog.e("PSPDFKit.ThumbnailGrid", value as Throwable, "Failed to render thumbnail image!")
        }
    }

    override fun applyGamma(value: Double): Double {
        var result = value

        when (this.kind) {
            // sRGB curve from linear to encoded values, sign kept.
            14 -> {
                ColorSpaces.primaries
                // The absolute value is transformed and copySign restores the sign, so the curve
                // is mirrored for negative inputs. For example, 0.5 becomes about 0.735, and the
                // linear branch turns 0.002 into about 0.0258.
                val magnitude = if (value < 0.0) -value else value
                result = Math.copySign(
                    if (magnitude >= 0.0031308049535603718) {
                        (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                    } else {
                        magnitude / 0.07739938080495357
                    },
                    value,
                )
            }

            // sRGB curve from encoded to linear values, sign kept.
            15 -> {
                ColorSpaces.primaries
                val magnitude = if (value < 0.0) -value else value
                // This is the inverse of kind 14. For example, 0.5 becomes about 0.214, and the
                // linear branch turns 0.02 into about 0.00155. Kinds other than 14 and 15 return
                // the input unchanged.
                return Math.copySign(
                    if (magnitude >= 0.04045) {
                        Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                    } else {
                        0.07739938080495357 * magnitude
                    },
                    value,
                )
            }
        }

        return result
    }

    override fun applyTo(target: Any?) {
        when (this.kind) {
            // The target must match the kind: a k1_2 for kind 19, and a SearchViewInterface for
            // every other kind.
            19 -> (target as k1_2).b()
            20 -> (target as SearchViewInterface).clearSearch()
            21 -> (target as SearchViewInterface).show()
            22 -> (target as SearchViewInterface).hide()
            else -> (target as SearchViewInterface).clearDocument()
        }
    }

    override fun apply(input: Any?): Any? {
        return when (this.kind) {
            // Kind 0 advances the cursor by one row and returns whether a row was there.
            0 -> (input as Cursor).moveToNext()

            1 -> {
                val source = input as Cursor
                val data = ArrayList<ByteArray>()

                var sum = 0
                // Kind 1 makes two passes. The first collects column 0 of each row and sums the
                // sizes. The second copies the blobs in row order into one exactly sized array, so
                // blobs of 3 and 5 bytes give 8 bytes, with the second starting at offset 3. An
                // empty cursor yields an empty array.
                while (source.moveToNext()) {
                    val blob = source.getBlob(0)
                    data.add(blob)
                    sum += blob.size
                }
                val ba = ByteArray(sum)
                var i = 0
                for (index in 0 until data.size) {
                    val blob = data[index]
                    System.arraycopy(blob, 0, ba, i, blob.size)
                    i += blob.size
                }
                ba
            }

            2 -> {
                val source = input as Cursor
                val backends = ArrayList<Any?>()
                while (source.moveToNext()) {
                    // For each row, column 1 is the backend name, column 2 is an int mapped
                    // through PriorityMapping.fromValue, and column 3 is optional Base64 extras.
                    // Column 0 is not read.
                    val builder: q_2 = com.google.android.datatransport.runtime.r_2.builder()
                        .setBackendName(source.getString(1))
                        .setPriority(PriorityMapping.fromValue(source.getInt(2)))
                    val extras = source.getString(3)
                    // Null extras stay null instead of being decoded. Flag 0 is Base64.DEFAULT.
                    backends.add(builder.setExtras(extras?.let { Base64.decode(it, 0) }).build())
                }
                backends
            }

            3 -> {
                val source = input as Cursor
                // Kind 3 reads column 0 of the first row only, and returns null when the cursor
                // has no rows.
                if (source.moveToNext()) source.getLong(0) else null
            }
            // The remaining kinds forward the input to static converters. Kinds not listed fall
            // through to Outcome.h.
            8 -> DataTransportCrashlyticsReportSender.a(input as CrashlyticsReport)
            11 -> (input as MessagingClientEventExtension).toByteArray()
            25 -> ResultOrError.d(input)
            26 -> ResultOrError.c(input)
            27 -> ResultOrError.e(input)
            28 -> Outcome.e(input)
            else -> Outcome.h(input)
        }
    }

    companion object {
        @JvmStatic
        @Throws(RemoteException::class)
        fun queryVersion(ii: IInterface): Int {
            // The cast throws ClassCastException for any interface that is not the proxy, such as
            // a local implementation returned by asInterface.
            val c: HealthDataServiceProxy = ii as HealthDataServiceProxy
            val parcelable = Parcel.obtain()
            val parcelable2 = Parcel.obtain()
            try {
                parcelable.writeInterfaceToken(StringTable.get(1323))
                // Transaction code 1 is sent with flags 0, so the call blocks until the reply
                // arrives. readException rethrows any exception recorded by the remote side before
                // the int is read.
                c.remote.transact(1, parcelable, parcelable2, 0)
                parcelable2.readException()
                return parcelable2.readInt()
            } finally {
                // The finally block recycles both parcels on success and on failure, so a thrown
                // RemoteException does not leak them.
                parcelable2.recycle()
                parcelable.recycle()
            }
        }

        @JvmStatic
        fun asInterface(binder: IBinder): IHealthDataService {

            val serviceVersion = HealthDataService.binderVersion
            // A non-null local interface of the right type means the service lives in this process
            // and is returned directly. Otherwise the binder is wrapped in a proxy for
            // cross-process calls.
            val iInterface = binder.queryLocalInterface("androidx.health.platform.client.service.IHealthDataService")
            return if (iInterface != null && iInterface is IHealthDataService) iInterface else HealthDataServiceProxy(
                binder,
            )
        }
    }
}
