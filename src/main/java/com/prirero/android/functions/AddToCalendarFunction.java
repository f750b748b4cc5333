/*
 * Opens the system calendar's new-event screen, prefilled from the function's parameters, if any
 * installed app can handle it. Start and end arrive as epoch seconds and are turned into
 * milliseconds. The result comes back to the target fragment under request code 27083, the same
 * code the contact function uses.
 */
package com.prirero.android.functions;

import android.content.Intent;
import android.provider.CalendarContract;

import androidx.fragment.app.Fragment;

import text.StringTable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.i18n.ValueConverter;

import org.joda.time.DateTime;

import timber.log.Timber;

class AddToCalendarFunction extends PrireRoFunction {

    private static final String titleKey = "title";
    private static final String descriptionKey = "notes";
    private static final String locationKey = "location";
    private static final String allDayKey = "is_all_day";
    private static final String urlKey = "url";
    private static final String startSecondsKey = "start_date";
    private static final String endSecondsKey = "end_date";

    public AddToCalendarFunction() {}

    @Override
    public void execute(Fragment target) {

        Map<String, Object> params = getParameters();

        // used both as the parameter key and as the intent extra key
        String titleField = StringTable.a(3023);

        String title =          ValueConverter.toStringOrEmpty(params.get(titleField));
        String description =    ValueConverter.toStringOrEmpty(params.get(descriptionKey));
        String location =       ValueConverter.toStringOrEmpty(params.get(locationKey));
        boolean allDay =        ValueConverter.toBoolean(params.get(allDayKey));
        String url =            ValueConverter.toStringOrEmpty(params.get(urlKey));

        Long startSeconds =         ValueConverter.toLongOrNull(params.get(startSecondsKey));
        // Seconds become milliseconds, for example 1700000000 becomes 1700000000000; a missing or
        // unconvertible start_date falls back to the current time.
        long startTimeMillis = startSeconds != null ? TimeUnit.SECONDS.toMillis(startSeconds) : DateTime.now().getMillis();
        Long endSeconds =           ValueConverter.toLongOrNull(params.get(endSecondsKey));
        // With both dates missing, begin and end are two separate readings of the current time, so
        // the event has almost no length.
        long endTimeMillis = endSeconds != null ? TimeUnit.SECONDS.toMillis(endSeconds) : DateTime.now().getMillis();

        // The URL is appended to the description after a blank line, so empty notes and url leave
        // a description of just two newlines.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTimeMillis)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTimeMillis)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, allDay)
                .putExtra(titleField, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, description + "\n\n" + url)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);

        // The intent is only started if some activity resolves it, since starting an unresolved
        // intent would throw; target must be attached so that getActivity is non-null.
        if(intent.resolveActivity(target.getActivity().getPackageManager()) != null) {
            target.startActivityForResult(intent, 27083);
        } else {
            Timber.e("Calendar app not found");
        }
    }
}
