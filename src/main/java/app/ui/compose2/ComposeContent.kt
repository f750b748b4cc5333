/*
 * Implements several composable lambdas behind one Function3: kind picks the branch, and
 * captured1/captured2 are read as whatever that branch needs. Kind 0 fills a row with a supplied
 * lambda or a text fallback. Kind 1 passes a remembered AccountsListContent, with padding and
 * spacing, to the foundation lazy call. Kind 2 places content from the selected tab's TabPosition
 * in the palette's primary colour. Kind 3 builds a tab item that nests a kind-2 instance, and any
 * higher kind draws the empty-feed column through itemContent. Each path either skips or emits,
 * then returns Unit.
 */
package app.ui.compose2

import androidx.compose.runtime.Composer
import androidx.compose.material.e1_2
import androidx.compose.material.w0_2
import androidx.compose.material.x0_2
import androidx.compose.ui.text.font.FontWeight
import app.i18n.Translator
import app.ui.compose.ColorPalette
import app.ui.compose.ColorPaletteLocals
import app.ui.compose.CompositionLocals
import app.ui.lists.AccountsListContent
import app.ui.navigation.TabItem
import app.ui.singletons.TabRowSingletons
import app.ui.tabs.TabsContentLambda
import com.jnj.prirero.events.R
import com.prirero.android.events.accounts.presentation.AccountsFragment
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.homefeed.EmptyState
import com.prirero.android.homefeed.HomeFeedComposeFragment
import androidx.compose.material.TabPosition
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda

/**
 * kind is fixed per instance and chooses the branch in both invoke and itemContent. Since
 * captured1 and captured2 are untyped and cast per branch, a kind paired with the wrong captured
 * values fails with ClassCastException only when the instance is invoked.
 */
class ComposeContent(
    val kind: Int,
    val captured1: Any?,
    val captured2: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /** Lazy list item content: the tab row for kind 3, the empty feed state otherwise. */
    fun itemContent(scope: a1.b_2, composer: Composer, changed: Int) {
        val modifierCompanion = androidx.compose.ui.Modifier
        when (kind) {
            3 -> {
                // When bits 1–2 of changed are zero, the composer compares scope itself: 4 marks
                // it different, 2 unchanged. Example: changed 16 with an equal scope gives dirty
                // 18.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as Composer).changed(scope)) 4 else 2)
                } else {
                    changed
                }
                // Skipping needs bit 0 clear, the scope pattern 2 and bit 16 set, i.e. (dirty and
                // 0x13) == 18. With dirty 18 and a skipping composer nothing is emitted.
                if ((dirty and 0x13) == 18) {
                    val skipping = composer as Composer
                    if (skipping.skipping) {
                        skipping.skipToGroupEnd()
                        return
                    }
                }
                val composerImpl = composer as Composer
                // The translator is only handed on to TabsContentLambda, while colors go to both
                // nested lambdas.
                val translator = composerImpl.consume(CompositionLocals.localTranslator) as Translator
                val colors = composerImpl.consume(ColorPaletteLocals.localColorPalette) as ColorPalette
                val modifier = androidx.compose.foundation.layout.u_2.h(
                    androidx.compose.foundation.layout.u_2.g(modifierCompanion),
                    51f
                )
                val background = androidx.compose.ui.graphics.Color.f
                // The same tab list feeds the nested kind-2 instance and TabsContentLambda.
                // captured2 must be a Function1 and reaches TabsContentLambda only.
                val tabs = captured1 as List<*>
                // Each pass wraps a new ComposeContent(2, tabs, colors) under a fixed key, so the
                // nested lambda always sees the current list and palette.
                x0_2.a(
                    0,
                    androidx.compose.foundation.layout.a_2.q(
                        a1.b_2.a(scope, androidx.compose.foundation.c_2.e(modifier, background)),
                        0.0f,
                        8f,
                        1
                    ),
                    background,
                    0L,
                    16f,
                    composableLambda(composerImpl, 1346965374, true, ComposeContent(2, tabs, colors)),
                    TabRowSingletons.divider,
                    composableLambda(
                        composerImpl,
                        2131500414,
                        true,
                        TabsContentLambda(tabs, colors, captured2 as Function1<Any?, Any?>, translator),
                    ),
                    composerImpl,
                    14377350,
                    8
                )
            }
            else -> {
                // This branch never compares the scope: (changed and 0x11) == 16 alone lets a
                // skipping composer skip.
                if ((changed and 0x11) == 16) {
                    val skipping = composer as Composer
                    if (skipping.skipping) {
                        skipping.skipToGroupEnd()
                        return
                    }
                }
                val composerImpl = composer as Composer
                val helper = composerImpl.consume(CompositionLocals.localContrastModeHelper) as ContrastModeHelper
                val colors = composerImpl.consume(ColorPaletteLocals.localColorPalette) as ColorPalette
                // isDark is read on every pass but only matters when the icon slot below is
                // recomputed.
                val isDark = helper.isDark()

                // Title, subtitle and icon sit in three replaceable groups with distinct keys.
                // Each group reads the next remembered slot, so their order and the changed(state)
                // call in each must stay fixed between passes.
                composerImpl.startReplaceableGroup(1613911437)
                val state = captured1 as EmptyState
                val titleChanged = composerImpl.changed(state)
                val fragment: CoreFragment = captured2 as HomeFeedComposeFragment
                var title: Any? = composerImpl.rememberedValue()
                val empty = n8.j_2.f
                // The string is translated again only when state differs from the value changed
                // last recorded, or the slot still holds n8.j_2.f. Otherwise the remembered text
                // is reused.
                if (titleChanged || title === empty) {
                    val trHelper = fragment.getTrHelper()
                    // Ordinals 1 and 2 share one title; any ordinal above 2 throws
                    // NoWhenBranchMatchedException.
                    val titleKey = when (state.ordinal) {
                        0 -> "feed.no_activity_title"
                        1, 2 -> "feed.no_results_title"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    title = trHelper.translate(titleKey)
                    composerImpl.updateRememberedValue(title)
                }
                val titleText = title as String
                composerImpl.endReplaceableGroup()

                composerImpl.startReplaceableGroup(1613924312)
                val subtitleChanged = composerImpl.changed(state)
                var subtitle: Any? = composerImpl.rememberedValue()
                if (subtitleChanged || subtitle === empty) {
                    val trHelper = fragment.getTrHelper()
                    // Example: ordinal 2 reuses feed.no_results_title above but gets
                    // feed.results_soon_subtitle here, so only the subtitle tells it apart from
                    // ordinal 1.
                    val subtitleKey = when (state.ordinal) {
                        0 -> "feed.no_activity_subtitle"
                        1 -> "feed.no_results_subtitle"
                        2 -> "feed.results_soon_subtitle"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    subtitle = trHelper.translate(subtitleKey)
                    composerImpl.updateRememberedValue(subtitle)
                }
                val subtitleText = subtitle as String
                composerImpl.endReplaceableGroup()

                composerImpl.startReplaceableGroup(1613937635)
                val iconChanged = composerImpl.changed(state)
                var icon: Any? = composerImpl.rememberedValue()
                // This slot is keyed on state alone. isDark therefore chooses between the dark and
                // light resource only when state changes or the slot is first filled.
                if (iconChanged || icon === empty) {
                    val iconResId = when (state) {
                        // NO_ACTIVITY has its own icon pair; every other state uses the no-posts
                        // pair.
                        EmptyState.NO_ACTIVITY -> if (isDark) R.drawable.ic_no_activity_dark else 2131231086
                        else -> if (isDark) R.drawable.ic_no_posts_dark else 2131231097
                    }
                    icon = iconResId
                    composerImpl.updateRememberedValue(icon)
                }
                // The id comes back from the slot boxed, hence the Number cast.
                val iconRes = (icon as Number).toInt()
                composerImpl.endReplaceableGroup()

                val horizontalAlignment = xq.c_2.w
                val verticalPadding = 8f
                // The verticalPadding value 8 is used both in this chain and as the subtitle's top
                // offset below.
                val modifier = androidx.compose.foundation.layout.a_2.o(
                    androidx.compose.foundation.c_2.e(
                        androidx.compose.foundation.layout.u_2.g(
                            androidx.compose.foundation.layout.a_2.q(modifierCompanion, 0.0f, verticalPadding, 1)
                        ),
                        colors.background
                    ),
                    32f
                )
                val measurePolicy = z0.j_2.a(
                    androidx.compose.foundation.layout.c_2.c,
                    horizontalAlignment,
                    composerImpl,
                    48
                )
                // Column node emission
                val hash = composerImpl.P
                val locals = composerImpl.currentCompositionLocalMap
                val materialized = androidx.compose.ui.b_2.e(composerImpl, modifier)
                val factory = androidx.compose.ui.node.d_2.b
                if (composerImpl.a !is r1.d_2) {
                    c6.d_2.q()
                    throw NullPointerException()
                }
                // startReusableNode pairs with the endNode at the end of this branch, and
                // everything emitted in between becomes this node's child. A node is created only
                // while inserting; on later passes the existing one is reused.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                androidx.compose.runtime.e_2.h(composerImpl, measurePolicy, androidx.compose.ui.node.d_2.g)
                androidx.compose.runtime.e_2.h(composerImpl, locals, androidx.compose.ui.node.d_2.f)
                val setHash = androidx.compose.ui.node.d_2.j
                // The composite hash is written only on insertion or when the stored value
                // differs, so unchanged passes skip the write.
                if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                    a.a_2.w(hash, composerImpl, hash, setHash)
                }
                androidx.compose.runtime.e_2.h(composerImpl, materialized, androidx.compose.ui.node.d_2.d)

                // Children follow in order: the content built from iconRes, then the title, then
                // the subtitle.
                androidx.compose.foundation.c_2.b(
                    c6.f_2.n(iconRes, composerImpl, 0),
                    null, null, null, null, 0.0f, null, composerImpl, 48, 124
                )
                // The title uses size 24, line height 32 and Medium weight. The subtitle below
                // uses 15, Normal weight and no explicit line height (0L).
                val titleSize = c6.v_2.q(24)
                val titleColor = colors.foreground1
                val titleWeight = FontWeight.Medium
                val titleLineHeight = c6.v_2.q(32)
                e1_2.b(
                    titleText, null, titleColor, titleSize, null, titleWeight, null, 0L, null, s3.h_2(3),
                    titleLineHeight, 0, false, 0, 0, null, null, composerImpl, 199680, 6, 129490
                )
                val subtitleSize = c6.v_2.q(15)
                val subtitleColor = colors.foreground2
                e1_2.b(
                    subtitleText,
                    androidx.compose.foundation.layout.a_2.s(modifierCompanion, 0.0f, verticalPadding, 0.0f, 0.0f, 13),
                    subtitleColor, subtitleSize, null, FontWeight.Normal, null, 0L, null, s3.h_2(3),
                    0L, 0, false, 0, 0, null, null, composerImpl, 199728, 0, 130512
                )
                composerImpl.endNode()
            }
        }
    }

    /**
     * Casts the three raw arguments per kind, and every branch returns Unit. Kind 3 and all higher
     * kinds share itemContent, which separates kind 3 from the rest.
     */
    override fun invoke(raw1: Any?, raw2: Any?, raw3: Any?): Any {
        when (kind) {
            0 -> {
                raw1 as androidx.compose.foundation.layout.RowScope
                val composer = raw2 as Composer
                val changed = (raw3 as Number).toInt()
                // Skips only when bit 0 is clear, bit 4 is set and the composer is skipping, e.g.
                // changed 16.
                if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // A non-null captured1 replaces the default text. The two branches use
                    // different group keys, so switching between them replaces the other branch's
                    // slots instead of reusing them.
                    val rowLambda = captured1 as Function2<Any?, Any?, Any?>?
                    if (rowLambda != null) {
                        val composerImpl = composer as Composer
                        composerImpl.startReplaceableGroup(-415341912)
                        // The lambda gets changed 0, so it decides on its own whether to skip.
                        rowLambda.invoke(composerImpl, 0)
                        composerImpl.endReplaceableGroup()
                    } else {
                        val composerImpl = composer as Composer
                        composerImpl.startReplaceableGroup(-415294854)
                        val modifier = androidx.compose.foundation.layout.a_2.o(androidx.compose.ui.Modifier, 8f)
                        val fontSize = c6.v_2.q(16)
                        val fontWeight = m3.l_2.g
                        val lineHeight = c6.v_2.q(21)
                        // In the fallback captured2 must be a String. It is drawn at size 16 with
                        // line height 21 inside a modifier built with 8.
                        e1_2.b(
                            captured2 as String, modifier, 0L, fontSize, null, fontWeight, null, 0L, null, null,
                            lineHeight, 2, false, 1, 0, null, null, composerImpl, 199728, 3126, 119764
                        )
                        composerImpl.endReplaceableGroup()
                    }
                }
            }
            1 -> {
                raw1 as z0.f0_2
                val composer = raw2 as Composer
                val changed = (raw3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val listState = androidx.compose.foundation.lazy.g_2.a(composer)
                    val vertical = 24f
                    // Items are spaced 24 apart. The content padding is 16 horizontally and 24
                    // vertically.
                    val spacing = androidx.compose.foundation.layout.c_2.h(vertical)
                    val horizontal = 16f
                    val contentPadding = z0.g0_2(horizontal, vertical, horizontal, vertical)
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceableGroup(-541643928)
                    val theme = captured1 as State
                    val themeChanged = composerImpl.changed(theme)
                    val accountsFragment = captured2 as AccountsFragment
                    // `or` rather than `||` runs both changed calls on every pass. This keeps the
                    // slots they consume aligned even when the theme has already changed.
                    val invalid = themeChanged or composerImpl.changed(accountsFragment)
                    var content: Any? = composerImpl.rememberedValue()
                    if (invalid || content === n8.j_2.f) {
                        // A new AccountsListContent is built only when the theme State or the
                        // fragment changes, or the slot holds n8.j_2.f. Otherwise the remembered
                        // instance is passed on unchanged.
                        content = AccountsListContent(10, theme, accountsFragment)
                        composerImpl.updateRememberedValue(content)
                    }
                    val listContent = content as Function1<Any?, Any?>
                    composerImpl.endReplaceableGroup()
                    androidx.compose.foundation.lazy.a_2.a(
                        null, listState, contentPadding, false, spacing, null, null, false, listContent,
                        composerImpl, 24960, 233
                    )
                }
            }
            2 -> {
                // raw3 is converted but unused: this branch has no skip check and emits on every
                // call.
                val tabPositions = raw1 as List<*>
                val composer = raw2 as Composer
                (raw3 as Number).toInt()
                // -1 when no tab is marked as selected
                val selectedIndex = (captured1 as List<*>).indexOfFirst { (it as TabItem).selected }
                androidx.compose.foundation.layout.f_2.a(
                    androidx.compose.foundation.c_2.d(
                        c6.b_2.t(
                            androidx.compose.foundation.layout.u_2.e(w0_2.c(tabPositions[selectedIndex] as TabPosition)),
                            -1.0f
                        ),
                        (captured2 as ColorPalette).primary,
                        f1.g_2.a(4)
                    ),
                    composer,
                    0
                )
            }
            3 -> {
                // Kind 3 and the else branch make the same call; itemContent decides which content
                // to draw.
                itemContent(raw1 as a1.b_2, raw2 as Composer, (raw3 as Number).toInt())
            }
            else -> {
                itemContent(raw1 as a1.b_2, raw2 as Composer, (raw3 as Number).toInt())
            }
        }
        return Unit
    }
}
