/*
 * Exercises the PDF screen in three ways. Annotations are loaded from and posted to a
 * LocalEventServer through ShowPdfPresenter, using a proxy view that records every call. An
 * annotate tap is made before the document loads. A legal-requirement PDF link is opened from a
 * StandInServer, which leads to ShowPdfFragment and its search. Both presenter-side waits go
 * through idleUntil, which runs the main looper while the background work finishes.
 */
package com.prirero.android.pdf.showpdf

import android.graphics.RectF
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.share.SearchResult
import app.eventlist.state.NoOpPolicyCheckBoxListener
import com.jnj.prirero.events.R
import com.pspdfkit.annotations.AnnotationType
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.FirebaseStart
import com.prirero.android.LocalEventServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.JsonMapperProvider
import com.pspdfkit.annotations.NoteAnnotation
import com.pspdfkit.document.PdfDocument
import eventserver.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.EnumSet

/**
 * A PDF link opens the PDF screen on the downloaded document, whose text its search finds.
 * A PDF's annotations come from the event's server when the document opens, and the notes
 * written on it go back to the server, which names a new annotation document.
 */
@RunWith(RobolectricTestRunner::class)
class ShowPdfPresenterTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    private val shown = mutableListOf<String>()
    /**
     * A dynamic proxy implements every ShowPdfView method and appends its name to shown, so the
     * waits can look for a call by name and a timeout can report the calls made.
     */
    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ShowPdfView::class.java)) { _, method, _ ->
        shown += method.name
        // Methods returning a primitive boolean get false, because a null returned from the proxy
        // cannot be unboxed; all others get null.
        if (method.returnType == java.lang.Boolean.TYPE) false else null
    } as ShowPdfView

    /**
     * The nav doc names pdf1 as parent document; the posted notes are checked against this id.
     */
    private val navDoc = JsonMapperProvider.mapper().readValue(
        """{"navtype":"document_nav","parent_doc_id":"pdf1","annotations":["text","highlight"]}""", NavDoc::class.java) as DocumentNavDoc
    /**
     * A two-page document built from bytes, so an annotation on the server's page 2 has a page to
     * land on.
     */
    private val pdf = PdfDocument("%PDF-1.4 1 0 obj <</Type /Page>> endobj 2 0 obj <</Type /Page>> endobj %%EOF".toByteArray())

    /**
     * Polls up to 200 times, 50 ms apart (about 10 s), running the main looper before each check;
     * on timeout it fails with the view calls made so far.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        fail("timed out; view calls: $shown")
    }

    @Test
    fun notesAreLoadedFromTheServerAndPostedBack() {
        LocalEventServer().use { server ->
            server.activateEvent()
            server.answer = """{"_id":"notes1","fp_ext_id":"notes1","parent_doc_id":"pdf1","fp_owner":"p1","type":"pdf","fp_type":"note","annotations":[{"page":2,"type":"text","timestamp":0,"pos_x":100,"pos_y":200,"contents":"Remember"}]}"""
            val presenter = ShowPdfPresenter(view, navDoc)

            presenter.onDocumentLoaded(pdf)
            // Waits until the presenter has shown a note on the view, which happens after the
            // server's annotations arrive.
            idleUntil { "showNoteAnnotationOnView" in shown }
            val loaded = pdf.annotationProvider.getAllAnnotationsOfType(EnumSet.of(AnnotationType.NOTE)).single()
            // The server's page 2 becomes page index 1: the server counts pages from 1, the
            // document from 0.
            assertEquals(1, loaded.pageIndex)
            assertEquals("Remember", loaded.contents)
            assertTrue(server.nextRequest()!!.startsWith("GET /api/v1/eid/e1/webapp/doc?id="))

            server.answer = """{"id":"notes2","status":"created"}"""
            // A second note is added on the first page before everything is posted.
            pdf.annotationProvider.addAnnotationToPage(NoteAnnotation(0, RectF(130f, 50f, 160f, 80f), "Ask later", "Note"))
            presenter.postAllAnnotations(pdf)
            // The id in the server's answer, notes2, is written into the nav doc; that change
            // marks the post as done.
            idleUntil { navDoc.docId == "notes2" }
            val posted = server.nextRequest()!!
            assertTrue(posted, posted.startsWith("POST /api/v1/eid/e1/webapp/doc?id="))
            // The posted body must carry the parent document id, the new note's text and a pos_x
            // written as the decimal 100.0.
            assertTrue(posted, posted.contains(""""parent_doc_id":"pdf1"""") && posted.contains(""""contents":"Ask later"""") && posted.contains(""""pos_x":100.0"""))
        }
    }

    @Test
    fun annotateTappedBeforeTheDocumentLoadsDoesNothing() {
        // FirebaseStart runs in the also block, before the activity is set up.
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).also { FirebaseStart.start() }.setup().get()
        val file = File.createTempFile("handout", ".pdf").apply { writeBytes("%PDF-1.4 1 0 obj <</Type /Page>> endobj %%EOF".toByteArray()) }
        val screen = ShowPdfFragment().apply { arguments = ShowPdfFragment.newBundleWithPdfFileUriAndNavDoc(Uri.fromFile(file), navDoc) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        // The tap comes right after commitNow, before any document has loaded, and must leave the
        // annotation creation view hidden.
        activity.requireViewById<View>(R.id.annotateButton).performClick()
        assertFalse(screen.isCreationViewVisible())
    }

    @Test
    fun aPdfLinkOpensThePdfScreenOnTheDownloadedDocument() {
        StandInServer().use { server ->
            val activity = Robolectric.buildActivity(PrireRoActivity::class.java).also { FirebaseStart.start() }.setup().get()
            val link = LegalRequirement().apply { id = "lr-pdf"; link = server.url + "/api/v1/legal/files/demo.pdf"; text = "Demo handout" }
            PrireRoPolicyCreator(activity, NoOpPolicyCheckBoxListener()).openPolicyLink(link)
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            // Waits until the nav host's current fragment is the PDF screen and its document is
            // set, which happens only after the download.
            idleUntil { (navHost.childFragmentManager.primaryNavigationFragment as? ShowPdfFragment)?.document != null }
            val screen = navHost.childFragmentManager.primaryNavigationFragment as ShowPdfFragment

            // Flattens a view tree into a list, each parent before its children.
            fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
            // EditText is a TextView, so it is filtered out to keep only the text the screen
            // displays.
            fun texts(view: View) = views(view).filterIsInstance<TextView>().filter { it !is EditText }
            assertTrue(texts(screen.requireView()).map { it.text }.toString(), texts(screen.requireView()).any { it.text.toString() == "page 1 of 1" })
            // The presenter got the document: its one page hides the thumbnail bar.
            assertEquals(1, (screen.userActionsListener as ShowPdfPresenter).requireDocument().pageCount)
            assertFalse(screen.isThumbnailBarVisible())

            // The toolbar's search finds the page's text; the app's listener hands the hit to its highlighter.
            activity.requireViewById<View>(R.id.searchButton).performClick()
            val searchView = screen.requireView().requireViewById<View>(R.id.pspdf_searchview_modular_id)
            // The search view holds exactly one text field; setting its text starts the search.
            views(searchView).filterIsInstance<EditText>().single().setText("WORKSHOP")
            val hit = screen.highlighter.results.single() as SearchResult
            // The query WORKSHOP matches the page's "workshop", so the search ignores case and the
            // hit reports the text as written on page 0.
            assertEquals(0 to "workshop", hit.pageIndex to hit.textBlock.text)
            // Clicking the single result row must make the found hit the highlighter's selected
            // result.
            texts(searchView).single { it.text.toString() == "1: Hands-on workshop, Room 2, 14:00" }.performClick()
            assertEquals(hit, screen.highlighter.selectedResult)
            // Runs the main-looper work queued by the click for 100 ms before the server is
            // closed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
