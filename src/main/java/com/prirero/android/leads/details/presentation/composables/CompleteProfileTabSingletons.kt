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
   * Missing required fields are given directly rather than derived from formData, so they can be
   * non-empty while every profile key has a value. The empty trailing lambda gives the preview no
   * action.
   */
  val profileWithMissingFields: @Composable () -> Unit = {
    CompleteProfileTab(
      completeProfileTabState =
        CompleteProfileTabState(
          profilePreview =
            listOf(
              MetadataParam("email", "Email", "ne", MetadataType.String, true),
              MetadataParam("lname", "Last name", "ne", MetadataType.String, false),
              MetadataParam("fname", "First name", "ne", MetadataType.String, true),
            ),
          formData =
            mapOf(
              "email" to "email@email.email",
              "fname" to "Name is first",
              "lname" to "Name is last",
            ),
          lookups = emptyList(),
          missingRequiredFields = listOf("Chleb", "Masło"),
        ),
      submitButtonLabel = "Save lead",
      bannerInfo = BannerInfo.Complete,
      isSubmitLoading = false,
    ) {}
  }

  /**
   * The lookup's parameterFormKeys name fname and lname, both present in formData, and no required
   * field is missing.
   */
  val profileWithLookup: @Composable () -> Unit = {
    CompleteProfileTab(
      completeProfileTabState =
        CompleteProfileTabState(
          profilePreview =
            listOf(
              MetadataParam("email", "Email", "ne", MetadataType.String, true),
              MetadataParam("lname", "Last name", "ne", MetadataType.String, false),
              MetadataParam("fname", "First name", "ne", MetadataType.String, true),
            ),
          formData =
            mapOf(
              "email" to "email@email.email",
              "fname" to "Name is first",
              "lname" to "Name is last",
            ),
          lookups =
            listOf(
              Lookup(
                key = "medpro",
                label = "Medpro lookup",
                endpoint = "Click it",
                isMulti = false,
                parameterFormKeys = listOf("fname", "lname"),
                options = emptyList(),
              ),
            ),
          missingRequiredFields = emptyList(),
        ),
      submitButtonLabel = "Save lead",
      bannerInfo = BannerInfo.Complete,
      isSubmitLoading = false,
    ) {}
  }

  /**
   * Covers the empty case: no profile fields and no form data, while the lookup still names fname
   * and lname as parameters that have no values.
   */
  val emptyProfileWithLookup: @Composable () -> Unit = {
    CompleteProfileTab(
      completeProfileTabState =
        CompleteProfileTabState(
          profilePreview = emptyList(),
          formData = emptyMap(),
          lookups =
            listOf(
              Lookup(
                key = "medpro",
                label = "Medpro lookup",
                endpoint = "Click it",
                isMulti = false,
                parameterFormKeys = listOf("fname", "lname"),
                options = emptyList(),
              ),
            ),
          missingRequiredFields = listOf("Chlebek"),
        ),
      submitButtonLabel = "Save lead",
      bannerInfo = BannerInfo.Complete,
      isSubmitLoading = false,
    ) {}
  }
}
