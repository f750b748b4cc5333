/*
 * A composable body that draws nothing and only honours a skip request. With changed 2 (2 & 3 ==
 * 2) and a skipping composer it jumps to the group end; with changed 3 it simply returns Unit.
 */
package app.accountlogin;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final public class ContentLambda implements Function2 {
  @Override
  final public Object invoke(Object o1, Object o2) {
    Composer composer = (Composer) o1;
    int changed = ((Number) o2).intValue();
    if ((changed & 3) == 2) {
      androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
      if (composerImpl.getSkipping()) {
        composerImpl.skipToGroupEnd();
      }
    }
    return Unit.INSTANCE;
  }

  final public static ContentLambda INSTANCE = new ContentLambda();

}
