/*
 * Runs four PrireRoFunction implementations on a plain Fragment inside a Robolectric
 * FragmentActivity, then reads the Intent each one starts from the activity's shadow. run() wraps
 * the parameters in a bare PrireRoUri, sets it on the function and executes it against the
 * fragment. @Before builds a fresh activity and fragment for each test. The calendar test first
 * registers a calendar app for ACTION_INSERT on the events URI, so that intent resolves to a
 * handler.
 */
package com.prirero.android.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.provider.CalendarContract;
import android.provider.ContactsContract;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.i18n.ScanFlags;

import com.prirero.android.FakeAndroidKeyStore;
import com.prirero.android.api.PrireRoUri;
import com.prirero.android.ui.livestream.LiveSessionActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import text.StringTable;

/**
 * A session goes to the device calendar, a person to the contacts app; shareexternal shares text;
 * a live stream opens the live session screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceIntentFunctionsTest {

    @BeforeClass
    public static void keyStore() {
        FakeAndroidKeyStore.install();
    }

    private FragmentActivity activity;
    private Fragment fragment;

    @Before
    public void host() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new Fragment();
        // Added by tag with no container, so the fragment is attached and has a context but no
        // view.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "host").commitNow();
    }

    private void run(PrireRoFunction function, Map<String, Object> params) {
        // Only params is assigned; every other PrireRoUri field keeps its default.
        PrireRoUri uri = new PrireRoUri();
        uri.params = params;
        function.setUri(uri);
        function.execute(fragment);
    }

    @Test
    public void sessionGoesToTheCalendarAppWithItsTimesNotesAndLink() {
        // Filled in with package and activity names so the registered handler names a complete
        // component.
        ResolveInfo calendarApp = new ResolveInfo();
        calendarApp.activityInfo = new ActivityInfo();
        calendarApp.activityInfo.applicationInfo = new ApplicationInfo();
        calendarApp.activityInfo.packageName = calendarApp.activityInfo.applicationInfo.packageName = "org.example.calendar";
        calendarApp.activityInfo.name = "org.example.calendar.Edit";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI), calendarApp);

        Map<String, Object> params = new HashMap<>();
        // start_date is a Long and end_date a String of digits, and the assertions show both are
        // read as seconds and multiplied by 1000. For example, 1_700_003_600 s becomes
        // 1_700_003_600_000 ms, 3 600 s after the start.
        params.put("start_date", 1_700_000_000L);
        params.put("end_date", "1700003600");
        params.put("notes", "Keynote");
        params.put("url", "https://example.org/s/1");
        params.put("location", "Hall A");
        params.put("is_all_day", true);
        run(new AddToCalendarFunction(), params);

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, sent.getAction());
        assertEquals(1_700_000_000_000L, sent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(1_700_003_600_000L, sent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
        // The description is the notes, a blank line, then the url.
        assertEquals("Keynote\n\nhttps://example.org/s/1", sent.getStringExtra(CalendarContract.Events.DESCRIPTION));
        assertEquals("Hall A", sent.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        assertTrue(sent.getBooleanExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false));
    }

    @Test
    public void personGoesToTheContactsAppAsAWorkContact() {
        Map<String, Object> params = new HashMap<>();
        // One key comes from StringTable.a(7050). The expected NAME below joins this key's value
        // and lname with a space.
        params.put(StringTable.a(7050), "Ada");
        params.put("lname", "Lovelace");
        params.put("company", "Engines Ltd");
        params.put("email", "ada@example.org");
        params.put("phone", "+44 1");
        run(new AddContactFunction(), params);

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactsContract.RawContacts.CONTENT_TYPE, sent.getType());
        assertEquals("Ada Lovelace", sent.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("Engines Ltd", sent.getStringExtra(ContactsContract.Intents.Insert.COMPANY));
        assertEquals("ada@example.org", sent.getStringExtra(ContactsContract.Intents.Insert.EMAIL));
        assertEquals("+44 1", sent.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        // No job title was given, yet the extra is present as an empty string rather than absent,
        // which would read as null.
        assertEquals("", sent.getStringExtra(ContactsContract.Intents.Insert.JOB_TITLE));
        // The phone is tagged as a work number although the params say nothing about its type.
        assertEquals(ContactsContract.CommonDataKinds.Phone.TYPE_WORK, sent.getIntExtra(ContactsContract.Intents.Insert.PHONE_TYPE, 0));
    }

    @Test
    public void textItemsAreSharedTogetherThroughTheChooser() {
        // Set before the share runs and not reset after this test.
        ScanFlags.flag.set(true);
        Map<String, Object> params = new HashMap<>();
        // The share parameters sit one level down under "params": a title and a list of items.
        // Each item has a StringTable-keyed entry of "text", its content and a mime_type.
        params.put("params", Map.of("title", "Share session", "data", List.of(
                Map.of(StringTable.get(5518), "text", "content", "Keynote", "mime_type", "text/plain"),
                Map.of(StringTable.get(5518), "text", "content", "https://example.org/s/1", "mime_type", "text/plain"))));
        run(new ShareExternalFunction(), params);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("text/plain", share.getType());
        // Each item's content is followed by a newline, the last one included, and both items are
        // sent together in one EXTRA_TEXT.
        assertEquals("Keynote\nhttps://example.org/s/1\n", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void liveStreamOpensTheLiveSessionScreen() {
        run(new PictureInPictureFunction(), Map.of("id", "ls7", "url", "https://example.org/v.m3u8"));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveSessionActivity.class.getName(), sent.getComponent().getClassName());
        // The stream id travels under the literal key
        // "LiveStreamComposeFragment.LIVE_STREAM_ID_KEY"; the url parameter is not checked.
        assertEquals("ls7", sent.getStringExtra("LiveStreamComposeFragment.LIVE_STREAM_ID_KEY"));
    }
}
