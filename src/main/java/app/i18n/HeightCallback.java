package app.i18n;

/** Told a view's height once it is laid out (see PreDrawListener). */
public interface HeightCallback {
    void onHeight(int height);
}
