/*
 * Draws one profile menu row inside a constraint-layout scope. The row has a background image, a
 * clickable title row with a gear icon, a subtitle, a clickable events row, an optional avatar and
 * a divider. invoke() resets the scope fields, takes six refs plus a barrier over the background
 * and avatar refs, and ties each child to its ref with a constraint block. Each constraint block
 * is cached through the composer and rebuilt only when the ref it is built from changes. Both
 * clickable rows are emitted as layout nodes by the same call sequence. At the end,
 * onLayoutChanged runs if scope.b moved away from its starting value.
 */
package com.prirero.android.spotmanmenu

import android.content.Context
import androidx.appcompat.app.v0_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.u_2
import androidx.compose.material.e0_2
import androidx.compose.material.e1_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.e_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.font.FontWeight
import coil.size.Scale
import com.prirero.android.spotmanmenu.rows.ProfileRow
import components.Avatars
import components.NameFormatting
import core.Translations
import androidx.compose.ui.text.TextStyle
import images.ImageUrls
import menu.AvatarImageListener
import menu.AvatarSemantics
import menu.BackgroundConstraints
import menu.ConstrainBlock
import menu.InvokeAction
import menu.ProfileClickAction
import androidx.compose.runtime.MutableState
import app.capture3.AppServices
import text.StringTable
import theme.ThemeColors
import theme.ThemeLocals
import theme.TranslationLocals
import y3.g_2
import app.camera8.t_2
import z0.RowMeasurePolicies

/**
 * Every constructor value is read on each invoke. disabled removes both click labels and dims the
 * profile row, and circular goes to both the avatar and its image listener. titleStyle is passed
 * to the title text, and its b() value is passed to the gear icon, the events icon and the events
 * title.
 */
class SpotManNewProfileRowInlinedConstraintLayout2(
    val scope: g_2,
    val onLayoutChanged: () -> Unit,
    val row: ProfileRow,
    val disabled: Boolean,
    val onToggle: () -> Unit,
    val subtitleStyle: TextStyle,
    val onEventsClick: () -> Unit,
    val circular: Boolean,
    val titleStyle: TextStyle
) : Function2<Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composition: Any?, changed: Any?) {
        val composer = composition as d_2
        // The body is skipped only when the masked changed flags equal 2 and composer.J() also
        // returns true. For example, changed = 6 gives (6 and 0xb) xor 2 = 0 and can skip, while
        // changed = 3 gives 3 xor 2 = 1 and always draws.
        if ((((changed as Number).toInt() and 0xb) xor 2) == 0 && composer.J()) {
            composer.Y()
        } else {
            val scaffoldScope = scope
            // scope.b is saved before it is zeroed, so the final check can compare the value after
            // drawing with the value before this pass.
            val previousHelpersHash = scaffoldScope.b
            // Fields a, b, d and f are reset at the start of every pass, so this pass does not
            // build on what the previous pass left behind.
            scaffoldScope.a.clear()
            scaffoldScope.d = scaffoldScope.c
            scaffoldScope.b = 0
            scaffoldScope.f = 0
            composer.e0(-1699368)
            // scope.e is created only when it is null and is then stored, so later passes take
            // their refs from the same object.
            var references = scaffoldScope.e
            if (references == null) {
                references = v0_2(scaffoldScope)
                scaffoldScope.e = references
            }
            // The six refs are taken one per child, and the constraint blocks below chain them
            // together. The avatar block uses backgroundRef, the barrier feeds the profile row,
            // the subtitle uses profileRowRef, the events row uses subtitleRef and the divider
            // uses eventsRowRef.
            val backgroundRef = (references.b as g_2).c()
            val profileRowRef = (references.b as g_2).c()
            val subtitleRef = (references.b as g_2).c()
            val avatarRef = (references.b as g_2).c()
            val eventsRowRef = (references.b as g_2).c()
            val dividerRef = (references.b as g_2).c()
            // The barrier is built from backgroundRef and avatarRef together and is handed to the
            // profile row's constraint block. avatarRef is used here even when the avatar block
            // further down is skipped.
            val barrier = androidx.constraintlayout.compose.d_2.a(scaffoldScope, arrayOf(backgroundRef, avatarRef))

            // The background URL goes through ImageUrls.resolve and then into a coil request with
            // Scale.FILL. The painter is made with flag 8, whereas the avatar painter later uses
            // 0.
            val backgroundUrl = ImageUrls.resolve(row.backgroundUrl)
            composer.f0(309201794)
            val localContext = AndroidCompositionLocals_androidKt.b
            val backgroundRequest = coil.request.ImageRequest.Builder(composer.m(localContext) as Context)
            backgroundRequest.c = backgroundUrl
            backgroundRequest.L = Scale.FILL
            val imagePainter = t_2.C(backgroundRequest.a(), composer, 8)
            composer.s(false)
            val contentScale = w0.a_2.f
            val modifier = androidx.compose.ui.Modifier
            val fillMaxSize = u_2.c
            composer.e0(1523978483)
            // BackgroundConstraints.INSTANCE is stored only when the cached slot still holds the
            // empty marker. It depends on no input, so it is never rebuilt afterward.
            var backgroundConstraints = composer.T()
            val empty = n8.j_2.f
            if (backgroundConstraints === empty) {
                backgroundConstraints = BackgroundConstraints.INSTANCE
                composer.o0(backgroundConstraints)
            }
            composer.s(false)
            val backgroundModifier = u_2.b(
                g_2.b(fillMaxSize, backgroundRef, backgroundConstraints as (Any?) -> Unit),
                0.0f,
                45f,
                1
            )
            androidx.compose.foundation.c_2.b(
                imagePainter, null, backgroundModifier, null, contentScale, 0.0f, null, composer, 24624, 104
            )

            val isDisabled = disabled
            // When the row is disabled, profileLabel is null and that null is what reaches the
            // clickable builder. Otherwise the label text comes from a string-table key passed
            // through translations.
            val profileLabel = if (!isDisabled) AppServices.translations().translate(StringTable.get(324)) else null
            val centerVertically = xq.c_2.t
            composer.e0(1523992478)
            val toggle = onToggle
            // Kotlin's or evaluates both sides, unlike ||, so composer.i(isDisabled) and
            // composer.h(toggle) are both called on every pass. ProfileClickAction is rebuilt if
            // either reports a change.
            val toggleChanged = composer.i(isDisabled) or composer.h(toggle)
            var profileClick = composer.T()
            if (toggleChanged || profileClick === empty) {
                profileClick = ProfileClickAction(isDisabled, toggle)
                composer.o0(profileClick)
            }
            composer.s(false)
            val clickableRow = androidx.compose.foundation.f_2.c(modifier, false, profileLabel, profileClick as () -> Unit, 5)
            // The same 48f size and the same 16f and 4f padding values are reused for the events
            // row, so the two clickable rows get identical sizing.
            val rowHeight = 48f
            val sizedRow = u_2.a(clickableRow, rowHeight, rowHeight)
            val horizontalPadding = 16f
            val verticalPadding = 4f
            val paddedRow = a_2.r(sizedRow, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            composer.e0(1524000822)
            val barrierChanged = composer.h(barrier)
            var rowConstraints = composer.T()
            if (barrierChanged || rowConstraints === empty) {
                rowConstraints = ConstrainBlock(barrier, 4)
                composer.o0(rowConstraints)
            }
            composer.s(false)
            // The last argument is 0.1f for a disabled row and 1.0f otherwise, and it wraps the
            // modifier that already carries the row's constraint block.
            val profileRowModifier = androidx.compose.ui.draw.b_2.a(
                g_2.b(paddedRow, profileRowRef, rowConstraints as (Any?) -> Unit),
                if (isDisabled) 0.1f else 1.0f
            )

            // Profile row layout node
            val arrangementStart = androidx.compose.foundation.layout.c_2.a
            // Node sequence for the profile row: a row measure policy, composer.P, composer.o()
            // and the modifier from b_2.e are gathered first. The node is then made with
            // nodeFactory when composer.O is true, or r0() is called otherwise. Finally the
            // policy, locals, key and modifier are set in that order. The events row repeats this
            // sequence exactly.
            val rowPolicy = RowMeasurePolicies.rowMeasurePolicy(arrangementStart, centerVertically, composer, 48)
            val rowKeyHash = composer.P
            val rowLocals = composer.o()
            val rowModifier = androidx.compose.ui.b_2.e(composer, profileRowModifier)
            val nodeFactory = androidx.compose.ui.node.d_2.b
            // hasApplier is computed once and reused for the events row. Whenever composer.a is
            // not an r1.d_2, c6.d_2.q() is called before each node.
            val hasApplier = composer.a is r1.d_2
            if (!hasApplier) {
                c6.d_2.q()
            }
            composer.i0()
            if (composer.O) {
                composer.n(nodeFactory)
            } else {
                composer.r0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.d_2.g
            e_2.h(composer, rowPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.d_2.f
            e_2.h(composer, rowLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.d_2.j
            // The key is written only when composer.O is true or T() returns something other than
            // rowKeyHash, so an unchanged key is not set again.
            if (composer.O || composer.T() != rowKeyHash) {
                a.a_2.w(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.d_2.d
            e_2.h(composer, rowModifier, setModifier)
            // The title gets FontWeight.Bold and the value of c6.v_2.q(20) alongside titleStyle.
            // It has an 8f gap, set through a_2.s, before the gear icon that follows in the same
            // row.
            val titleWeight = FontWeight.Bold
            val titleSize = c6.v_2.q(20)
            val title = row.title
            val endPadding = 8f
            e1_2.b(
                title, a_2.s(modifier, 0.0f, 0.0f, endPadding, 0.0f, 11), 0L, titleSize, null, titleWeight,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 199728, 0, 65492
            )
            val gearPainter = c6.f_2.n(com.jnj.prirero.events.R.drawable.ic_gear, composer, 6)
            val titleTextStyle = titleStyle
            e0_2.a(gearPainter, null, null, titleTextStyle.b(), composer, 48, 4)
            composer.s(true)

            val subtitle = row.subtitle
            val subtitleSize = c6.v_2.q(14)
            val subtitlePadding = a_2.s(modifier, horizontalPadding, 0.0f, 0.0f, 0.0f, 14)
            // Each ConstrainBlock pairs the ref it depends on with its own integer: 4 for the
            // profile row, 2 for the subtitle, 3 for the events row, 0 for the avatar and 1 for
            // the divider.
            composer.e0(1524026903)
            val profileRowRefChanged = composer.h(profileRowRef)
            var subtitleConstraints = composer.T()
            if (profileRowRefChanged || subtitleConstraints === empty) {
                subtitleConstraints = ConstrainBlock(profileRowRef, 2)
                composer.o0(subtitleConstraints)
            }
            composer.s(false)
            e1_2.b(
                subtitle, g_2.b(subtitlePadding, subtitleRef, subtitleConstraints as (Any?) -> Unit), 0L,
                subtitleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, subtitleStyle, composer, 3072, 0, 65524
            )

            // The events hint is translated from a literal key, whereas the profile label uses a
            // string-table key. Both hints are null when the row is disabled.
            val eventsLabel = if (!isDisabled) {
                AppServices.translations().translate("main_menu.accessibility.events_list_hint")
            } else {
                null
            }
            composer.e0(1524038065)
            val eventsClick = onEventsClick
            val eventsClickChanged = composer.h(eventsClick)
            var eventsAction = composer.T()
            if (eventsClickChanged || eventsAction === empty) {
                eventsAction = InvokeAction(eventsClick, 2)
                composer.o0(eventsAction)
            }
            composer.s(false)
            val paddedEventsRow = a_2.r(
                u_2.a(
                    androidx.compose.foundation.f_2.c(modifier, false, eventsLabel, eventsAction as () -> Unit, 5),
                    rowHeight,
                    rowHeight
                ),
                horizontalPadding,
                verticalPadding,
                horizontalPadding,
                verticalPadding
            )
            composer.e0(1524046136)
            val subtitleRefChanged = composer.h(subtitleRef)
            var eventsConstraints = composer.T()
            // The events row's block is keyed on subtitleRef, so it is rebuilt only when the
            // subtitle's ref changes.
            if (subtitleRefChanged || eventsConstraints === empty) {
                eventsConstraints = ConstrainBlock(subtitleRef, 3)
                composer.o0(eventsConstraints)
            }
            composer.s(false)
            val eventsRowModifier = g_2.b(paddedEventsRow, eventsRowRef, eventsConstraints as (Any?) -> Unit)

            // Events row layout node
            val eventsRowPolicy = RowMeasurePolicies.rowMeasurePolicy(arrangementStart, centerVertically, composer, 48)
            val eventsKeyHash = composer.P
            val eventsLocals = composer.o()
            val eventsModifier = androidx.compose.ui.b_2.e(composer, eventsRowModifier)
            if (!hasApplier) {
                c6.d_2.q()
            }
            composer.i0()
            if (composer.O) {
                composer.n(nodeFactory)
            } else {
                composer.r0()
            }
            e_2.h(composer, eventsRowPolicy, setMeasurePolicy)
            e_2.h(composer, eventsLocals, setLocals)
            if (composer.O || composer.T() != eventsKeyHash) {
                a.a_2.w(eventsKeyHash, composer, eventsKeyHash, setKeyHash)
            }
            e_2.h(composer, eventsModifier, setModifier)
            val iconTint = titleTextStyle.b()
            e0_2.a(
                c6.f_2.n(com.jnj.prirero.events.R.drawable.ic_my_events, composer, 6), null,
                a_2.s(modifier, 0.0f, 0.0f, endPadding, 0.0f, 11), iconTint, composer, 432, 0
            )
            // The events title is translated through the TranslationLocals composition local
            // rather than AppServices. It is drawn at size 17 with subtitleStyle, and
            // titleStyle.b() is passed as its third argument.
            val otherEventsTitle = (composer.m(TranslationLocals.localTranslations) as Translations)
                .translate("section_title.other_events")
            val otherEventsSize = c6.v_2.q(17)
            e1_2.b(
                otherEventsTitle, null, titleTextStyle.b(), otherEventsSize, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, subtitleStyle, composer, 3072, 0, 65522
            )
            composer.s(true)

            // Theme colors are read once and feed both the avatar's borderColor and the divider's
            // dividerColor.
            val themeColors = composer.m(ThemeLocals.localThemeColors) as ThemeColors
            composer.e0(1524067824)
            // When avatarDisabled is true, the whole avatar block is skipped, but avatarRef has
            // already been taken and passed to the barrier.
            if (!row.avatarDisabled) {
                composer.e0(1524068393)
                // The avatar URL is resolved into a mutable state only when the slot holds the
                // empty marker, so a later change to row.imgUrl does not replace it.
                // AvatarImageListener receives that same state object together with circular.
                var avatarUrlState = composer.T()
                if (avatarUrlState === empty) {
                    avatarUrlState = c6.q_2.r(ImageUrls.resolve(row.imgUrl))
                    composer.o0(avatarUrlState)
                }
                val avatarUrl = avatarUrlState as MutableState
                composer.s(false)
                val avatarRequest = coil.request.ImageRequest.Builder(composer.m(localContext) as Context)
                avatarRequest.c = avatarUrl.value as String
                avatarRequest.b()
                avatarRequest.g(db.a_2())
                avatarRequest.e = AvatarImageListener(circular, avatarUrl)
                val avatarPainter = t_2.C(avatarRequest.a(), composer, 0)
                // The avatar has size 60f and shows initials taken from row.title at size 24. A
                // 12f offset is applied through a_2.s, and 2f and themeColors.borderColor are
                // passed through com.bumptech.glide.f_2.c.
                val avatarSize = 60f
                val initialsSize = c6.v_2.q(24)
                val initials = NameFormatting.initials(row.title)
                composer.e0(1524096824)
                var avatarSemantics = composer.T()
                if (avatarSemantics === empty) {
                    avatarSemantics = AvatarSemantics.INSTANCE
                    composer.o0(avatarSemantics)
                }
                composer.s(false)
                val semanticsModifier = g3.m_2.a(modifier, avatarSemantics as (Any?) -> Unit)
                composer.e0(1524098387)
                val backgroundRefChanged = composer.h(backgroundRef)
                var avatarConstraints = composer.T()
                if (backgroundRefChanged || avatarConstraints === empty) {
                    avatarConstraints = ConstrainBlock(backgroundRef, 0)
                    composer.o0(avatarConstraints)
                }
                composer.s(false)
                Avatars.Avatar(
                    avatarSize,
                    initialsSize,
                    avatarPainter,
                    initials,
                    com.bumptech.glide.f_2.c(
                        a_2.s(
                            g_2.b(semanticsModifier, avatarRef, avatarConstraints as (Any?) -> Unit),
                            12f, 0.0f, 0.0f, 0.0f, 14
                        ),
                        2f,
                        themeColors.borderColor,
                        f1.g_2.a
                    ),
                    circular,
                    null,
                    composer,
                    54,
                    64
                )
            }
            composer.s(false)

            // The divider is passed dividerThickness 1f and themeColors.dividerColor, and it is
            // placed by a block keyed on eventsRowRef.
            val dividerThickness = 1f
            val dividerColor = themeColors.dividerColor
            composer.e0(1524114811)
            val eventsRowRefChanged = composer.h(eventsRowRef)
            var dividerConstraints = composer.T()
            if (eventsRowRefChanged || dividerConstraints === empty) {
                dividerConstraints = ConstrainBlock(eventsRowRef, 1)
                composer.o0(dividerConstraints)
            }
            composer.s(false)
            androidx.compose.material.e_2.d(
                g_2.b(modifier, dividerRef, dividerConstraints as (Any?) -> Unit),
                dividerColor,
                dividerThickness,
                0.0f,
                composer,
                384,
                8
            )
            composer.s(false)
            // onLayoutChanged fires only when scope.b ends the pass different from the value saved
            // at the start. For example, if the saved value is 5, ending at 5 calls nothing, while
            // ending at 7 calls onLayoutChanged.
            if (scaffoldScope.b != previousHelpersHash) {
                onLayoutChanged.invoke()
            }
        }
    }
}
