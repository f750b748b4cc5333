/*
 * Builds block views directly in a set-up FragmentActivity and checks what they report or show.
 * The toggle block reports its ticked checkbox as its input value. A reused select row shows the
 * icon of the item it is bound to last. A feed video holder shows its thumbnail at full opacity
 * again after being stopped, whether or not its fade had finished. Glide loads and player
 * controllers are cleared, released or reset at the end of the tests that start them.
 */
package com.prirero.android.models.block

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.jnj.prirero.events.R
import com.prirero.android.FakeAndroidKeyStore
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.block.common.select.SelectBlockCreator
import com.prirero.android.models.block.common.select.adapter.SelectBlockAdapter
import com.prirero.android.models.block.common.select.data.SelectableContent
import com.prirero.android.modules.feed.TopLevelFeedBlockCreator
import app.player.PlayerHolder
import kotlinx.coroutines.MainScope
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A blocks screen submits and shows what its blocks hold. The block creators need
 * RenderValues, which can't start here (hidden string 7126), so these cases drive the views.
 */
@RunWith(RobolectricTestRunner::class)
class BlockViewsTest {

    companion object {
        @JvmStatic @BeforeClass fun keyStore() = FakeAndroidKeyStore.install()
    }

    /**
     * JUnit builds a new instance for each test, so every test gets its own activity and
     * container.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val container = FrameLayout(activity)

    @Test
    fun aTickedCheckboxIsTheToggleInput() {
        // The holder is inflated into the container but not attached to it.
        val holder = BlockType.TOGGLE.createBlockViewHolder(container, false)
        // As ToggleBlockCreator.setupBlockView shows a "checkbox" toggle.
        holder.itemView.findViewById<View>(R.id.toggleSwitch)!!.visibility = View.GONE
        holder.itemView.findViewById<CheckBox>(R.id.toggleCheckbox)!!.apply { visibility = View.VISIBLE }.toggle()
        assertEquals(true, holder.inputValue)
    }

    @Test
    fun aRecycledSelectRowShowsItsIcon() {
        val items = listOf(SelectableContent("a", "", "A"), SelectableContent("b", "https://example.org/b.png", "B"))
        val adapter = SelectBlockAdapter(items, object : SelectBlockCreator.SelectBlockItemListener {
            override fun onSelectBlockItemSelected(selectableContent: SelectableContent) {}
        }, ContrastModeHelper())
        val row = adapter.onCreateViewHolder(container, 0)
        // Binding the same row first to an item without an icon URL and then to one with an URL
        // exercises the recycled case.
        adapter.onBindViewHolder(row, 0)
        adapter.onBindViewHolder(row, 1)
        assertEquals(View.VISIBLE, row.selectableBlockImageView.visibility)
        // Its load is not awaited: cancel it, so that no later test gets its callback.
        Glide.with(activity).clear(row.selectableBlockImageView)
    }

    @Test
    fun aStoppedFeedVideoShowsItsThumbnailAgain() {
        // The holder is published as PlayerHolder.instance for the feed holder to use; it is set
        // back to null at the end.
        val players = PlayerHolder(activity, MainScope(), OkHttpClient()).also { PlayerHolder.instance = it }
        val blockView = LayoutInflater.from(activity).inflate(R.layout.block_feed_topic, container, false) as ViewGroup
        activity.setContentView(blockView)
        val holder = TopLevelFeedBlockCreator.FeedViewHolder(blockView)
        holder.videoUrlWithPath = "http://localhost/clip.mp4"
        // Played until the thumbnail has faded out, then scrolled away.
        holder.start()
        // One second of main-looper time lets the fade run to its end before the stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        holder.stop()
        assertEquals(View.VISIBLE, holder.imageView.visibility)
        assertEquals(1f, holder.imageView.alpha)
        // Stopped while the fade is still running.
        holder.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        holder.stop()
        // After stopping mid-fade, a further second gives any leftover fade time to run; the
        // thumbnail must still be visible at alpha 1 afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, holder.imageView.visibility)
        assertEquals(1f, holder.imageView.alpha)
        // Both controllers are released and the shared instance is cleared, so no player stays
        // alive into other tests.
        players.primaryController.release()
        players.secondaryController.release()
        PlayerHolder.instance = null
    }
}
