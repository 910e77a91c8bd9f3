package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The registers: their field definitions, and entries made in one, two or three steps. An entry
 * saved at step 1 is open for step 2 (in a two- or three-step register); one closed at step 2 of a
 * three-step register is open for step 3.
 */
final class Registers {

    private final State st;
    private final Server server;

    Registers(State state, Server server) {
        this.st = state;
        this.server = server;
    }

    Server.Res route(Server.Req r, List<String> a) {
        if (a.isEmpty()) {
            return list();
        }
        String what = a.get(0);
        boolean search = a.size() > 2 && a.get(1).equals("search");
        if (what.equals("save") && r.method.equals("POST")) {
            return save(r);
        }
        if (what.equals("twoStep") && a.size() == 2) {
            return entry(a.get(1));
        }
        if (what.equals("twoStepGet") && search) {
            if (a.size() == 6 && a.get(3).equals("null")) {
                return between(a.get(2), a.get(4), a.get(5));
            }
            if (a.size() == 4) {
                return containing(a.get(2), a.get(3));
            }
            return openFor(a.get(2), 2);
        }
        if (what.equals("thirdStepGet") && search) {
            return openFor(a.get(2), 2);
        }
        if (what.equals("thirdFinalStepGet") && search) {
            return openFor(a.get(2), 3);
        }
        if (a.size() == 1 && r.method.equals("GET")) {
            return form(what);
        }
        return Server.Res.error(404, "No such call: " + r.method + " /" + String.join("/", r.segments));
    }

    private static int steps(JsonObject register) {
        return Integer.parseInt(Json.str(register, "twoStepRegister"));
    }

    private static List<JsonObject> fieldsOf(JsonObject register) {
        List<JsonObject> fields = new ArrayList<>();
        for (JsonElement e : register.getAsJsonArray("fields")) {
            fields.add(e.getAsJsonObject());
        }
        fields.sort((x, y) -> Integer.compare(x.get("fieldId").getAsInt(), y.get("fieldId").getAsInt()));
        return fields;
    }

    /** The field definitions as the form builders read them, every key present. */
    private static JsonArray fieldList(JsonObject register) {
        JsonArray out = new JsonArray();
        for (JsonObject f : fieldsOf(register)) {
            JsonObject o = Json.obj("fieldId", f.get("fieldId"), "fieldName", f.get("fieldName"),
                    "dataType", f.get("dataType"), "displayAtStep", f.get("displayAtStep"),
                    "active", !f.has("active") || f.get("active").getAsBoolean(),
                    "mandatory", f.has("mandatory") && f.get("mandatory").getAsBoolean(),
                    "editQrCode", !f.has("editQrCode") || f.get("editQrCode").getAsBoolean(),
                    "dateAllowed", f.has("dateAllowed") ? f.get("dateAllowed") : "ANY",
                    "minLength", f.has("minLength") ? f.get("minLength") : 0,
                    "maxLength", f.has("maxLength") ? f.get("maxLength") : 100,
                    "numericAllowed", !f.has("numericAllowed") || f.get("numericAllowed").getAsBoolean(),
                    "specialCharacterAllowed", !f.has("specialCharacterAllowed") || f.get("specialCharacterAllowed").getAsBoolean(),
                    "registerName", register.get("registerName"));
            out.add(o);
        }
        return out;
    }

    private static JsonArray dropdowns(JsonObject register) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : register.getAsJsonObject("dropdowns").entrySet()) {
            JsonArray values = new JsonArray();
            for (JsonElement v : e.getValue().getAsJsonArray()) {
                values.add(Json.obj("dropdownValue", v.getAsString()));
            }
            out.add(Json.obj("key", Integer.parseInt(e.getKey()), "value", values));
        }
        return out;
    }

    private Server.Res list() {
        JsonArray masters = new JsonArray();
        for (JsonObject reg : st.registers) {
            int open = 0;
            for (State.Entry e : st.entries.values()) {
                if (e.register == reg && e.step < steps(reg)) {
                    open++;
                }
            }
            masters.add(Json.obj("registerName", reg.get("registerName"), "active", reg.get("active"),
                    "twoStepRegister", reg.get("twoStepRegister"), "firstCount", String.valueOf(open)));
        }
        return Server.Res.ok(Json.obj("registerMasters", masters));
    }

    private Server.Res form(String name) {
        JsonObject reg = st.register(name);
        if (reg == null || !reg.get("active").getAsBoolean()) {
            return Server.Res.error(404, "There is no register named " + name);
        }
        return Server.Res.ok(Json.obj("registerName", reg.get("registerName"), "twoStepRegister", reg.get("twoStepRegister"),
                "registerFieldMasterList", fieldList(reg), "dropdownValueList", dropdowns(reg)));
    }

    private JsonObject values(State.Entry e) {
        JsonObject o = Json.obj("id", e.id, "registerName", e.register.get("registerName"), "step", e.step,
                "createdAt", State.SHOWN.format(e.created));
        for (JsonObject f : fieldsOf(e.register)) {
            String id = Json.str(f, "fieldId");
            String v = e.values.get(id);
            o.addProperty("fieldValue" + id, v == null ? "" : v);
        }
        return o;
    }

    private Server.Res entry(String id) {
        State.Entry e;
        try {
            e = st.entries.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException ex) {
            e = null;
        }
        if (e == null) {
            return Server.Res.error(404, "There is no register entry " + id);
        }
        JsonObject value = values(e);
        value.add("organization", Json.obj("id", st.organization.get("id")));
        for (Map.Entry<String, String> extra : e.values.entrySet()) {
            if (extra.getKey().startsWith("employee")) {
                value.addProperty(extra.getKey(), extra.getValue());
            }
        }
        return Server.Res.ok(Json.obj("registerFieldMasterList", fieldList(e.register), "twoStepsValue", value,
                "dropdownValueList", dropdowns(e.register)));
    }

    private interface Filter {
        boolean keep(State.Entry e);
    }

    private Server.Res rows(String name, Filter filter) {
        JsonObject reg = st.register(name);
        if (reg == null) {
            return Server.Res.error(404, "There is no register named " + name);
        }
        List<State.Entry> found = new ArrayList<>();
        for (State.Entry e : st.entries.values()) {
            if (e.register == reg && filter.keep(e)) {
                found.add(e);
            }
        }
        Collections.reverse(found);
        JsonArray list = new JsonArray();
        for (State.Entry e : found) {
            list.add(values(e));
        }
        return Server.Res.ok(Json.obj("registerFieldMasterList", fieldList(reg), "twoStepValuesList", list));
    }

    /** Entries whose next step is {@code step}. */
    private Server.Res openFor(String name, final int step) {
        JsonObject reg = st.register(name);
        final int steps = reg == null ? 0 : steps(reg);
        return rows(name, e -> e.step == step - 1 && step <= steps);
    }

    private Server.Res between(String name, String from, String to) {
        final LocalDate start;
        final LocalDate end;
        try {
            start = LocalDate.parse(from, State.DAY);
            end = LocalDate.parse(to, State.DAY);
        } catch (DateTimeParseException ex) {
            return Server.Res.error(400, "Dates must be dd-MM-yyyy");
        }
        JsonObject reg = st.register(name);
        final int steps = reg == null ? 0 : steps(reg);
        return rows(name, e -> e.step == 1 && steps >= 2
                && !e.created.toLocalDate().isBefore(start) && !e.created.toLocalDate().isAfter(end));
    }

    /** Entries open for the register's last step whose id or any value contains the text. */
    private Server.Res containing(String name, String text) {
        JsonObject reg = st.register(name);
        final int steps = reg == null ? 0 : steps(reg);
        final String t = text.trim().toLowerCase(Locale.ROOT);
        return rows(name, e -> {
            if (e.step != steps - 1) {
                return false;
            }
            if (String.valueOf(e.id).equals(t)) {
                return true;
            }
            for (String v : e.values.values()) {
                if (v.toLowerCase(Locale.ROOT).contains(t)) {
                    return true;
                }
            }
            return false;
        });
    }

    private Server.Res save(Server.Req r) {
        JsonObject body = Json.parse(r.body);
        JsonObject reg = st.register(Json.str(body, "registerName"));
        if (reg == null || !reg.get("active").getAsBoolean()) {
            return Server.Res.error(400, "There is no register named " + Json.str(body, "registerName"));
        }
        Integer id = Json.intOrNull(body, "id");
        State.Entry e = null;
        int step = 1;
        if (id != null) {
            e = st.entries.get(id);
            if (e == null) {
                return Server.Res.error(404, "There is no register entry " + id);
            }
            if (e.register != reg) {
                return Server.Res.error(400, "Entry " + id + " belongs to " + Json.str(e.register, "registerName"));
            }
            if (e.step >= steps(reg)) {
                return Server.Res.error(409, "Entry " + id + " is already closed");
            }
            step = e.step + 1;
        }
        Map<String, String> found = new LinkedHashMap<>();
        for (JsonObject f : fieldsOf(reg)) {
            if (f.get("displayAtStep").getAsInt() != step) {
                continue;
            }
            String fieldId = Json.str(f, "fieldId");
            String value = Json.str(body, "fieldValue" + fieldId).trim();
            boolean active = !f.has("active") || f.get("active").getAsBoolean();
            if (active && f.has("mandatory") && f.get("mandatory").getAsBoolean() && value.isEmpty()) {
                return Server.Res.error(400, Json.str(f, "fieldName") + " is required");
            }
            if (Json.str(f, "dataType").equals("Signature") && value.startsWith("data:")) {
                byte[] png = Media.decodeImage(value);
                if (png == null) {
                    return Server.Res.error(400, Json.str(f, "fieldName") + " is not a readable image");
                }
                value = "sig" + st.token().substring(0, 16);
                st.files.put("register/signatures/" + value + ".png", png);
            }
            found.put(fieldId, value);
            for (String kind : new String[]{"employeePhone", "employeeEmail"}) {
                String header = r.headers.getFirst(kind + fieldId);
                if (header != null) {
                    found.put(kind + fieldId, header);
                }
            }
        }
        LocalDateTime now = LocalDateTime.now();
        if (e == null) {
            e = new State.Entry();
            e.id = st.nextEntryId++;
            e.register = reg;
            e.created = now;
            st.entries.put(e.id, e);
        }
        e.values.putAll(found);
        e.step = step;
        server.log("Register entry " + e.id + " of " + Json.str(reg, "registerName") + " saved at step " + step);
        return Server.Res.ok(Json.obj("sccess", "saved", "id", e.id, "step", step, "closed", step >= steps(reg)));
    }
}
