/*
 * Shows a scrolling feed of blocks inside a Compose view, with a search toolbar drawn on top of
 * the list. onCreateView sets the content. HomeFeedContent builds the list from the view model's
 * HomeFeedUiState and places CollapsingToolbar over it, which slides with nested scroll on the
 * feed screens. Typed search text lives in BlocksListStateHolder and goes to viewModel.search when
 * the keyboard's search key is pressed. Composing the last block asks the view model for the next
 * page. Loading starts in onStart, and the load job is cancelled in onStop and onDestroyView
 * unless the activity is changing configuration.
 */
package com.prirero.android.homefeed

import analytics.AnalyticsConfig
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.camera.core.e_2
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import feed.blocks.Block
import feed.blocks.CardBlock
import feed.blocks.CommentBlock
import feed.blocks.EmptyBlock
import feed.blocks.EmptyBlockSequence
import feed.blocks.ImageBlock
import feed.blocks.ListBlock
import feed.blocks.ListHeaderBlock
import feed.blocks.SeparatorBlock
import feed.blocks.TextBlock
import feed.blocks.TopicBlock
import com.jnj.prirero.events.R
import com.prirero.android.compose.rememberVisibleBlockId
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import com.prirero.android.utils.analytics.events.NewNavEvent
import components.AppTopBar
import components.CardBlockContent
import components.EmptyBlockContent
import components.SearchTextField
import app.services.ServiceLocator
import app.feed.HomeFeedUiState
import app.feed.HomeFeedViewModelFactory
import feed.FeedBottomPadding
import app.compose.lambdas.FeedComment
import app.compose.lambdas.FeedTopic
import kotlin.math.roundToInt
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime
import text.StringTable
import theme.LocalAppColors
import theme.accent

class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

  /**
   * Scoped to this fragment, not the activity, so the view model lives through configuration
   * changes but not past the fragment. The factory receives the fragment and its arguments.
   */
  val viewModel: HomeFeedViewModel by viewModels(
    ownerProducer = { this },
    factoryProducer = { HomeFeedViewModelFactory(this, arguments) },
  )

  /**
   * Both halves start as the same table string. Each onCreateView shifts the second into the first
   * and puts a new timestamped key in the second.
   */
  var cacheKeys: Pair<String, String> = StringTable.get(5942).let { it to it }

  /**
   * Only the primary-constructor properties are written by Parcelize. The search token is not one
   * of them, so a restored holder starts with an empty token.
   */
  @Parcelize
  data class BlocksListStateHolder(
    val navDoc: BlocksListNavDoc,
    val swipeRefreshEnabled: Boolean,
    val hasToolbar: Boolean,
    val hasSearch: Boolean,
    val navigationActions: List<NavigationBarAction>,
  ) : Parcelable {

    /**
     * Text typed into the search field.
     */
    @get:JvmName("tokenState") @set:JvmName("tokenState")
    private var token: String by mutableStateOf("")

    /**
     * The token is Compose state, so reading it through getToken inside a composable recomposes
     * that composable when setToken changes it. The JvmName annotations rename the property
     * accessors so they don't clash on the JVM with these explicit getToken and setToken methods.
     */
    fun getToken(): String =
      token

    fun setToken(value: String) {
      token = value
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = ComposeView(requireContext()).apply {
    // Example: with keys (A, B), this gives (B, "AVATAR_" followed by the current time). The
    // previous key stays available as first.
    cacheKeys = cacheKeys.copy(first = cacheKeys.second, second = "AVATAR_${DateTime.now()}")
    // Disposes the composition when the view tree's lifecycle is destroyed, which ties it to the
    // fragment's view rather than to window detachment.
    setViewCompositionStrategy(
      ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
    )
    setContent {
      app.feed.HomeFeedContent(this@HomeFeedComposeFragment, 1).drawContent()
    }
  }

  /**
   * Lays out the list with the toolbar drawn over it in one Box. The toolbar is composed after the
   * list, so it sits on top. The top content padding keeps the first item from starting under it.
   */
  @Composable
  fun HomeFeedContent(
    uiState: HomeFeedUiState,
    stateHolder: BlocksListStateHolder,
    refreshing: Boolean,
  ) {
    val toolbarHeight = 56.dp
    // The collapse offset is kept in pixels. Example: at density 2.0 the 56 dp toolbar gives 112
    // px.
    val expandedHeight = with(LocalDensity.current) {
      toolbarHeight.toPx()
    }
    // Shared between the scroll connection, which writes it, and the search Row, which reads it as
    // a vertical offset.
    val toolbarOffsetHeightPx = remember { mutableStateOf(0f) }
    // Only the two feed destinations collapse the toolbar while scrolling. Any other screen gets
    // no nested-scroll connection, and its toolbar stays fixed.
    val nestedScrollConnection = if (navDoc.id in listOf("nav_home_feed", "nav_feed")) {
      collapsingToolbarConnection(toolbarOffsetHeightPx, expandedHeight)
    } else {
      null
    }

    // Lets the accessibility action below move focus to the search field
    val focusRequester = if (isHomeFragment()) remember { FocusRequester() } else null

    val listState = rememberLazyListState()
    val searchModifier = if (isHomeFragment()) {
      // The action's label is the translated open hint followed by the translated search title.
      // Returning true reports the action as handled.
      Modifier.semantics {
        customActions = listOf(
          CustomAccessibilityAction(
            ServiceLocator.userSessionServiceProvider().translate("accessibility.open_hint") + " " +
              getTrHelper().translate("section_title.search_keywords"),
          ) {
            focusRequester?.requestFocus()
            true
          },
        )
      }
    } else {
      Modifier
    }

    Box(
      modifier = Modifier
        .fillMaxSize()
        .then(searchModifier)
        .then(nestedScrollConnection?.let { Modifier.nestedScroll(it) } ?: Modifier),
    ) {
      // Recomputed from the list state and the current blocks. Its value is passed to comment and
      // topic blocks.
      val readAccess by rememberVisibleBlockId(listState, uiState.data ?: emptyList())

      // Fill the screen only when the first block is an EmptyBlock, so the centred arrangement can
      // centre it vertically. The bottom padding grows to 88 dp while refreshing.
      LazyColumn(
        modifier = if (uiState.data?.firstOrNull() is EmptyBlock) Modifier.fillMaxSize() else Modifier,
        state = listState,
        contentPadding = PaddingValues(
          top = toolbarHeight,
          bottom = if (refreshing) 88.dp else FeedBottomPadding,
        ),
        verticalArrangement = Arrangement.Center,
      ) {
        // In search mode the header image and the compose-post row are left out, and results start
        // directly below the toolbar.
        if (!uiState.isSearchMode) {
          parallaxHeaderImage(uiState = uiState)
          writeAPostBlock(uiState)
        }

        // Block ids are the item keys, so they must be unique within one list. Keys also let
        // scroll position follow a block when pages are appended.
        uiState.data?.let { blocks ->
          items(blocks, key = { it.id }) { block ->
            block.toComposable(readAccess)
          }
        }
        // Order in the list: header, compose-post row, blocks, empty state, then the loading
        // indicator last, where it shows below any appended page.
        uiState.emptyState?.let {
          emptyState(
            emptyState = it,
          )
        }
        if (uiState.loading) {
          loadingIndicator()
        }
      }
      // The same focusRequester the accessibility action uses is handed down. It only reaches a
      // text field on the home screen's search branch.
      CollapsingToolbar(toolbarHeight, toolbarOffsetHeightPx, stateHolder, viewModel, focusRequester)
    }
  }

  /**
   * Chooses between two toolbars. The home screen with search enabled gets an inline search Row
   * that moves with the scroll offset. Every other case gets TopBar, which does not read the
   * offset.
   */
  @Composable
  private fun CollapsingToolbar(
    toolbarHeight: Dp,
    offset: MutableState<Float>,
    stateHolder: BlocksListStateHolder,
    viewModel: HomeFeedViewModel,
    focusRequester: FocusRequester? = null,
  ) {
    val colors = LocalAppColors.current
    val isFocused = remember { mutableStateOf(false) }
    // Text, icon and cursor use onPrimary while the field is focused and foreground2 otherwise.
    val contentColor by derivedStateOf {
      if (isFocused.value) Color(colors.onPrimary.toULong()) else Color(colors.foreground2.toULong())
    }
    val keyboardController = LocalSoftwareKeyboardController.current

    if (stateHolder.hasSearch && isHomeFragment()) {
      val focusManager = LocalFocusManager.current
      // Back press leaves the search field instead of the screen while it is focused
      BackHandler(enabled = isFocused.value) {
        focusManager.clearFocus()
      }
      // Outer background: the toolbar colour in dark appearance, otherwise primary. After the
      // padding, a second rounded background draws the field's box inside it.
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .offset { IntOffset(x = 0, y = offset.value.roundToInt()) }
          .height(toolbarHeight)
          .background(
            if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) Color(colors.toolbar.toULong()) else Color(colors.primary.toULong()),
          )
          .padding(horizontal = 16.dp, vertical = 8.dp)
          .background(
            color = when {
              // Without contrast mode the box is always white. With contrast mode it is
              // Background1 while unfocused and opaque white once focused.
              !contrastModeHelper.isEnabled() -> Color.White
              contrastModeHelper.isEnabled() && !isFocused.value ->
                Color(contrastModeHelper.getColor(ContrastModeColor.Background1, -1))
              else -> Color.White.copy(alpha = if (isFocused.value) 1f else 0.4f)
            },
            shape = RoundedCornerShape(4.dp),
          )
          .semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Icon(
          painter = painterResource(R.drawable.ic_search),
          contentDescription = null,
          modifier = Modifier.padding(start = 8.dp),
          tint = contentColor,
        )
        Box(
          modifier = Modifier
            .fillMaxHeight()
            .padding(horizontal = 8.dp)
            .weight(1f),
          contentAlignment = Alignment.CenterStart,
        ) {
          // Hidden from accessibility services, and the Row merges its children. Screen readers
          // therefore reach search through the custom action on the outer Box.
          SearchTextField(
            value = stateHolder.getToken(),
            onValueChange = { stateHolder.setToken(it) },
            modifier = Modifier
              .semantics { invisibleToUser() }
              .fillMaxHeight()
              .heightIn(min = 0.dp, max = 56.dp)
              .onFocusChanged { isFocused.value = it.isFocused }
              .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier),
            textStyle = LocalTextStyle.current.copy(color = contentColor),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
              keyboardController?.hide()
              viewModel.search(stateHolder.getToken(), false)
            }),
            singleLine = true,
            maxLines = 1,
            placeholder = getTrHelper().translate("section_title.search_keywords"),
            placeholderColor = Color(colors.foreground2.toULong()),
            cursorBrush = SolidColor(contentColor),
          )
        }
        // The clear button appears only while the token is non-empty. Pressing it hides the
        // keyboard, resets the view model's search, and then empties the token.
        AnimatedVisibility(
          visible = stateHolder.getToken().isNotEmpty(),
          enter = fadeIn(),
          exit = fadeOut(),
        ) {
          IconButton(onClick = {
            keyboardController?.hide()
            viewModel.onClearSearch()
            stateHolder.setToken("")
          }) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null, tint = contentColor)
          }
        }
      }
    } else {
      // In this branch the search is submitted with the holder's current token, the same call the
      // inline field makes.
      TopBar(stateHolder, keyboardController, contentColor) {
        viewModel.search(stateHolder.getToken(), false)
      }
    }
  }

  /**
   * The search field replaces the title while isSearchOpen is true. That flag is local to this
   * composable, so it resets when TopBar leaves the composition.
   */
  @Composable
  private fun TopBar(
    stateHolder: BlocksListStateHolder,
    keyboardController: SoftwareKeyboardController?,
    textColor: Color,
    onSearch: () -> Unit,
  ) {
    val isSearchOpen = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val contrastMode = contrastModeHelper.isEnabled()
    val colors = LocalAppColors.current
    val backgroundColor = if (contrastMode) Color(colors.toolbar.toULong()) else Color(colors.primary.toULong())
    val contentColor = if (contrastMode) Color(colors.primary.toULong()) else Color(colors.onPrimary.toULong())

    AppTopBar(
      title = {
        if (isSearchOpen.value) {
          SearchTextField(
            value = stateHolder.getToken(),
            onValueChange = { stateHolder.setToken(it) },
            modifier = Modifier.focusRequester(focusRequester),
            keyboardActions = KeyboardActions(onSearch = {
              keyboardController?.hide()
              onSearch()
            }),
            singleLine = true,
            maxLines = 1,
            cursorBrush = SolidColor(textColor),
          )
        } else {
          // A null title is shown as empty text. The back arrow appears only when hasNavIcon is
          // set, and it pops the navigation back stack.
          Text(text = title.orEmpty(), color = contentColor)
        }
      },
      backgroundColor = backgroundColor,
      contentColor = contentColor,
      onNavigationClick = if (hasNavIcon) {
        { findNavController().popBackStack() }
      } else {
        null
      },
      actions = {
        if (stateHolder.hasSearch) {
          SearchButton(
            isSearchOpen = isSearchOpen.value,
            onClick = { isSearchOpen.value = !isSearchOpen.value },
            stateHolder = stateHolder,
            keyboardController = keyboardController,
          )
        }
      },
    )

    // Focus the search field once it is opened
    LaunchedEffect(isSearchOpen.value) {
      // The effect runs after the composition that adds the field, so the requester is already
      // attached to it when focus is requested.
      if (isSearchOpen.value) {
        focusRequester.requestFocus()
      }
    }
  }

  /**
   * One button with three outcomes. Open with text: it clears the search and stays open. Open with
   * no text: it hides the keyboard and closes. Closed: it opens.
   */
  @Composable
  private fun SearchButton(
    isSearchOpen: Boolean,
    onClick: () -> Unit,
    stateHolder: BlocksListStateHolder,
    keyboardController: SoftwareKeyboardController?,
  ) {
    IconButton(onClick = {
      if (isSearchOpen && stateHolder.getToken().isNotEmpty()) {
        viewModel.onClearSearch()
        stateHolder.setToken("")
      } else {
        if (isSearchOpen) {
          keyboardController?.hide()
        }
        onClick()
      }
    }) {
      Icon(
        imageVector = if (isSearchOpen) Icons.Filled.Close else Icons.Filled.Search,
        contentDescription = null,
      )
    }
  }

  /** The post button over the feed, for the compose-post action; none without one. */
  @Composable
  fun NavigationActionButton(action: NavigationBarAction?) {
    // A null action draws nothing.
    action ?: return
    FloatingActionButton(
      onClick = { handleNavigationAction(action) },
      backgroundColor = LocalAppColors.current.accent,
    ) {
      app.feed.HomeFeedContent(this, 0).drawContent()
    }
  }

  // Nested collapsing toolbar connection for showing/hiding the toolbar
  @Composable
  private fun collapsingToolbarConnection(
    y: MutableState<Float>,
    height: Float,
  ): CollapsingToolbarConnection = remember { CollapsingToolbarConnection(y, height) }

  /**
   * A single full-width item centring a spinner. It is added only while uiState.loading is true.
   */
  private fun LazyListScope.loadingIndicator() =
    item {
      Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier
          .fillMaxSize()
          .border(width = 0.dp, color = Color.Transparent),
      ) {
        CircularProgressIndicator()
      }
    }

  /**
   * Wraps the empty-state content in one list item, so it scrolls with the rest of the list.
   */
  private fun LazyListScope.emptyState(
    emptyState: EmptyState,
  ) {
    item {
      EmptyStateContent(
        emptyState = emptyState,
        lazyListScope = this,
      )
    }
  }

  /**
   * Adds a header item only when the state carries a parallax header URL.
   */
  private fun LazyListScope.parallaxHeaderImage(
    uiState: HomeFeedUiState,
  ) {
    uiState.parallaxHeader?.let { imageUrl ->
      item {
        ParallaxHeaderContent(
          imageUrl,
        )
      }
    }
  }

  /**
   * Adds the compose-post row only when the state has a compose-post action. The fragment and the
   * full state are passed along with it.
   */
  private fun LazyListScope.writeAPostBlock(
    uiState: HomeFeedUiState,
  ) {
    uiState.composePostAction?.let { action ->
      item {
        ComposePostContent(this@HomeFeedComposeFragment, action, uiState = uiState)
      }
    }
  }

  /**
   * Each block registers the paging effect before it is rendered. Block types that draw nothing
   * can still trigger the next page when they are last.
   */
  @Composable
  fun Block.toComposable(
    readAccess: String?,
  ) {
    // Loads the next page once the last block of the list is composed
    LaunchedEffect(key1 = id) {
      // The check reads the view model's current state, not the list passed to LazyColumn, so it
      // compares against the latest page.
      val lastBlockId = viewModel.uiState.data?.lastOrNull()?.id
      // A null lastResult means there is no further page, so paging stops. The effect is keyed on
      // the block id, so it runs again whenever the last block re-enters composition, for example
      // after scrolling away and back.
      if (lastBlockId == this@toComposable.id && viewModel.lastResult != null) {
        viewModel.uiState = viewModel.uiState.copy(
          loading = true,
        )

        (viewModel.navDoc as BlocksListNavDoc).dataSource?.params?.put("page", viewModel.lastResult)
        // The loading flag is set before the request so the indicator item appears at once. The
        // page parameter set just above is read by the data source on this appending load.
        viewModel.loadBlocks(isHome = false, isAppending = true)
      }
    }

    // Scripts run with this block's id and the id of the element that fired them.
    val onAction: (String, AppScriptInfo?) -> Unit = { elementId, info ->
      viewModel.executeAppScript(id, elementId, info)
    }
    val onLiveStreamEvent: (LiveStreamEvent) -> Unit = {
      viewModel.analyticsManager.track(it)
    }

    // Text, list, separator, image and empty-sequence blocks render nothing here. Comment and
    // topic blocks also get the feed-screen flag and the blocked-user list.
    when (this) {
      is CardBlock -> {
        CardBlockContent(this, onAction)
      }
      is CommentBlock -> {
        FeedComment(
          this,
          onAction,
          onLiveStreamEvent,
          readAccess,
          navDoc.id in listOf("nav_home_feed", "nav_feed"),
          viewModel.uiState.blockedUsers as List<String>,
        )
      }
      is TopicBlock -> {
        FeedTopic(
          this,
          onAction,
          onLiveStreamEvent,
          readAccess,
          navDoc.id in listOf("nav_home_feed", "nav_feed"),
          viewModel.uiState.blockedUsers as List<String>,
        )
      }
      is EmptyBlock -> {
        EmptyBlockContent(this, onAction)
      }
      is ListHeaderBlock -> {
        e_2.x(this, onAction)
      }

      is TextBlock,
      is ListBlock,
      is SeparatorBlock,
      is ImageBlock,
      is EmptyBlockSequence,
      -> Unit
    }
  }

  override fun onResume() {
    super.onResume()
    // Each time the screen is shown, its view is tracked.
    AnalyticsConfig.track(NewNavEvent(navDoc))
  }

  override fun onStart() {
    super.onStart()
    // Runs on every start, including a return from the background. The view model's initLoading
    // decides what to load.
    viewModel.initLoading()
  }

  override fun onStop() {
    super.onStop()
    // Unless we're changing configurations (rotating), cancel.
    val activity = activity
    // A null activity also cancels the job.
    if (activity != null && !activity.isChangingConfigurations) {
      viewModel.loadJob?.cancel()
      viewModel.loadJob = null
    }
  }

  /**
   * Cancels the job again for the case where the view is destroyed without onStop having cleared
   * it. Clearing the field lets a later load start a new job.
   */
  override fun onDestroyView() {
    super.onDestroyView()

    // As in onStop, the job is kept through configuration changes.
    if (activity?.isChangingConfigurations != true) {
      viewModel.loadJob?.cancel()
      viewModel.loadJob = null
    }
  }

  companion object {
    /**
     * Banner sizing constants: a width-to-height ratio and a minimum height.
     */
    const val DEFAULT_BANNER_IMAGE_RATIO = 2.0f
    const val BANNER_MIN_HEIGHT = 45

    /** Leaves the focused search field (the back handler's action while it is focused). */
    @JvmStatic
    fun clearSearchFocus(focusManager: FocusManager) = focusManager.clearFocus()

    /**
     * Same tracking as the per-block live-stream callback, routed through the given fragment's
     * view model.
     */
    @JvmStatic
    fun onLiveStreamEvent(fragment: HomeFeedComposeFragment, event: LiveStreamEvent) = fragment.viewModel.analyticsManager.track(event)
  }
}
