/*
 * Creates GenericFileProvider under the app's authority with Robolectric and checks the
 * FileProvider contract for it. A file written under the cache's share folder maps to a content
 * uri whose path starts with the cache root's name. The resolver reports the file's type from its
 * extension and its display name and size through OpenableColumns. A file in a private app
 * directory outside the configured roots is refused.
 */
package com.prirero.silicompressor.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Files under the app's shared roots go out as content URIs of the app's provider. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GenericFileProviderTest {

    private static final String AUTHORITY = "com.jnj.prirero.events.provider";

    @Test
    public void sharedFileIsServedAndFilesOutsideTheRootsAreRefused() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.grantUriPermissions = true;
        // Creating the provider with this info also registers it with Robolectric's content
        // resolver under the authority, so getType and query on the uri reach it.
        Robolectric.buildContentProvider(GenericFileProvider.class).create(info);
        File file = new File(context.getCacheDir(), "share/photo.txt");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("pic".getBytes(StandardCharsets.UTF_8));
        }

        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        // The cache segment is the name the provider's path configuration gives to this root;
        // share/photo.txt is the file's path below it.
        assertEquals("content://" + AUTHORITY + "/cache/share/photo.txt", uri.toString());
        assertEquals("text/plain", context.getContentResolver().getType(uri));
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("photo.txt", cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            // The size is the three bytes written above.
            assertEquals(3, cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }

        File outside = new File(context.getDir("private", Context.MODE_PRIVATE), "x.txt");
        // getUriForFile throws IllegalArgumentException when no configured root contains the file.
        assertThrows(IllegalArgumentException.class, () -> FileProvider.getUriForFile(context, AUTHORITY, outside));
    }
}
