/*
 * Static translation front end that holds the current translations map. Lookups go to the
 * Translator taken from the app container when the class loads. Until translations is set,
 * translate returns a fixed string-table entry and translateOrDefault returns an empty string.
 */
package app.i18n;

import app.services.AppContainer;
import text.StringTable;

import com.prirero.android.PrireRoApplication;

import java.util.Map;

public abstract class LocalizedStrings {
    public static Map<String, Object> translations;
    public static final PrireRoApplication app;
    public static final Translator translator;
    public static final String tag = LocalizedStrings.class.getSimpleName();

    static {
        app = PrireRoApplication.instance;
        translator = AppContainer.userSessionServiceProvider();
    }

    public static String translate(String str) {
        Map<String, Object> map = translations;
        if (map == null) {
            return StringTable.get(5668);
        }
        return translator.translate(str, map);
    }

    public static String translateOrDefault(String str, String str2) {
        if (translations == null) {
            return "";
        }
        Translator translator2 = translator;
        // A null or empty key gives plainText of the fallback. A key whose lookup equals the key,
        // ignoring case, counts as missing and gives untranslatedText of the fallback. Otherwise
        // the key is translated.
        return (str == null || str.isEmpty()) ? translator2.plainText(str2) : translator2.lookup(str, translations).equalsIgnoreCase(str) ? translator2.untranslatedText(str2) : translator2.translate(str, translations);
    }
}
