/*
 * Static helpers for device and UI facts: keyboard show and hide, dp-to-pixel conversion, device
 * and Android version names, a cached locale and language code, and camera presence. Display
 * metrics and density are read from the application context when the class loads, so the
 * application instance must already exist by then. The locale and the language code are cached on
 * first call, and this class does not refresh them, so a later locale change is not picked up
 * here.
 */
package app.i18n;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import text.StringTable;

import com.prirero.android.PrireRoApplication;

import java.util.Locale;

public abstract class AndroidUtils {
    public static String cachedLanguageCode;
    public static final DisplayMetrics displayMetrics = PrireRoApplication.instance.getApplicationContext().getResources().getDisplayMetrics();
    public static final float density = displayMetrics.density;
    public static Locale cachedLocale;
    public static String cachedText;

    /**
     * The focused view's window token picks the window to close the keyboard for; a null activity
     * or no focused view makes this a no-op.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null && activity.getCurrentFocus() != null) {
            View currentFocus = activity.getCurrentFocus();
            ((InputMethodManager) activity.getSystemService(StringTable.get(5582))).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    public static float dpToPx(float f) {
        // For example, 16dp at density 2.0 gives 32px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, displayMetrics);
    }

    public static String deviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * API levels 24 to 28 map to fixed version strings, and any other level falls back to
     * Build.VERSION.RELEASE.
     */
    public static String androidVersionName() {
        switch (Build.VERSION.SDK_INT) {
            case 24:
                return "7.0";
            case 25:
                return "7.1";
            case 26:
                return "8.0";
            case 27:
                return "8.1";
            case 28:
                return "9.0";
            default:
                return Build.VERSION.RELEASE;
        }
    }

    public static Locale locale() {
        if (cachedLocale == null) {
            cachedLocale = Locale.getDefault();
        }
        return cachedLocale;
    }

    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /**
     * Derived from locale(), lowercased, then remapped and cached; for example, a device language
     * of "iw" yields "he" on this and every later call.
     */
    public static String languageCode() {
        if (cachedLanguageCode == null) {
            String language = locale().getLanguage().toLowerCase().intern();
            // Old ISO 639 codes are mapped to their current forms
            switch (language) {
                case "in":
                    language = "id";
                    break;
                case "iw":
                    language = "he";
                    break;
                case "ji":
                    language = "yi";
                    break;
                default:
                    break;
            }
            cachedLanguageCode = language;
        }
        return cachedLanguageCode;
    }

    /**
     * Returns quietly on a null context or view; the view's window token selects the window.
     */
    public static void hideKeyboardIn(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Returns true only when the camera manager lists at least one id and the package manager also
     * reports the camera feature; an access failure counts as zero cameras.
     */
    public static boolean hasCamera(Context context) {
        PackageManager packageManager = context.getPackageManager();
        CameraManager cameraManager = (CameraManager) context.getSystemService("camera");
        int i = 0;
        try {
            i = cameraManager.getCameraIdList().length;
        } catch (CameraAccessException unused) {
            // treated as no camera
        }
        // The feature check is reached only when at least one camera id was listed.
        if (i > 0) {
            return packageManager.hasSystemFeature("android.hardware.camera");
        }
        return false;
    }

    /**
     * If the view is already the active input target, the keyboard is shown at once; otherwise one
     * retry is posted to the view after 500 ms through DeferredUiAction mode 0.
     */
    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        if (inputMethodManager.isActive(view)) {
            // Flag 2 is InputMethodManager.SHOW_FORCED, the same flag the delayed retry uses.
            inputMethodManager.showSoftInput(view, 2);
            return;
        }
        InputMethodManager delayedManager = (InputMethodManager) context.getSystemService("input_method");
        view.postDelayed(new DeferredUiAction(0, delayedManager, view), 500L);
    }
}
