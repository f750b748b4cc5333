/*
 * Runs one of several search, audio, document or form jobs, chosen by taskType, on whatever thread
 * invokes call. The untyped target, input and extra fields are cast to the types each branch
 * expects, so a mismatched combination fails with ClassCastException. Search returns a Flowable,
 * the audio and document export branches write a file and return a Single wrapping the sharing
 * result, and the remaining branches delegate to static helpers.
 */
package app.share

import android.content.Context
import android.net.Uri
import android.text.TextUtils

import androidx.fragment.app.r_2
import androidx.work.e0_2

import com.pspdfkit.annotations.sound.AudioEncoding
import com.pspdfkit.document.sharing.DocumentSharingProvider
import com.pspdfkit.internal.fl_2
import com.pspdfkit.internal.ii_2
import com.pspdfkit.internal.k8_2
import com.pspdfkit.internal.kk_2
import com.pspdfkit.internal.l9_2
import com.pspdfkit.internal.p4_2
import com.pspdfkit.internal.pi_2
import com.pspdfkit.internal.r6_2
import com.pspdfkit.internal.rq_2
import com.pspdfkit.internal.s1_2
import com.pspdfkit.internal.t_2
import com.pspdfkit.internal.uf_2
import com.pspdfkit.utils.Size

import text.StringTable

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteOrder
import java.util.Collections
import java.util.concurrent.Callable

import nh.TempFiles
import form.elements.FormProvider
import annotations.AudioSource

class ShareTask(
    @JvmField val target: Any?,
    @JvmField val input: Any?,
    @JvmField val extra: Any?,
    @JvmField val taskType: Int,
) : Callable<Any?> {

    /**
     * Audio export with no file name, so the branch derives one.
     */
    constructor(context: Context, audioSource: AudioSource) : this(context, null, audioSource, 1)

    /**
     * Uses type 9, which falls through to the else branch.
     */
    constructor(target: s1_2, annotation: annotations.Annotation, name: String) : this(target, name, annotation, 9)

    @Suppress("UNCHECKED_CAST")
    override fun call(): Any? {
        val temp = when (taskType) {
            0 -> {
                val holder = target as e0_2
                val s = input as String
                val searchOptions = extra as SearchOptions
                // Trimming removes spaces and control characters, so a whitespace-only query
                // yields an empty stream.
                if (s.trim { it <= ' ' }.isEmpty()) {
                    Flowable.empty<Any>()
                } else if (s == "pspdf:info" && ii_2.a()) {
                    Flowable.empty<Any>()
                } else {
                    // BUFFER keeps every emitted result until the subscriber requests it.
                    Flowable.create(
                        androidx.camera.core.processing.a_2(
                            holder,
                            searchOptions,
                            s,
                            12,
                        ),
                        BackpressureStrategy.BUFFER,
                    )
                        .subscribeOn((uf_2.u() as t_2).a(5))
                        .let { stream2 ->
                            val i = searchOptions.maxResults
                            // Int.MAX_VALUE means no limit; otherwise, for example, maxResults 10
                            // keeps the first ten results and then completes.
                            if (i == Int.MAX_VALUE) {
                                stream2
                            } else {
                                stream2.take(i.toLong())
                            }
                        }
                }
            }

            1 -> {
                val str = input as String?
                val context = target as Context
                val audioSource = extra as AudioSource
                // Name choice: the given name, else one derived from the attached document plus
                // .wav, else a fresh sound_*.wav in the sharing directory.
                val fileA: File = if (str != null) {
                    TempFiles.newFile(context, str)
                } else if (audioSource.getDocument() != null) {
                    val str2 = kk_2.a(context, audioSource)
                    TempFiles.newFile(context, "$str2.wav")
                } else {
                    DocumentSharingProvider.e(context).let {
                        it.mkdirs()
                        // createTempFile reserves a unique name; the empty file is deleted here
                        // and recreated by the stream below.
                        File.createTempFile("sound_", ".wav", it).also { file -> file.delete() }
                    }
                }
                FileOutputStream(fileA).buffered().use { bufferedOutputStream ->
                    if (!audioSource.hasAudioData()) {
                        // Audio must be present and SIGNED-encoded; otherwise error throws
                        // IllegalStateException.
                        error("No audio data is attached to sound annotation.")
                    }
                    if (audioSource.getAudioEncoding() != AudioEncoding.SIGNED) {
                        error("Unsupported audio encoding: ${audioSource.getAudioEncoding()}")
                    }
                    val bytesA = audioSource.getAudioData() ?: throw IOException("Can't read audio data from annotation")
                    // Writes the samples, with rate, sample size and channel count, in big-endian
                    // order to the buffered stream, which use closes before sharing.
                    rq_2(
                        bytesA,
                        audioSource.getSampleRate(),
                        audioSource.getSampleSize(),
                        audioSource.getChannels(),
                        ByteOrder.BIG_ENDIAN,
                    ).a(bufferedOutputStream)
                }
                // Wraps the sharing result in a Single that emits it immediately.
                DocumentSharingProvider.g(context, fileA).let { io.reactivex.Single.just(it) }
            }

            2 -> {
                val context = target as Context
                val s2 = input as String?
                val c2 = extra as dh.Document
                // Without a given name, one is derived from the document; either way the string
                // table suffix is appended.
                val empty = TextUtils.isEmpty(s2)
                val s1 = StringTable.get(6387)
                val resultFileObject = if (empty) {
                    val str = kk_2.a(context, c2)
                    TempFiles.newFile(context, str + s1)
                } else {
                    TempFiles.newFile(context, util.Strings.concat(s2!!, s1))
                }
                // A modified document, or one with several sources, is saved through the document;
                // otherwise the single source's bytes are copied unchanged.
                if (c2.wasModified() || c2.getDocumentSources().size != 1) {
                    c2.save(resultFileObject.absolutePath)
                } else {
                    FileOutputStream(resultFileObject).use { fileOutputStream ->
                        val documentSource = c2.getDocumentSource()
                        val uri = documentSource.uri
                        // Copies from the source URI when present, else from its data provider; a
                        // source with neither throws IllegalArgumentException.
                        if (uri != null) {
                            l9_2.a(l9_2.b(context, uri), fileOutputStream)
                        } else {
                            val dataProvider = documentSource.dataProvider ?: throw IllegalArgumentException("Illegal document provided")
                            l9_2.a(dataProvider, fileOutputStream)
                        }
                    }
                }
                DocumentSharingProvider.g(context, resultFileObject).let { io.reactivex.Single.just(it) }
            }

            3 -> {
                val userInterfaceViewLifecycle = target as FormProvider
                val s3 = input as String
                userInterfaceViewLifecycle.addFormElementsToPage(s3, extra as List<Nothing>)
                throw NullPointerException()
            }

            4 -> {
                val list = target as FormProvider
                val s4 = input as String
                r_2.w(extra)
                list.addFormElementsToPage(s4, Collections.singletonList(null))
                throw NullPointerException()
            }

            // Branches 5 to 8 and the default pass the three fields, in differing orders, to
            // static helpers and return their result.
            5 -> fl_2.n(target as fl_2, input as Uri, extra as dh.Document)

            6 -> k8_2.c(target as k8_2, input as annotation.drawables.DrawableCollection, extra as pi_2.e_2)

            7 -> p4_2.b(target as bookmarks.Bookmark, input as p4_2, extra as Size)

            8 -> r6_2.a(target as r6_2, input as Context, extra as dh.DocumentSource)

            else -> s1_2.o(target as s1_2, extra as annotations.Annotation, input as String)
        }
        // The result may be a Flowable, a Single or a helper's value, so callers must know its
        // type from taskType.
        return temp
    }
}
