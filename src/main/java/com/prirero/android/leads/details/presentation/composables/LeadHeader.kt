/*
 * Draws a lead's header as a Compose row: a circular avatar showing either a profile icon or
 * uppercase initials, then a column with the title, an optional capture time and an optional image
 * row. LeadHeader reads colors from LocalLeadColors and translations from LocalTranslator, so an
 * enclosing composition must provide both locals. InfoText is a separate padded text block on the
 * same background. Two preview composables call LeadHeader with fixed sample data. The three
 * restart functions at the end redraw LeadHeader with stored arguments through a given Composer.
 */
package com.prirero.android.leads.details.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jnj.prirero.events.R
import app.capture.ProspectHeader
import renvorio.RemoteRenvoRio
import renvorio.RenvoRio
import theme.LocalLeadColors
import theme.LocalTranslator

/**
 * Shows the header with no image and every flag off, so the avatar gets the highlight ring and
 * shows initials, and the image row is hidden.
 */
@Composable
fun LeadHeaderPreview() {
  LeadHeader(
    lead = ProspectHeader("Alex Sample", "Robin Sample", null, "tempus", "https://duckduckgo.com/?q=ne"),
    image = null,
    onClick = {},
    horizontalPadding = 0.dp,
    enabled = false,
    visible = false,
    expanded = false,
  )
}

/**
 * The caller's modifier goes on the outer box, so its size and placement also bound the
 * background, while the 16dp by 12dp padding applies only around the text.
 */
@Composable
fun InfoText(
  modifier: Modifier,
  text: String,
) {
  val colors = LocalLeadColors.current
  Box(modifier = modifier.background(colors.background)) {
    Text(
      modifier =
        Modifier.padding(
          horizontal = 16.dp,
          vertical = 12.dp,
        ),
      text = text,
      fontSize = 14.sp,
      fontWeight = FontWeight.Normal,
      color = colors.textPrimary,
    )
  }
}

/**
 * Uses the same sample lead with an image and with enabled and visible set, so the avatar shows
 * the profile icon on a light fill with no ring, and the image row is clickable with the
 * show-image text.
 */
@Composable
fun LeadHeaderPreviewDraft() {
  LeadHeader(
    lead = ProspectHeader("Alex Sample", "Robin Sample", null, "tempus", "https://duckduckgo.com/?q=ne"),
    image = RemoteRenvoRio("sollicitudin"),
    onClick = {},
    horizontalPadding = 0.dp,
    enabled = true,
    visible = true,
    expanded = false,
  )
}

/**
 * enabled switches the avatar to the icon, expanded drops the ring and enlarges the initials, and
 * visible adds the image row; onClick defaults to a remembered no-op lambda, so the default keeps
 * one instance across recompositions.
 */
@Composable
fun LeadHeader(
  lead: ProspectHeader? = null,
  image: RenvoRio? = null,
  onClick: () -> Unit = remember { {} },
  horizontalPadding: Dp = 24.dp,
  enabled: Boolean = false,
  visible: Boolean = false,
  expanded: Boolean = true,
) {
  // A null lead renders nothing at all, not even the background box.
  if (lead == null) return

  val colors = LocalLeadColors.current
  Box(modifier = Modifier.background(colors.background)) {
    Row(
      modifier =
        Modifier
          .padding(
            start = horizontalPadding,
            top = 24.dp,
            end = horizontalPadding,
            bottom = 12.dp,
          )
          .fillMaxWidth(),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Box(
        modifier =
          Modifier
            .size(42.dp)
            .then(
              if (enabled || expanded) {
                Modifier
              } else {
                // highlight ring around the avatar
                Modifier
                  .border(2.dp, Color(0xFFFF9500), CircleShape)
                  .border(4.dp, colors.background, CircleShape)
              },
            )
            .background(
              if (enabled) colors.primary.copy(alpha = 0.2f) else colors.primary,
              CircleShape,
            ),
        contentAlignment = Alignment.Center,
      ) {
        if (enabled) {
          Icon(
            modifier = Modifier.size(24.dp),
            painter = painterResource(id = R.drawable.ic_lead_details_profile),
            contentDescription = null,
            tint = colors.primary,
          )
        } else {
          // initials of the first and last name
          Text(
            text =
              "${lead.firstName.firstOrNull()
                ?: ""}${lead.lastName.firstOrNull()
                ?: ""}".uppercase(),
            color = colors.onPrimary,
            fontSize = if (expanded) 20.sp else 16.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(start = 2.dp),
          )
        }
      }

      Column(
        modifier = Modifier.padding(start = 8.dp),
      ) {
        // A non-null draftTitle is used as a translation key; otherwise the first and last names are
        // joined with a space.
        Text(
          color = colors.textPrimary,
          fontSize = 18.sp,
          fontWeight = FontWeight.Bold,
          text =
            lead.draftTitle?.let { LocalTranslator.current.translate(it) }
              ?: "${lead.firstName} ${lead.lastName}",
          modifier = Modifier.padding(start = 2.dp),
        )

        // An empty capture time takes no space.
        if (lead.captureTime.isNotEmpty()) {
          // Capped at two lines, so a long time string is cut instead of pushing the image row
          // down further.
          Text(
            color = colors.textSecondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            text = lead.captureTime,
            maxLines = 2,
            modifier = Modifier.padding(start = 2.dp),
          )
        }

        // Column's content lambda is inline, so this return leaves LeadHeader itself, and nothing
        // after the capture time is drawn.
        if (!visible) return

        // the image row is only clickable when there is an image to show
        Row(
          modifier = if (image != null) Modifier.clickable { onClick() } else Modifier,
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // The translation key depends on whether an image exists; without one, the text is drawn
          // at half alpha while the icon beside it keeps its full tint.
          Text(
            color = colors.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            text =
              LocalTranslator
                .current
                .translate(
                  if (image == null) {
                    "leads.universal_capture.image_not_available"
                  } else {
                    "leads.universal_capture.show_image"
                  },
                ),
            modifier =
              Modifier
                .padding(start = 2.dp)
                .then(if (image == null) Modifier.alpha(0.5f) else Modifier),
          )

          Icon(
            modifier = Modifier.padding(start = 8.dp).size(16.dp),
            painter = painterResource(id = R.drawable.ic_universal_capture_image),
            contentDescription = "Image",
            tint = colors.primary,
          )
        }
      }
    }
  }
}

/**
 * Restart entries of LeadHeader, the merged callbacks' bodies (LeadHeaderContent: its returns for
 * no lead and for no image row, and its end): draw the header again with the caller's composer;
 * [changed] is the stored change mask.
 */
@JvmName("LeadHeader\$lambda\$1")
fun restartLeadHeader(lead: ProspectHeader?, image: RenvoRio?, onClick: () -> Unit, horizontalPadding: Float, enabled: Boolean, visible: Boolean, expanded: Boolean, changed: Int, default: Int, composer: Composer, force: Int?): Any {
  // Wraps the call in a composable lambda that the next line invokes as a two-argument function
  // with the given composer and the change mask with its lowest bit set; horizontalPadding arrives
  // as a Float and is read back as dp.
  val content: @Composable () -> Unit = { LeadHeader(lead, image, onClick, horizontalPadding.dp, enabled, visible, expanded) }
  (content as Function2<Composer, Int, Unit>).invoke(composer, changed or 1)
  // The result is always Unit, returned as Any.
  return Unit
}

/**
 * Forwards every argument unchanged to restartLeadHeader, so the redraw entry for the no-lead
 * return takes the same path as the others.
 */
@JvmName("LeadHeader\$lambda\$0")
fun restartLeadHeaderNoLead(lead: ProspectHeader?, image: RenvoRio?, onClick: () -> Unit, horizontalPadding: Float, enabled: Boolean, visible: Boolean, expanded: Boolean, changed: Int, default: Int, composer: Composer, force: Int?): Any =
  restartLeadHeader(lead, image, onClick, horizontalPadding, enabled, visible, expanded, changed, default, composer, force)

/**
 * Also forwards unchanged to restartLeadHeader, here for the return taken when visible is false
 * and the image row is skipped.
 */
@JvmName("LeadHeader\$lambda\$4\$lambda\$3")
fun restartLeadHeaderNoImageRow(lead: ProspectHeader?, image: RenvoRio?, onClick: () -> Unit, horizontalPadding: Float, enabled: Boolean, visible: Boolean, expanded: Boolean, changed: Int, default: Int, composer: Composer, force: Int?): Any =
  restartLeadHeader(lead, image, onClick, horizontalPadding, enabled, visible, expanded, changed, default, composer, force)
