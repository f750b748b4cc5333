/*
 * Turns one menu row description, plus its BaseRowInfo data, into a concrete Row for the menu,
 * choosing the row class from the render type. Nav event targets and sync texts are filled by
 * rendering templates against the info's rawData. The last sync time is formatted with one shared
 * formatter. A render type without a case yields null, so a null result means that type gets no
 * row here.
 */
package app.menu

import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import app.i18n.TemplateRenderer
import text.StringTable
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Built once when this file's class is initialized, from a pattern taken from StringTable, and
 * reused for every sync row.
 */
@JvmField
val syncTimeFormatter: DateTimeFormatter = DateTimeFormat.forPattern(StringTable.get(3218))

@Suppress("LongMethod")
fun BaseRowInfo.createRow(rowNavDoc: RowNavDoc, lastSyncTime: DateTime): Row? {
    return when (rowNavDoc.rowRenderType) {
        // Missing params fall back to an empty map, which gives subtitleKey "" and avatarDisabled
        // false. A present value of another type makes the cast throw.
        RowRenderType.SpotManProfileRow, RowRenderType.SpotManNewProfileRow -> {
            ProfileRow(
                title = title,
                subtitle = subtitle,
                subtitleKey = (rowNavDoc.dataSource?.params ?: emptyMap()).getOrDefault(
                    "subtitle",
                    "",
                ) as String,
                avatarDisabled = (rowNavDoc.dataSource?.params ?: emptyMap()).getOrDefault(
                    "disable_user_photo",
                    false,
                ) as Boolean,
                imgUrl = img,
                backgroundUrl = backgroundImage,
                id = rowNavDoc.id,
                target = rowNavDoc.navEventSpecs.map { navEvent -> TemplateRenderer.renderTemplate(rawData, navEvent.target) },
                rowThemeOverride = rowNavDoc.rowThemeOverride,
            )
        }

        // Each nav event's target is rendered against rawData, and the results keep the order of
        // navEventSpecs.
        RowRenderType.SpotManItemRow -> ItemRow(
            title = title,
            badge = badge,
            imgUrl = img,
            id = rowNavDoc.id,
            target = rowNavDoc.navEventSpecs.map { navEvent -> TemplateRenderer.renderTemplate(rawData, navEvent.target) },
            rowThemeOverride = rowNavDoc.rowThemeOverride,
        )

        RowRenderType.SpotManHeaderRow,
        RowRenderType.SpotManSectionHeaderRow,
        -> HeaderRow(
            title = title,
            id = rowNavDoc.id,
            rowThemeOverride = rowNavDoc.rowThemeOverride,
        )

        // lastSyncTime is read only in this branch; the other render types ignore it.
        RowRenderType.SyncRow -> {
            val syncTitle = TemplateRenderer.renderTemplate(
                rawData,
                rowNavDoc.mustacheTemplates["synced_title"] as String?,
            )
            val syncImageUrl = TemplateRenderer.renderTemplate(
                rawData,
                rowNavDoc.mustacheTemplates["syncing_img"] as String?,
            )
            val formattedSyncTime = syncTimeFormatter.print(lastSyncTime)

            SyncRow(syncTitle, syncImageUrl, formattedSyncTime, rowNavDoc.id, rowThemeOverride = rowNavDoc.rowThemeOverride)
        }

        else -> null
    }
}
