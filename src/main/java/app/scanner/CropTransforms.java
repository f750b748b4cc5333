/*
 * Provides three distinct shared instances that hold no state of their own, so they differ only by
 * identity.
 */
package app.scanner;

public final class CropTransforms extends com.bumptech.glide.f_2 {
    public static final CropTransforms centerCrop = new CropTransforms();
    public static final CropTransforms circleCrop = new CropTransforms();
    public static final CropTransforms roundedCrop = new CropTransforms();
}
