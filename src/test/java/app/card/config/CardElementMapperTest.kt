/*
 * Parses card element JSON through the app's shared mapper into CardElementImpl, then checks which
 * config type CardElementMapper.toConfig makes of it. The key store is installed once for the
 * class, and each test's leftover main-thread tasks are run off afterwards.
 */
package app.card.config

import android.os.Looper
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.cardblock.elements.CardElementImpl
import com.prirero.android.utils.JsonMapperProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A feed card's elements: a media-text one may come without a title, an unlisted type still reads. */
@RunWith(RobolectricTestRunner::class)
class CardElementMapperTest {

    companion object {
        /**
         * install() returns early when a provider of that name is already registered, so every
         * test class can call it.
         */
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    @After fun idleMainLooper() {
        // Runs whatever is still queued on the main looper, so it does not spill into the next
        // test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aMediaTextElementWithoutATitleKeepsItsSubtitle() {
        val element = JsonMapperProvider.mapper().readValue(
            """{"type": "media-text", "config": {"subtitle": "Hall B"}}""",
            CardElementImpl::class.java,
        )
        // The cast throws ClassCastException if the mapper picks any other config type, so it is
        // part of the check.
        val config = CardElementMapper.toConfig(element, false) as MediaTextConfig
        // The JSON has no title key, so title stays null rather than empty, while subtitle carries
        // over unchanged.
        assertNull(config.title)
        assertEquals("Hall B", config.subtitle)
    }

    @Test
    fun anElementOfAnUnlistedTypeIsReadAsATag() {
        val element = JsonMapperProvider.mapper().readValue(
            """{"type": "sparkline", "config": {}}""",
            CardElementImpl::class.java,
        )
        // An unknown type with an empty config still gives a TagConfig, not an exception or null.
        assertTrue(CardElementMapper.toConfig(element, false) is TagConfig)
    }
}
