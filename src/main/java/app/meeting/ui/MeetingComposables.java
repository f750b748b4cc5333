package app.meeting.ui;

import lambdas.ComposableLambdas;

public abstract class MeetingComposables {

  /**
   * Built once when the class initializes, then shared by every reader of formLambda.
   */
  final public static androidx.compose.runtime.internal.a_2 formLambda;

  static {
    ComposeContentLambda content = ComposeContentLambda.INSTANCE;
    // reading the field makes sure the holder class is initialized first
    Object lambdas = ComposableLambdas.DEFAULT;
    formLambda = new androidx.compose.runtime.internal.a_2(
      false,
      884233298,
      content
    );
  }


}
