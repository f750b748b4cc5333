/*
 * Supplies one shared Jackson ObjectMapper with the app's settings, plus fresh copies on request.
 * Every accessor funnels into getMapper, which builds the mapper lazily on first use and keeps it
 * in the static mapper field. Both create and getMapper pass their mapper through configureMapper,
 * which adds Kotlin support, lenient parsing, snake-case naming and the custom deserializer hook.
 */
package com.prirero.android.utils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.introspect.VisibilityChecker;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.module.kotlin.KotlinModule;

public final class JsonMapperProvider {

    public static JsonMapperProvider instance;
    public static ObjectMapper mapper;
    /** Built when the class loads, so mapper is set from then on too. */
    public static final ObjectMapper objectMapper = getMapper();

    /**
     * The five methods from here on are aliases; each returns the same shared mapper as getMapper.
     */
    public static ObjectMapper getObjectMapper() {
        return getMapper();
    }

    public static ObjectMapper objectMapper() {
        return getMapper();
    }

    public static ObjectMapper mapper() {
        return getMapper();
    }

    public static ObjectMapper get() {
        return getMapper();
    }

    public static ObjectMapper provide() {
        return getMapper();
    }

    /** A new mapper with the same settings, not the shared one. */
    public static ObjectMapper create() {
        ObjectMapper newMapper = new ObjectMapper();
        configureMapper(newMapper);
        return newMapper;
    }

    /**
     * The method-level lock already serializes callers, so the mapper is built once and rebuilt
     * only if the mapper field is set back to null.
     */
    public static synchronized ObjectMapper getMapper() {
        if (instance == null) {
            synchronized (JsonMapperProvider.class) {
                if (instance == null) {
                    instance = new JsonMapperProvider();
                }
            }
        }

        if (mapper == null) {
            synchronized (instance) {
                mapper = new ObjectMapper();
                configureMapper(mapper);
            }
        }

        return mapper;
    }

    public static void configureMapper(final ObjectMapper mapper) {
        mapper.registerModule(new KotlinModule.Builder().build());

        // Dates are written as text rather than epoch numbers, and unknown JSON properties are
        // skipped instead of failing deserialization.
        mapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // Lets input use unquoted field names, comments and single-quoted strings.
        mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
        mapper.configure(JsonParser.Feature.ALLOW_COMMENTS, true);
        mapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
        mapper.getSerializationConfig().withPropertyInclusion(JsonInclude.Value.empty().withValueInclusion(JsonInclude.Include.NON_NULL));

        // Maps Java property names to snake_case, with a separate prefix rule for names that start
        // with an underscore.
        mapper.setPropertyNamingStrategy(new ObjectMapperFactory$PrireRoJsonNamingStrategy(0));

        VisibilityChecker<?> visibilityChecker = mapper.getSerializationConfig().getDefaultVisibilityChecker();
        visibilityChecker.withVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
        visibilityChecker.withFieldVisibility(JsonAutoDetect.Visibility.ANY);
        mapper.setVisibilityChecker(visibilityChecker);

        final SimpleModule simpleModule = new SimpleModule();
        // Gives SpotManRowNavDoc its own deserializer; all other types keep Jackson's default.
        simpleModule.setDeserializerModifier(new PrireRoDeserializerModifier());
        mapper.registerModule(simpleModule);
    }
}
