package app.accountlogin;

import lambdas.ComposableLambdas;

public abstract class ActivationComposables {

  /**
   * Built once when the class initializes, then shared by every reader of loginLambda.
   */
  final public static androidx.compose.runtime.internal.ComposableLambdaImpl loginLambda;

  static {
    ContentLambda content = ContentLambda.INSTANCE;
    // reading the field makes sure the holder class is initialized first
    Object lambdas = ComposableLambdas.INSTANCE;
    loginLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(
      453774838,
      false,
      content
    );
  }


}
