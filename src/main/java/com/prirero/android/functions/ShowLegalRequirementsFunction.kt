/*
 * Opens a legal document URL taken from the "url" parameter. The URL is wrapped in a
 * LegalRequirement with an empty label and opened through a PrireRoPolicyCreator built for the
 * hosting activity. Its checkbox listener does nothing, since only the link is opened.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement

class ShowLegalRequirementsFunction : PrireRoFunction() {

    public override fun execute(mFrg: Fragment) {
        // toString on a missing value gives the text "null", which is then passed on as the URL.
        val prireRoPolicyUrl = parameters[urlParameter].toString()

        // Throws if the fragment is detached or its activity is not a PrireRoActivity.
        openPolicyLink(mFrg.activity as PrireRoActivity, prireRoPolicyUrl)
    }

    /**
     * Builds a fresh creator on each call; checkbox clicks are ignored.
     */
    fun getPrireRoPolicyCreator(prireRoActivity: PrireRoActivity): PrireRoPolicyCreator {
        return PrireRoPolicyCreator(
            prireRoActivity,
            object : PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {
                override fun onPolicyCheckBoxClicked() {
                }
            }
        )
    }

    /**
     * The label is left empty; only the link is set.
     */
    fun createLegalRequirement(legalDocumentUrl: String): LegalRequirement {
        val legalRequirement =
            LegalRequirement()

        legalRequirement.linkLabel = ""
        legalRequirement.link = legalDocumentUrl

        return legalRequirement
    }

    /**
     * Chains the two helpers above: build a creator for the activity, then open the wrapped URL.
     */
    fun openPolicyLink(prireRoActivity: PrireRoActivity, legalDocumentUrl: String) {
        getPrireRoPolicyCreator(prireRoActivity).openPolicyLink(
            createLegalRequirement(
                legalDocumentUrl
            )
        )
    }

    companion object {

        /**
         * Key under which execute reads the document URL.
         */
        const val urlParameter = "url"
    }
}
