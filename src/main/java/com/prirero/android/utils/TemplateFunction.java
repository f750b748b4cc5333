/*
 * Implements Mustache lambdas whose behaviour is chosen by an integer code fixed at construction:
 * execute hands the fragment and its context to write, which switches on that code. The cases
 * escape or unescape JSON text, compare numbers or strings to pick one of two rendered branches,
 * test for empty values, format and shift epoch-second timestamps, and translate keys through
 * RenderValues. Others URL-encode or decode, serialise a context value to JSON, evaluate text as a
 * template, and normalise booleans. Operand and branch texts are rendered with
 * TemplateRenderer.renderTemplate, passing this lambda. Most cases catch any exception, log it
 * under the RenderValues tag and write nothing.
 */
package com.prirero.android.utils;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;

import app.i18n.TemplateRenderer;
import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.Template;
import app.services.AppContainer;
import com.prirero.android.helpers.ContentHelper;

import ef.aa_2;

import java.io.IOException;
import java.io.Writer;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONObject;

import timber.log.Timber;

public final class TemplateFunction implements Mustache.Lambda {
    /**
     * Switch code read by write; codes 0 to 26 have their own case, and any other value takes the
     * boolean default.
     */
    public final int type;
    /**
     * Supplies unescapeUnicode and translate for cases 1, 9 and 11; case 24 builds its own
     * RenderValues instead.
     */
    public final RenderValues values;

    public TemplateFunction(RenderValues renderValues, int type) {
        this.type = type;
        this.values = renderValues;
    }

    /**
     * Mustache calls this; the fragment's own context is passed on so cases 9, 11, 19 and 24 can
     * look values up in it.
     */
    public final void execute(Template.Fragment fragment, Writer writer) throws IOException {
        write(fragment, fragment.context(), writer);
    }

    public final void write(Template.Fragment fragment, Object context, Writer writer) throws IOException {
        // Also serves as the else-branch text in the conditional cases, so when only one branch is
        // given a failed test writes an empty string.
        String output = "";
        switch (this.type) {
            case 0:
                try {
                    // JSONObject.quote wraps the rendered text in double quotes and escapes it;
                    // the substring strips those outer quotes, so he said "hi" is written as he
                    // said \"hi\".
                    String quote = JSONObject.quote(fragment.execute());
                    writer.write(quote.substring(1, quote.length() - 1));
                    return;
                } catch (Exception e) {
                    Logger2.logError("RenderValues", "jsonescape failed with " + fragment);
                    return;
                }
            case 1:
                try {
                    String unescaped = fragment.execute().replace("\\\"", "\"").replace("\\\\", "\\").replace("\\/", "/").replace("\\b", "\b").replace("\\f", "\f").replace("\\n", "\n").replace("\\r", "\r").replace("\\t", "\t");
                    if (unescaped.contains("\\u")) {
                        unescaped = this.values.unescapeUnicode(unescaped);
                    }
                    writer.write(unescaped);
                    return;
                } catch (Exception e) {
                    Timber.e(e);
                    return;
                }
            case 2:
                try {
                    // Expects operand0|operand1|...->then|else. The then branch is chosen as soon
                    // as operand0 is less than any later operand; e.g. 3|2|5->yes|no gives yes
                    // because 3 < 5, while 3->yes|no has no second operand and gives no.
                    String[] parts = fragment.execute().split("->");
                    String[] operands = parts[0].split("\\|");
                    // Without ->, parts[1] throws and the outer catch logs and writes nothing.
                    String[] branches = parts[1].split("\\|");
                    // Both branches are rendered before any comparison, whichever one ends up
                    // written.
                    String result = TemplateRenderer.renderTemplate(this, branches[0]);
                    if (branches.length > 1) {
                        output = TemplateRenderer.renderTemplate(this, branches[1]);
                    }
                    int i = 1;
                    while (true) {
                        if (i >= operands.length) {
                            result = output;
                            break;
                        }
                        // Each operand is rendered before parsing, so it may hold a template tag;
                        // operand0 is rendered again on every pass.
                        String left = TemplateRenderer.renderTemplate(this, operands[0]);
                        String right = TemplateRenderer.renderTemplate(this, operands[i]);
                        try {
                            if (Float.valueOf(left).floatValue() < Float.valueOf(right).floatValue()) {
                                break;
                            }
                        } catch (NumberFormatException e) {
                            // An unparsable pair is logged and skipped, moving on to the next
                            // operand rather than ending the test.
                            Logger2.logError("RenderValues", "Unable to parse number: " + e);
                        }
                        i++;
                    }
                    writer.write(result);
                    return;
                } catch (Exception e) {
                    Logger2.logError("RenderValues", " :: #prirero.less_than failed: unable to execute template from: " + fragment);
                    return;
                }
            case 3:
                try {
                    // Same scheme as the less-than case but with <=, so 5|5->a|b gives a.
                    String[] parts = fragment.execute().split("->");
                    String[] operands = parts[0].split("\\|");
                    String[] branches = parts[1].split("\\|");
                    String result = TemplateRenderer.renderTemplate(this, branches[0]);
                    if (branches.length > 1) {
                        output = TemplateRenderer.renderTemplate(this, branches[1]);
                    }
                    int i = 1;
                    while (true) {
                        if (i >= operands.length) {
                            result = output;
                            break;
                        }
                        String left = TemplateRenderer.renderTemplate(this, operands[0]);
                        String right = TemplateRenderer.renderTemplate(this, operands[i]);
                        try {
                            if (Float.valueOf(left).floatValue() <= Float.valueOf(right).floatValue()) {
                                break;
                            }
                        } catch (NumberFormatException e) {
                            Logger2.logError("RenderValues", "Unable to parse number: " + e);
                        }
                        i++;
                    }
                    writer.write(result);
                    return;
                } catch (Exception e) {
                    Logger2.logError("RenderValues", " :: #prirero.less_than_or_equal_to failed: unable to execute template from: " + fragment);
                    return;
                }
            case 4:
                try {
                    // Seconds are parsed as an int and multiplied by 1000L so the product is a
                    // long and cannot overflow; 0 prints as Jan 01, 1970 when the device zone is
                    // UTC.
                    writer.write(DateTimeFormat.forPattern("MMM dd, yyyy").print(new DateTime(Integer.valueOf(fragment.execute()).intValue() * 1000L, ContentHelper.getDeviceTimeZone())));
                    return;
                } catch (Exception e) {
                    Logger2.logError("RenderValues", "monthdayyear failed: " + e.getMessage());
                    return;
                }
            case 5:
                try {
                    String[] parts = fragment.execute().split("->");
                    // The value is the raw text before ->, not re-rendered; empty, [], {} and null
                    // count as empty and select the else branch, so []->has|none writes none.
                    String value = parts[0];
                    String[] branches = parts[1].split("\\|");
                    String result = TemplateRenderer.renderTemplate(this, branches[0]);
                    if (branches.length > 1) {
                        output = TemplateRenderer.renderTemplate(this, branches[1]);
                    }
                    writer.write((value == null || "".equals(value) || "[]".equals(value) || "{}".equals(value) || "null".equals(value)) ? output : result);
                    return;
                } catch (Exception e) {
                    Logger2.logError("RenderValues", " :: #prirero.notempty failed: unable to execute template from: " + fragment);
                    return;
                }
            case 6:
                // Unlike the formatting cases with a try block, a non-numeric input here throws
                // NumberFormatException out of write.
                writer.write(DateTimeFormat.shortTime().print(new DateTime(Long.parseLong(fragment.execute()) * 1000, ContentHelper.getDeviceTimeZone())));
                return;
            case 7:
                // Shifts an epoch-second value by the active event zone's offset and back by the
                // device zone's offset, e.g. an event at UTC+2 and a device at UTC turn 0 into
                // 7200; with no event zone the value is written unchanged.
                long millis = TimeUnit.SECONDS.toMillis(Long.parseLong(fragment.execute()));
                if (AppContainer.domainManagerProvider().getActiveEvent().getTimeZone() != null) {
                    millis += AppContainer.domainManagerProvider().getActiveEvent().getTimeZone().getOffset(millis);
                    millis -= ContentHelper.getDeviceTimeZone().getOffset(millis);
                }
                writer.write(String.valueOf(TimeUnit.MILLISECONDS.toSeconds(millis)));
                return;
            case 8:
                // Inverse of the previous case: with the same zones 7200 becomes 0. Input is
                // parsed as an int, so values outside int range throw.
                long inverseMillis = TimeUnit.SECONDS.toMillis(Integer.parseInt(fragment.execute()));
                if (AppContainer.domainManagerProvider().getActiveEvent().getTimeZone() != null) {
                    inverseMillis -= AppContainer.domainManagerProvider().getActiveEvent().getTimeZone().getOffset(inverseMillis);
                    inverseMillis += ContentHelper.getDeviceTimeZone().getOffset(inverseMillis);
                }
                writer.write(String.valueOf(TimeUnit.MILLISECONDS.toSeconds(inverseMillis)));
                return;
            case 9:
                // The rendered fragment is the translation key, looked up against the current
                // context.
                String translationKey = fragment.execute();
                try {
                    output = this.values.translate(translationKey, context);
                } catch (IllegalStateException e) {
                    // leaves the output empty
                }
                writer.write(output);
                return;
            case 10:
                // Uses RenderValues' static translator with no context, unlike the previous case.
                writer.write(RenderValues.translator.translate(fragment.execute()));
                return;
            case 11:
                // Uses the fragment's unrendered source as the key, with braces removed, so a
                // source of {{title}} becomes the key title; if translate throws
                // IllegalStateException, the rendered fragment is written instead.
                String raw = fragment.decompile();
                if (raw.contains("{") || raw.contains("}")) {
                    raw = raw.replace("{", "").replace("}", "");
                }
                try {
                    output = this.values.translate(raw, context);
                } catch (IllegalStateException e) {
                    output = fragment.execute();
                }
                writer.write(output);
                return;
            case 12:
                // Same static translator, through translateStatic.
                writer.write(RenderValues.translator.translateStatic(fragment.execute()));
                return;
            case 13:
                StringBuilder encoded = new StringBuilder();
                try {
                    // Form encoding in UTF-8: a space becomes + and & becomes %26; on failure the
                    // empty builder is written.
                    encoded.append(URLEncoder.encode(fragment.execute(), "UTF-8"));
                } catch (Exception e) {
                    Logger2.logError("RenderValues", aa_2.a(6115) + e.getMessage());
                }
                writer.write(encoded.toString());
                return;
            case 14:
                StringBuilder decoded = new StringBuilder();
                try {
                    // Decodes the same form: %2F becomes / and + becomes a space; on failure
                    // nothing is written.
                    decoded.append(URLDecoder.decode(fragment.execute(), "UTF-8"));
                } catch (Exception e) {
                    Logger2.logError("RenderValues", aa_2.a(6115) + e.getMessage());
                }
                writer.write(decoded.toString());
                return;
            case 15:
                try {
                    // Same arithmetic as the month-day-year case; 0 prints as Thu, Jan 01 in UTC.
                    writer.write(DateTimeFormat.forPattern("EEE, MMM dd").print(new DateTime(Integer.valueOf(fragment.execute()).intValue() * 1000L, ContentHelper.getDeviceTimeZone())));
                    return;
                } catch (Exception e) {
                    Logger2.logError("RenderValues", "weekdaydaymonth failed: " + e.getMessage());
                    return;
                }
            case 16:
                // The pattern comes from RenderValues.datePattern; as with short time, a bad
                // number is not caught here.
                writer.write(DateTimeFormat.forPattern(RenderValues.datePattern).print(new DateTime(Long.parseLong(fragment.execute()) * 1000, ContentHelper.getDeviceTimeZone())));
                return;
            case 17:
                // Writes the template source without rendering it, so any tags inside appear
                // literally.
                writer.write(fragment.decompile());
                return;
            case 18:
                String text = fragment.execute();
                if (!TextUtils.isEmpty(text)) {
                    // Drops the last character, e.g. a,b, becomes a,b; TextUtils.isEmpty also
                    // covers null, which writes an empty string.
                    output = text.substring(0, text.length() - 1);
                }
                writer.write(output);
                return;
            case 19:
                ObjectMapper mapper = JsonMapperProvider.objectMapper();
                String path = fragment.execute();
                try {
                    // Walks a dotted path from the context: each key is looked up in the current
                    // map and only map results are descended into, so user.name over
                    // {user:{name:Ann}} yields Ann.
                    String[] keys = path.split("\\.");
                    Object value = null;
                    Object current = context;
                    for (String key : keys) {
                        if (current instanceof Map) {
                            Object found = ((Map) current).get(key);
                            if (found instanceof Map) {
                                value = found;
                                current = found;
                            } else {
                                value = found;
                            }
                        }
                    }
                    if (value != null) {
                        // Jackson serialises the value, so a string comes out quoted, e.g. "Ann";
                        // a missing value leaves output empty.
                        output = mapper.writeValueAsString(value);
                    }
                    if (output != null) {
                        writer.write(output);
                        return;
                    }
                } catch (Exception e) {
                    StringBuilder message = new StringBuilder();
                    message.append("tojson failed fetching ");
                    message.append(path);
                    message.append(" with error: ");
                    message.append(e.getMessage());
                    Logger2.logError("RenderValues", message.toString());
                    return;
                }
                return;
            case 20:
                try {
                    // Truncates to midnight in the device zone and returns seconds, e.g. 90000
                    // (01:00 on the second day, UTC device) gives 86400.
                    writer.write(String.valueOf((int) (new DateTime(Integer.valueOf(fragment.execute()).intValue() * 1000L, ContentHelper.getDeviceTimeZone()).withTimeAtStartOfDay().getMillis() / 1000)));
                    return;
                } catch (Exception e) {
                    Logger2.logError("RenderValues", "daystartts failed: " + e.getMessage());
                    return;
                }
            case 21:
                try {
                    // Input is pattern,timestamp; only the last comma-separated piece is the
                    // timestamp and the rest are rejoined with commas, so EEE, MMM dd,0 keeps the
                    // pattern EEE, MMM dd.
                    String[] parts = fragment.execute().split(",");
                    String pattern = parts[0];
                    String timestamp = parts[parts.length - 1];
                    if (parts.length > 2) {
                        for (int i = 1; i < parts.length - 1; i++) {
                            pattern = (pattern + ",") + parts[i];
                        }
                    }
                    // Built from a Date with no zone argument, so Joda's default zone applies
                    // instead of the device zone used elsewhere.
                    writer.write(DateTimeFormat.forPattern(pattern).print(new DateTime(new Date(Long.valueOf(timestamp).longValue() * 1000))));
                    return;
                } catch (Exception e) {
                    Timber.e(e);
                    return;
                }
            case 22:
                try {
                    String[] parts = fragment.execute().split("->");
                    String value = parts[0];
                    String[] branches = parts[1].split("\\|");
                    String result = TemplateRenderer.renderTemplate(this, branches[0]);
                    if (branches.length > 1) {
                        output = TemplateRenderer.renderTemplate(this, branches[1]);
                    }
                    // Opposite of the notempty case: an empty, [], {} or null value selects the
                    // then branch.
                    writer.write((value == null || "".equals(value) || "[]".equals(value) || "{}".equals(value) || "null".equals(value)) ? result : output);
                    return;
                } catch (Exception e) {
                    Logger2.logError("RenderValues", " :: #prirero.empty failed: unable to execute template from: " + fragment);
                    return;
                }
            case 23:
                try {
                    String[] parts = fragment.execute().split("->");
                    // The -1 limit keeps trailing empty pieces, so a|->x|y compares a against an
                    // empty operand instead of dropping it.
                    String[] operands = parts[0].split("\\|", -1);
                    String[] branches = parts[1].split("\\|", -1);
                    String result = TemplateRenderer.renderTemplate(this, branches[0]);
                    if (branches.length > 1) {
                        output = TemplateRenderer.renderTemplate(this, branches[1]);
                    }
                    int i = 1;
                    // The then branch stands only if every later operand equals operand0 ignoring
                    // case; the first mismatch switches to else. Yes|YES->s|d gives s, a|b->s|d
                    // gives d, and a lone operand gives s.
                    while (true) {
                        if (i >= operands.length) {
                            break;
                        }
                        String left = TemplateRenderer.renderTemplate(this, operands[0]);
                        String right = TemplateRenderer.renderTemplate(this, operands[i]);
                        if (left == null || left.equalsIgnoreCase(right)) {
                            i++;
                        } else {
                            result = output;
                            break;
                        }
                    }
                    writer.write(result);
                    return;
                } catch (Exception e) {
                    Logger2.logError("RenderValues", " :: #prirero.equals_to failed: unable to execute template from: " + fragment);
                    return;
                }
            case 24:
                try {
                    // Renders the fragment's output again as a template against a new RenderValues
                    // built on the context; a non-Map context fails the cast and is logged with
                    // its exception.
                    writer.write(TemplateRenderer.renderTemplate(new RenderValues((Map) context), fragment.execute()));
                    return;
                } catch (Exception e) {
                    Logger2.logErrorWithThrowable("RenderValues", " :: #prirero.eval failed: unable to execute template from: " + fragment, e);
                    return;
                }
            case 25:
                try {
                    String[] parts = fragment.execute().split("->");
                    String[] operands = parts[0].split("\\|");
                    String[] branches = parts[1].split("\\|");
                    String result = TemplateRenderer.renderTemplate(this, branches[0]);
                    if (branches.length > 1) {
                        output = TemplateRenderer.renderTemplate(this, branches[1]);
                    }
                    int i = 1;
                    while (true) {
                        if (i >= operands.length) {
                            result = output;
                            break;
                        }
                        String left = TemplateRenderer.renderTemplate(this, operands[0]);
                        String right = TemplateRenderer.renderTemplate(this, operands[i]);
                        try {
                            // Greater-than variant of the comparison scheme: 5|7|2->hi|lo gives hi
                            // because 5 > 2.
                            if (Float.valueOf(left).floatValue() > Float.valueOf(right).floatValue()) {
                                break;
                            }
                        } catch (NumberFormatException e) {
                            Logger2.logError("RenderValues", "Unable to parse number: " + e);
                        }
                        i++;
                    }
                    writer.write(result);
                    return;
                } catch (Exception e) {
                    Logger2.logError("RenderValues", " :: #prirero.greater_than failed: unable to execute template from: " + fragment);
                    return;
                }
            case 26:
                try {
                    String[] parts = fragment.execute().split("->");
                    String[] operands = parts[0].split("\\|");
                    String[] branches = parts[1].split("\\|");
                    String result = TemplateRenderer.renderTemplate(this, branches[0]);
                    if (branches.length > 1) {
                        output = TemplateRenderer.renderTemplate(this, branches[1]);
                    }
                    int i = 1;
                    while (true) {
                        if (i >= operands.length) {
                            result = output;
                            break;
                        }
                        String left = TemplateRenderer.renderTemplate(this, operands[0]);
                        String right = TemplateRenderer.renderTemplate(this, operands[i]);
                        try {
                            // Greater-or-equal variant; 4|4->a|b gives a.
                            if (Float.valueOf(left).floatValue() >= Float.valueOf(right).floatValue()) {
                                break;
                            }
                        } catch (NumberFormatException e) {
                            Logger2.logError("RenderValues", "Unable to parse number: " + e);
                        }
                        i++;
                    }
                    writer.write(result);
                    return;
                } catch (Exception e) {
                    Logger2.logError("RenderValues", " :: #prirero.greater_than_or_equal_to failed: unable to execute template from: " + fragment);
                    return;
                }
            default:
                try {
                    String flag = fragment.execute();
                    boolean booleanValue;
                    try {
                        // 0 and 1 are mapped first; anything else goes to Boolean.valueOf, which
                        // is true only for true in any letter case, so yes writes false.
                        if (flag.equals("0")) {
                            booleanValue = false;
                        } else if (flag.equals("1")) {
                            booleanValue = true;
                        } else {
                            booleanValue = Boolean.valueOf(flag).booleanValue();
                        }
                    } catch (Exception e) {
                        booleanValue = false;
                    }
                    writer.write(String.valueOf(booleanValue));
                } catch (Exception e) {
                    Logger2.logError("RenderValues", "jsonboolean failed with " + fragment);
                }
                return;
        }
    }
}
