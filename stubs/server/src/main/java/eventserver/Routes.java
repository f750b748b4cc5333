// Stand-in for the app's event server: computes the reply to each request the app makes, both the
// accounts API under the app's base URL and the event node under {nodeUrl}/api/v1/eid/{eid}/.
// Paths are matched with any leading /api/v1 and doubled slashes removed, so a base URL given with
// or without /api/v1/ reaches the same routes.
package eventserver;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static eventserver.Store.list;
import static eventserver.Store.map;
import static eventserver.Store.maps;
import static eventserver.Store.num;
import static eventserver.Store.obj;
import static eventserver.Store.str;

final class Routes extends Dispatcher {
    private final Store s;
    private final AppScripts scripts;
    private final SecureRandom random = new SecureRandom();

    Routes(Store store) {
        this.s = store;
        this.scripts = new AppScripts(store);
    }

    @Override
    public MockResponse dispatch(RecordedRequest req) {
        MockResponse res;
        try {
            res = route(req);
        } catch (Exception e) {
            e.printStackTrace();
            res = json(500, obj("error", String.valueOf(e)));
        }
        System.out.println(req.getMethod() + " " + req.getPath() + " -> " + res.getStatus().replace("HTTP/1.1 ", ""));
        return res;
    }

    // ── replies ──

    static MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(Store.GSON.toJson(body));
    }

    /** An error in the shapes the app reads: errorCode/errorText/errorMessage and error/error_code. */
    static MockResponse error(int http, int code, String text, String messageKey) {
        return json(http, obj("errorCode", code, "errorText", text, "errorMessage", messageKey, "error", text, "error_code", code));
    }

    private MockResponse file(String name) throws IOException {
        Store.Upload up = s.uploads.get(name);
        Path path = s.dataDir.resolve("files").resolve(name).normalize();
        if (up == null && (!path.startsWith(s.dataDir.resolve("files")) || !Files.isRegularFile(path))) return null;
        byte[] bytes = up != null ? up.bytes() : Files.readAllBytes(path);
        String type = up != null ? up.contentType() : name.endsWith(".pdf") ? "application/pdf"
                : name.endsWith(".html") ? "text/html; charset=utf-8" : Files.probeContentType(path);
        return new MockResponse().setHeader("Content-Type", type == null ? "application/octet-stream" : type)
                .setHeader("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(bytes)) + "\"").setBody(new Buffer().write(bytes));
    }

    // ── request parts ──

    private static Map<String, Object> body(RecordedRequest req) {
        String text = req.getBody().clone().readUtf8();
        if (text.isBlank()) return obj();
        Object o = Store.GSON.fromJson(text, Object.class);
        return o instanceof Map ? map(o) : obj("params", o);
    }

    /** The participant making the request, from the X-PrireRo-ID header ("pid/activation uuid"). */
    private String pid(RecordedRequest req) {
        String id = str(req.getHeader("X-PrireRo-ID")).split("/")[0];
        if (!id.isEmpty() && !"NA".equals(id) && s.participant(id) != null) return id;
        String uuid = str(req.getHeader("X-PrireRo-ID")).contains("/") ? req.getHeader("X-PrireRo-ID").split("/", 2)[1] : "";
        return s.activations.getOrDefault(uuid, str(s.event.get("pid")));
    }

    private static String path(HttpUrl url) {
        String p = ("/" + String.join("/", url.pathSegments())).replaceAll("/{2,}", "/");
        while (p.startsWith("/api/v1/") || p.equals("/api/v1")) p = p.substring(7);
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? "/" : p;
    }

    // ── routing ──

    private MockResponse route(RecordedRequest req) throws IOException {
        HttpUrl url = req.getRequestUrl();
        String m = req.getMethod(), p = path(url);
        String nodeUrl = "http://" + (req.getHeader("Host") != null ? req.getHeader("Host") : url.host() + ":" + url.port());
        if (p.equals("/websockets")) return new MockResponse().withWebSocketUpgrade(s.signals.listener(str(url.queryParameter("pid"))));
        if (p.startsWith("/eid/shortcode/")) {
            String prefix = p.substring("/eid/shortcode/".length()).toUpperCase(Locale.ROOT);
            return prefix.equals(Store.codePrefix(s.code())) ? json(200, s.nodeInfo(nodeUrl))
                    : error(404, 2100, "No event for code " + prefix, "instantiation.invalid_activation_code");
        }
        String eventPrefix = "/eid/" + s.eid();
        if (p.startsWith(eventPrefix + "/")) return node(req, m, p.substring(eventPrefix.length()), url, nodeUrl);
        if (p.startsWith("/eid/")) return error(404, 2101, "Unknown event", "instantiation.invalid_activation_code");
        MockResponse account = account(req, m, p, url);
        if (account != null) return account;
        if (p.equals("/info")) return json(200, obj("status", "ok", "eid", s.eid(), "time", Store.now()));
        if (p.equals("/webapp/session")) return json(200, s.event.get("session"));
        if ("POST".equals(m) && url.queryParameter("branding") != null) {
            String email = s.tokens.get(str(body(req).get("invitationToken")));
            return email == null ? error(401, 1702, "Unknown or revoked invitation token", "account.email.token_failed")
                    : json(200, s.invitations(email));
        }
        if (p.startsWith("/legal/")) return legal(req, p, nodeUrl);
        if (p.startsWith("/appservice/branding/")) {
            if (p.endsWith("/i18n")) return json(200, s.event.get("i18n"));
            if (p.endsWith("/activation-pages")) return json(200, s.event.get("activation_pages"));
            return json(200, obj("branding", p.split("/")[3], "i18n", s.event.get("i18n"), "theme", s.event.get("theme")));
        }
        if (p.startsWith("/app-lock/") && p.endsWith("/reset")) return json(200, obj("ok", true));
        MockResponse f = url.pathSegments().isEmpty() ? null : file(url.pathSegments().get(url.pathSize() - 1));
        return f != null ? f : json(404, obj("error", "not found: " + m + " " + p));
    }

    private MockResponse account(RecordedRequest req, String m, String p, HttpUrl url) {
        Map<String, Object> b = "POST".equals(m) ? body(req) : obj();
        String email = str(b.getOrDefault("email", url.queryParameter("email"))).trim().toLowerCase(Locale.ROOT);
        synchronized (s) {
            switch (p) {
                case "/account/exists":
                    return json(200, obj("exists", s.accounts.containsKey(email)));
                case "/account/signup": {
                    if (s.accounts.containsKey(email)) return json(409, obj("ok", false, "error", "account exists"));
                    if (!email.contains("@")) return json(400, obj("ok", false, "error", "invalid email"));
                    if (score(str(b.get("password"))) < 2) return json(400, obj("ok", false, "error", "password too weak"));
                    s.accounts.put(email, obj("email", email, "password", str(b.get("password"))));
                    return json(200, obj("ok", true));
                }
                case "/account/signin": {
                    Map<String, Object> a = s.accounts.get(email);
                    if (a == null || !str(a.get("password")).equals(str(b.get("password"))))
                        return json(401, obj("error", "invalid credentials", "token", ""));
                    return json(200, obj("token", token(email)));
                }
                case "/account/password/check":
                    return json(200, obj("score", score(str(b.get("password")))));
                case "/account/password/reset": {
                    if (!s.accounts.containsKey(email)) return json(404, obj("ok", false, "error", "unknown email"));
                    String t = UUID.randomUUID().toString();
                    s.resetTokens.put(t, email);
                    System.out.println("password reset e-mail for " + email + ": token " + t);
                    return json(200, obj("ok", true));
                }
                case "/account/password/change": {
                    String who = s.resetTokens.remove(str(b.get("token")));
                    if (who == null) return json(400, obj("ok", false, "error", "invalid or used token"));
                    if (score(str(b.get("newPassword"))) < 2) return json(400, obj("ok", false, "error", "password too weak"));
                    s.accounts.get(who).put("password", str(b.get("newPassword")));
                    return json(200, obj("ok", true));
                }
                case "/request-invitations": {
                    boolean known = s.accounts.containsKey(email) || s.participants.stream().anyMatch(x -> email.equalsIgnoreCase(str(x.get("email"))));
                    if (!known) return json(404, obj("error", "e-mail not found", "error_code", 2002));
                    String pin = String.format("%06d", random.nextInt(1_000_000)), temp = UUID.randomUUID().toString();
                    s.pins.put(temp, obj("email", email, "pin", pin));
                    System.out.println("activation e-mail for " + email + ": PIN " + pin);
                    return json(200, obj("status", "pin_sent", "token", temp, "create_account", !s.accounts.containsKey(email), "form", obj()));
                }
                case "/tokens/invitations/validate": {
                    Map<String, Object> pending = s.pins.get(str(b.get("token")));
                    if (pending == null || !str(pending.get("pin")).equals(str(b.get("code")).trim()))
                        return error(400, 1702, "Wrong or expired PIN", "account.email.token_failed");
                    s.pins.remove(str(b.get("token")));
                    return json(200, obj("token", token(str(pending.get("email")))));
                }
                case "/tokens/invitations/revoke": {
                    String who = s.tokens.remove(str(b.get("token")));
                    if (who == null) return json(404, obj("error", "unknown token"));
                    String pid = s.participants.stream().filter(x -> who.equalsIgnoreCase(str(x.get("email"))))
                            .map(x -> str(x.get("_id"))).findFirst().orElse("");
                    return json(200, obj("url", "", "fp_ext_id", pid));
                }
                default:
                    return null;
            }
        }
    }

    private String token(String email) {
        String t = "inv-" + UUID.randomUUID();
        s.tokens.put(t, email);
        return t;
    }

    /** 0..4: one point each for length 8+, a digit, both cases, a symbol (nothing for under 6 characters). */
    static int score(String pw) {
        if (pw.length() < 6) return 0;
        int score = pw.length() >= 8 ? 1 : 0;
        if (pw.chars().anyMatch(Character::isDigit)) score++;
        if (pw.chars().anyMatch(Character::isUpperCase) && pw.chars().anyMatch(Character::isLowerCase)) score++;
        if (pw.chars().anyMatch(c -> !Character.isLetterOrDigit(c))) score++;
        return score;
    }

    private MockResponse legal(RecordedRequest req, String p, String nodeUrl) throws IOException {
        // The data names the legal pages relative to the server; the app gets them as full URLs.
        Map<String, Object> legal = map(Store.GSON.fromJson(Store.GSON.toJson(s.event.get("legal"))
                .replace("\"legal/files/", "\"" + nodeUrl + "/api/v1/legal/files/"), Object.class));
        if (p.startsWith("/legal/requirements/"))
            return json(200, obj("legal_requirements", legal.get("requirements"), "requirements", legal.get("requirements")));
        if (p.endsWith("/cache-all")) {
            String etag = "\"legal-" + Integer.toHexString(Store.GSON.toJson(legal).hashCode()) + "\"";
            if (etag.equals(req.getHeader("If-None-Match"))) return new MockResponse().setResponseCode(304);
            return json(200, obj("html", legal.get("html"), "pdf", legal.get("pdf"))).setHeader("ETag", etag);
        }
        if (p.endsWith("/event-list")) return json(200, obj("url", legal.get("event_list")));
        MockResponse f = file(p.substring(p.lastIndexOf('/') + 1));
        return f != null ? f : json(404, obj("error", "not found"));
    }

    // ── the event node ──

    private MockResponse node(RecordedRequest req, String m, String r, HttpUrl url, String nodeUrl) throws IOException {
        String pid = pid(req);
        if (r.equals("/activation")) {
            Map<String, Object> b = body(req);
            if (!str(b.get("code")).trim().equalsIgnoreCase(s.code()))
                return error(401, 2100, "Invalid activation code", "instantiation.invalid_activation_code");
            String who = s.paxPid(b);
            if (who == null) return error(401, 2105, "No participant matches these details", "instantiation.activation_wrong_information");
            return json(200, s.activate(who, nodeUrl));
        }
        if (r.equals("/revoke-activation")) {
            String id = str(req.getHeader("X-PrireRo-ID"));
            return json(200, obj("ok", true, "revoked", id.contains("/") && s.revoke(id.split("/", 2)[1])));
        }
        if (r.startsWith("/webapp/bootstrap-resources")) return json(200, s.bootstrap(nodeUrl));
        if (r.equals("/webapp/navs")) return json(200, s.allNavs());
        if (r.startsWith("/webapp/nav/")) {
            Object nav = s.allNavs().get(r.substring("/webapp/nav/".length()));
            return nav != null ? json(200, nav) : json(404, obj("error", "unknown nav"));
        }
        if (r.equals("/webapp/i18n")) return json(200, s.event.get("i18n"));
        if (r.equals("/webapp/session")) return json(200, s.event.get("session"));
        if (r.equals("/changes")) return json(200, s.revs);
        if (r.equals("/webapp/on-load") || r.equals("/webapp/on-show")) return json(200, obj("events", List.of()));
        if (r.equals("/webapp/doc")) return doc(req, m, url, pid);
        if (r.startsWith("/appscripts/")) return appScript(req, r.substring("/appscripts/".length()), pid);
        if (r.startsWith("/push/register")) {
            if ("DELETE".equals(m)) {
                String id = r.length() > "/push/register/".length() ? r.substring("/push/register/".length()) : str(url.queryParameter("id"));
                return s.pushTokens.remove(id) != null ? json(200, obj("ok", true)) : json(404, obj("error", "unknown push token"));
            }
            String id = UUID.randomUUID().toString();
            Map<String, Object> b = body(req);
            b.put("pid", pid);
            s.pushTokens.put(id, b);
            return json(200, obj("pushTokenId", id));
        }
        if (r.startsWith("/log/")) return log(req, r, pid);
        if (r.startsWith("/session-check-in/")) return checkIn(req, r, url);
        if (r.startsWith("/live-stream/")) return live(req, m, r.substring("/live-stream/".length()), pid);
        if (r.equals("/renew-session")) return json(200, obj("ok", true, "session_id", UUID.randomUUID().toString()));
        if (r.startsWith("/targeting/is-targeted")) return json(200, obj("targeted", true));
        if (r.startsWith("/signed-assets/")) return json(200, obj("url", nodeUrl + "/api/v1/eid/" + s.eid() + "/files/" + r.substring(r.lastIndexOf('/') + 1)));
        if (r.equals("/offline")) return json(200, obj("agendaSessions", obj("0", scripts.run("agenda/sessions", obj(), pid, List.of()).response())));
        MockResponse f = file(r.substring(r.lastIndexOf('/') + 1));
        return f != null ? f : json(404, obj("error", "not found: " + m + " " + r));
    }

    private MockResponse doc(RecordedRequest req, String m, HttpUrl url, String pid) throws IOException {
        String id = str(url.queryParameter("id")), attachment = str(url.queryParameter("attachment"));
        if ("POST".equals(m) || "PUT".equals(m)) {
            Map<String, Object> b = body(req);
            Map<String, Object> doc = b.get("doc") instanceof Map ? map(b.get("doc")) : b;
            doc.putIfAbsent("fp_owner", pid);
            return json(200, s.saveDoc(doc, id));
        }
        if (!attachment.isEmpty()) {
            MockResponse f = file(attachment.substring(attachment.lastIndexOf('/') + 1));
            return f != null ? f : json(404, obj("error", "unknown attachment"));
        }
        Object found = s.doc(id, pid);
        if (found == null) found = s.allNavs().get(id);
        return found != null ? json(200, found) : json(404, obj("error", "unknown document " + id));
    }

    private MockResponse appScript(RecordedRequest req, String path, String pid) throws IOException {
        Object params;
        List<String> files = new ArrayList<>();
        MediaType type = MediaType.parse(str(req.getHeader("Content-Type")));
        if (type != null && "multipart".equals(type.type())) {
            params = obj();
            try (MultipartReader reader = new MultipartReader(req.getBody().clone(), type.parameter("boundary"))) {
                MultipartReader.Part part;
                while ((part = reader.nextPart()) != null) {
                    String disposition = str(part.headers().get("Content-Disposition"));
                    String ct = str(part.headers().get("Content-Type"));
                    byte[] bytes = part.body().readByteArray();
                    if (disposition.contains("filename=")) {
                        String name = disposition.replaceAll(".*filename=\"?([^\";]*)\"?.*", "$1");
                        files.add(s.storeUpload(name, ct.isEmpty() ? "application/octet-stream" : ct, bytes));
                    } else {
                        Object o = Store.GSON.fromJson(new String(bytes, java.nio.charset.StandardCharsets.UTF_8), Object.class);
                        params = o instanceof Map && map(o).containsKey("params") && map(o).containsKey("platform") ? map(o).get("params") : o;
                    }
                }
            }
        } else {
            params = body(req).get("params");
        }
        AppScripts.Result result = scripts.run(path, params, pid, files);
        if (result == null) return json(404, obj("error", "unknown app script " + path));
        Map<String, Object> envelope = result.response() instanceof Map ? new java.util.LinkedHashMap<>(map(result.response())) : obj();
        envelope.put("response", result.response());
        envelope.put("events", result.events());
        return json(200, envelope);
    }

    private MockResponse log(RecordedRequest req, String r, String pid) {
        Map<String, Object> b = body(req);
        if (r.matches("/log/live-stream/[^/]+/reactions")) {
            synchronized (s) {
                long claps = num(s.live.getOrDefault("claps", 0L)) + Math.max(1, num(b.getOrDefault("count", 1L)));
                s.live.put("claps", claps);
                return json(200, obj("claps", claps));
            }
        }
        b.put("pid", pid);
        b.put("received", Store.now());
        synchronized (s) { s.statusLogs.add(b); }
        return json(200, obj("ok", true));
    }

    private MockResponse checkIn(RecordedRequest req, String r, HttpUrl url) {
        if (r.equals("/session-check-in/participants"))
            return json(200, s.participantsPage(url.queryParameter("bookmark"),
                    (int) num(url.queryParameter("limit") == null ? 1000L : url.queryParameter("limit")), num(url.queryParameter("since"))));
        if (r.equals("/session-check-in/online")) {
            Map<String, Object> result = s.checkIn(body(req));
            return json(result.containsKey("error") ? 400 : 200, result);
        }
        if (r.startsWith("/session-check-in/status/")) {
            Map<String, Object> status = s.sessionStatus(r.substring("/session-check-in/status/".length()));
            return status != null ? json(200, status) : json(404, obj("error", "unknown session", "error_code", 3001));
        }
        return json(404, obj("error", "not found"));
    }

    // ── live stream: questions, upvotes, polls, viewers, claps ──

    @SuppressWarnings("unchecked")
    private MockResponse live(RecordedRequest req, String m, String r, String pid) {
        String[] parts = r.split("/");
        Map<String, Object> stream = map(map(s.event.get("live_stream")).get(parts[0]));
        if (stream.isEmpty()) return json(404, obj("error", "unknown live stream"));
        synchronized (s) {
            List<Map<String, Object>> questions = (List<Map<String, Object>>) s.live.computeIfAbsent("questions", k -> new ArrayList<>());
            Map<String, Set<String>> upvotes = (Map<String, Set<String>>) s.live.computeIfAbsent("upvotes", k -> new java.util.HashMap<>());
            Map<String, List<Object>> votes = (Map<String, List<Object>>) s.live.computeIfAbsent("votes", k -> new java.util.HashMap<>());
            Set<String> viewers = (Set<String>) s.live.computeIfAbsent("viewers", k -> new HashSet<>());
            String action = parts.length > 1 ? parts[1] : "";
            Map<String, Object> b = "POST".equals(m) ? body(req) : obj();
            switch (action) {
                case "": return json(200, stream);
                case "start-watching": case "stop-watching":
                    if (action.startsWith("start")) viewers.add(pid); else viewers.remove(pid);
                    return json(200, obj("viewers", viewersOf(viewers), "reactions", obj("claps", s.live.getOrDefault("claps", 0L))));
                case "initial-state": {
                    List<Map<String, Object>> sorted = new ArrayList<>(questions);
                    sorted.sort((a, c) -> Long.compare(num(c.get("upvotes")), num(a.get("upvotes"))));
                    return json(200, obj("reactions", obj("claps", s.live.getOrDefault("claps", 0L)), "viewers", viewersOf(viewers),
                            "qna", questions, "qnaSortedByUpvotes", sorted,
                            "qnaUpvotedQuestions", upvotes.entrySet().stream().filter(e -> e.getValue().contains(pid)).map(Map.Entry::getKey).toList(),
                            "pollState", obj("pollExecution", poll(stream, votes), "userAnswers", votes.getOrDefault(pid, List.of()),
                                    "results", results(votes))));
                }
                case "questions": {
                    if (parts.length > 2 && parts[2].equals("vote")) {
                        // The app sends its queued votes together: ids to upvote, and ids whose upvote is taken back.
                        List<Object> up = list(b.get("upvotes")), ids = new ArrayList<>(up);
                        ids.addAll(list(b.get("downvotes")));
                        List<Map<String, Object>> voted = new ArrayList<>();
                        for (Object qid : ids) {
                            Map<String, Object> q = s.findById(questions, str(qid));
                            if (q == null) q = questions.stream().filter(x -> qid.equals(x.get("id"))).findFirst().orElse(null);
                            if (q == null) return json(404, obj("error", "unknown question"));
                            voted.add(q);
                        }
                        for (int i = 0; i < ids.size(); i++) {
                            Set<String> who = upvotes.computeIfAbsent(str(ids.get(i)), k -> new HashSet<>());
                            if (i < up.size()) who.add(pid); else who.remove(pid);
                            voted.get(i).put("upvotes", who.size());
                        }
                        return json(200, obj("questions", voted));
                    }
                    if (!"POST".equals(m)) return json(200, obj("questions", questions));
                    String text = str(b.getOrDefault("question", b.get("text"))).trim();
                    if (text.isEmpty()) return json(400, obj("error", "empty question"));
                    Map<String, Object> q = obj("id", s.newId("q"), "status", "approved", "question", text,
                            "participant", s.name(pid), "pid", pid, "sent", Store.now(), "approved_time", Store.now(), "upvotes", 0);
                    questions.add(q);
                    s.signals.publish(obj("type", "live-stream/question", "stream", parts[0], "question", q));
                    return json(200, q);
                }
                case "poll": {
                    List<Object> answers = new ArrayList<>(list(b.getOrDefault("answers", b.get("answer_ids"))));
                    if (answers.isEmpty() && b.get("answer") != null) answers.add(b.get("answer"));
                    long limit = num(map(stream.get("poll")).getOrDefault("answer_limit", 1L));
                    if (answers.isEmpty() || answers.size() > limit) return json(400, obj("error", "give 1 to " + limit + " answers"));
                    votes.put(pid, answers);
                    return json(200, poll(stream, votes));
                }
                default: return json(404, obj("error", "not found"));
            }
        }
    }

    private Map<String, Object> viewersOf(Set<String> viewers) {
        return obj("count", viewers.size(), "length", viewers.size(),
                "participants", viewers.stream().map(v -> obj("pid", v, "name", s.name(v))).toList());
    }

    private static Map<String, Object> results(Map<String, List<Object>> votes) {
        Map<String, Object> counts = new java.util.TreeMap<>();
        votes.values().forEach(v -> v.forEach(a -> counts.merge(str(a), 1L, (x, y) -> (Long) x + 1)));
        return counts;
    }

    private Map<String, Object> poll(Map<String, Object> stream, Map<String, List<Object>> votes) {
        Map<String, Object> poll = Store.copy(map(stream.get("poll")));
        Map<String, Object> counts = results(votes);
        for (Map<String, Object> a : maps(poll.get("answers"))) a.put("votes", counts.getOrDefault(str(a.get("id")), 0L));
        poll.put("results", counts);
        poll.put("show_results_live", true);
        return poll;
    }
}
