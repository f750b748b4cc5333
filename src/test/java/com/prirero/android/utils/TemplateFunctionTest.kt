package com.prirero.android.utils

import com.prirero.android.FakeAndroidKeyStore
import com.samskivert.mustache.Mustache
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The template helpers that RenderValues registers. RenderValues itself is left out: its static
 * date format hinges on a hidden string, and jsonunescape reads it only for unicode escapes.
 */
@RunWith(RobolectricTestRunner::class)
class TemplateFunctionTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    @Test
    fun jsonUnescapeTurnsEscapedNewlinesAndTabsBackIntoThem() {
        val template = Mustache.compiler().compile("{{#jsonunescape}}Hall B\\nRoom\\t2{{/jsonunescape}}")
        val text = template.execute(mapOf("jsonunescape" to TemplateFunction(null, 1)))
        assertEquals("Hall B\nRoom\t2", text)
    }
}
