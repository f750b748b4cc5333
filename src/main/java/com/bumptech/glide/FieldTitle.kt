package com.bumptech.glide

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.prirero.android.compose.formcomponents.RequirabilityType
import theme.LocalTranslator

/** A form field's title (DateField's) in a packed colour, marked as forms.MetadataTextField marks its label. */
@Composable
fun a(modifier: Modifier, title: String, color: Long, requirability: RequirabilityType) {
    val marker = when (requirability) {
        RequirabilityType.Required -> " *"
        RequirabilityType.Optional -> " (" + LocalTranslator.current.translate("general.optional") + ")"
        RequirabilityType.None -> ""
    }
    Text(title + marker, modifier, color = Color(color.toULong()))
}
