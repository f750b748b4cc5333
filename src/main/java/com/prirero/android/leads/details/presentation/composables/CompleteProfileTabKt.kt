/*
 * Renders a lead's profile-completion tab: it builds a form state from the tab state's parameters
 * and saved data, then shows either an empty-state panel or a scrolling column with an optional
 * banner, lookup rows and the metadata matcher, plus a submit button unless the tab is read-only.
 * The form state is the shared piece: the lookup rows read it for their done marks and callback
 * payloads, the matcher edits it, and the submit button reads its validity and values. Two restart
 * entries at the end draw the tab again from stored arguments with a caller-supplied composer.
 */
@file:JvmName("CompleteProfileTabKt") // the class the merged callbacks (CompleteProfileTabContent) call

package com.prirero.android.leads.details.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jnj.prirero.events.R
import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.leads.details.presentation.BannerInfo
import com.prirero.android.leads.details.presentation.CompleteProfileTabState
import com.prirero.android.leads.presentation.composables.ProspectMetadataMatcher
import com.prirero.android.universalcapture.ui.ScanButton
import components.MetadataValidationMessage
import theme.AppTheme
import app.attendance.form.MetadataFormState
import text.StringTable
import theme.LocalLeadColors
import theme.LocalTranslator

/**
 * Used as both the icon tint and the text color of the Incomplete banner; it is public and
 * top-level, so other files can use it too.
 */
val UnfinishedColorDark = Color(0xFFB26800)


@Composable
fun CompleteProfileTab(
    state: CompleteProfileTabState?,
    metadataSectionTitle: String,
    bannerInfo: BannerInfo?,
    readOnly: Boolean,
    onLookupSubmitCallback: (String, Map<String, String>) -> Unit = { _, _ -> },
    saveLead: (List<Pair<MetadataParam, String>>) -> Unit
) {
    // With no state the tab emits nothing at all, including no submit button.
    if (state == null) return
    // The translator is read once per composition, and t wraps it so that later calls only pass a
    // key.
    val t = LocalTranslator.current.let { tr -> { key: String -> tr.translate(key) } }
    val colors = LocalLeadColors.current
    // When there are no params, the body shows the empty state instead of the form, and the submit
    // button is disabled with no validation message.
    val hasNoMetadata = state.params.isEmpty()
    // Only params whose required flag is exactly true count as required; a null flag counts as
    // optional.
    val requiredParams by derivedStateOf { state.params.filter { it.required == true } }

    // The form state is rebuilt whenever state changes by equality. Each param is seeded from
    // state.data under its key; a missing value or a non-String value starts as "". For example,
    // data {"city": 5} gives the city param an empty value.
    val metadataFormState = remember(state) {
        MetadataFormState(
            state.params.map { it to ((state.data[it.key] as? String) ?: "") },
            requiredParams
        )
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background3)
    ) {
        if (hasNoMetadata) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colors.background4)
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                EmptyState()
            }
        } else {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
            ) {
                // The banner is drawn only when bannerInfo is non-null; it sits at the top of the
                // scroll area, so it scrolls away with the form.
                bannerInfo?.let {
                    val textColor: Color
                    val iconColor: Color
                    val backgroundColor: Color
                    val iconId: Int

                    // The when has one branch per BannerInfo case and assigns each of the four
                    // vals exactly once; a new BannerInfo case would need its own branch here
                    // before this compiles.
                    when (bannerInfo) {
                        BannerInfo.Incomplete -> {
                            iconColor = UnfinishedColorDark
                            textColor = UnfinishedColorDark
                            backgroundColor = Color(0xFFFFE9CC)
                            iconId = R.drawable.ic_info
                        }

                        BannerInfo.Complete -> {
                            iconColor = Color(0xFF1F944A)
                            textColor = Color(0xFF1F944A)
                            backgroundColor = Color(0xFFD4F4E0)
                            iconId = R.drawable.ic_circle_with_check
                        }
                    }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(backgroundColor)
                            .padding(horizontal = 10.dp, vertical = 10.dp)
                    ) {
                        Icon(
                            painter = painterResource(id = iconId),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = iconColor,
                        )
                        // The banner text is a translation key taken from bannerInfo and resolved
                        // through t.
                        Text(
                            text = t(bannerInfo.text),
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = 12.dp),
                            color = textColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Start
                        )
                    }
                }
                // The lookup block, together with its 16dp spacers above and below, appears only
                // when there is at least one lookup.
                if (state.lookups.isNotEmpty()) {
                    Spacer(Modifier.background(colors.background4).fillMaxWidth().height(16.dp))
                    state.lookups.forEach { lookup ->
                        Row(
                            Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            Text(
                                lookup.title,
                                color = colors.foreground1,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium
                            )
                            // The lookup counts as done once every field it populates has a value
                            val fields = lookup.fieldsToPopulate.all { key ->
                                metadataFormState.values.find { it.first?.key == key }?.second?.isNotEmpty() == true
                            }
                            // A lookup with an empty fieldsToPopulate list counts as done, because
                            // all() is true on an empty list. A key with no matching param counts
                            // as not done, because find returns null.
                            if (fields) {
                                Icon(
                                    painterResource(R.drawable.ic_done),
                                    null,
                                    tint = colors.foreground1
                                )
                            }
                            Spacer(Modifier.weight(1f))
                            // Keyed on the callback, the lookup and the form state, so the same
                            // lambda is reused across recompositions. It reads the form values
                            // when it is clicked, so the map it sends holds the current entries.
                            val onClick = remember(onLookupSubmitCallback, lookup, metadataFormState) {
                                {
                                    // In the map, a param with a null key is sent under "" and a
                                    // null value is sent as "". If two entries share a key,
                                    // associate keeps the later one.
                                    onLookupSubmitCallback(lookup.id, metadataFormState.values.associate { it.first?.key.orEmpty() to it.second.orEmpty() })
                                }
                            }
                            Button(
                                onClick,
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = colors.primary,
                                    contentColor = colors.onPrimary,
                                    disabledBackgroundColor = colors.primary.copy(alpha = 0.4f),
                                    disabledContentColor = colors.onPrimary
                                )
                            ) {
                                Text(
                                    lookup.actionTitle,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            }
                        }
                    }
                    Spacer(Modifier.background(colors.background4).fillMaxWidth().height(16.dp))
                }
                // The required keys are all lookups' fieldsToPopulate flattened in order, with
                // duplicates kept. For example, lookups with ["a","b"] and ["b"] give
                // ["a","b","b"]. Entries edited here change metadataFormState, which the done
                // marks and the submit button read.
                ProspectMetadataMatcher(
                    metadataParams = state.params,
                    metadataMatch = metadataFormState,
                    ocrData = state.ocrData,
                    requiredKeys = state.lookups.flatMap { it.fieldsToPopulate },
                    readOnlyMode = readOnly
                )
            }
        }
        // The submit area is left out entirely in read-only mode, so nothing can be saved from
        // this tab.
        if (readOnly.not()) {
            // Both conditions must hold. With no params the button stays disabled even if the form
            // reports itself valid.
            val showSubmitEnabled = metadataFormState.isValid && hasNoMetadata.not()
            // The saved list keeps every param in form order; a null value is sent as "", and the
            // param itself is passed on unchanged.
            val onClick = remember(saveLead, metadataFormState) { { saveLead(metadataFormState.values.map { it.first to it.second.orEmpty() }) } }
            ScanButton(
                text = metadataSectionTitle,
                enabled = showSubmitEnabled,
                content = {
                    if (hasNoMetadata.not()) {
                        // The validation message is shown only when there are params. Its text is
                        // a string-table entry passed through the translator.
                        MetadataValidationMessage(
                            formState = metadataFormState,
                            translateString = t(StringTable.get(5097)),
                        )
                    }
                },
                onClick = onClick
            )
        }
    }
}


@Preview
@Composable
fun CompleteProfileTabOCRPreview() = AppTheme {
}

@Preview
@Composable
fun CompleteProfileTabNoOCRPreview() = AppTheme {
}

/**
 * Shows only the empty-state content inside the app theme, without the surrounding tab column or
 * its centering.
 */
@Preview
@Composable
fun CompleteProfileTabEmptyStatePreview() = AppTheme {
    EmptyState()
}

/**
 * Emits an icon and two texts with no container of their own. The caller's layout arranges them;
 * in the tab, that is a Column centered on both axes.
 */
@Composable
fun EmptyState() {
    val colors = LocalLeadColors.current
    val t = LocalTranslator.current.let { tr -> { key: String -> tr.translate(key) } }
    Icon(
        painter = painterResource(id = R.drawable.ic_leads_empty_state),
        contentDescription = null,
        modifier = Modifier
            .padding(bottom = 16.dp)
            .size(32.dp),
        tint = colors.foreground1
    )

    // The heading and the message below it use the same size but different colors and weights:
    // foreground1 bold for the heading, background5 normal for the message.
    Text(
        text = t("leads.data_enrichment.failure_fallback.details_unavailable"),
        color = colors.foreground1,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    )

    Text(
        text = t("leads.data_enrichment.failure_fallback.system_retry"),
        color = colors.background5,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal
    )
}

/**
 * Restart entries of CompleteProfileTab, the merged callbacks' bodies (CompleteProfileTabContent,
 * one for its end and one for its return without state): draw the tab again with the caller's
 * composer; [changed] is the stored change mask.
 */
@JvmName("CompleteProfileTab\$lambda\$1")
fun restartCompleteProfileTab(
    state: CompleteProfileTabState?,
    metadataSectionTitle: String,
    bannerInfo: BannerInfo?,
    readOnly: Boolean,
    onLookupSubmitCallback: (String, Map<String, String>) -> Unit,
    saveLead: (List<Pair<MetadataParam, String>>) -> Unit,
    changed: Int,
    default: Int,
    composer: Composer,
    force: Int?,
): Any {
    // The tab call is wrapped in a composable lambda. That lambda is then invoked as a
    // two-argument function with the given composer and the stored mask with its lowest bit set.
    val content: @Composable () -> Unit =
        { CompleteProfileTab(state, metadataSectionTitle, bannerInfo, readOnly, onLookupSubmitCallback, saveLead) }
    (content as Function2<Composer, Int, Unit>).invoke(composer, changed or 1)
    // The result is always Unit; the return type is Any only so that this matches the signature
    // callers expect.
    return Unit
}

/**
 * Forwards every argument unchanged to restartCompleteProfileTab, so both entries behave the same;
 * a null state still draws nothing there, because CompleteProfileTab returns early.
 */
@JvmName("CompleteProfileTabDefault\$lambda\$0")
fun restartCompleteProfileTabNoState(
    state: CompleteProfileTabState?,
    metadataSectionTitle: String,
    bannerInfo: BannerInfo?,
    readOnly: Boolean,
    onLookupSubmitCallback: (String, Map<String, String>) -> Unit,
    saveLead: (List<Pair<MetadataParam, String>>) -> Unit,
    changed: Int,
    default: Int,
    composer: Composer,
    force: Int?,
): Any = restartCompleteProfileTab(state, metadataSectionTitle, bannerInfo, readOnly, onLookupSubmitCallback, saveLead, changed, default, composer, force)
