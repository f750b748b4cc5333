package com.prirero.android.leads.details.presentation.composables

import androidx.compose.runtime.Composable
import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.attendancescanner.metadata.MetadataType
import com.prirero.android.leads.data.model.Lookup
import com.prirero.android.leads.details.presentation.BannerInfo
import com.prirero.android.leads.details.presentation.CompleteProfileTabState

// Sample content used to preview CompleteProfileTab.
internal object CompleteProfileTabSingletons {
  /**
   * Every profile key has a value; email and first name are required. The empty trailing lambda
   * gives the preview no action.
   */
  val profileWithMissingFields: @Composable () -> Unit = {
    CompleteProfileTab(
      state =
        CompleteProfileTabState(
          params =
            listOf(
              MetadataParam("email", "Email", "ne", MetadataType.String, true),
              MetadataParam("lname", "Last name", "ne", MetadataType.String, false),
              MetadataParam("fname", "First name", "ne", MetadataType.String, true),
            ),
          data =
            mapOf(
              "email" to "email@email.email",
              "fname" to "Name is first",
              "lname" to "Name is last",
            ),
          ocrData = emptyList(),
          lookups = emptyList(),
        ),
      metadataSectionTitle = "Save lead",
      bannerInfo = BannerInfo.Complete,
      readOnly = false,
    ) {}
  }

  /**
   * The lookup's fieldsToPopulate name fname and lname, both present in data, so it shows as done.
   */
  val profileWithLookup: @Composable () -> Unit = {
    CompleteProfileTab(
      state =
        CompleteProfileTabState(
          params =
            listOf(
              MetadataParam("email", "Email", "ne", MetadataType.String, true),
              MetadataParam("lname", "Last name", "ne", MetadataType.String, false),
              MetadataParam("fname", "First name", "ne", MetadataType.String, true),
            ),
          data =
            mapOf(
              "email" to "email@email.email",
              "fname" to "Name is first",
              "lname" to "Name is last",
            ),
          ocrData = emptyList(),
          lookups =
            listOf(
              Lookup(
                id = "medpro",
                title = "Medpro lookup",
                actionTitle = "Click it",
                isComplete = false,
                fieldsToPopulate = listOf("fname", "lname"),
                searchKeys = emptyList(),
              ),
            ),
        ),
      metadataSectionTitle = "Save lead",
      bannerInfo = BannerInfo.Complete,
      readOnly = false,
    ) {}
  }

  /**
   * Covers the empty case: no profile fields and no data, while the lookup still names fname and
   * lname as fields that have no values.
   */
  val emptyProfileWithLookup: @Composable () -> Unit = {
    CompleteProfileTab(
      state =
        CompleteProfileTabState(
          params = emptyList(),
          data = emptyMap(),
          ocrData = emptyList(),
          lookups =
            listOf(
              Lookup(
                id = "medpro",
                title = "Medpro lookup",
                actionTitle = "Click it",
                isComplete = false,
                fieldsToPopulate = listOf("fname", "lname"),
                searchKeys = emptyList(),
              ),
            ),
        ),
      metadataSectionTitle = "Save lead",
      bannerInfo = BannerInfo.Complete,
      readOnly = false,
    ) {}
  }
}
