/*
 * Reads step counts from Health Connect for requested time ranges and returns them to the page by
 * running an app script callback. execute first checks the declared read permission and the SDK
 * status. It then launches a coroutine on the injected scope that checks granted permissions and
 * collects steps, or it offers to open Health Connect in the Play Store. Missing permissions lead
 * to a chain of dialogs that ends in the activity's permission launcher. Cancelling either prompt
 * stores a preference flag that suppresses both prompts from then on.
 */
package com.prirero.android.functions

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import androidx.fragment.app.Fragment
import androidx.health.connect.client.HealthConnectClient
import androidx.preference.PreferenceManager

import alert.AlertDialogBuilder

import com.jnj.prirero.events.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.PrireRoApplication
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.steps.StepManager
import com.prirero.android.utils.FitnessPermissionStrings

import app.services.HealthConnectClientWithAvailability
import app.services.AppContainer

import app.i18n.AndroidUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

import timber.log.Timber

import app.legal.StepsRange
import text.StringTable

/**
 * All collection work runs on scope, which defaults to AppContainer.scope.
 */
internal class StepsFunction(
    private val scope: CoroutineScope = AppContainer.scope
) : PrireRoFunction() {

    companion object {
        /**
         * Each entry of a list uses the same from, to and callback keys as a single request.
         */
        internal const val LIST_PARAM = "list"

        internal const val FROM_PARAM = "from"
        internal const val TO_PARAM = "to"
        internal const val STEPS_PARAM = "steps"
        internal const val CALLBACK_PARAM = "callback"

        /** Asks for the steps permissions; if providerLauncher is null, no request is made. */
        @JvmStatic
        fun activityCallback(activity: PrireRoActivity) {
            activity.providerLauncher?.launch(StepManager.permissions)
        }
    }

    private suspend fun collectAndReportNumberOfSteps(
        client: HealthConnectClient,
        from: Long,
        to: Long,
        callback: String
    ) {
        val steps = StepManager.getNumberOfSteps(client, from, to)
        reportSteps(steps, callback)
    }

    private suspend fun collectAndReportStepsForList(
        scope: CoroutineScope,
        list: List<Map<String, Any>>,
        client: HealthConnectClient
    ) {
        // Entries without an Int from or to are dropped, so the reported list can be shorter than
        // the input and its positions stop matching it. For [{from:0,to:10},{from:5}], only one
        // range is fetched and reported. Valid ranges are fetched concurrently in the given scope.
        val collectRequests = list.mapNotNull {

            val from = it[FROM_PARAM] as? Int
            val to = it[TO_PARAM] as? Int

            if (from != null && to != null) {
                scope.async { StepManager.getNumberOfSteps(client, from.toLong(), to.toLong()) }
            } else {
                null
            }
        }
        // awaitAll fails as soon as any fetch fails, so the whole batch goes unreported and the
        // exception reaches the catch in execute.
        val result = collectRequests.awaitAll()
        // The callback comes from the first entry only, even when that entry was dropped above; an
        // empty list makes first() throw, which the catch in execute logs.
        val callback = list.first()[CALLBACK_PARAM] as? String ?: ""
        reportStepsBatch(callback, result)
    }

    private fun reportSteps(
        steps: StepsRange,
        callback: String
    ) {
        // The single range becomes the script parameters in the shape built by toRequestParams.
        val scriptInfo = AppScriptInfo(callback, steps.toRequestParams())
        AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(scriptInfo)
    }

    private fun reportStepsBatch(
        appScriptPath: String,
        ranges: List<StepsRange>
    ) {
        // A batch goes in listParams, one map per range in fetch order, and failures of the script
        // run are logged.
        val scriptInfo = AppScriptInfo(appScriptPath, listParams = ranges.map { it.toRequestParams() })
        AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(scriptInfo, errorCallback = {Timber.e(it)} )
    }

    override fun execute(fragment: Fragment) {
        // Without parameters nothing happens, not even a permission prompt.
        val parameters = parameters ?: return

        // Without the declared steps read permission Health Connect is treated as unavailable
        val stepsPermissionDeclared = runCatching {
            val applicationContext = PrireRoApplication.instance.applicationContext
            val requestedPermissions = applicationContext.packageManager
                .getPackageInfo(applicationContext.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
            // Any failure while reading the package info counts as not declared through
            // getOrDefault(false).
            requestedPermissions != null && requestedPermissions.contains("android.permission.health.READ_STEPS")
        }.getOrDefault(false)

        val clientWithAvailability = if (!stepsPermissionDeclared) {
            // Availability 1 sends the undeclared case down the silent path: neither collection
            // nor the Play Store dialog runs.
            HealthConnectClientWithAvailability(null, 1)
        } else {
            val app = PrireRoApplication.instance
            val sdkAvailability = HealthConnectClient.getSdkStatus(app, "com.google.android.apps.healthdata")
            // Any other status is passed on without a client. Status 2 later shows the Play Store
            // dialog. The remaining statuses reach the coroutine, which returns at once because
            // client is null.
            if (sdkAvailability != 3) {
                HealthConnectClientWithAvailability(null, sdkAvailability)
            } else {
                val sdkStatus = HealthConnectClient.getSdkStatus(app, "com.google.android.apps.healthdata")
                if (sdkStatus == 1) {
                    throw UnsupportedOperationException("SDK version too low or running in a profile")
                }
                if (sdkStatus == 2) {
                    throw IllegalStateException("Service not available")
                }
                // On SDK 34 and above the library builds the client directly; lower versions bind
                // to the Health Connect app.
                val client: HealthConnectClient = HealthConnectClient.getOrCreate(app, "com.google.android.apps.healthdata")
                HealthConnectClientWithAvailability(client, sdkAvailability)
            }
        }

        // 1: Health Connect unavailable, 2: Health Connect has to be installed or updated
        val availability = clientWithAvailability.availability
        if (availability != 1 && availability != 2) {
            // The permission check and the reads are suspend calls, so execute returns before any
            // steps are reported.
            scope.launch {
                try {
                    val client = clientWithAvailability.client ?: return@launch
                    val grantedPermissions = client.permissionController.getGrantedPermissions()
                    // Every permission in StepManager.permissions must be granted; a partial grant
                    // is handled like no grant.
                    val allPermissionsWereGranted=grantedPermissions.containsAll(StepManager.permissions)

                    if (allPermissionsWereGranted) {
                        val from = parameters[FROM_PARAM] as? Int
                        val to = parameters[TO_PARAM] as? Int
                        val callback = parameters[CALLBACK_PARAM] as? String
                        val list = parameters[LIST_PARAM] as? List<Map<String, Any>>

                        // A list takes precedence over single from, to and callback values. It
                        // receives this coroutine's scope, so its async fetches are children of
                        // this job.
                        if (list != null) {
                            collectAndReportStepsForList(this, list, client)
                        } else if (from == null || to == null || callback == null) {
                            //NO-OP
                        } else {
                            // The Int times are widened to Long; for example, from 1000, to 2000
                            // and callback "cb" report one range to script "cb".
                            collectAndReportNumberOfSteps(client, from.toLong(), to.toLong(), callback)
                        }
                    } else {
                        // Without a PrireRoActivity there is no permission launcher, so the request
                        // is dropped silently.
                        val activity = fragment.activity as? PrireRoActivity ?: return@launch

                        showStepsPermissionOrExtraPermissionDialog(activity)
                    }
                } catch (e: Exception) {
                    // Only the exception's text is logged, without the stack trace.
                    Timber.e("Exception in steps function $e")
                }
            }
        }
        else if (availability == 2) {
            // The same do-not-ask flag suppresses both this prompt and the permission prompt.
            if (shouldNotShowPermissionsDialog()) return
            val context = fragment.requireContext()
            val builder = AlertDialogBuilder(
                context,
                R.style.CustomDialogTheme
            )
                .setTitle("Health Connect")
            // OK opens the Play Store listing, while cancel stores the do-not-ask flag so neither
            // dialog appears again.
            builder.setPositiveButton(AppContainer.userSessionServiceProvider().getString("general.ok")) { _, _ ->
                showHealthConnectInPlayStore(fragment)
            }
            builder.setNegativeButton(AppContainer.userSessionServiceProvider().getString("general.cancel")) { _, _ ->
                saveShouldNotShowPermissionsDialog()
            }
            builder.setMessage(AppContainer.userSessionServiceProvider().getString("gamification.android_health_connect_request"))
            builder.show()
        }
    }

    private fun saveShouldNotShowPermissionsDialog() {
        val defaults = PreferenceManager.getDefaultSharedPreferences(PrireRoApplication.instance.applicationContext)
        // apply writes in the background, but the new value is already visible to
        // shouldNotShowPermissionsDialog.
        defaults.edit().putBoolean("STEPS_PERMISSIONS_DONT_ASK", true).apply()
    }

    private fun shouldNotShowPermissionsDialog(): Boolean {
        val defaults = PreferenceManager.getDefaultSharedPreferences(PrireRoApplication.instance.applicationContext)
        // Defaults to false, so the prompts keep showing until the user cancels once.
        return defaults.getBoolean("STEPS_PERMISSIONS_DONT_ASK", false)
    }

    private fun showHealthConnectInPlayStore(fragment: Fragment) {
        val app = PrireRoApplication.instance
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setPackage("com.android.vending")
            // The intent is started from the application context, which needs NEW_TASK.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.parse(
                "market://details?id=com.google.android.apps.healthdata&url=healthconnect%3A%2F%2Fonboarding"
            )
            putExtra("overlay", true)
            putExtra("callerId", PrireRoApplication.instance.packageName)
        }
        app.startActivity(intent)
        // The current activity is finished after the store is launched.
        fragment.activity?.finish()
    }

    /**
     * Returns whether the dialog was shown, so the caller knows whether it must request
     * permissions itself. onAllow runs only from the OK button.
     */
    private fun showPrePermissionRequestDialog(activity: Activity, onAllow: () -> Unit): Boolean {
        val healthConnectAvailable: Boolean =
            HealthConnectClient.getSdkStatus(activity) == HealthConnectClient.SDK_AVAILABLE
        return if (healthConnectAvailable) {
            val builder = AlertDialogBuilder(activity, R.style.CustomDialogTheme)
                .setTitle(
                    if (
                        AndroidUtils.languageCode().equals("de")
                    )
                        FitnessPermissionStrings.title
                    else
                        FitnessPermissionStrings.title
                )
            builder.setPositiveButton(AppContainer.userSessionServiceProvider().getString("general.ok")) { _, _ ->
                onAllow()
            }
            // Cancel here only dismisses the dialog; unlike the other prompts, it does not set the
            // do-not-ask flag.
            builder.setNegativeButton(AppContainer.userSessionServiceProvider().getString("general.cancel"), null)
            // A "de" language code gets the German message, and every other language gets the
            // English one.
            builder.setMessage(
                if (
                    AndroidUtils.languageCode().equals("de")
                )
                    FitnessPermissionStrings.requestMessageDe
                else
                    FitnessPermissionStrings.requestMessageEn
            )
            builder.show()
            true
        } else {
            false
        }
    }

    private fun showStepsPermissionOrExtraPermissionDialog(activity: PrireRoActivity) {
        // Once the user has cancelled before, permission requests from the page are ignored.
        if (shouldNotShowPermissionsDialog()) return

        val builder = AlertDialogBuilder(activity, R.style.CustomDialogTheme).setTitle("Health connect")
        builder.setPositiveButton(AppContainer.userSessionServiceProvider().getString("general.ok")) { _, _ ->
            val preDialogShown = showPrePermissionRequestDialog(activity) { activityCallback(activity) }
            if (!preDialogShown) {
                activityCallback(activity)
            }
        }
        builder.setNegativeButton(AppContainer.userSessionServiceProvider().getString("general.cancel")) { _, _ ->
            saveShouldNotShowPermissionsDialog()
        }
        // {0} in the localized message is replaced with the app's display label.
        builder.setMessage(AppContainer.userSessionServiceProvider().getString("gamification.android_steps_permission_request")
            .replace("{0}", PrireRoApplication.instance.applicationInfo.loadLabel(PrireRoApplication.instance.packageManager).toString()))
        builder.show()
    }
}

/**
 * Builds the map sent to the page for one range, with from and to under literal keys and the count
 * under a key from the string table.
 */
internal fun StepsRange.toRequestParams(): Map<String, Any?> {
    return mapOf(
        StringTable.get(543) to steps,
        "from" to from,
        "to" to to
    )
}
