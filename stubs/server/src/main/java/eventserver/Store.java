// Stand-in for the app's event server: the demo event's data (read from data/) and what the app
// posts to it, kept in memory until the server stops.
package eventserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

final class Store {
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .serializeNulls().disableHtmlEscaping().create();

    final Path dataDir;
    final Map<String, Object> event;
    final Map<String, Object> navs;
    final List<Map<String, Object>> feed, sessions, participants, leads;
    final Map<String, List<Map<String, Object>>> collections = new LinkedHashMap<>();
    /** Documents the app reads and writes through /webapp/doc (annotations, metadata). */
    final Map<String, Map<String, Object>> docs = new HashMap<>();
    /** Files posted in multipart requests, served back under /files/{id}. */
    final Map<String, Upload> uploads = new HashMap<>();
    /** activation uuid -> pid; a revoked activation is removed. */
    final Map<String, String> activations = new HashMap<>();
    final Map<String, Map<String, Object>> accounts = new HashMap<>();
    /** invitation token -> account email */
    final Map<String, String> tokens = new HashMap<>();
    /** pending e-mail PIN token -> {email, pin} */
    final Map<String, Map<String, Object>> pins = new HashMap<>();
    final Map<String, String> resetTokens = new HashMap<>();
    /** session id -> pid -> check-in record */
    final Map<String, Map<String, Map<String, Object>>> checkIns = new HashMap<>();
    final Map<String, Map<String, Object>> pushTokens = new HashMap<>();
    final List<Map<String, Object>> statusLogs = new ArrayList<>();
    /** content kind (nav_spotman, session, i18n, feed-post) -> revision, bumped on each change */
    final Map<String, String> revs = new LinkedHashMap<>();
    final Map<String, Object> live = new HashMap<>();
    private final AtomicInteger counter = new AtomicInteger();
    Signals signals;

    record Upload(String name, String contentType, byte[] bytes) {}

    Store(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        event = read("event.json");
        navs = read("navs.json");
        navs.remove("_comment");
        feed = items("feed.json");
        sessions = items("sessions.json");
        participants = items("participants.json");
        leads = items("leads.json");
        Map<String, Object> cols = read("collections.json");
        cols.remove("_comment");
        cols.forEach((k, v) -> collections.put(k, maps(v)));
        Map<String, Object> account = map(event.get("account"));
        accounts.put(str(account.get("email")).toLowerCase(Locale.ROOT), new HashMap<>(account));
        docs.put("metadata", new LinkedHashMap<>(Map.of("_id", "metadata", "person", map(map(event.get("metadata")).get("person")))));
        for (String kind : List.of("nav_spotman", "session", "i18n", "feed-post")) revs.put(kind, "1-" + kind);
    }

    private Map<String, Object> read(String name) throws IOException {
        return map(GSON.fromJson(Files.readString(dataDir.resolve(name)), Object.class));
    }

    private List<Map<String, Object>> items(String name) throws IOException {
        return maps(read(name).get("items"));
    }

    // ── small helpers over Gson's maps and lists ──

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    static List<Map<String, Object>> maps(Object o) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object item : list(o)) out.add(map(item));
        return out;
    }

    static String str(Object o) {
        return o == null ? "" : o instanceof Double d && d == Math.floor(d) ? String.valueOf(d.longValue()) : o.toString();
    }

    static long num(Object o) {
        return o instanceof Number n ? n.longValue() : o == null || str(o).isEmpty() ? 0 : Long.parseLong(str(o));
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static <T> T copy(T o) {
        return (T) GSON.fromJson(GSON.toJson(o), Object.class);
    }

    String newId(String prefix) {
        return prefix + "-" + System.currentTimeMillis() / 1000 + "-" + counter.incrementAndGet();
    }

    final long startedAt = now();

    String eid() { return str(event.get("eid")); }

    /** The part of an activation code that names its event, as the app computes it. */
    static String codePrefix(String code) {
        if (code.contains("-")) return code.split("-")[0].toUpperCase(Locale.ROOT);
        return code.length() < 3 ? "" : code.substring(0, 3).toUpperCase(Locale.ROOT);
    }

    String code() { return str(event.get("activation_code")); }

    static long now() { return System.currentTimeMillis() / 1000; }

    Map<String, Object> participant(String pid) {
        return participants.stream().filter(p -> pid.equals(p.get("_id"))).findFirst().orElse(null);
    }

    String name(String pid) {
        Map<String, Object> p = participant(pid);
        return p == null ? pid : (str(p.get("fname")) + " " + str(p.get("lname"))).trim();
    }

    Map<String, Object> findById(List<Map<String, Object>> items, String id) {
        return items.stream().filter(m -> id.equals(str(m.get("_id")))).findFirst().orElse(null);
    }

    /** Marks a kind of content as changed and tells the websocket clients registered for it. */
    void changed(String kind, String signalType) {
        String rev = (Integer.parseInt(revs.get(kind).split("-")[0]) + 1) + "-" + UUID.randomUUID().toString().substring(0, 8);
        revs.put(kind, rev);
        if (signals != null) signals.publish(obj("type", signalType, "uuid", rev, "id", kind));
    }

    // ── navigation documents ──

    /** All nav docs by id; nav_spotman carries the home document under "home". */
    Map<String, Object> allNavs() {
        Map<String, Object> all = copy(navs);
        map(all.get("nav_spotman")).put("home", copy(navs.get("nav_home")));
        return all;
    }

    // ── activation ──

    Map<String, Object> nodeInfo(String nodeUrl) {
        return obj("eid", eid(), "nodes", List.of(obj("instanceurl", nodeUrl)), "code", codePrefix(code()),
                "status", "active", "revoke_app_access", false, "app_manifest", obj("min_version", "2.0.0"));
    }

    /** The pid an activation body names (pax_field/pax_value), the event's user without one, or null for no match. */
    String paxPid(Map<String, Object> body) {
        if (!body.containsKey("pax_field")) return str(event.get("pid"));
        String field = str(body.get("pax_field")), value = str(body.get("pax_value")).trim();
        return participants.stream().filter(p -> str(p.get(field)).equalsIgnoreCase(value))
                .map(p -> str(p.get("_id"))).findFirst().orElse(null);
    }

    synchronized Map<String, Object> activate(String pid, String nodeUrl) {
        String uuid = UUID.randomUUID().toString();
        activations.put(uuid, pid);
        Map<String, Object> s = map(event.get("session"));
        return obj("eid", eid(), "pid", pid, "auth_key", "ak-" + uuid, "activation_uuid", uuid,
                "anonymized_pid", "anon-" + Integer.toHexString(pid.hashCode()), "private_key", "",
                "nodeUrl", nodeUrl, "description", s.get("description"), "languages", s.get("languages"),
                "timeZoneName", s.get("timezone"), "stage", s.get("stage"), "isTestEvent", s.get("test_event"),
                "categoryId", s.get("category_id"), "eventSettings", event.get("settings"), "eventConfig", event.get("config"),
                "config", event.get("config"), "eventActions", event.get("actions"), "metadata", event.get("metadata"),
                "i18n", event.get("i18n"), "theme", event.get("theme"), "allNavs", allNavs(),
                "menuItems", obj(), "bottomBarItems", obj(), "dynamicExtensions", obj(),
                "analyticsEndpoint", nodeUrl + "/api/v1/eid/" + eid() + "/log/analytics",
                "enable_id3", obj("android", true), "user", copy(participant(pid)));
    }

    synchronized boolean revoke(String uuid) {
        return activations.remove(uuid) != null;
    }

    /** Bootstrap resources, in the sections PrireRoEvent.setBootstrapData reads. */
    Map<String, Object> bootstrap(String nodeUrl) {
        return obj("settings", event.get("settings"), "config", event.get("config"), "actions", event.get("actions"),
                "metadata", event.get("metadata"), "i18n", event.get("i18n"), "theme", event.get("theme"),
                "personDynamicExtensions", List.of(), "analytics_endpoint", nodeUrl + "/api/v1/eid/" + eid() + "/log/analytics",
                "navs", allNavs());
    }

    // ── invitations (the event list of an account) ──

    Map<String, Object> invitations(String email) {
        Map<String, Object> d = map(map(event.get("session")).get("description"));
        Map<String, Object> account = accounts.get(email);
        String pid = participants.stream().filter(p -> email.equalsIgnoreCase(str(p.get("email"))))
                .map(p -> str(p.get("_id"))).findFirst().orElse(str(event.get("pid")));
        Map<String, Object> inv = obj("actcode", code(), "pid", pid, "eid", eid(), "name", d.get("title"),
                "title", d.get("title"), "subtitle", d.get("subtitle"), "venue", d.get("venue"),
                "stage", map(event.get("session")).get("stage"), "start_date", d.get("start_time"), "end_date", d.get("end_time"),
                "node_url", null, "category_id", map(event.get("session")).get("category_id"),
                "timezone", event.get("timezone"), "invitations", List.of());
        return obj("account", account == null ? email : account.get("email"), "invitations", List.of(inv),
                "categories", event.get("categories"), "landing_event", null, "sso_token", null);
    }

    // ── session check-in ──

    synchronized Map<String, Object> checkIn(Map<String, Object> body) {
        String sid = str(body.get("session_id")), pid = str(body.get("user_id"));
        Map<String, Object> session = findById(sessions, sid);
        if (session == null) return obj("error", "unknown session", "error_code", 3001);
        if (participant(pid) == null) return obj("error", "unknown participant", "error_code", 3002);
        boolean walkIn = Boolean.TRUE.equals(body.get("walkin"));
        boolean registered = list(session.get("registered")).contains(pid);
        if (Boolean.TRUE.equals(session.get("access_control")) && !registered && !walkIn)
            return obj("error", "participant is not registered for this session", "error_code", 3003);
        Map<String, Map<String, Object>> done = checkIns.computeIfAbsent(sid, k -> new LinkedHashMap<>());
        if (done.containsKey(pid)) return obj("error", "participant already checked in", "error_code", 3004);
        long cap = num(map(session.get("reg_conf")).get("max_capacity"));
        if (cap > 0 && done.size() >= cap) return obj("error", "session is full", "error_code", 3005);
        Map<String, Object> record = obj("user_id", pid, "session_id", sid, "timestamp", body.getOrDefault("timestamp", now()),
                "walkin", walkIn && !registered, "type", str(body.get("type")), "changed_at", now());
        done.put(pid, record);
        changed("session", "session/update");
        return obj("ok", true, "check_in", record, "participant", participantDoc(participant(pid)));
    }

    Map<String, Object> sessionStatus(String sid) {
        Map<String, Object> s = findById(sessions, sid);
        if (s == null) return null;
        Map<String, Object> out = copy(s);
        Map<String, Map<String, Object>> done = checkIns.getOrDefault(sid, Map.of());
        out.put("checked_in", new ArrayList<>(done.keySet()));
        out.put("walked_in", done.values().stream().filter(r -> Boolean.TRUE.equals(r.get("walkin"))).map(r -> r.get("user_id")).toList());
        out.put("targeted", participants.stream().map(p -> p.get("_id")).toList());
        return out;
    }

    /** A participant as the check-in list shows it, with the sessions they are checked in to. */
    Map<String, Object> participantDoc(Map<String, Object> p) {
        Map<String, Object> doc = copy(p);
        List<String> in = new ArrayList<>();
        checkIns.forEach((sid, done) -> { if (done.containsKey(str(p.get("_id")))) in.add(sid); });
        doc.put("checked_in_sessions", in);
        return doc;
    }

    /** One page of the participant list: bookmark is the index of the next page's first entry. */
    synchronized Map<String, Object> participantsPage(String bookmark, int limit, long since) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> p : participants) {
            Map<String, Object> doc = participantDoc(p);
            long changedAt = checkIns.values().stream().map(d -> d.get(str(p.get("_id")))).filter(r -> r != null)
                    .mapToLong(r -> num(r.get("changed_at"))).max().orElse(startedAt);
            if (changedAt >= since) all.add(doc);
        }
        int from = bookmark == null || bookmark.isEmpty() ? 0 : Integer.parseInt(bookmark);
        int to = Math.min(all.size(), from + Math.max(1, limit));
        return obj("docs", from >= all.size() ? List.of() : all.subList(from, to), "bookmark", to < all.size() ? String.valueOf(to) : "");
    }

    // ── leads ──

    /** A lead as the leads list reads it, from the viewpoint of pid. */
    Map<String, Object> leadView(Map<String, Object> lead, String pid) {
        Map<String, Object> p = participant(str(lead.get("pid")));
        boolean mine = pid.equals(lead.get("scanned_by_pid"));
        return obj("_id", lead.get("_id"), "_representation", name(str(lead.get("pid"))),
                "_representation_line2", p == null ? "" : p.get("company"), "_representation_image", lead.get("image"),
                "scanned_by", mine ? "me" : "others", "is_draft", false, "is_complete", lead.get("is_complete"),
                "representative", mine ? null : name(str(lead.get("scanned_by_pid"))), "notes", lead.get("notes"),
                "created", lead.get("created"));
    }

    /** Stores a lead for the participant whose badge (or id) was scanned; null when nobody matches. */
    synchronized Map<String, Object> captureLead(String scanned, String pid) {
        String code = scanned.trim();
        Map<String, Object> p = participants.stream().filter(x -> code.equalsIgnoreCase(str(x.get("badge_code")))
                || code.equals(x.get("_id")) || code.equalsIgnoreCase(str(x.get("email")))).findFirst().orElse(null);
        if (p == null) return null;
        Map<String, Object> existing = leads.stream().filter(l -> p.get("_id").equals(l.get("pid")) && pid.equals(l.get("scanned_by_pid")))
                .findFirst().orElse(null);
        if (existing != null) return existing;
        Map<String, Object> lead = obj("_id", newId("lead"), "pid", p.get("_id"), "scanned_by_pid", pid, "created", now(),
                "is_complete", false, "notes", "");
        leads.add(0, lead);
        return lead;
    }

    // ── documents (/webapp/doc) ──

    /** Stores a posted document: a known _id is updated, otherwise a new one is created. */
    synchronized Map<String, Object> saveDoc(Map<String, Object> doc, String queryId) {
        String id = str(doc.get("_id"));
        if (id.isEmpty() && !queryId.isEmpty() && !"null".equals(queryId) && docs.containsKey(queryId)) id = queryId;
        boolean created = id.isEmpty() || !docs.containsKey(id);
        if (id.isEmpty()) id = newId("annot");
        Map<String, Object> stored = new LinkedHashMap<>(doc);
        stored.put("_id", id);
        stored.putIfAbsent("fp_ext_id", id);
        stored.put("_rev", (created ? 1 : num(str(docs.get(id).get("_rev")).split("-")[0]) + 1) + "-" + now());
        docs.put(id, stored);
        return obj("id", id, "status", created ? "created" : "updated", "rev", stored.get("_rev"));
    }

    /** A stored document by id, or the annotation document of a parent document (e.g. the demo PDF). */
    synchronized Map<String, Object> doc(String id, String pid) {
        if (docs.containsKey(id)) return docs.get(id);
        return docs.values().stream().filter(d -> id.equals(d.get("parent_doc_id")) && pid.equals(d.get("fp_owner")))
                .findFirst().orElse(null);
    }

    synchronized String storeUpload(String name, String contentType, byte[] bytes) {
        String id = newId("file");
        uploads.put(id, new Upload(name, contentType, bytes));
        return id;
    }
}
