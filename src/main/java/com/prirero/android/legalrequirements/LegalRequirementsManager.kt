/*
 * Contract for loading the legal requirements of a brand, which may be narrowed by a short code,
 * with results reported through LoadLegalRequirementsCallback. It also keeps two separate sets of
 * accepted requirement ids, one for the app and one for events. Only the event set can be cleared.
 */
package com.prirero.android.legalrequirements

import com.prirero.android.PrireRoApplication
import com.prirero.android.legalrequirements.data.LegalRequirement
import text.StringTable
import java.util.ArrayList

interface LegalRequirementsManager {

    /**
     * When a caller leaves out brand, the default is read from StringTable by a fixed id.
     */
    fun getLegalRequirementsForBrandAndShortCode(
            brand: String = PrireRoApplication.instance.let { StringTable.get(5299) },
            shortCode: String,
            callback: LoadLegalRequirementsCallback,
            callerClassName: String
    )
    fun getLegalRequirementsForBrand(
            brand: String,
            callback: LoadLegalRequirementsCallback,
            callerClassName: String
    )

    fun getAppLegalRequirementsAcceptedIds(): Set<String>
    fun storeAppLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>)

    fun getEventLegalRequirementsAcceptedIds(): Set<String>
    fun storeEventLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>)
    fun clearEventLegalRequirementsAcceptedIds()

    interface LoadLegalRequirementsCallback {
        fun onDownloadMissing()
        fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>)
        fun onDownloadFailed(error: Throwable)
    }

}
