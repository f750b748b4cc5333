package app.scanner;

public abstract class ScannerComposables {
    /**
     * Built once around the shared lambda, so every use gets the same instance.
     */
    public static final androidx.compose.runtime.internal.a_2 scannerContent = new androidx.compose.runtime.internal.a_2(false, -299426131, ScannerContentLambda.instance);
}
