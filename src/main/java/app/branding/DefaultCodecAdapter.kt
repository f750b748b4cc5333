/*
 * Implements many small interfaces in one adapter: codec enumeration and creation through
 * MediaCodecList and MediaCodec, fixed answers for several queries, and a one-time value capture
 * guarded by locks. Codec setup runs create, configure and start in that order inside trace
 * sections and releases the codec if a step throws. The companion adds lifecycle and saved-state
 * helpers: rebuilding a SavedStateHandle from a restored or default Bundle, forwarding lifecycle
 * events to a registry, adding the report fragment once, mapping an error code onto a known
 * ErrorStatus code and constructing a ViewModelProvider.
 */
package app.branding

import android.app.Activity
import android.app.FragmentManager
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.health.platform.client.error.ErrorStatus
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ReportFragment
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import android.os.Trace
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.NoSuchElementException

class DefaultCodecAdapter :
  u7.q_2, m7.o_2, n7.t_2, n7.k_2, r7.o_2, s7.d_2, u7.p_2, u7.m_2, y7.e_2 {

  constructor(activity: androidx.fragment.app.r_2)

  constructor(host: Host)

  constructor(value: Any?)

  override fun a() {}

  override fun b(index: Int): MediaCodecInfo {
    return MediaCodecList.getCodecInfoAt(index)
  }

  /**
   * Identity: the time is returned unchanged.
   */
  override fun c(timeUs: Long): Long {
    return timeUs
  }

  /**
   * Always throws, as does e.
   */
  override fun d(): Long {
    throw NoSuchElementException()
  }

  override fun e(): Long {
    throw NoSuchElementException()
  }

  @Throws(IOException::class)
  override fun f(configuration: n7.j_2): n7.l_2 {
    // Held outside the try so the catch blocks can release a codec that was created but failed to
    // configure or start; if creation itself fails it stays null and nothing is released.
    var codec: MediaCodec? = null
    try {
      codec = createCodec(configuration)
      Trace.beginSection("configureCodec")
      codec.configure(
        configuration.b,
        configuration.d,
        configuration.e,
        0 /* no flags */,
      )
      Trace.endSection()
      Trace.beginSection("startCodec")
      codec.start()
      Trace.endSection()
      return n7.w_2(codec)
    } catch (e: IOException) {
      codec?.release()
      throw e
    } catch (e: RuntimeException) {
      codec?.release()
      throw e
    }
  }

  override fun g(feature: String?, mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
    // True only for the "secure-playback" feature on "video/avc"; capabilities are not read.
    return "secure-playback" == feature && "video/avc" == mimeType
  }

  @Throws(IOException::class)
  override fun h() {
    // The outer lock serialises callers so the flag check and the store cannot interleave; a()
    // runs outside lock b, and d is written before c is set, so c is never true while d is unset.
    synchronized(v7.c_2.a_4) {
      val lock = v7.c_2.b
      synchronized(lock) {
        if (v7.c_2.c) {
          return
        }
      }
      val time = v7.c_2.a()
      synchronized(lock) {
        v7.c_2.d = time
        v7.c_2.c = true
      }
    }
  }

  override fun i(name: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
    return false
  }

  override fun j(): Int {
    return MediaCodecList.getCodecCount()
  }

  override fun k() {}

  override fun l(): u7.q_2 {
    // Same as w with m7.l_2.n and no info.
    return m7.n_2(m7.l_2.n, null)
  }

  override fun m(): Boolean {
    return false
  }

  override fun next(): Boolean {
    return false
  }

  @Throws(IOException::class)
  override fun o(uri: Uri, inputStream: c7.g_2): Any? {
    // Only the first line is read, or null for an empty stream, and the stream is not closed.
    return a7.y_2.R(BufferedReader(InputStreamReader(inputStream)).readLine())
  }

  override fun w(type: m7.l_2, info: m7.i_2?): u7.q_2 {
    return m7.n_2(type, info)
  }

  companion object {
    @JvmStatic
    fun createErrorStatus(errorCode: Int, errorMessage: String?): ErrorStatus {
      // Collects the primitive int fields of h6.b_2 as the set of known codes.
      val intFields = h6.b_2::class.java.declaredFields.filter {
        it.type.isAssignableFrom(Int::class.javaPrimitiveType)
      }
      // 10007 is the fallback code for unreadable or unmatched values
      val knownCodes = intFields.map { field ->
        try {
          field.get(null) as Int
        } catch (e: IllegalAccessException) {
          10007
        }
      }
      // An errorCode found among those values is kept; any other, say 42 with no field holding 42,
      // becomes 10007.
      val code = knownCodes.firstOrNull { it == errorCode } ?: 10007
      return ErrorStatus(code, errorMessage)
    }

    @JvmStatic
    fun create(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: t6.c_2): ViewModelProvider {
      return ViewModelProvider(store, factory, extras)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun createCodec(configuration: n7.j_2): MediaCodec {
      val codecName: String = configuration.a.a
      Trace.beginSection("createCodec:$codecName")
      val codec = MediaCodec.createByCodecName(codecName)
      Trace.endSection()
      return codec
    }

    @JvmStatic
    fun createHandle(restoredState: Bundle?, defaultState: Bundle?): SavedStateHandle {
      // With no restored state, the defaults are copied into a fresh map, or an empty handle is
      // made when those are null too.
      if (restoredState == null) {
        return if (defaultState == null) {
          SavedStateHandle()
        } else {
          val state = HashMap<String, Any?>()
          for (key in defaultState.keySet()) {
            state[key] = defaultState.get(key)
          }
          SavedStateHandle(state)
        }
      }
      val classLoader = SavedStateHandle::class.java.classLoader!!
      // The handle's class loader is set so the parcelled values can be read back.
      restoredState.setClassLoader(classLoader)
      val keys: ArrayList<*>? = restoredState.getParcelableArrayList<Parcelable>("keys")
      val values: ArrayList<*>? = restoredState.getParcelableArrayList<Parcelable>("values")
      // "keys" and "values" are parallel lists; a missing list or a size mismatch throws
      // IllegalStateException, and defaultState is ignored on this path.
      check(keys != null && values != null && keys.size == values.size) {
        "Invalid bundle passed as restored state"
      }
      // LinkedHashMap keeps the restored order; each key is cast to String.
      val state = LinkedHashMap<String, Any?>()
      for (index in 0 until keys.size) {
        state[keys[index] as String] = values[index]
      }
      return SavedStateHandle(state)
    }

    @JvmStatic
    fun dispatch(activity: Activity, event: Lifecycle.Event) {
      // Events reach only activities whose lifecycle is a LifecycleRegistry; others are ignored
      // silently.
      if (activity is androidx.lifecycle.LifecycleOwner) {
        val lifecycle = activity.lifecycle
        if (lifecycle is LifecycleRegistry) {
          lifecycle.handleLifecycleEvent(event)
        }
      }
    }

    @JvmStatic
    fun injectIfNeededIn(activity: Activity) {
      // On API 29 and up, activity lifecycle callbacks are registered as well as the fragment.
      if (Build.VERSION.SDK_INT >= 29) {
        activity.registerActivityLifecycleCallbacks(ReportFragment.LifecycleCallbacks())
      }
      val fragmentManager: FragmentManager = activity.fragmentManager
      // The tag makes the fragment unique; executing pending transactions right away lets a
      // repeated call find it and not add a second one.
      if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
        fragmentManager.beginTransaction()
          .add(ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit()
        fragmentManager.executePendingTransactions()
      }
    }
  }
}
