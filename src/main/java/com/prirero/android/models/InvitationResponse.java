/*
 * Response body for an invitation request, bound from JSON into public fields. Its categories
 * resolve a display name and sort by their order field.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import text.StringTable;

import app.services.AppContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.i18n.ValueConverter;
import app.i18n.TranslationProvider;

public class InvitationResponse {

    @JsonProperty("sso_token")
    public String ssoToken;

    @JsonProperty("landing_event")
    public String landingEvent;

    @JsonProperty("account")
    public String account;

    @JsonProperty("invitations")
    public List<Invitation> invitations;

    @JsonProperty("categories")
    public List<Category> categories;

    @JsonProperty("url")
    public String url;

    public InvitationResponse() {
        super();
        // Both lists start empty and url starts at a StringTable value, so keys absent from the
        // JSON leave these defaults instead of null.
        invitations = new ArrayList<>();
        categories = new ArrayList<>();
        url = StringTable.a(3212);
    }

    public static class Category implements Comparable<Category> {
        @JsonProperty("id")
        public String id;

        @JsonProperty("name")
        public Object name;

        @JsonProperty("order")
        public int order;

        @Override
        public boolean equals(Object o) {
            if (o == null) return false;
            if (o instanceof Category) {
                // Categories are equal when their ids match, with two null ids counting as a
                // match; hashCode uses the same id.
                return Objects.equals(this.id, ((Category) o).id);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(id);
        }

        public String getName() {
            String name;
            // A string name goes through toStringOrEmpty. A map is resolved by the session's
            // translation provider, with an empty map passed if the conversion yields null. A null
            // name or any other type gives a fixed StringTable value.
            if (this.name instanceof String) {
                name = ValueConverter.toStringOrEmpty(this.name);
            } else if (this.name instanceof Map) {
                TranslationProvider translationProvider = AppContainer.userSessionServiceProvider();
                Map map = ValueConverter.toMap(this.name);
                name = translationProvider.getTranslationForLanguages(map == null ? Collections.emptyMap() : map,
                        false);
            } else {
                name = StringTable.a(2406);
            }
            return name;
        }

        @Override
        public int compareTo(Category cat) {
            // Sorting is ascending by order, and Integer.compare avoids the overflow that
            // subtracting could cause. Categories with equal orders compare as 0 even when their
            // ids differ.
            return Integer.compare(this.order, cat.order);
        }
    }
}
