/*
 * Renders a column of editable prospect metadata fields and, when OCR strings are supplied, lets
 * the user fill any field by picking one of those strings from a dialog anchored to the bottom of
 * the screen. The first overload turns raw `MetadataParam`s and a `MetadataFormState` into
 * `ProspectMetadataMatcherField` items and hands them to the second overload. The second overload
 * does all drawing. Every edit, whether typed, cleared or picked from the dialog, goes back
 * through one `(index, text)` callback. The index is the field's position in the list, and the
 * first overload routes it to `metadataMatch.updateValue`. The only local state is `dialogIndex`,
 * the field whose OCR picker is open.
 */
package com.prirero.android.leads.presentation.composables

import android.view.Gravity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import app.attendance.form.MetadataFormState
import theme.LocalAppColors
import theme.LocalTranslator
import com.jnj.prirero.events.R
import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.compose.formcomponents.RequirabilityType
import com.prirero.android.leads.lookup.search.presentation.ProspectMetadataMatcherField
import forms.MetadataFieldContainer
import forms.MetadataTextField
import text.StringTable
import validation.ValidationMessage

/**
 * Builds display fields from form state. Because `map` keeps order, field position `i` is
 * `metadataParams[i]`, and `updateValue(i, …)` relies on that.
 */
@Composable
internal fun ProspectMetadataMatcher(
    metadataParams: List<MetadataParam>,
    metadataMatch: MetadataFormState,
    ocrData: List<String>,
    requiredKeys: List<String> = emptyList(),
    modifier: Modifier = Modifier,
    readOnlyMode: Boolean = false
) {
    val fields = metadataParams.map { metadataParam ->
        val value = metadataMatch.values.firstOrNull { it.first == metadataParam }?.second ?: ""
        // Only a failing field keyed exactly "email" gets a message, and that message is a
        // translation key. Any other invalid field yields null, which `orEmpty()` turns into an
        // empty message, so nothing is shown for it.
        val validationMessage = metadataMatch.run {
            when {
                !isParamValid(metadataParam) && (metadataParam.key == "email") -> "leads.universal_capture.validations.email"
                else -> null
            }
        }

        // A field is completable only if its key is in `requiredKeys`. With the default empty
        // list, no field is completable.
        ProspectMetadataMatcherField(
            metadataParam = metadataParam,
            value = value,
            isCompletable = requiredKeys.contains(element = metadataParam.key),
            validationMessage = validationMessage.orEmpty(),
        )
    }

    // `subtitle` is not passed and stays null, so completable fields built here show no subtitle.
    return ProspectMetadataMatcher(
        prospectMetadataMatcherFields = fields,
        ocrData = ocrData,
        modifier = modifier,
        readOnlyMode = readOnlyMode,
        onUpdateTextForIndex = { index, text -> metadataMatch.updateValue(index, text) },
    )
}


@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ProspectMetadataMatcher(
    prospectMetadataMatcherFields: List<ProspectMetadataMatcherField>,
    ocrData: List<String>,
    subtitle: String? = null,
    modifier: Modifier = Modifier,
    readOnlyMode: Boolean = false,
    onUpdateTextForIndex: (Int, String) -> Unit,
) {
    val colors = LocalAppColors.current
    val translator = LocalTranslator.current

    // Turns on OCR mode, which gives single-line fields, a 16dp gap and a picker button instead of
    // completion icons.
    val useOcrData = ocrData.isNotEmpty()

    // Uses the primary colour for selection handles and 40% alpha of it for the selection
    // highlight.
    return CompositionLocalProvider(
        LocalTextSelectionColors provides TextSelectionColors(
            handleColor = Color(colors.primary.toULong()),
            backgroundColor = Color(colors.primary.toULong()).copy(alpha = 0.4f)
        )
    ) {
        Column(modifier = modifier.padding(16.dp)) {
            val context = LocalContext.current
            // A null value means no dialog is open. Keying on the context resets it to closed if
            // the context changes.
            var dialogIndex by remember(context) {
                mutableStateOf<Int?>(null)
            }

            // Measures the label so the OCR selection button can be sized to it
            val textMeasurer = rememberTextMeasurer()
            val density = LocalDensity.current
            val measuredLabel = translator.translate(StringTable.a(2665))
            val textStyle = LocalTextStyle.current
            // Measures at 14sp, the same size the button text uses, so the button is exactly as
            // wide as this one label in every row.
            val measuredLabelLayout = textMeasurer.measure(
                text = measuredLabel,
                style = textStyle.copy(fontSize = 14.sp),
                overflow = TextOverflow.Ellipsis,
            )

            prospectMetadataMatcherFields.forEachIndexed { index, metadataMatcherField ->
                val metadataParam = metadataMatcherField.metadataParam
                val value = metadataMatcherField.value

                Column(modifier = Modifier.padding(bottom = 12.dp)) {
                    Row(
                        modifier = Modifier.height(IntrinsicSize.Max),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // With weight 1f the field takes whatever width the button or icon leaves.
                        MetadataFieldContainer(
                            modifier = Modifier
                                .padding(end = if (useOcrData) 16.dp else 0.dp)
                                .weight(1f)
                        ) {
                            MetadataTextField(
                                label = metadataParam.keyName,
                                value = value,
                                subtitle = if (metadataMatcherField.isCompletable) subtitle else null,
                                enabled = !readOnlyMode,
                                singleLine = useOcrData,
                                maxLines = if (useOcrData) 1 else Int.MAX_VALUE,
                                trailingIcon = {
                                    if (value.isNotEmpty()) {
                                        // Returns from the trailing-icon lambda, so read-only
                                        // fields never show the clear button.
                                        if (readOnlyMode) {
                                            return@MetadataTextField
                                        }

                                        // Writes a `StringTable` entry into this field through the
                                        // same callback used for typing.
                                        IconButton(
                                            onClick = { onUpdateTextForIndex(index, StringTable.a(5824)) },
                                            modifier = Modifier.size(16.dp),
                                        ) {
                                            Icon(
                                                painter = painterResource(R.drawable.ic_leads_clear),
                                                contentDescription = null,
                                                tint = Color(colors.foreground1.toULong())
                                            )
                                        }
                                    }
                                },
                                requirability = if (metadataParam.required == null) {
                                    // Maps the nullable `required` flag: null gives None, true
                                    // gives Required and false gives Optional.
                                    RequirabilityType.None
                                } else {
                                    if (metadataParam.required == true) {
                                        RequirabilityType.Required
                                    } else {
                                        RequirabilityType.Optional
                                    }
                                },
                                key = metadataParam.key,
                                onValueChange = { newValue -> onUpdateTextForIndex(index, newValue) },
                            )
                        }

                        if (readOnlyMode) {
                            // nothing
                        } else if (useOcrData) {
                            // Turning off minimum-touch-target enforcement keeps Material from
                            // enlarging the button past its measured width.
                            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                                // Clicking records this row's index, which opens the dialog below
                                // on the next recomposition.
                                TextButton(
                                    onClick = { dialogIndex = index },
                                    modifier = Modifier.width(
                                        with(density) { measuredLabelLayout.size.width.toDp() }
                                    ),
                                    colors = ButtonDefaults.textButtonColors(contentColor = Color(colors.primary.toULong())),
                                ) {
                                    Box(
                                        modifier = Modifier.height(40.dp),
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        // Chooses between the update and select labels. For
                                        // example, a value "Acme" that appears in `ocrData` gets
                                        // the update label. A typed value that is not in the list
                                        // gets the select label.
                                        val containsValue = ocrData.contains(value)

                                        Text(
                                            text = translator.translate(
                                                if (containsValue) {
                                                    "leads.universal_capture.update_value"
                                                } else {
                                                    "leads.universal_capture.select_value"
                                                }
                                            ),
                                            fontSize = 14.sp,
                                            textAlign = TextAlign.Center,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1,
                                        )
                                    }
                                }
                            }
                        } else {
                            // Completion icons appear only outside read-only and OCR modes, and
                            // only for completable fields. An empty value shows the help icon and
                            // a filled value shows the complete icon.
                            if (metadataMatcherField.isCompletable) {
                                Image(
                                    painter = painterResource(
                                        if (value.isEmpty()) {
                                            R.drawable.help_with_circle
                                        } else {
                                            R.drawable.ic_field_complete
                                        }
                                    ),
                                    contentDescription = null,
                                    modifier = Modifier.padding(
                                        start = 8.dp,
                                        bottom = 8.dp,
                                    )
                                )
                            }
                        }
                    }

                    // Both checks are needed, so an empty field never shows its validation message
                    // even when it fails validation.
                    if (value.isNotEmpty() && metadataMatcherField.validationMessage.isNotEmpty()) {
                        ValidationMessage(message = metadataMatcherField.validationMessage)
                    }
                }
            }

            // Inside this block, `it` is the index of the field whose picker was opened.
            dialogIndex?.let {
                Dialog(
                    onDismissRequest = { dialogIndex = null },
                    properties = DialogProperties(usePlatformDefaultWidth = false)
                ) {
                    // Gets the dialog's own window and moves it to the bottom. Since
                    // `usePlatformDefaultWidth` is false, `fillMaxWidth` can span the screen.
                    val window = (LocalView.current.parent as DialogWindowProvider).window
                    window.setGravity(Gravity.BOTTOM)

                    // The list is capped at 300dp tall and scrolls when the OCR strings overflow
                    // that height.
                    LazyColumn(
                        modifier = Modifier
                            .heightIn(max = 300.dp)
                            .fillMaxWidth()
                            .padding(start = 8.dp, end = 8.dp, bottom = 16.dp)
                            .background(Color.White, RoundedCornerShape(13.dp)),
                    ) {
                        // Adds one row per OCR string in order, so duplicate strings show as
                        // duplicate rows.
                        for (ocrDataValue in ocrData) {
                            item {
                                // `getOrNull` keeps a stale index from throwing. The row is bold
                                // when the open field's current value equals this string.
                                val isSelected = prospectMetadataMatcherFields.getOrNull(it)?.value == ocrDataValue

                                Text(
                                    text = ocrDataValue,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            // Writes the chosen string into the field first, then
                                            // clears `dialogIndex`, which closes the dialog.
                                            onUpdateTextForIndex(it, ocrDataValue)
                                            dialogIndex = null
                                        }
                                        .padding(16.dp),
                                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
