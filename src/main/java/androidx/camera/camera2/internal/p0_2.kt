/*
 * Routes many unrelated callback interfaces through one object. The kind code picks a branch, and
 * target and argument are cast to what that branch needs before the call is forwarded or carried
 * out inline. The same kind number means different things in different methods: 0 is a
 * still-capture request in attachCompleter but an embedded-file handler in accept. So the kind
 * must match the interface method the object is handed to, and a mismatched kind or target type
 * fails with ClassCastException at the first cast. No state is kept beyond the three fields, which
 * are fixed at construction.
 */
package androidx.camera.camera2.internal

import app.action.ActionTarget
import app.action.BaseAction
import app.action.GotoEmbeddedAction
import actionmenu.ActionMenu
import actionmenu.DefaultActionMenu
import actionmenu.ShareActionItem
import analytics.AnalyticsCollector
import analytics.AnalyticsEventListener
import analytics.EventTime
import android.app.ActivityManager
import android.content.Context
import android.graphics.Point
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import android.os.SystemClock
import android.view.Surface
import androidx.camera.core.impl.i1_2
import androidx.camera.core.z1_2
import androidx.camera.video.a1_2
import androidx.camera.video.x0_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.health.platform.client.permission.Permission
import androidx.health.platform.client.proto.f1_2
import androidx.health.platform.client.proto.l1_2
import androidx.health.platform.client.request.AggregateDataRequest
import androidx.health.platform.client.request.RequestContext
import androidx.media3.common.Metadata
import attachment.EmbeddedFile
import app.branding.BlockThemeColors
import app.branding.CommonUtils
import app.camera8.CursorUtil
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.h_2
import com.google.common.collect.ImmutableList
import com.google.common.collect.BuilderSizing
import com.pspdfkit.datastructures.TextSelection
import com.pspdfkit.internal.fe_2
import com.pspdfkit.internal.kj_2
import com.pspdfkit.internal.ui.dialog.signatures.ElectronicSignatureControllerView
import com.pspdfkit.internal.views.document.DocumentView
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.actionmenu.ActionMenuItem
import com.pspdfkit.utils.PdfLog
import common.DeviceInfo
import common.IterationFinishedEvent
import common.ListenerEvent
import disposables.Subscription
import futures.CallbackListener
import futures.FutureChain
import guard.CriticalSection
import healthdata.AggregateDataCallback
import healthdata.HealthDataClient
import healthdata.PermissionsCallback
import healthservice.HealthDataServiceProxy
import healthservice.IHealthDataService
import ipc.RemoteCall
import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Deferred
import media.EventFlags
import media.PlaybackParameters
import media.Player
import media.TrackGroup
import media.Tracks
import media.VideoSize
import pages.PageRequest
import reactive.Consumer
import results.ResultFuture
import setup.InitTask
import sharing.ShareAction
import signatures.SignatureResult
import texture.SurfaceResultListener
import texture.TextureViewImplementation
import trackselection.SelectorParameters
import trackselection.TextTrackInfo
import trackselection.TrackInfoFactory
import trackselection.TrackSelector
import trackselection.VideoTrackInfo
import viewstate.ViewStateRequest

public class p0_2(
	@JvmField public val kind: Int,
	@JvmField public val target: Any?,
	@JvmField public val argument: Any?,
) : CallbackToFutureAdapter.Resolver<Any?>,
	RemoteCall,
	IterationFinishedEvent,
	ListenerEvent,
	TrackInfoFactory,
	CriticalSection,
	kj_2.c_2,
	kj_2.d_2,
	Consumer {
	/**
	 * Kind 24 deletes the given event ids from the events table. Every other kind treats argument
	 * as a map from log source to dropped count and records one dropped-event entry per pair, all
	 * with reason INVALID_PAYLOD.
	 */
	override fun execute(): Any? {
		when (kind) {
			24 -> {
				val scheduler = target as h_2
				val eventIds = argument as Iterable<*>
				val store = scheduler.c as com.google.android.datatransport.runtime.scheduling.persistence.l_2
				// An empty id collection skips the statement entirely, so no DELETE with an empty
				// IN list is ever compiled.
				if (eventIds.iterator().hasNext()) {
					val statement = "DELETE FROM events WHERE _id in " +
						com.google.android.datatransport.runtime.scheduling.persistence.l_2.p(eventIds)
					store.g().compileStatement(statement).execute()
				}
				return null
			}
			else -> {
				val scheduler = target as h_2
				val droppedCounts = argument as Map<*, *>
				for ((key, value) in droppedCounts) {
					// Each count must be a non-null Int; any other value makes this cast throw
					// before anything is stored for that entry.
					val count = (value as Int).toLong()
					val reason = LogEventDropped.Reason.INVALID_PAYLOD
					val logSource = key as String?
					val store = scheduler.i as com.google.android.datatransport.runtime.scheduling.persistence.l_2
					store.i(y1_2(logSource, count, reason))
				}
				return null
			}
		}
	}

	/**
	 * Each branch starts work that finishes the completer later and returns a tag.
	 * CallbackToFutureAdapter uses the returned object to describe the future, so the strings only
	 * affect its description.
	 */
	override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
		when (kind) {
			0 -> {
				val owner = target as r0_2
				val request = argument as androidx.camera.core.impl.o_2
				request.b(l_2(owner, completer))
				// The completer is wrapped in l_2 with the owner and registered on the request;
				// this branch never completes it directly.
				return "submitStillCapture"
			}
			2 -> {
				val cameraX = target as androidx.camera.core.q_2
				val context = argument as Context?
				val executor = cameraX.d
				// The start time is read before the task is queued and is passed into it.
				val elapsedRealtime = SystemClock.elapsedRealtime()
				executor.execute(InitTask(cameraX, context, executor, completer, elapsedRealtime, 1))
				return "CameraX initInternal"
			}
			3 -> {
				val surfaceRequest = target as z1_2
				val completerRef = argument as AtomicReference<Any?>
				val range = z1_2.o
				// The completer is only parked in the shared reference, so code holding
				// completerRef can complete it later; this branch never completes it itself.
				completerRef.set(completer)
				return "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")"
			}
			4 -> {
				val processor = target as androidx.appcompat.app.e_2
				val request = argument as androidx.camera.core.processing.g_2
				(processor.b as Executor).execute(g_2(processor, request, completer, 6))
				return "InternalImageProcessor#process " + request.hashCode()
			}
			5 -> {
				val provider = target as androidx.camera.lifecycle.e_2
				val cameraX = argument as androidx.camera.core.q_2?
				synchronized(provider.a) {
					val future = FutureChain.from(provider.c).transform(e_2(cameraX, 2), CursorUtil.directExecutor())
					val listener = g2_2(provider, completer, cameraX, 1)
					val executor = CursorUtil.directExecutor()
					future.addListener(CallbackListener(future, listener), executor)
					return "ProcessCameraProvider-initializeCameraX"
				}
			}
			6 -> {
				val videoCapture = target as a1_2
				val streamInfo = argument as i1_2
				val defaults = a1_2.z_3
				val completerHash: Int = completer.hashCode()
				// The completer's hash is stored under the streamUpdate key, so the same number
				// appears in the stream's tag map and in the returned tag.
				streamInfo.b.g.a.put("androidx.camera.video.VideoCapture.streamUpdate", completerHash)
				// The flag is shared by the update callback and the cancellation listener. The
				// listener is attached before the callback is registered on streamInfo.b.
				val cancelled = AtomicBoolean(false)
				val updateCallback = x0_2(cancelled, completer, streamInfo)
				completer.addCancellationListener(g_2(cancelled, streamInfo, updateCallback, 8), CursorUtil.directExecutor())
				streamInfo.b.b(updateCallback)
				return java.lang.String.format(
					"%s[0x%x]",
					"androidx.camera.video.VideoCapture.streamUpdate",
					completer.hashCode()
				)
			}
			7 -> {
				val textureView = target as TextureViewImplementation
				val surface = argument as Surface?
				CommonUtils.truncateLogTag("TextureViewImpl")
				textureView.surfaceRequest.b(surface, CursorUtil.directExecutor(), SurfaceResultListener(completer, 1))
				return "provideSurface[request=" + textureView.surfaceRequest + " surface=" + surface + "]"
			}
			else -> {
				val deferred = target as Deferred<*>?
				val tag = argument
				// The tag supplied as argument is returned unchanged as the future's description.
				androidx.privacysandbox.ads.adservices.java.internal.a_2.a(deferred, tag, completer)
				return tag
			}
		}
	}

	override fun a(state: kj_2.b_2) {
		PdfFragment.y0(target as PdfFragment?, argument as ViewStateRequest?, state)
	}

	override fun a(documentView: DocumentView) {
		// Kind 26 treats target as an action, not a fragment; 27 and every other kind pass a
		// fragment.
		when (kind) {
			26 -> PdfFragment.N0(target as BaseAction?, argument as ActionTarget?, documentView)
			27 -> PdfFragment.D0(target as PdfFragment?, argument as PageRequest?, documentView)
			else -> PdfFragment.P0(target as PdfFragment?, argument as fe_2.a_2?, documentView)
		}
	}

	/**
	 * o is the value emitted to this consumer, and each branch casts it to what its handler
	 * expects.
	 */
	override fun accept(o: Any?) {
		when (kind) {
			0 -> com.pspdfkit.internal.ui.b_2.b(
				target as com.pspdfkit.internal.ui.b_2?,
				argument as GotoEmbeddedAction?,
				o as EmbeddedFile?
			)
			1 -> ElectronicSignatureControllerView.b(
				target as ElectronicSignatureControllerView?,
				argument as io.reactivex.subjects.c_2?,
				o as SignatureResult?
			)
			2 -> com.pspdfkit.internal.views.forms.e_2.d(
				target as com.pspdfkit.internal.views.forms.e_2?,
				argument as String?,
				o as Boolean?
			)
			3 -> PdfFragment.p(
				target as PdfFragment?,
				argument as Collection<*>?,
				o as Int?
			)
			4 -> PdfFragment.p0(
				target as PdfFragment?,
				argument as TextSelection?,
				o as Int?
			)
			5 -> {
				val menu: ActionMenu = target as DefaultActionMenu
				val callable = argument as Callable<*>?
				val list = o as List<ShareAction>?
				menu.removeItemsOfType(ActionMenuItem.MenuItemType.STANDARD)
				// A null list gives an empty list, so only the removal, the popup refresh and the
				// callable still take effect.
				val arrayList: MutableList<ShareActionItem> = ArrayList(if (list == null) 0 else list.size)
				if (list != null) {
					for (shareAction in list) {
						arrayList.add(ShareActionItem(shareAction, shareAction.icon, shareAction.title))
					}
				}
				menu.items.addAll(arrayList)
				val popupMenu = menu.popupMenu
				if (popupMenu != null) {
					// The popup is refreshed with the whole item list, not just the new share
					// entries.
					popupMenu.a(menu.items)
				}
				if (callable != null) {
					// Exceptions from the callable are logged and swallowed, so they never escape
					// accept.
					try {
						callable.call()
					} catch (e: Exception) {
						PdfLog.e("PSPDFKit.SharingMenu", e, "Error in endAction while refreshing sharing targets.")
					}
				}
			}
			else -> {
				val search = target as com.pspdfkit.ui.search.b_2
				val text = argument as String?
				val subscription = o as Subscription?
				val results = search.n
				// The result list is created on first use and cleared afterwards, so one list
				// object is reused across searches.
				if (results == null) {
					search.n = ArrayList()
				} else {
					results.clear()
				}
				search.i()
				val listener = search.m
				// The listener is optional; without one, the search still resets.
				listener?.onSearchStarted(text)
			}
		}
	}

	/**
	 * Builds one track-info entry per track, in group order. supports needs at least group.length
	 * entries, and mixedMimeTypeSupports needs one for rendererIndex.
	 */
	override fun create(rendererIndex: Int, group: TrackGroup, supports: IntArray): List<Any?> {
		when (kind) {
			21 -> {
				val parameters = target as SelectorParameters
				val mixedMimeTypeSupports = argument as IntArray
				val formatOrdering = TrackSelector.formatOrdering
				val mixedMimeTypeSupport = mixedMimeTypeSupports[rendererIndex]
				val viewportWidth = parameters.viewportWidth
				// Int.MAX_VALUE means no cap. It stays that way when either viewport side is unset
				// (MAX_VALUE) or when no format qualifies.
				var maxVideoPixels = Int.MAX_VALUE
				if (viewportWidth != Int.MAX_VALUE) {
					val viewportHeight = parameters.viewportHeight
					if (viewportHeight != Int.MAX_VALUE) {
						// Smallest pixel count among the formats that still fill the viewport
						for (trackIndex in 0 until group.length) {
							val format = group.formats[trackIndex]
							val width = format.q
							// Formats with a zero or negative width or height are skipped.
							if (width > 0) {
								val height = format.r
								if (height > 0) {
									val maxWidth: Int
									val maxHeight: Int
									// When the orientation may change and the format's shape
									// differs from the viewport's, the bounds are swapped. For
									// example, a 1080x1920 format against a 1920x1080 viewport is
									// fitted to 1080 wide by 1920 high.
									if (parameters.viewportOrientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
										maxHeight = viewportWidth
										maxWidth = viewportHeight
									} else {
										maxWidth = viewportWidth
										maxHeight = viewportHeight
									}
									val widthTimesMaxHeight = width * maxHeight
									val heightTimesMaxWidth = height * maxWidth
									val maxSize: Point
									// Fits the format inside the bounds keeping its aspect ratio,
									// rounding the free side up. For 1920x1080 in a 1920x1080
									// viewport, both products are 2073600 and (2073600 + 1919) /
									// 1920 = 1080, so maxSize is 1920x1080.
									if (widthTimesMaxHeight >= heightTimesMaxWidth) {
										val sdkVersion = DeviceInfo.sdkVersion
										val scaledHeight = (heightTimesMaxWidth + width - 1) / width
										maxSize = Point(maxWidth, scaledHeight)
									} else {
										val sdkVersion = DeviceInfo.sdkVersion
										val scaledWidth = (widthTimesMaxHeight + height - 1) / height
										maxSize = Point(scaledWidth, maxHeight)
									}
									val formatWidth = format.q
									val pixelCount = formatWidth * height
									// Both sides must reach the truncated 98% of the fitted size,
									// which is 1881 and 1058 for 1920x1080. A 1920x1080 format
									// qualifies with 2073600 pixels, while 1280x720 fails because
									// 1280 < 1881.
									if (formatWidth >= (maxSize.x * 0.98f).toInt() && height >= (maxSize.y * 0.98f).toInt() && pixelCount < maxVideoPixels) {
										maxVideoPixels = pixelCount
									}
								}
							}
						}
					}
				}
				val emptyList = ImmutableList.b
				BuilderSizing.checkNonnegative(4, "initialCapacity")
				var elements = arrayOfNulls<Any>(4)
				var trackIndex = 0
				var count = 0
				while (trackIndex < group.length) {
					val pixelCount = group.formats[trackIndex].b()
					// With no cap every track passes. Otherwise a b() value of -1 fails, and any
					// other value passes when it is at or below the cap.
					val isWithinMaxConstraints = maxVideoPixels == Int.MAX_VALUE || pixelCount != -1 && pixelCount <= maxVideoPixels
					val support = supports[trackIndex]
					val trackInfo = VideoTrackInfo(rendererIndex, group, trackIndex, parameters, support, mixedMimeTypeSupport, isWithinMaxConstraints)
					val newCount = count + 1
					// Grows the backing array via BuilderSizing.expandedCapacity only when full; just the first count
					// slots are filled.
					if (elements.size < newCount) {
						elements = Arrays.copyOf(elements, BuilderSizing.expandedCapacity(elements.size, newCount))
					}
					elements[count] = trackInfo
					trackIndex++
					count = newCount
				}
				// Only the first count slots go into the immutable list, and count ends equal to
				// group.length.
				return ImmutableList.h(count, elements)
			}
			else -> {
				// The text branch builds the list the same way, but with no viewport filtering;
				// parameters and language go straight into each TextTrackInfo.
				val parameters = target as SelectorParameters?
				val language = argument as String?
				val formatOrdering = TrackSelector.formatOrdering
				val emptyList = ImmutableList.b
				BuilderSizing.checkNonnegative(4, "initialCapacity")
				var elements = arrayOfNulls<Any>(4)
				var trackIndex = 0
				var count = 0
				while (trackIndex < group.length) {
					val support = supports[trackIndex]
					val trackInfo = TextTrackInfo(rendererIndex, group, trackIndex, parameters, support, language)
					val newCount = count + 1
					if (elements.size < newCount) {
						elements = Arrays.copyOf(elements, BuilderSizing.expandedCapacity(elements.size, newCount))
					}
					elements[count] = trackInfo
					trackIndex++
					count = newCount
				}
				return ImmutableList.h(count, elements)
			}
		}
	}

	@Throws(RemoteException::class)
	override fun call(service: IInterface, resultFuture: ResultFuture) {
		// Kind 8 sends an aggregate-data request and every other kind sends a permission set. Both
		// build the same RequestContext and answer through resultFuture via the callback object.
		when (kind) {
			8 -> {
				val client = target as HealthDataClient
				val request = argument as l1_2
				val healthService = service as IHealthDataService
				val callingPackageName = client.callingPackageName
				// A missing token yields null, which is passed into RequestContext as is.
				val token = client.context.getSharedPreferences("PermissionTokenManager.healthdata", 0).getString("token", null)
				val info = ActivityManager.RunningAppProcessInfo()
				// getMyMemoryState fills info with this process's importance, which decides the
				// last RequestContext flag.
				ActivityManager.getMyMemoryState(info)
				val importance = info.importance
				// Foreground, foreground service or visible
				val context = RequestContext(callingPackageName, 112, token, importance == 100 || importance == 125 || importance == 200)
				val aggregateDataRequest = AggregateDataRequest(
					request,
				)
				val callback = AggregateDataCallback(resultFuture)
				val proxy = healthService as HealthDataServiceProxy
				// Both parcels are recycled in finally, so they are released even when transact or
				// readException throws.
				val parcel = Parcel.obtain()
				val reply = Parcel.obtain()
				try {
					parcel.writeInterfaceToken("androidx.health.platform.client.service.IHealthDataService")
					BlockThemeColors.writeTypedObject(parcel, context)
					BlockThemeColors.writeTypedObject(parcel, aggregateDataRequest)
					parcel.writeStrongInterface(callback)
					// This is a synchronous binder call (flags 0) with transaction code 15.
					// readException rethrows any exception the service wrote into the reply.
					proxy.remote.transact(15, parcel, reply, 0)
					reply.readException()
				} finally {
					reply.recycle()
					parcel.recycle()
				}
			}
			else -> {
				val client = target as HealthDataClient
				val permissions = argument as Set<f1_2>
				val healthService = service as IHealthDataService
				val callingPackageName = client.callingPackageName
				val token = client.context.getSharedPreferences("PermissionTokenManager.healthdata", 0).getString("token", null)
				val info = ActivityManager.RunningAppProcessInfo()
				ActivityManager.getMyMemoryState(info)
				val importance = info.importance
				// Foreground, foreground service or visible
				val context = RequestContext(callingPackageName, 112, token, importance == 100 || importance == 125 || importance == 200)
				val permissionList: List<Permission>? = permissions.map { Permission(it) }.toList()
				val callback = PermissionsCallback(resultFuture)
				val proxy = healthService as HealthDataServiceProxy
				val parcel = Parcel.obtain()
				val reply = Parcel.obtain()
				try {
					parcel.writeInterfaceToken("androidx.health.platform.client.service.IHealthDataService")
					BlockThemeColors.writeTypedObject(parcel, context)
					// Writes the list in the usual Parcel list form: -1 for null, otherwise the
					// size followed by each element as a typed object.
					if (permissionList == null) {
						parcel.writeInt(-1)
					} else {
						val size = permissionList.size
						parcel.writeInt(size)
						for (i in 0 until size) {
							BlockThemeColors.writeTypedObject(parcel, permissionList[i] as Parcelable)
						}
					}
					parcel.writeStrongInterface(callback)
					// Same call shape as the aggregate branch, but with transaction code 23.
					proxy.remote.transact(23, parcel, reply, 0)
					reply.readException()
				} finally {
					reply.recycle()
					parcel.recycle()
				}
			}
		}
	}

	/**
	 * Fires one analytics callback on the listener, with target as the event time and argument as
	 * the payload.
	 */
	override fun invoke(listener: Any?) {
		when (kind) {
			10 -> {
				val eventTime = target as EventTime?
				val playbackParameters = argument as PlaybackParameters?
				(listener as AnalyticsEventListener).onPlaybackParametersChanged(eventTime, playbackParameters)
			}
			// These kinds only cast the listener and make no callback; a listener of any other
			// type still throws ClassCastException.
			11, 12, 13, 16, 18, 19 -> {
				listener as AnalyticsEventListener
			}
			14 -> {
				val eventTime = target as EventTime?
				val tracks = argument as Tracks?
				(listener as AnalyticsEventListener).onTracksChanged(eventTime, tracks)
			}
			17 -> {
				val eventTime = target as EventTime?
				val metadata = argument as Metadata?
				(listener as AnalyticsEventListener).onMetadata(eventTime, metadata)
			}
			else -> {
				// Unlike the other payloads, argument must be a non-null VideoSize here.
				val eventTime = target as EventTime?
				val videoSize = argument as VideoSize
				(listener as AnalyticsEventListener).onVideoSizeChanged(eventTime, videoSize)
				val width = videoSize.width
			}
		}
	}

	override fun onIterationFinished(listener: Any?, flags: EventFlags) {
		// The finished iteration's flags are combined with the collector's eventTimes and passed
		// with the player to onEvents.
		val collector = target as AnalyticsCollector
		val player = argument as Player?
		(listener as AnalyticsEventListener).onEvents(player, com.google.mlkit.common.internal.model.c_2(flags, collector.eventTimes))
	}
}
