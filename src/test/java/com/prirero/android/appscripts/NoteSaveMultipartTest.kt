/*
 * Runs the notes/save app script against a local event server and inspects the raw HTTP request it
 * sends. The note's rich text has a text block, an image block that points at a local file, and an
 * image block that already carries a server url. The request must be a POST to the event's
 * appscripts path. The local file must travel as a part named after its block's timestamp. The
 * uploaded image must be referred to by an id.
 */
package com.prirero.android.appscripts

import app.services.AppContainer
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.LocalEventServer
import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A note with a new photo is saved as a multipart post; an uploaded photo is referred to by its id. */
@RunWith(RobolectricTestRunner::class)
class NoteSaveMultipartTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    @get:Rule val folder = TemporaryFolder()

    @Test
    fun newPhotoIsSentAsAFilePartAndAnUploadedOneByItsId() = runBlocking {
        LocalEventServer().use { server ->
            server.activateEvent()
            // The file holds a marker string so the assertion can find its bytes in the request
            // body.
            val photo = folder.newFile("photo.jpg").apply { writeText("JPEGDATA") }
            val note = mapOf("rich_text_body" to listOf(
                mutableMapOf<String, Any?>("type" to "text", "text" to "Keynote notes", "timestamp" to 1600),
                mutableMapOf<String, Any?>("type" to "image", "timestamp" to 1700,
                    "image_data" to mapOf("content_type" to "image/jpeg", "data" to "file://${photo.path}")),
                mutableMapOf<String, Any?>("type" to "image", "timestamp" to 1800, "url" to "/abc/def")))
            AppContainer.appScriptsExecutorProvider().executeAppScript<Any>(AppScriptInfo("notes/save", mapOf("note" to note)))

            val request = server.nextRequest()!!
            assertTrue(request, request.startsWith("POST /api/v1/eid/e1/appscripts/notes/save "))
            assertTrue(request, "name=\"media-1700\"; filename=\"photo.jpg\"" in request && "JPEGDATA" in request)
            // The image block's media_key media-1700 matches the file part's name. The test
            // expects the id abc for the block whose url is /abc/def. No block may keep its
            // image_data.
            assertTrue(request, "\"media_key\":\"media-1700\"" in request && "\"id\":\"abc\"" in request && "image_data" !in request)
        }
    }
}
