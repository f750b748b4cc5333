package activationlist

import a1.LazyItemScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.d_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import c2.Modifier
import app.branding.BlockText
import app.branding.ComposeUtils
import app.branding.sp
import com.prirero.android.activation.activationpage.presentation.ActivationPageState
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.homefeed.BlockedUserFragment
import com.prirero.android.homefeed.HomeFeedComposeFragment
import com.prirero.android.offline.sessiondetails.SessionDetailsFragment
import app.shape.ShapeFactory
import app.i18n.ViewStyler
import sessiondetails.SessionDetailsState
import sessiondetails.SessionItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State as StateHolder
import app.capture3.AppAlignment
import z0.BoxScope
import z0.ComposeScope
import z0.FlowRowScope

/** Composable content bodies, chosen by [kind]. */
internal class ComposeContentLambda(private val target: Any, private val kind: Int) :
  Function3<Any?, Any?, Any?, Any> {

  /**
   * p1 is the receiver scope, p2 the composer and p3 the flags; kind decides both the casts and
   * the body, so a target of the wrong type throws ClassCastException.
   */
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {

    when (kind) {
      0 -> {
        val itemScope = p1 as LazyItemScope
        val colorNoRetain = p2 as Composer
        val it = p3 as Int

        // When the flags masked with 0x11 equal 0x10 and J() holds, only Y() runs and nothing is
        // drawn.
        if (it and 0x11 == 0x10 && (colorNoRetain as d_2).J()) {
          colorNoRetain.Y()
        } else {
          val feedObject = target as StateHolder

          Column(
            modifier = Modifier.padding(bottom = 40.dp),
            verticalArrangement = androidx.compose.foundation.layout.c_2.c,
            horizontalAlignment = AppAlignment.horizontal,
          ) {
            // Only the second element of the held pair is read.
            val activationPage = (feedObject.value as Pair<*, ActivationPageState>).second
            BlockText(title = activationPage.title)

            // A whitespace-only description still shows a label; only an empty one is left out.
            if (activationPage.description.isNotEmpty()) {

              ComposeUtils.label(
                modifier = Modifier.padding(top = 16.dp),
                text = activationPage.description,
              )
            }
          }
        }
      }

      1 -> {
        val columnScope = p1 as BoxScope
        val colorNoRetain = p2 as Composer
        val it = p3 as Int

        if (it and 0x11 == 0x10 && (colorNoRetain as d_2).J()) {
          colorNoRetain.Y()
        } else {
          val fragment = target as BlockedUserFragment
          fragment.BlockedUserContent(
            fragment.viewModel,
            colorNoRetain,
            0
          )
        }
      }

      2 -> {
        val boxScope = p1 as ComposeScope
        val colorNoRetain = p2 as Composer
        val it = p3 as Int

        if (it and 0x11 == 0x10 && (colorNoRetain as d_2).J()) {
          colorNoRetain.Y()
        } else {
          Text(
            text = (target as HomeFeedComposeFragment).trHelper.translate("feed.post"),
            color = Color(ViewStyler.getColorForFeedPostButton().toInt()),
          )
        }
      }

      // Each item becomes a pill. The outer 4dp padding lies outside the rounded background and
      // the inner 8dp inside it. Black is the fallback for both colors.
      3 -> {
        val rowScope = p1 as FlowRowScope
        val colorNoRetain = p2 as Composer
        val it = p3 as Int

        if (it and 0x11 == 0x10 && (colorNoRetain as d_2).J()) {
          colorNoRetain.Y()
        } else {

          (target as List<SessionItem>).map { license ->

            Text(
              text = license.title,
              modifier = Modifier
                .padding(4.dp)
                .background(
                  Color(
                    ThemeHelper.singletonHolder.get().parseColorOrDefault(android.graphics.Color.BLACK, license.backgroundColor)
                  ),
                  ShapeFactory.roundedCorner(14)
                )
                .padding(8.dp),
              color = Color(
                ThemeHelper.singletonHolder.get().parseColorOrDefault(android.graphics.Color.BLACK, license.textColor)
              ),
              fontSize = 13.sp,
            )

          }
        }
      }

      else -> {
        val columnScope = p1 as BoxScope
        val colorNoRetain = p2 as Composer
        val it = p3 as Int

        if (it and 0x11 == 0x10 && (colorNoRetain as d_2).J()) {
          colorNoRetain.Y()
        } else {
          val clazz = (target as SessionDetailsFragment)
          // The state is read once from value at call time and cast, so a different state type
          // throws.
          clazz.SessionDetailsContent(
            clazz.viewModel.state.value as SessionDetailsState,
            colorNoRetain,
            0
          )
        }
      }

    }

    // Always returns Unit, whatever the kind.
    return Unit
  }
}
