/*
 * Binds a meeting's content into its feed block view and then styles it. setupBlockView runs the
 * parent setup, fills title, location, date and time using one zone from getTimezone, picks a
 * status icon from blockContent.status, and builds a new avatar row of participants that replaces
 * whatever the right-hand container held. themeBlockView applies text and background styles from
 * blockDirectives afterwards. viewHolder, blockContent and blockDirectives are read from the
 * parent class and must be ready before these calls.
 */
package com.prirero.android.modules.meeting

import android.content.res.ColorStateList
import android.graphics.Typeface
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoApplication
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.modules.meeting.data.MeetingContent
import com.prirero.android.modules.meeting.data.MeetingParticipant
import app.image.ImageLoader
import app.i18n.ViewStyler
import app.meeting.ui.AvatarStackView
import app.meeting.ui.ImageLoadCallback
import app.meeting.ui.MeetingViewHolder
import app.services.AppContainer
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.util.concurrent.TimeUnit

class MeetingBlockCreator :
    NewBlockCreator<MeetingContent, MeetingViewHolder>() {

    override fun setupBlockView(): MeetingBlockCreator {
        super.setupBlockView()
        val context = PrireRoApplication.instance
        // Computed once and passed to both formatters, so the date and time lines always use the
        // same zone.
        val eventTimeZone = getTimezone()

        viewHolder.titleTextView.text = blockContent.title
        viewHolder.statusImageView
            .background = context.resources
            .getDrawable(R.drawable.circle, null)

        with(blockContent) {
            // A non-map location gives null; a map with no title gives "" and a non-string title
            // gives null, and the fallback below treats both like a missing title.
            val meetingLocation = (meetingLocation as? Map<*, *>)?.getOrDefault("title", "") as? String

            // Falls back to the plain location when the meeting location has no title
            val locationText = if (meetingLocation.isNullOrEmpty()) location else meetingLocation
            MeetingViewHolder.bindText(viewHolder.locationTextView, locationText)
        }

        MeetingViewHolder.bindText(viewHolder.dateTextView, getDateFormatted(blockContent, eventTimeZone))

        MeetingViewHolder.bindText(viewHolder.timeTextView, getStartAndEndTimeFormatted(blockContent, eventTimeZone))

        val status = blockContent.status
        // Takes the first status type, in declaration order, whose value contains the raw status;
        // no match gives UNKNOWN.
        val statusType = MeetingStatusType.values()
            .firstOrNull { it.value.contains(status) }
            ?: MeetingStatusType.UNKNOWN
        updateStatusImage(statusType)

        // A fresh row is built on every setup; updateParticipantsContainerLayout swaps it in so
        // avatars from an earlier bind do not pile up.
        val participantsRowView = AvatarStackView(context)
        addParticipantsAvatar(participantsRowView, blockContent.participants)

        return this
    }

    /**
     * startTime is in epoch seconds; zero or negative means unset and yields null. The pattern
     * prints a short day name, two-digit day and full month name in the default locale.
     */
    fun getDateFormatted(
        blockContent: MeetingContent,
        timeZone: DateTimeZone
    ): String? {
        return if (blockContent.startTime > 0) {
            val startTime = TimeUnit.SECONDS.toMillis(blockContent.startTime)
            val sdfDateTime = DateTimeFormat.forPattern("EEE dd MMMM")
            sdfDateTime.print(DateTime(startTime, timeZone))
        } else null
    }

    /**
     * Both times must be positive, else null. Only hour and minute are shown, so in UTC start 3600
     * and end 5400 give "01:00 - 01:30", and a meeting crossing midnight shows no date change.
     */
    fun getStartAndEndTimeFormatted(
        blockContent: MeetingContent,
        timeZone: DateTimeZone
    ): String? {
        return if (blockContent.startTime > 0 && blockContent.endTime > 0) {
            val startTime = TimeUnit.SECONDS.toMillis(blockContent.startTime)
            val endTime = TimeUnit.SECONDS.toMillis(blockContent.endTime)
            val start = DateTime(startTime, timeZone)
            val end = DateTime(endTime, timeZone)

            formatTime(
                start.hourOfDay,
                start.minuteOfHour
            ) + " - " + formatTime(end.hourOfDay, end.minuteOfHour)
        } else null
    }

    /**
     * With no active event the device default zone is used; a missing or non-string date.timezone
     * setting keeps the event's own zone.
     */
    private fun getTimezone(): DateTimeZone {
        val domainManager = AppContainer.domainManagerProvider()

        return if (domainManager.hasActiveEvent()) {
            val eventSettings = domainManager.getActiveEvent().eventSettings
            val timezone = (eventSettings["date"] as? Map<*, *>)
                ?.get("timezone") as? String

            // "device" makes the event show times in the device's own zone
            if (timezone == "device") {
                DateTimeZone.getDefault()
            } else {
                domainManager.getActiveEvent().timeZone
            }
        } else {
            DateTimeZone.getDefault()
        }
    }

    /**
     * Pads each part to two digits: (9, 5) gives "09:05".
     */
    fun formatTime(hours: Int, minutes: Int) = String.format("%02d:%02d", hours, minutes)

    /**
     * Only ACCEPTED and CANCELLED get their own color and icon; every other type, including
     * UNKNOWN, shows the gray question mark.
     */
    fun updateStatusImage(meetingStatusType: MeetingStatusType) {
        when (meetingStatusType) {
            MeetingStatusType.ACCEPTED -> setBackgroundTintAndImageDrawable(
                R.color.green,
                R.drawable.ic_check
            )
            MeetingStatusType.CANCELLED -> setBackgroundTintAndImageDrawable(
                R.color.red,
                R.drawable.ic_cross
            )
            else -> setBackgroundTintAndImageDrawable(
                R.color.gray_mid,
                R.drawable.ic_question_mark
            )
        }
    }

    /**
     * Takes resource ids, not resolved values; the tint recolors the circle background set in
     * setupBlockView.
     */
    fun setBackgroundTintAndImageDrawable(backgroundColor: Int, drawableRes: Int) {
        val context = PrireRoApplication.instance
        viewHolder.statusImageView?.backgroundTintList = ColorStateList.valueOf(
            context.resources.getColor(backgroundColor)
        )
        viewHolder.statusImageView?.setImageDrawable(context.resources.getDrawable(drawableRes, null))
    }

    fun addParticipantsAvatar(
        participantsRowView: AvatarStackView,
        participants: List<MeetingParticipant>
    ) {
        // Blank image URLs get initials at once; others load asynchronously, with
        // ImageLoadCallback given the row and participant, so their avatars can arrive after the
        // row is attached.
        participants.forEach {
            if (it.imageUrl.isBlank()) {
                participantsRowView.addInitials(getNameAndLastNameInitials(it))
            } else {
                val imageUrl = it.imageUrl
                val context = participantsRowView.getContext()
                val callback = ImageLoadCallback(participantsRowView, it)

                ImageLoader.loadImage(imageUrl, context, callback = callback)
            }
        }
        updateParticipantsContainerLayout(participantsRowView)
    }

    /**
     * Prefers the first letters of name and last name, so "ann" and "bell" give "AB"; otherwise
     * the first letter of fullName; "?" when all are blank.
     */
    fun getNameAndLastNameInitials(participant: MeetingParticipant): String =
        when {
            participant.name.isNotBlank() && participant.lastName.isNotBlank() -> {
                participant.name[0].uppercaseChar().toString() +
                        participant.lastName[0].uppercaseChar().toString()
            }
            participant.fullName.isNotBlank() -> {
                participant.fullName[0].uppercaseChar().toString()
            }
            else -> "?"
        }

    fun updateParticipantsContainerLayout(
        participantsRowView: AvatarStackView
    ) {
        // Clearing first keeps a single avatar row in the container when the block is set up
        // again.
        viewHolder.rightLinearLayout?.removeAllViews()
        viewHolder.rightLinearLayout?.addView(participantsRowView)
    }

    override fun themeBlockView(): MeetingBlockCreator {
        ViewStyler.applyTextStyle("title", viewHolder.titleTextView, blockDirectives, ContrastModeColor.Foreground1)
        // Runs after the styler so bold is applied on top of whatever typeface the "title" style
        // set; reversing the order could lose it.
        viewHolder.titleTextView.setTypeface(viewHolder.titleTextView.typeface, Typeface.BOLD)
        ViewStyler.applyTextStyle("title", viewHolder.locationTextView, blockDirectives, ContrastModeColor.Foreground1)
        ViewStyler.applyTextStyle("title", viewHolder.dateTextView, blockDirectives, ContrastModeColor.Foreground1)
        ViewStyler.applyTextStyle("title", viewHolder.timeTextView, blockDirectives, ContrastModeColor.Foreground1)

        // The block background uses the Background3 contrast color, separate from the text style
        // key above.
        ViewStyler.applyDefaultBackground(viewHolder.blockView, blockDirectives, ContrastModeColor.Background3)
        return this
    }
}
