/*
 * Renders Mustache templates against a model and applies that rendering to every string inside
 * nested maps and collections. renderTemplate compiles each distinct template text once and reuses
 * it from a shared cache. renderMap and renderValue call each other to walk nested data, passing
 * keys and string values to renderTemplate. Failures inside renderTemplate yield the error string
 * instead of an exception.
 */
package app.i18n;

import android.text.TextUtils;

import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.Template;
import com.prirero.android.utils.DoNotRenderValues;
import com.prirero.android.utils.Logger2;
import com.prirero.android.utils.RenderValues;

import text.StringTable;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class TemplateRenderer {
    public static final String TAG = TemplateRenderer.class.getSimpleName();
    /**
     * The cache is keyed by the full template text. Entries are only ever added, and 500 is an
     * initial capacity, not a limit.
     */
    public static final ConcurrentHashMap<String, Template> templateCache = new ConcurrentHashMap<>(500);

    public static String renderTemplate(Object model, String template) {
        String errorString = StringTable.get(5544);

        if (model == DoNotRenderValues.INSTANCE) {
            // values that must not be rendered: the template is returned as is
            return    template;
        }

        try {
            // An empty or null template returns the error string rather than an empty string.
            if (TextUtils.isEmpty(template)) { return errorString; }

            Template mustacheTemplate;

            // Two threads that miss at the same time may both compile the same text; the later put
            // only replaces an equal template.
            if (templateCache.containsKey(template)) {
                // already compiled
                mustacheTemplate = templateCache.get(template);
            } else {
                //Compile Template - need to get reader of String; null and missing values render as ""
                StringReader sr = new StringReader(template);
                mustacheTemplate = Mustache.compiler().defaultValue("").compile(sr);

                //Adds to cache
                templateCache.put(template, mustacheTemplate);
            }

            //render based on model
            StringWriter writer = new StringWriter();
            mustacheTemplate.execute(model, writer);
            return writer.toString();
        } catch (Exception e) {
            String toLog = new StringBuilder().append("Failed to execute template:").append(template).append(" error: ").append(e.getMessage()).toString();
            Logger2.logError(TAG, toLog);
        }

        return errorString;
    }

    /** Render the entire map recursively **/
    public static LinkedHashMap renderMap(RenderValues context, Map map) {
        LinkedHashMap result = new LinkedHashMap(map.size());
        Set<Map.Entry> entries = map.entrySet();
        for (Iterator<Map.Entry> iterator = entries.iterator(); iterator.hasNext();) {
            Map.Entry entry = iterator.next();
            // Keys are rendered too, so two keys that render to the same text collapse into one
            // entry, with the later one winning. A key that is not a String throws
            // ClassCastException here, outside renderTemplate's catch.
            String key = renderTemplate(context, (String) entry.getKey());
            result.put(key, renderValue(entry.getValue(), context));
        }
        return result;
    }

    /** Render an entry in an object **/
    public static Object renderValue(Object value, RenderValues context) {
        if (value instanceof Map) {
            value = renderMap(context, (Map) value);
        } else if (value instanceof Collection) {
            // Every Collection, a Set included, comes back as an ArrayList in iteration order with
            // each element rendered.
            ArrayList list = new ArrayList(((Collection) value).size());
            for (Iterator i = ((Collection) value).iterator(); i.hasNext();) {
                list.add(renderValue(i.next(), context));
            }
            value = list;
        } else if (value instanceof String || value == null) { //Coerces null to string
            // A null value becomes the text "null" and renders as that literal word. Numbers,
            // booleans and other objects pass through unchanged.
            String s = String.valueOf(value);

            value = renderTemplate(context, s);
        }

        return value;
    }
}
