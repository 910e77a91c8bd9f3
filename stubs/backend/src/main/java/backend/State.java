/*
 * Loads a data directory's JSON files into memory when constructed and then serves lookups, id
 * counters, random codes and text helpers over that data. Settings and lists are read before
 * visits because each visit's expected leaving time comes from `durationHours`, which reads the
 * duration list and falls back to the default duration in the visitor settings. Visit and entry
 * times in the files are minute offsets from load time; visit times are kept within today. Each id
 * counter ends one above the highest loaded id. The lookups scan in insertion order; `activeVisit`
 * and `visitByBadge` return the last match.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the stand-in knows: the data files as loaded at start, and what the app adds while it
 * runs (kept in memory only). Callers lock on the instance.
 */
final class State {

    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    final SecureRandom random = new SecureRandom();
    final JsonObject settings;
    final JsonObject organization;
    final JsonObject visitorSettings;
    final JsonObject loginUI;
    final JsonObject logos;
    final JsonObject lists;
    final List<JsonObject> operators = new ArrayList<>();
    final List<JsonObject> hosts = new ArrayList<>();
    final List<JsonObject> registers = new ArrayList<>();

    final Map<Integer, Visitor> visitors = new LinkedHashMap<>();
    final Map<Integer, Visit> visits = new LinkedHashMap<>();
    final Map<Integer, Entry> entries = new LinkedHashMap<>();
    /** Served under resources/: key is the path after "resources/". */
    final Map<String, byte[]> files = new HashMap<>();

    /** Operator OTPs by phone, visitor OTPs by code. */
    final Map<String, Otp> operatorOtps = new HashMap<>();
    final Map<String, Otp> visitorOtps = new HashMap<>();
    /** "phone:otp" pairs that passed app/v3/otp, good as Basic credentials from then on. */
    final Map<String, JsonObject> sessions = new HashMap<>();
    final Map<String, SsoToken> ssoTokens = new HashMap<>();

    int nextVisitorId = 1;
    int nextVisitId = 1;
    int nextEntryId = 1;

    static final class Visitor {
        int id;
        String phone = "", name = "", email = "", company = "";
        Integer type, idProofId;
        String idNumber = "";
    }

    static final class Visit {
        int id;
        int visitorId;
        String badgeId;
        String status;
        LocalDateTime expectedIn, expectedOut, in, out;
        /** Visit fields under the app's own names (host, building, extra fields, companions...). */
        JsonObject fields = new JsonObject();
        String ndaStatus = "";
        JsonObject feedback;
        final Set<Integer> floorsAllowed = new LinkedHashSet<>();
    }

    static final class Entry {
        int id;
        JsonObject register;
        int step;
        LocalDateTime created;
        /** fieldId -> value, plus employeePhone/employeeEmail keys. */
        final Map<String, String> values = new LinkedHashMap<>();
    }

    static final class Otp {
        String phone, code;
        long expires;
    }

    static final class SsoToken {
        JsonObject operator;
        long expires;
    }

    State(Path dataDir) throws IOException {
        settings = read(dataDir.resolve("settings.json"));
        organization = settings.getAsJsonObject("organization");
        visitorSettings = settings.getAsJsonObject("visitor");
        loginUI = settings.getAsJsonObject("loginUI");
        logos = settings.getAsJsonObject("logos");
        lists = read(dataDir.resolve("lists.json"));
        for (JsonElement e : read(dataDir.resolve("operators.json")).getAsJsonArray("operators")) {
            operators.add(e.getAsJsonObject());
        }
        for (JsonElement e : read(dataDir.resolve("hosts.json")).getAsJsonArray("visitee")) {
            hosts.add(e.getAsJsonObject());
        }
        LocalDateTime now = LocalDateTime.now();
        JsonObject visitData = read(dataDir.resolve("visits.json"));
        for (JsonElement e : visitData.getAsJsonArray("visitors")) {
            JsonObject o = e.getAsJsonObject();
            Visitor v = new Visitor();
            v.id = o.get("visitorId").getAsInt();
            v.phone = Json.str(o, "visitorPhone");
            v.name = Json.str(o, "visitorName");
            v.email = Json.str(o, "visitorEmail");
            v.company = Json.str(o, "visitorCompany");
            v.type = Json.intOrNull(o, "visitorType");
            v.idProofId = Json.intOrNull(o, "identificationId");
            v.idNumber = Json.str(o, "identificationName");
            visitors.put(v.id, v);
            nextVisitorId = Math.max(nextVisitorId, v.id + 1);
        }
        for (JsonElement e : visitData.getAsJsonArray("visits")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            Visit v = new Visit();
            v.id = o.remove("visitId").getAsInt();
            v.visitorId = o.remove("visitorId").getAsInt();
            v.status = o.remove("status").getAsString();
            v.badgeId = badgeFor(v.id);
            v.expectedIn = today(now, o.remove("expectedInMinutes"));
            v.in = today(now, o.remove("inMinutes"));
            v.out = today(now, o.remove("outMinutes"));
            if (o.has("ndaStatus")) {
                v.ndaStatus = o.remove("ndaStatus").getAsString();
            }
            JsonObject host = hostById(Json.str(o, "hostId"));
            o.remove("hostId");
            if (host != null) {
                o.addProperty("whomeToMeet", Json.str(host, "firstName") + " " + Json.str(host, "lastName"));
                o.addProperty("visiteePhone", Json.str(host, "phone"));
                o.addProperty("visiteeemail", Json.str(host, "email"));
                o.addProperty("visiteeExternalId", Json.str(host, "externalId"));
            }
            v.fields = o;
            v.expectedOut = (v.in != null ? v.in : v.expectedIn).plusHours(durationHours(Json.str(o, "durationId")));
            visits.put(v.id, v);
            nextVisitId = Math.max(nextVisitId, v.id + 1);
        }
        JsonObject registerData = read(dataDir.resolve("registers.json"));
        for (JsonElement e : registerData.getAsJsonArray("registers")) {
            registers.add(e.getAsJsonObject());
        }
        for (JsonElement e : registerData.getAsJsonArray("entries")) {
            JsonObject o = e.getAsJsonObject();
            Entry entry = new Entry();
            entry.id = o.get("id").getAsInt();
            entry.register = register(Json.str(o, "registerName"));
            entry.step = o.get("step").getAsInt();
            entry.created = now.plusMinutes(o.get("createdMinutes").getAsLong());
            for (Map.Entry<String, JsonElement> value : o.getAsJsonObject("values").entrySet()) {
                entry.values.put(value.getKey(), value.getValue().getAsString());
            }
            // A date left empty in the file takes the entry's own time.
            for (JsonElement f : entry.register.getAsJsonArray("fields")) {
                JsonObject field = f.getAsJsonObject();
                String id = Json.str(field, "fieldId");
                if (Json.str(field, "dataType").startsWith("Date") && entry.values.containsKey(id)
                        && entry.values.get(id).isEmpty()) {
                    entry.values.put(id, SHOWN.format(entry.created));
                }
            }
            entries.put(entry.id, entry);
            nextEntryId = Math.max(nextEntryId, entry.id + 1);
        }
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A time of today: start time plus the given minutes, kept within today. */
    private static LocalDateTime today(LocalDateTime now, JsonElement minutes) {
        if (minutes == null) {
            return null;
        }
        LocalDateTime t = now.plusMinutes(minutes.getAsLong());
        LocalDate day = now.toLocalDate();
        if (t.toLocalDate().isBefore(day)) {
            return day.atStartOfDay();
        }
        if (t.toLocalDate().isAfter(day)) {
            return day.atTime(23, 59);
        }
        return t;
    }

    static String badgeFor(int visitId) {
        return String.valueOf(10000 + visitId % 90000);
    }

    long durationHours(String durationId) {
        for (JsonElement e : lists.getAsJsonArray("durationlist_1")) {
            JsonObject d = e.getAsJsonObject();
            if (Json.str(d, "durationId").equalsIgnoreCase(durationId)) {
                return d.get("hours").getAsLong();
            }
        }
        return visitorSettings.get("defaultDurationHours").getAsLong();
    }

    JsonObject hostById(String id) {
        for (JsonObject h : hosts) {
            if (Json.str(h, "id").equals(id)) {
                return h;
            }
        }
        return null;
    }

    JsonObject register(String name) {
        for (JsonObject r : registers) {
            if (Json.str(r, "registerName").equalsIgnoreCase(name.trim())) {
                return r;
            }
        }
        return null;
    }

    JsonObject operatorByPhone(String phone) {
        for (JsonObject o : operators) {
            if (Json.str(o, "phone").equals(phone)) {
                return o;
            }
        }
        return null;
    }

    Visitor visitorByPhone(String phone) {
        for (Visitor v : visitors.values()) {
            if (v.phone.equals(phone)) {
                return v;
            }
        }
        return null;
    }

    /** The visitor's latest visit that is not over (waiting, created, approved or checked in). */
    Visit activeVisit(int visitorId) {
        Visit found = null;
        for (Visit v : visits.values()) {
            if (v.visitorId == visitorId && isActive(v)) {
                found = v;
            }
        }
        return found;
    }

    static boolean isActive(Visit v) {
        return v.status.equals("WAITING_FOR_APPROVAL") || v.status.equals("CREATED")
                || v.status.equals("APPROVED") || v.status.equals("CHECKED_IN");
    }

    Visit visitByBadge(String badge) {
        Visit found = null;
        for (Visit v : visits.values()) {
            if (v.badgeId.equals(badge)) {
                found = v;
            }
        }
        return found;
    }

    String newCode(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    String token() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            b.append(String.format("%02x", random.nextInt(256)));
        }
        return b.toString();
    }

    /** The loginUI settings that an operator gets: the organisation's, with the operator's own "loginUI" over them. */
    JsonObject loginUI(JsonObject operator) {
        JsonObject ui = loginUI.deepCopy();
        if (operator != null && operator.has("loginUI")) {
            for (Map.Entry<String, JsonElement> e : operator.getAsJsonObject("loginUI").entrySet()) {
                ui.add(e.getKey(), e.getValue());
            }
        }
        return ui;
    }

    String orgName() {
        return Json.str(organization, "name");
    }

    static String fill(String template, Map<String, String> values) {
        String s = template;
        for (Map.Entry<String, String> e : values.entrySet()) {
            s = s.replace("{" + e.getKey() + "}", e.getValue());
        }
        return s;
    }

    JsonArray idNameList(String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : lists.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", o.get("id"));
            item.add("name", o.get("name"));
            out.add(item);
        }
        return out;
    }

    String listName(String key, Integer id) {
        if (id == null) {
            return "";
        }
        for (JsonElement e : lists.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsInt() == id) {
                return Json.str(o, "name");
            }
        }
        return "";
    }
}
