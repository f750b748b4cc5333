/*
 * String lookup and localization contract. LocalizedStrings calls plainText, untranslatedText,
 * lookup and translate on the implementation it gets from the app container.
 */
package app.i18n;

import java.util.Map;

public interface Translator {

    String localize(Map values, boolean strict);

    String format(String key, Object... args);

    String translateKey(String key);

    String translateOr(String key, Map strings, String fallback);

    String lookup(String key, Map strings);

    String translateWithFallback(String key, String fallback);

    String plainText(String fallback);

    String translate(String key, Map strings);

    void setStrings(Map strings);

    String untranslatedText(String fallback);

    String localizeText(String text);

    Map getStrings();
}
