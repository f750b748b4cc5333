/*
 * Represents a recipient built either from raw template data plus render values, or directly from
 * an id and token or from a plain email. For map-built recipients, id, name, token and sender are
 * rendered on every getter call against the recipient's own RenderValues. The search string used
 * by toString is rendered once and cached. The direct constructors store values as templates
 * without setting localRenderValues, and they seed the cached search string with the token or the
 * email.
 */
package com.prirero.android.models;

import com.prirero.android.utils.RenderValues;

import text.StringTable;

import java.util.Map;

import app.i18n.TemplateRenderer;

public class Recipient {
    protected String idTemplate;
    protected String searchTemplate;
    protected String tokenTemplate;
    protected String nameTemplate;
    protected String senderTemplate;
    private RenderValues localRenderValues;
    private String cachedSearchString;

    private String fpType;
    public String email;

    /**
     * Each looked-up value is cast to String, so a non-string value throws ClassCastException and
     * a missing key leaves that template null. fpType and email stay null here.
     */
    public Recipient(Map<String, Object> localRenderValues, Map<String, Object> rawData) {
        this.localRenderValues = new RenderValues(localRenderValues);

        this.idTemplate = (String) rawData.get(StringTable.get(2322));
        this.searchTemplate = (String) rawData.get("search");
        this.tokenTemplate = (String) rawData.get("token");
        this.nameTemplate = (String) rawData.get("name");
        this.senderTemplate = (String) rawData.get("sender");
    }

    private String getSearchTarget() {
        return TemplateRenderer.renderTemplate(this.localRenderValues, this.searchTemplate);
    }

    public String getId() {
        return TemplateRenderer.renderTemplate(this.localRenderValues, this.idTemplate);
    }

    public String getName() {
        return TemplateRenderer.renderTemplate(this.localRenderValues, this.nameTemplate);
    }

    public String getSenderName() {
        return TemplateRenderer.renderTemplate(this.localRenderValues, this.senderTemplate);
    }

    public String getToken() {
        return TemplateRenderer.renderTemplate(this.localRenderValues, this.tokenTemplate);
    }

    /**
     * email must be non-null whenever the rendered id is null or empty, because it is dereferenced
     * here. A non-null id is rendered twice.
     */
    public Boolean isExternalEmail() {
        return (this.getId() == null || this.getId().isEmpty()) && !email.isEmpty();
    }

    /**
     * Only the id/token constructor sets fpType. The comparison is case-sensitive, so "Prospect"
     * gives false.
     */
    public Boolean isProspect() {
        return this.fpType != null && this.fpType.equals("prospect");
    }

    @Override
    public String toString() {
        // The search template is rendered on the first call and reused afterwards. If rendering
        // yields null, it is retried on each call.
        if (this.cachedSearchString == null) {
            this.cachedSearchString = this.getSearchTarget();
        }

        return this.cachedSearchString;
    }

    /**
     * The cached search string is the raw token, not a rendered search template.
     */
    public Recipient(String id, String token, String fpType, String email) {
        this.idTemplate = id;
        this.tokenTemplate = token;
        this.cachedSearchString = token;
        this.fpType = fpType;
        this.email = email;
    }

    public Recipient(String email) {
        this.email = email;
        this.cachedSearchString = email;
    }

}
