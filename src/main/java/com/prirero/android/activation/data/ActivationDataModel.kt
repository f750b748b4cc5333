/*
 * Loads the activation configuration, either from the client's activation-pages endpoint or from
 * the bundled login_conf_fallback.json asset, and installs its i18n translations into
 * LocalizedStrings. Both loaders store the result in activationInfo and emit it as a NetworkResult
 * through LiveData. activateViaPublicApp reads activationInfo.publicAppUrl, so one of the loaders
 * must finish first. The public app code it obtains is cached in encrypted preferences, so later
 * calls skip the network.
 */
package com.prirero.android.activation.data

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.branding.AnalyticsTracker
import com.prirero.android.domain.postPublicActivationCodeCall
import app.branding.AppHelpers
import app.i18n.LocalizedStrings
import app.services.AppContainer
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.JsonMapperProvider
import com.prirero.android.utils.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request

/**
 * By default the preferences come from an encrypted store whose name matches SHARED_PREF_NAME.
 */
class ActivationDataModel(
    private val pref: SharedPreferences = AppContainer.createEncryptedPrefs("ActivationDataModel.class"),
    private val repository: PrireRoRepository = AppContainer.domainManagerProvider()
) {

  companion object {
    const val SHARED_PREF_NAME = "ActivationDataModel.class"
    const val PUBLIC_APP_CODE_KEY = "ActivationDataModel::publicAppCode"
  }

  // False until the activation info has been loaded
  val canActivateWithPublicApp: Lazy<Boolean> get() = lazy {
    ::activationInfo.isInitialized && activationInfo.run {
      // Evaluated anew on each access, so a read before activationInfo is assigned does not
      // keep it false.
      !universalAppMode && publicApp && publicAppUrl != null
    }
  }

  /**
   * Either loader assigns this; reading it earlier throws, which is why canActivateWithPublicApp
   * checks isInitialized.
   */
  lateinit var activationInfo: ActivationInfo

  private fun checkPublicAppCode(): String? {
    return pref.getString(PUBLIC_APP_CODE_KEY, null)
  }

  fun activateViaPublicApp(): LiveData<NetworkResult<String>> = liveData {
    // A cached empty string counts as missing and triggers a new request.
    checkPublicAppCode()?.takeIf(String::isNotEmpty)?.let {
      emit(NetworkResult.Success(it))
      return@liveData
    }

    // This throws unless a loader has already set activationInfo.
    val result = repository.postPublicActivationCodeCall(activationInfo.publicAppUrl)

    if (result is NetworkResult.Success) {
      with(result.data) {
        // commit = true writes synchronously, so the code is stored before it is emitted.
        pref.edit(commit = true) {
          putString(PUBLIC_APP_CODE_KEY, code)
        }

        emit(NetworkResult.Success(code))
      }
    }

    // A result that is neither Success nor Error emits nothing.
    if (result is NetworkResult.Error) {
      emit(NetworkResult.Error(result.exception, result.httpCode))
    }
  }

  fun loadActivationInfoOnline(): LiveData<NetworkResult<ActivationInfo>> = liveData {
    withContext(Dispatchers.IO) {
      // An empty baseUrl falls back to the client name "democlient".
      val client = AppContainer.brandingManagerProvider().baseUrl.ifEmpty { "democlient" }
      val url = AppHelpers.getActivationPagesUrl(client)
      AppContainer.domainManagerProvider()
      "application/json; charset=utf-8".toMediaTypeOrNull()
      val headers = Headers.Builder()
        .add("Accept", "application/json")
        .add("Content-Type", "application/json")
        .build()

      // Any failure, such as network, parsing, a null body or missing pages, falls through to the
      // bundled asset, so this LiveData always emits Success.
      activationInfo = try {
        val request = Request.Builder().url(url).get().headers(headers).build()
        val info = AppContainer.okHttpClient.newCall(request).execute().use { response ->
          JsonMapperProvider.mapper().readValue(response.body!!.byteStream(), ActivationInfo::class.java)
        }
        LocalizedStrings.translations = info.i18n
        // Translations are installed before this check, so the catch block clears them before it
        // loads the fallback.
        if (info.pages == null) {
          throw Exception("no pages from the api")
        }
        info
      } catch (e: Exception) {
        // The same code, 1720, goes to both the log and the analytics event.
        Logger2.logErrorWithThrowable(LocalizedStrings.tag, "Unable to load login config [1720]", e)
        AnalyticsTracker.trackError(1720, "activation.login_conf_failed")
        // Fall back to the configuration bundled with the app
        LocalizedStrings.translations = null
        val stream = LocalizedStrings.app.resources.assets.open("login_conf_fallback.json")
        val info = JsonMapperProvider.mapper().readValue(stream, ActivationInfo::class.java)
        stream.close()
        LocalizedStrings.translations = info.i18n
        info
      }

      emit(NetworkResult.Success(activationInfo))
    }
  }

  /**
   * Skips the network entirely and follows the same asset path as the online fallback.
   */
  fun loadActivationInfoOffline(): LiveData<NetworkResult<ActivationInfo>> = liveData {
    withContext(Dispatchers.IO) {
      LocalizedStrings.translations = null
      val stream = LocalizedStrings.app.resources.assets.open("login_conf_fallback.json")
      val info = JsonMapperProvider.mapper().readValue(stream, ActivationInfo::class.java)
      stream.close()
      LocalizedStrings.translations = info.i18n
      activationInfo = info
      emit(NetworkResult.Success(activationInfo))
    }
  }
}
