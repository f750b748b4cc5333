// Stand-in for the app's event server: the app scripts under {nodeUrl}/api/v1/eid/{eid}/appscripts/{path}.
// Each computes its reply from the demo event's data and what the app posted before.
package eventserver;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import static eventserver.Store.list;
import static eventserver.Store.map;
import static eventserver.Store.maps;
import static eventserver.Store.num;
import static eventserver.Store.obj;
import static eventserver.Store.str;

/**
 * Answers the app's script calls against an in-memory event kept in a Store, as blocks, rows and
 * plain maps that the app renders. run is the single entry point: it holds the Store's lock while
 * it dispatches on the script path to a handler, and any path it does not name goes to generic,
 * the collection-wide list, search, save and delete. Handlers read the event data and write the
 * app's changes (posts, likes, leads, chats, meetings, notes) back into the Store's lists, so
 * later calls see them. Lists are paged PAGE items at a time, each page telling the app where the
 * next one starts.
 */
final class AppScripts {
    /** A script's reply: its "response" and the "events" (app functions) the app runs after it. */
    record Result(Object response, List<Object> events) {
        /**
         * Wraps the reply together with the app functions to run after it, in the order given;
         * with no events the list is empty, as the replies for plain data have.
         */
        static Result of(Object response, Object... events) { return new Result(response, List.of(events)); }
    }

    /**
     * Page size of the feed, agenda and lead lists: a page covers indices from to from + 19, and
     * the next page starts at from + 20.
     */
    private static final int PAGE = 20;
    private final Store s;

    /**
     * Every handler works on this one Store, both reading it and changing it.
     */
    AppScripts(Store store) { this.s = store; }

    /** Runs the script at path; null when there is no such script. files are the ids of uploaded parts. */
    Result run(String path, Object rawParams, String pid, List<String> files) {
        // Turns the posted parameters into a map, which every handler reads its inputs from.
        Map<String, Object> p = map(rawParams);
        // Locking the Store makes each script run as one step, so two calls through this class
        // never change the same list at once, for example a like and a comment on one post.
        synchronized (s) {
            switch (path) {
                case "feed/home": return Result.of(feed(p, pid));
                case "feed-ui/create-post": case "feed/create-post": return createPost(p, pid, files);
                case "feed/like": return like(p, pid);
                case "feed/comment": return comment(p, pid);
                case "agenda/sessions": return Result.of(agenda(p, pid));
                case "agenda/days": return Result.of(days());
                // The one "track" filter lists each track once, in the order the sessions first
                // name it.
                case "agenda/filters": return Result.of(List.of(obj("id", "track", "title", "Track", "options",
                        s.sessions.stream().map(x -> str(x.get("track"))).distinct().map(t -> obj("id", t, "title", t)).toList())));
                case "agenda/session-details": return sessionDetails(str(p.get("session_id")));
                case "leads/list-leads": return Result.of(leadsPage(p, pid));
                case "leads/search-leads": return Result.of(obj("leads", leadsMatching(str(p.get("search")), pid, null)));
                case "leads/scan-lead": case "actions/scan-lead": case "actions/scan-bcx":
                    // Each of these scan paths returns an empty reply and one event that opens the
                    // lead scanner screen.
                    return Result.of(obj(), open("nav_lead_scanner"));
                case "leads/capture": return capture(str(p.get("data")), pid);
                case "leads/details": return leadDetails(str(p.get("id")), pid);
                case "leads/save": return saveLead(p, pid);
                case "leads/delete-leads": return deleteLeads(list(p.get("ids")), pid);
                case "prospects/upload-photo": return leadPhoto(p, pid, files);
                case "leads-enrichment/search": return Result.of(obj("results", lookup(str(p.get("search")))));
                case "actions/open-document": case "openDocument": return openDocument(str(p.get("id")));
                case "documents/list": return Result.of(s.collections.get("documents").stream().map(d -> textBlock(str(d.get("_id")),
                        str(d.get("title")), "PDF", "", open(str(d.get("nav"))))).toList());
                case "chats/list": return Result.of(chats(pid));
                case "chats/messages": return messages(str(p.get("chat_id")));
                case "chats/send": case "chats/new-message": return sendMessage(p, pid);
                case "chats/participants_search": case "meetings/participants_list":
                    // searchTerm is used when present, and search otherwise.
                    return Result.of(people(str(p.getOrDefault("searchTerm", p.get("search"))), pid));
                case "chats/handle-new-message-from-push": return Result.of(obj("ok", true));
                case "actions/check-location-availability": return Result.of(obj("available", locationFree(p, null)));
                case "meetings/save": return saveMeeting(p, pid);
                case "notes/save": return saveNote(p, pid, files);
                // An unnamed path can still be served by a collection; generic returns null when
                // none matches, and run hands that null back.
                default: return generic(path, p, pid);
            }
        }
    }

    // ── helpers ──

    static Map<String, Object> open(String navId, Object... params) {
        // The given pairs become the screen's parameters, and "_id" names the screen itself, set
        // last so that it wins over any "_id" among the pairs.
        Map<String, Object> ps = obj(params);
        ps.put("_id", navId);
        return obj("method", "openNav", "params", ps);
    }

    /**
     * With a null action the block has no "action" key, so it does nothing when tapped.
     */
    static Map<String, Object> textBlock(String id, String title, String subtitle, String body, Map<String, Object> action) {
        Map<String, Object> data = obj("content", obj("title", title, "subtitle", subtitle, "body", body));
        if (action != null) data.put("action", action);
        return obj("block_type", "block_text", "id", id, "data", data);
    }

    /**
     * Formats a time in epoch seconds in the event's own time zone, with English day and month
     * names, so "yyyy-MM-dd" gives the event's local date and not the server's.
     */
    private String time(Object ts, String pattern) {
        return DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH).withZone(ZoneId.of(str(s.event.get("timezone"))))
                .format(Instant.ofEpochSecond(num(ts)));
    }

    /**
     * Every word of the search has to occur somewhere in the fields joined with spaces, case
     * ignored: "ann acme" matches the name "Ann Lee" with the company "Acme", while "ann bolt"
     * does not. A null or blank search matches everything.
     */
    private boolean matches(String search, Object... fields) {
        if (search == null || search.isBlank()) return true;
        String hay = java.util.Arrays.stream(fields).map(Store::str).collect(Collectors.joining(" ")).toLowerCase(Locale.ROOT);
        return java.util.Arrays.stream(search.toLowerCase(Locale.ROOT).trim().split("\\s+")).allMatch(hay::contains);
    }

    /**
     * The page may arrive as a map holding "start" or as a bare value; when it is missing or its
     * text is empty the list starts at 0.
     */
    private static int start(Map<String, Object> p, String key) {
        Object page = p.get(key);
        Object at = page instanceof Map ? map(page).get("start") : page;
        return at == null || str(at).isEmpty() ? 0 : (int) num(at);
    }

    // ── home feed ──

    private List<Object> feed(Map<String, Object> p, String pid) {
        // search is tried first, then search_term.
        String search = str(p.getOrDefault("search", p.get("search_term")));
        // Posts are filtered by search words across text and author name, and optionally by one
        // author, then sorted newest first by negating the created time.
        List<Map<String, Object>> posts = s.feed.stream()
                .filter(x -> matches(search, x.get("text"), s.name(str(x.get("author_id")))))
                .filter(x -> !p.containsKey("author_id") || p.get("author_id").equals(x.get("author_id")))
                .sorted(Comparator.comparingLong(x -> -num(x.get("created")))).toList();
        // Both page styles are accepted, and the further of the two wins: next_page {"start": 20}
        // together with cursor 0 gives 20.
        int from = Math.max(start(p, "next_page"), (int) num(p.get("cursor")));
        List<Object> blocks = new ArrayList<>();
        // The list's configuration (searchable, plus the create-post actions) is sent only with
        // the first page.
        if (from == 0) blocks.add(obj("block_type", "block-list-config", "id", "config", "data", obj("content", obj(),
                "searchable", true, "actions", List.of(obj("path", "feed-ui/create-post", "params", obj()),
                        obj("path", "actions/compose-post", "params", obj())))));
        // An empty result gets its own block, with a text that tells whether nothing has been
        // posted yet or the search found nothing.
        if (posts.isEmpty() && from == 0) {
            blocks.add(obj("block_type", "block_empty_state", "id", search.isBlank() ? "no-comments" : "no-results",
                    "data", obj("content", obj("title", search.isBlank() ? "No posts yet" : "Nothing found"))));
        }
        // For 45 posts: from 0 shows 0..19 and block 19 carries next_page start 20; from 20 shows
        // 20..39 with start 40 on block 39; from 40 shows 40..44 with no next_page, which ends the
        // list.
        for (int i = from; i < Math.min(posts.size(), from + PAGE); i++) {
            Map<String, Object> block = topic(posts.get(i), pid);
            if (i == from + PAGE - 1 && i + 1 < posts.size()) block.put("next_page", obj("start", i + 1));
            blocks.add(block);
        }
        return blocks;
    }

    /**
     * Builds one feed block for a post as seen by pid: liked, the Like or Unlike label and
     * can_edit depend on who asks, while the counts come from the post's likes and comments lists.
     */
    private Map<String, Object> topic(Map<String, Object> post, String pid) {
        String id = str(post.get("_id")), author = str(post.get("author_id"));
        List<Object> likes = list(post.get("likes"));
        List<Map<String, Object>> comments = maps(post.get("comments"));
        Map<String, Object> content = obj("title", s.name(author), "subtitle", time(post.get("created"), "EEE d MMM, HH:mm"),
                "description", post.get("text"), "image_url", post.get("image"), "likes_count", likes.size(),
                "comments_count", comments.size(), "liked", likes.contains(pid), "can_like", true, "can_comment", true,
                "can_edit", author.equals(pid), "attachments", List.of(),
                "comments", comments.stream().map(c -> obj("_id", c.get("_id"), "author", s.name(str(c.get("author_id"))),
                        "text", c.get("text"), "created", c.get("created"))).toList());
        Map<String, Object> actions = obj("footer_left", List.of(
                obj("title", likes.contains(pid) ? "Unlike" : "Like", "path", "feed/like", "params", obj("post_id", id)),
                obj("title", "Comment", "path", "feed/comment", "params", obj("post_id", id))), "footer_right", List.of());
        return obj("block_type", "block_feed_topic", "id", id, "author_id", author, "data", obj("content", content, "actions", actions));
    }

    /**
     * text is tried first, then message, then description; a post with no text and no file is
     * refused.
     */
    private Result createPost(Map<String, Object> p, String pid, List<String> files) {
        String text = str(p.getOrDefault("text", p.getOrDefault("message", p.get("description")))).trim();
        if (text.isEmpty() && files.isEmpty()) return Result.of(obj("ok", false, "error", "empty post"));
        // Only the first uploaded file becomes the post's image.
        Map<String, Object> post = obj("_id", s.newId("post"), "author_id", pid, "created", Store.now(), "text", text,
                "image", files.isEmpty() ? null : "files/" + files.get(0), "likes", new ArrayList<>(), "comments", new ArrayList<>());
        // Inserting at the head keeps the newest post first in the stored list.
        s.feed.add(0, post);
        s.changed("feed-post", "feed-post/update");
        return Result.of(obj("ok", true, "post", topic(post, pid)));
    }

    /**
     * Toggles pid's like: remove returns true when the like was there and so takes it away;
     * otherwise the like is added. Likes ["p1"] become [] for p1 and ["p1", "p2"] for p2.
     */
    private Result like(Map<String, Object> p, String pid) {
        Map<String, Object> post = s.findById(s.feed, str(p.get("post_id")));
        if (post == null) return Result.of(obj("ok", true, "error", "unknown post"));
        List<Object> likes = list(post.get("likes"));
        if (!likes.remove(pid)) likes.add(pid);
        return Result.of(topic(post, pid));
    }

    /**
     * Adds pid's comment, taken from text or else message, to the post's stored comments and
     * returns the post's updated block.
     */
    private Result comment(Map<String, Object> p, String pid) {
        Map<String, Object> post = s.findById(s.feed, str(p.get("post_id")));
        String text = str(p.getOrDefault("text", p.get("message"))).trim();
        if (post == null || text.isEmpty()) return Result.of(obj("ok", true, "error", "nothing to comment"));
        list(post.get("comments")).add(obj("_id", s.newId("c"), "author_id", pid, "created", Store.now(), "text", text));
        s.changed("feed-post", "feed-post/update");
        return Result.of(topic(post, pid));
    }

    // ── agenda and sessions ──

    private List<Object> agenda(Map<String, Object> p, String pid) {
        // The day may sit in the page map or in the parameters; an empty day, no tracks and a
        // blank search each leave every session in.
        Map<String, Object> page = map(p.get("page"));
        String day = str(page.getOrDefault("day", p.get("day"))), search = str(p.get("search"));
        List<Object> tracks = list(map(p.get("filters")).get("track"));
        List<Map<String, Object>> rows = s.sessions.stream()
                .filter(x -> day.isEmpty() || day.equals(time(x.get("start_ts"), "yyyy-MM-dd")))
                .filter(x -> tracks.isEmpty() || tracks.contains(x.get("track")))
                .filter(x -> matches(search, x.get("name"), x.get("subtitle"), x.get("room"), x.get("track")))
                .sorted(Comparator.comparingLong(x -> num(x.get("start_ts")))).toList();
        // Sessions are sorted by start time, so pages of 20 follow the timetable.
        int from = start(p, "page");
        List<Object> out = new ArrayList<>();
        for (int i = from; i < Math.min(rows.size(), from + PAGE); i++) {
            Map<String, Object> x = rows.get(i);
            String sid = str(x.get("_id"));
            Map<String, Object> row = obj("row_type", "regular", "id", sid, "title", x.get("name"),
                    "subtitle", x.get("room") + " · " + x.get("track"), "description", x.get("subtitle"),
                    "start", time(x.get("start_ts"), "HH:mm"), "start_ts", x.get("start_ts"),
                    "end", time(x.get("end_ts"), "HH:mm"), "end_ts", x.get("end_ts"),
                    "registered", list(x.get("registered")).contains(pid),
                    "tags", List.of(obj("label", x.get("track"))), "actions", List.of(open("nav_session", "session_id", sid)));
            // The next page keeps the day, so paging stays within the chosen day.
            if (i == from + PAGE - 1 && i + 1 < rows.size()) row.put("next_page", obj("start", i + 1, "day", day));
            out.add(row);
        }
        return out;
    }

    /**
     * Groups sessions by local date, in start order, so days come out earliest first.
     */
    private Map<String, Object> days() {
        Map<String, Map<String, Object>> days = new LinkedHashMap<>();
        // Each new day starts at 0, and every session of it, the first included, adds 1 through
        // merge: three sessions on one date give sessions_count 3.
        s.sessions.stream().sorted(Comparator.comparingLong(x -> num(x.get("start_ts")))).forEach(x ->
                days.computeIfAbsent(time(x.get("start_ts"), "yyyy-MM-dd"), d -> obj("date", d,
                        "label", time(x.get("start_ts"), "EEE d MMM"), "start_ts", x.get("start_ts"), "sessions_count", 0L))
                        .merge("sessions_count", 1L, (a, b) -> (Long) a + 1));
        List<Map<String, Object>> list = new ArrayList<>(days.values());
        // The first day is preselected; with no sessions nothing is selected.
        return obj("days", list, "selected", list.isEmpty() ? null : list.get(0).get("date"), "timezone", s.event.get("timezone"));
    }

    /**
     * Builds the session page: a header whose action adds it to the device calendar, one block per
     * speaker, the attendance check-in block and, when it has a live stream, a link to watch it.
     */
    private Result sessionDetails(String sid) {
        Map<String, Object> x = s.findById(s.sessions, sid);
        if (x == null) return Result.of(List.of(textBlock("missing", "Session not found", "", "", null)));
        List<Object> blocks = new ArrayList<>();
        blocks.add(textBlock(sid, str(x.get("name")), time(x.get("start_ts"), "EEE d MMM, HH:mm") + "–"
                + time(x.get("end_ts"), "HH:mm") + ", " + x.get("room"), str(x.get("subtitle")),
                obj("method", "nativecalendar", "params", obj("title", x.get("name"), "start", x.get("start_ts"), "end", x.get("end_ts"), "location", x.get("room")))));
        for (Object speaker : list(x.get("speakers")))
            blocks.add(textBlock(sid + "-" + speaker, s.name(str(speaker)), "Speaker", str(map(s.participant(str(speaker))).get("company")), null));
        Map<String, Object> status = s.sessionStatus(sid);
        blocks.add(textBlock(sid + "-attendance", "Check in attendees", list(status.get("checked_in")).size() + " checked in", "",
                obj("method", "showsessionattendance", "params", obj("sessionId", sid, "scan_qr_code", true, "search", true,
                        "metadata_to_search_by", List.of("fname", "lname", "company", "email", "badge_code"),
                        "metadata_to_display", List.of("company"), "walk_ins", true,
                        "walk_ins_sessions", s.sessions.stream().filter(y -> !Boolean.TRUE.equals(y.get("access_control"))).map(y -> y.get("fp_ext_id")).toList(),
                        "metadata_verification_screen", List.of("fname", "lname", "company"), "checked_in_attendees", true,
                        "metadata_to_display_checked_in_attendees", List.of("company"), "non_checked_in_attendees", true,
                        "metadata_to_display_non_checked_in_attendees", List.of("company")))));
        if (x.get("live_stream_id") != null)
            blocks.add(textBlock(sid + "-live", "Watch live", "", "", open("nav_live_keynote")));
        return Result.of(blocks);
    }

    // ── leads ──

    private List<Object> leadsMatching(String search, String pid, String scannedBy) {
        // Views each lead as pid sees it through leadView; scannedBy null keeps every lead,
        // otherwise only those whose view has that scanned_by value.
        return s.leads.stream().map(l -> s.leadView(l, pid))
                .filter(v -> scannedBy == null || scannedBy.equals(v.get("scanned_by")))
                .filter(v -> matches(search, v.get("_representation"), v.get("_representation_line2"), v.get("representative")))
                .map(v -> (Object) v).toList();
    }

    private Map<String, Object> leadsPage(Map<String, Object> p, String pid) {
        // Lists every lead without search, filtered by scanned_by, which is "me" when not posted.
        List<Object> all = leadsMatching("", pid, str(p.getOrDefault("scanned_by", "me")));
        // The cursor is the index of the first lead of the page, and the reply gives the next
        // index as text, or null at the end: 45 leads and cursor 40 give 40..44 and cursor null.
        int from = (int) num(p.get("cursor"));
        int to = Math.min(all.size(), from + PAGE);
        // A cursor at or past the end gives an empty page, not an error.
        return obj("leads", from >= all.size() ? List.of() : all.subList(from, to), "total", all.size(),
                "cursor", to < all.size() ? String.valueOf(to) : null);
    }

    /**
     * Turns a scanned badge into a lead through the Store; a null from captureLead gives the red
     * "no participant" reply.
     */
    private Result capture(String scanned, String pid) {
        Map<String, Object> lead = s.captureLead(scanned, pid);
        if (lead == null) return Result.of(obj("border_color", "red", "message", "No participant has this badge", "dismissable", true));
        Map<String, Object> view = s.leadView(lead, pid);
        Map<String, Object> header = obj("block_type", "block_card", "id", "card-" + lead.get("_id"), "data", obj("content",
                obj("title", view.get("_representation"), "subtitle", view.get("_representation_line2"))));
        // The green reply carries a screen for the new lead, whose data the app loads by calling
        // leads/details with the lead's id.
        Map<String, Object> nav = obj("_id", "nav_lead_" + lead.get("_id"), "navtype", "blocks_list_nav", "title", view.get("_representation"),
                "ds", obj("type", "javascript", "source", "leads/details", "params", obj("id", lead.get("_id"))));
        return Result.of(obj("border_color", "green", "header", header, "nav", nav, "lead", view));
    }

    /**
     * Shows the scanned person's name, company and email, then the notes with who scanned the lead
     * and when.
     */
    private Result leadDetails(String id, String pid) {
        Map<String, Object> lead = s.findById(s.leads, id);
        if (lead == null) return Result.of(List.of(textBlock("missing", "Lead not found", "", "", null)));
        Map<String, Object> p = map(s.participant(str(lead.get("pid"))));
        return Result.of(List.of(textBlock(id, s.name(str(lead.get("pid"))), str(p.get("company")), str(p.get("email")), null),
                textBlock(id + "-notes", "Notes", "Scanned by " + s.name(str(lead.get("scanned_by_pid"))) + ", "
                        + time(lead.get("created"), "EEE d MMM, HH:mm"), str(lead.get("notes")), null)));
    }

    /**
     * Only the participant who scanned the lead may change it, and only the fields that are
     * posted: is_complete becomes true only for an exact true.
     */
    private Result saveLead(Map<String, Object> p, String pid) {
        Map<String, Object> lead = s.findById(s.leads, str(p.get("id")));
        if (lead == null || !pid.equals(lead.get("scanned_by_pid"))) return Result.of(obj("ok", false, "error", "not your lead"));
        if (p.containsKey("notes")) lead.put("notes", str(p.get("notes")));
        if (p.containsKey("is_complete")) lead.put("is_complete", Boolean.TRUE.equals(p.get("is_complete")));
        return Result.of(obj("ok", true, "lead", s.leadView(lead, pid)));
    }

    /**
     * Deletes only the listed leads that pid scanned; other ids are left alone, and the reply
     * counts what actually went.
     */
    private Result deleteLeads(List<Object> ids, String pid) {
        int before = s.leads.size();
        s.leads.removeIf(l -> ids.contains(l.get("_id")) && pid.equals(l.get("scanned_by_pid")));
        return Result.of(obj("ok", true, "deleted", before - s.leads.size()));
    }

    /**
     * The lead id is taken from id or else lead_id; the first uploaded file becomes the lead's
     * image path, which is also returned.
     */
    private Result leadPhoto(Map<String, Object> p, String pid, List<String> files) {
        Map<String, Object> lead = s.findById(s.leads, str(p.getOrDefault("id", p.get("lead_id"))));
        if (lead == null || files.isEmpty()) return Result.of(obj("ok", false, "error", "no lead or no photo"));
        lead.put("image", "files/" + files.get(0));
        return Result.of(obj("ok", true, "url", lead.get("image")));
    }

    /**
     * Unlike matches, a blank search finds nobody here, since the participant list is not offered
     * in full.
     */
    private List<Object> lookup(String search) {
        return s.participants.stream().filter(x -> !search.isBlank() && matches(search, x.get("fname"), x.get("lname"), x.get("company"), x.get("email")))
                .map(x -> (Object) obj("list_representation", obj("title", s.name(str(x.get("_id"))), "description_rows", List.of(str(x.get("company")))),
                        "data", List.of(obj("label", "Company", "key", "company", "value", x.get("company")),
                                obj("label", "Email", "key", "email", "value", x.get("email"))))).toList();
    }

    // ── documents, chats, meetings, notes ──

    private Result openDocument(String id) {
        // Looks the id up as a document, a lead, a chat and a session, in that order, and opens
        // the first screen that fits.
        Map<String, Object> doc = s.findById(s.collections.get("documents"), id);
        if (doc != null) return Result.of(obj("ok", true), open(str(doc.get("nav"))));
        if (s.findById(s.leads, id) != null) return Result.of(obj("ok", true), obj("method", "showLeadDetails", "params", obj("id", id)));
        if (s.findById(s.collections.get("chats"), id) != null) return Result.of(obj("ok", true), open("nav_conversation", "chat_id", id));
        if (s.findById(s.sessions, id) != null) return Result.of(obj("ok", true), open("nav_session", "session_id", id));
        return Result.of(obj("ok", false, "error", "unknown document " + id));
    }

    /**
     * Lists only chats that pid belongs to, each showing the text of its last message, or an empty
     * line when it has none.
     */
    private List<Object> chats(String pid) {
        return s.collections.get("chats").stream().filter(c -> list(c.get("participants")).contains(pid)).map(c -> {
            List<Map<String, Object>> msgs = maps(c.get("messages"));
            String last = msgs.isEmpty() ? "" : str(msgs.get(msgs.size() - 1).get("text"));
            return (Object) textBlock(str(c.get("_id")), str(c.get("title")), last, "", open("nav_conversation", "chat_id", c.get("_id")));
        }).toList();
    }

    /**
     * Each message is copied before the author's name is added, so the stored messages do not gain
     * an "author" key.
     */
    private Result messages(String chatId) {
        Map<String, Object> chat = s.findById(s.collections.get("chats"), chatId);
        if (chat == null) return Result.of(obj("messages", List.of(), "participants", List.of()));
        return Result.of(obj("chat_id", chatId, "title", chat.get("title"),
                "messages", maps(chat.get("messages")).stream().map(m -> {
                    Map<String, Object> out = new LinkedHashMap<>(m);
                    out.put("author", s.name(str(m.get("author_id"))));
                    return out;
                }).toList(),
                "participants", list(chat.get("participants")).stream().map(x -> s.participant(str(x))).toList()));
    }

    /**
     * An unknown chat_id starts a new chat: recipients [p2, p3] sent by p1 give members [p1, p2,
     * p3] and the title "name of p2, name of p3".
     */
    private Result sendMessage(Map<String, Object> p, String pid) {
        String text = str(p.getOrDefault("text", p.get("message"))).trim();
        if (text.isEmpty()) return Result.of(obj("ok", false, "error", "empty message"));
        Map<String, Object> chat = s.findById(s.collections.get("chats"), str(p.get("chat_id")));
        if (chat == null) {
            List<Object> members = new ArrayList<>(list(p.get("recipients")));
            if (members.isEmpty()) return Result.of(obj("ok", false, "error", "no recipients"));
            members.add(0, pid);
            chat = obj("_id", s.newId("chat"), "title", members.stream().skip(1).map(x -> s.name(str(x))).collect(Collectors.joining(", ")),
                    "participants", members, "messages", new ArrayList<>());
            s.collections.get("chats").add(chat);
        }
        Map<String, Object> msg = obj("_id", s.newId("m"), "author_id", pid, "sent", Store.now(), "text", text);
        list(chat.get("messages")).add(msg);
        // Publishes the message on the Store's signals after storing it.
        s.signals.publish(obj("type", "chats/new-message", "chat_id", chat.get("_id"), "message", msg));
        return Result.of(obj("ok", true, "chat_id", chat.get("_id"), "message", msg));
    }

    /**
     * Other participants matching the search on first name, last name and company, each passed
     * through Store.copy; the caller is left out.
     */
    private List<Object> people(String search, String pid) {
        return s.participants.stream().filter(x -> !pid.equals(x.get("_id")))
                .filter(x -> matches(search, x.get("fname"), x.get("lname"), x.get("company")))
                .map(x -> (Object) Store.copy(x)).toList();
    }

    /**
     * Two times overlap when each starts before the other ends, so a meeting from 1000 to 2000 and
     * one from 2000 to 3000 at the same place do not clash. Places are compared ignoring case; the
     * meeting whose id is ignoreId is skipped, so an edit is not blocked by its own old times.
     */
    private boolean locationFree(Map<String, Object> p, String ignoreId) {
        long from = num(p.get("start_ts")), to = num(p.get("end_ts"));
        String where = str(p.get("location"));
        return s.collections.get("meetings").stream().noneMatch(m -> !str(m.get("_id")).equals(ignoreId)
                && where.equalsIgnoreCase(str(m.get("location"))) && num(m.get("start_ts")) < to && from < num(m.get("end_ts")));
    }

    private Result saveMeeting(Map<String, Object> p, String pid) {
        // The meeting may be nested under "meeting" or be the parameters themselves.
        Map<String, Object> m = map(p.getOrDefault("meeting", p));
        // The app's form sends a start and a duration in seconds.
        if (!m.containsKey("end_ts")) m.put("end_ts", num(m.get("start_ts")) + num(m.get("duration")));
        String id = str(m.get("_id"));
        if (num(m.get("end_ts")) <= num(m.get("start_ts"))) return Result.of(obj("ok", false, "error", "the meeting ends before it starts"));
        if (!locationFree(m, id)) return Result.of(obj("ok", false, "error", "the location is taken at that time"));
        // The stored copy gets an id when it has none, and the saver is added first to its
        // participants when not among them.
        Map<String, Object> stored = new LinkedHashMap<>(m);
        if (id.isEmpty()) stored.put("_id", id = s.newId("meet"));
        List<Object> who = new ArrayList<>(list(m.get("participants")));
        if (!who.contains(pid)) who.add(0, pid);
        stored.put("participants", who);
        stored.putIfAbsent("status", "pending");
        // key holds the final id because the lambda needs a value that no longer changes; removing
        // and then adding replaces an older meeting with that id, which moves to the end.
        String key = id;
        s.collections.get("meetings").removeIf(x -> key.equals(x.get("_id")));
        s.collections.get("meetings").add(stored);
        return Result.of(obj("ok", true, "meeting", stored));
    }

    private Result saveNote(Map<String, Object> p, String pid, List<String> files) {
        // Image parts of the body that carry a media_key take the uploaded files in order: two
        // such parts and one file leave the second part without a url.
        Map<String, Object> note = new LinkedHashMap<>(map(p.getOrDefault("note", p)));
        int f = 0;
        for (Map<String, Object> part : maps(note.get("rich_text_body")))
            if ("image".equals(part.get("type")) && part.containsKey("media_key") && f < files.size()) part.put("url", "files/" + files.get(f++));
        // The saver becomes the owner on every save, and the save time is recorded.
        note.put("owner", pid);
        note.put("updated", Store.now());
        if (str(note.get("_id")).isEmpty()) note.put("_id", s.newId("note"));
        String id = str(note.get("_id"));
        // As with meetings, a note with the same id is replaced and the new one goes last.
        s.collections.get("notes").removeIf(x -> id.equals(x.get("_id")));
        s.collections.get("notes").add(note);
        return Result.of(obj("ok", true, "note", note));
    }

    /** {collection}/list, /search, /save and /delete over the stores in collections.json. */
    private Result generic(String path, Map<String, Object> p, String pid) {
        // Only two-part paths naming a collection are served: "notes/list" finds the notes
        // collection, while "a/b/c" or an unknown name returns null.
        String[] parts = path.split("/");
        List<Map<String, Object>> col = parts.length == 2 ? s.collections.get(parts[0]) : null;
        if (col == null) return null;
        switch (parts[1]) {
            case "list": case "search": {
                String search = str(p.get("search"));
                // An item shows when it has no owner or is pid's own, and has no participants or
                // includes pid; the search runs over the item's JSON text, so any field can match.
                return Result.of(col.stream().filter(x -> x.get("owner") == null || pid.equals(x.get("owner")))
                        .filter(x -> list(x.get("participants")).isEmpty() || list(x.get("participants")).contains(pid))
                        .filter(x -> matches(search, Store.GSON.toJson(x))).toList());
            }
            case "delete": {
                String id = str(p.get("id"));
                // Deletes only an unowned item or one that pid owns; ok is false when nothing
                // went.
                boolean removed = col.removeIf(x -> id.equals(x.get("_id")) && (x.get("owner") == null || pid.equals(x.get("owner"))));
                return Result.of(obj("ok", removed));
            }
            case "save": {
                // The whole parameter map is stored as the item, with a new id prefixed by the
                // collection name when it has none.
                Map<String, Object> item = new LinkedHashMap<>(p);
                if (str(item.get("_id")).isEmpty()) item.put("_id", s.newId(parts[0]));
                String id = str(item.get("_id"));
                col.removeIf(x -> id.equals(x.get("_id")));
                col.add(item);
                return Result.of(obj("ok", true, "item", item));
            }
            default: return null;
        }
    }
}
