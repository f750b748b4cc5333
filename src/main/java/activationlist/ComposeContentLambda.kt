/*
 * Supplies composable bodies for several screens through one Function3 wrapper, picking the body
 * by kind and casting target to match. invoke forwards its three arguments to the content lambda,
 * which calls Content. Kind 0 shows an activation page's title and description, and kinds 1 and
 * the default delegate to fragment content. Kind 2 shows a translated feed post label, and kind 3
 * renders tag chips.
 */
package activationlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirero.android.activation.activationpage.presentation.ActivationPageState
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.homefeed.BlockedUserFragment
import com.prirero.android.homefeed.HomeFeedComposeFragment
import com.prirero.android.offline.sessiondetails.SessionDetailsFragment
import sessiondetails.TagItem
import androidx.compose.runtime.State as StateHolder

/** Composable content bodies, chosen by [kind]. */
internal class ComposeContentLambda(private val target: Any, private val kind: Int) :
  Function3<Any?, Any?, Any?, Any> {

  /** The body as a composable lambda; its compiled form takes (scope, composer, flags). */
  private val content: @Composable (Any?) -> Unit = { Content() }

  /**
   * p2 must be a Composer and p3 an Int of flags, matching how the Compose runtime calls a
   * one-parameter composable lambda. Any other types throw here.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
    (content as Function3<Any?, Composer, Int, Unit>)(p1, p2 as Composer, p3 as Int)
    // Unit is returned explicitly to satisfy the Any result type.
    return Unit
  }

  @Suppress("UNCHECKED_CAST")
  @Composable
  private fun Content() {
    when (kind) {
      0 -> {
        Column(modifier = Modifier.padding(bottom = 40.dp)) {
          // The target must be a State whose value is a Pair with an ActivationPageState second,
          // and the first element is ignored.
          val activationPage = ((target as StateHolder<*>).value as Pair<*, ActivationPageState>).second
          Text(text = activationPage.title)

          // An empty description adds no second Text, so the column then holds only the title
          // above its 40dp bottom padding.
          if (activationPage.description.isNotEmpty()) {
            Text(modifier = Modifier.padding(top = 16.dp), text = activationPage.description)
          }
        }
      }

      1 -> (target as BlockedUserFragment).let { it.BlockedUserContent(it.viewModel) }

      2 -> Text(
        text = (target as HomeFeedComposeFragment).trHelper.translate("feed.post"),
        color = Color(ContrastModeHelper.getColorForFeedPostButton()),
      )

      // Each tag becomes a chip: 4dp outer padding, a 14dp rounded background, then 8dp inner
      // padding. Both colours are parsed with black passed as the default.
      3 -> (target as List<TagItem>).forEach { tag ->
        Text(
          text = tag.label,
          modifier = Modifier
            .padding(4.dp)
            .background(
              Color(ThemeHelper.getInstance().parseColorOrDefault(android.graphics.Color.BLACK, tag.backgroundColor)),
              RoundedCornerShape(14.dp)
            )
            .padding(8.dp),
          color = Color(ThemeHelper.getInstance().parseColorOrDefault(android.graphics.Color.BLACK, tag.fontColor)),
          fontSize = 13.sp,
        )
      }

      else -> (target as SessionDetailsFragment).let {
        // The state is read once, as its current value when this runs.
        it.SessionDetailsContent(it.viewModel.state.value)
      }
    }
  }
}
