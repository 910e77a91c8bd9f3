package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The visitor side: kiosk look-up, registration, dashboard, visit actions, NDA, feedback, floors. */
final class Visits {

    /** Visit fields that the save and building calls carry and the stand-in keeps as sent. */
    private static final String[] VISIT_FIELDS = {"building", "departmentId", "durationId", "multiplebuilding",
            "addVisitor", "addtionalVisitors", "hostExtraDropDownfield", "hostExtrafieldOne", "hostExtrafieldTwo",
            "hostExtrafieldThree", "hostExtrafieldFour", "hostExtrafieldFive", "laptop", "visitExtraDropDownfield",
            "visitExtrafieldOne", "visitExtrafieldTwo", "visitExtrafieldOneAdditional", "visitExtrafieldTwoAdditional",
            "visitExtrafieldThree", "visitExtrafieldFour", "visitExtrafieldFive", "visiteeExternalId", "visiteePhone",
            "visiteeemail", "whomeToMeet", "esh"};

    private final State st;
    private final Server server;

    Visits(State state, Server server) {
        this.st = state;
        this.server = server;
    }

    Server.Res route(Server.Req r, List<String> a) {
        String what = a.isEmpty() ? "" : a.get(0);
        String arg = a.size() > 1 ? a.get(1) : null;
        boolean post = r.method.equals("POST");
        switch (what) {
            case "dashboard":
                return dashboard(r, arg == null ? "" : arg);
            case "preview":
                return arg == null ? missing(r) : preview(r, arg);
            case "approve":
                return arg == null ? missing(r) : approve(arg, true);
            case "reject":
                return arg == null ? missing(r) : approve(arg, false);
            case "visitee":
                return visitee(arg == null ? "" : arg);
            case "visitorType":
                return arg == null ? missing(r) : visitorType(arg);
            case "building":
                return post ? floorHost(r) : arg == null ? missing(r) : floorAllow(r, arg);
            case "visit":
                if (arg == null) {
                    break;
                }
                if (arg.equals("phoneSearch") && a.size() > 2) {
                    return phoneSearch(r, a.get(2));
                }
                if (arg.equals("checkOut") && a.size() > 2) {
                    return checkOut(a.get(2));
                }
                if (arg.equals("save") && post) {
                    return save(r);
                }
                if (arg.equals("nda") && a.size() > 2 && a.get(2).equals("save") && post) {
                    return nda(r);
                }
                if (arg.equals("feedback") && a.size() > 2 && a.get(2).equals("save") && post) {
                    return feedback(r);
                }
                if (a.size() > 2 && a.get(2).equals("checkIn") && post) {
                    return checkIn(r, arg);
                }
                break;
            default:
                break;
        }
        return missing(r);
    }

    private static Server.Res missing(Server.Req r) {
        return Server.Res.error(404, "No such call: " + r.method + " /" + String.join("/", r.segments));
    }

    private State.Visit visit(String id) {
        try {
            return st.visits.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String time(LocalDateTime t) {
        return t == null ? "" : State.SHOWN.format(t);
    }

    // ---------------------------------------------------------------- dashboard and actions

    private Server.Res dashboard(Server.Req r, String date) {
        LocalDate day;
        try {
            day = date.trim().isEmpty() ? LocalDate.now() : LocalDate.parse(date.trim());
        } catch (DateTimeParseException e) {
            return Server.Res.error(400, "The date must be yyyy-MM-dd: " + date);
        }
        JsonArray open = new JsonArray();
        JsonArray in = new JsonArray();
        JsonArray close = new JsonArray();
        LocalDateTime now = LocalDateTime.now();
        for (State.Visit v : st.visits.values()) {
            LocalDateTime when = v.in != null ? v.in : v.expectedIn;
            if (!when.toLocalDate().equals(day)) {
                continue;
            }
            State.Visitor who = st.visitors.get(v.visitorId);
            JsonObject item = Json.obj("visitId", v.id, "name", who.name, "visitorType", st.listName("visitorTypes", who.type),
                    "company", who.company, "badgeId", v.badgeId, "currentStatus", v.status, "profilePic", photoUrl(r, who),
                    "expectedInTime", time(v.expectedIn), "inTime", time(v.in), "expectedOutTime", time(v.expectedOut),
                    "outTime", time(v.out),
                    "isOverDue", v.status.equals("CHECKED_IN") && now.isAfter(v.expectedOut) ? "yes" : "no");
            switch (v.status) {
                case "WAITING_FOR_APPROVAL":
                case "CREATED":
                case "APPROVED":
                    open.add(item);
                    break;
                case "CHECKED_IN":
                    in.add(item);
                    break;
                case "CHECKED_OUT":
                    close.add(item);
                    break;
                default:
                    break;
            }
        }
        return Server.Res.ok(Json.obj("date", day.toString(), "open", open, "in", in, "close", close));
    }

    private String photoUrl(Server.Req r, State.Visitor who) {
        String key = photoKey(who.id);
        return r.base + "resources/" + (st.files.containsKey(key) ? key : "logo/avatar.png");
    }

    private static String photoKey(int visitorId) {
        return "visitor/" + visitorId + "/photo.jpg";
    }

    private Server.Res preview(Server.Req r, String id) {
        State.Visit v = visit(id);
        if (v == null) {
            return Server.Res.error(404, "There is no visit " + id);
        }
        State.Visitor who = st.visitors.get(v.visitorId);
        JsonObject f = v.fields;
        JsonArray extra = f.has("addtionalVisitors") && f.get("addtionalVisitors").isJsonArray()
                ? f.getAsJsonArray("addtionalVisitors") : new JsonArray();
        JsonObject visit = Json.obj("visitId", v.id, "fullName", who.name, "companyName", who.company, "email", who.email,
                "visitorType", st.listName("visitorTypes", who.type),
                "inTime", time(v.in), "expectedInTime", time(v.expectedIn), "expectedOutTime", time(v.expectedOut),
                "outTime", time(v.out), "profilePic", photoUrl(r, who),
                "laptopSerialNo", Json.str(f, "visitExtrafieldOneAdditional"),
                "vehicleNo", Json.str(f, "visitExtrafieldTwoAdditional"),
                "identificationName", st.listName("idProofList", who.idProofId), "identificationNo", who.idNumber,
                "addCount", String.valueOf(extra.size()), "whomTomeet", Json.str(f, "whomeToMeet"),
                "currentStatus", v.status, "phoneNumber", who.phone, "badgeId", v.badgeId);
        return Server.Res.ok(Json.obj("visit", visit));
    }

    private Server.Res approve(String id, boolean approve) {
        State.Visit v = visit(id);
        if (v == null) {
            return Server.Res.error(404, "There is no visit " + id);
        }
        boolean allowed = approve ? v.status.equals("WAITING_FOR_APPROVAL")
                : v.status.equals("WAITING_FOR_APPROVAL") || v.status.equals("CREATED") || v.status.equals("APPROVED");
        if (!allowed) {
            return Server.Res.error(409, "Visit " + id + " is " + v.status + " and cannot be "
                    + (approve ? "approved" : "rejected"));
        }
        v.status = approve ? "APPROVED" : "REJECTED";
        server.log("Visit " + v.id + " " + v.status);
        return Server.Res.ok(Json.obj("visitId", v.id, "currentStatus", v.status,
                "message", approve ? "Visit approved" : "Visit rejected"));
    }

    private Server.Res checkIn(Server.Req r, String id) {
        State.Visit v = visit(id);
        if (v == null) {
            return Server.Res.error(404, "There is no visit " + id);
        }
        if (!v.status.equals("CREATED") && !v.status.equals("APPROVED")) {
            return Server.Res.error(409, "Visit " + id + " is " + v.status + " and cannot be checked in");
        }
        JsonObject body = Json.parse(r.body);
        State.Visitor who = st.visitors.get(v.visitorId);
        storeImage(photoKey(who.id), Json.str(body, "imageCaptured"));
        storeImage("visitor/" + who.id + "/idfront.jpg", Json.str(body, "idProofImage"));
        storeImage("visitor/" + who.id + "/idback.jpg", Json.str(body, "idProofBackImage"));
        v.status = "CHECKED_IN";
        v.in = LocalDateTime.now();
        v.expectedOut = v.in.plusHours(st.durationHours(Json.str(v.fields, "durationId")));
        server.log("Visit " + v.id + " checked in");
        return Server.Res.ok(saved(r, v, Json.str(st.visitorSettings, "checkinSuccessLabel")));
    }

    private Server.Res checkOut(String id) {
        State.Visit v = visit(id);
        if (v == null) {
            return Server.Res.error(404, "There is no visit " + id);
        }
        if (!v.status.equals("CHECKED_IN")) {
            return Server.Res.error(409, "Visit " + id + " is " + v.status + " and cannot be checked out");
        }
        v.status = "CHECKED_OUT";
        v.out = LocalDateTime.now();
        server.log("Visit " + v.id + " checked out");
        return Server.Res.ok(Json.obj("visitId", v.id, "status", "checked_out", "outTime", time(v.out),
                "feedBackReq", Json.str(st.visitorSettings, "feedBackReq"), "message", "Checked out"));
    }

    // ---------------------------------------------------------------- kiosk look-up

    private Server.Res phoneSearch(Server.Req r, String code) {
        String c = code.trim();
        State.Otp otp = st.visitorOtps.remove(c);
        if (otp != null && otp.expires > System.currentTimeMillis()) {
            return lookup(r, otp.phone, null, false);
        }
        State.Visit byBadge = st.visitByBadge(c);
        if (byBadge != null) {
            if (!State.isActive(byBadge)) {
                return notFound("Badge " + c + " is no longer valid");
            }
            return lookup(r, st.visitors.get(byBadge.visitorId).phone, byBadge, false);
        }
        int min = Integer.parseInt(Json.str(st.loginUI, "phoneNumberMin"));
        int max = Integer.parseInt(Json.str(st.loginUI, "phoneNumberMax"));
        boolean digits = c.matches("\\d+");
        if (digits && c.length() >= min && c.length() <= max) {
            return lookup(r, c, null, true);
        }
        if (digits && c.length() == Integer.parseInt(Json.str(st.loginUI, "otpLength"))) {
            return notFound(Json.str(st.visitorSettings, "invalidOtpMessage"));
        }
        Map<String, String> values = new HashMap<>();
        values.put("code", c);
        return notFound(State.fill(Json.str(st.visitorSettings, "notFoundMessage"), values));
    }

    private static Server.Res notFound(String message) {
        return Server.Res.ok(Json.obj("moveToVisitPage", false, "OtpRequired", false, "message", message,
                "visit", Json.obj("status", "", "visitId", "", "visitorImage", "")));
    }

    private Server.Res lookup(Server.Req r, String phone, State.Visit chosen, boolean otpAllowed) {
        State.Visitor who = st.visitorByPhone(phone);
        State.Visit active = chosen != null ? chosen : who == null ? null : st.activeVisit(who.id);
        if (active != null && active.status.equals("WAITING_FOR_APPROVAL")) {
            return Server.Res.ok(Json.obj("moveToVisitPage", false, "OtpRequired", false,
                    "message", Json.str(st.visitorSettings, "waitingForApprovalMessage"),
                    "visit", Json.obj("status", "waiting_for_approval", "visitId", active.id, "visitorImage", "")));
        }
        boolean otpRequired = otpAllowed && Json.bool(st.visitorSettings, "OtpRequired") && Json.bool(st.loginUI, "otpEnabled");
        if (otpRequired) {
            State.Otp otp = new State.Otp();
            otp.phone = phone;
            do {
                otp.code = st.newCode(Integer.parseInt(Json.str(st.loginUI, "otpLength")));
            } while (st.visitorOtps.containsKey(otp.code));
            otp.expires = System.currentTimeMillis() + server.otpMillis();
            st.visitorOtps.values().removeIf(o -> o.phone.equals(phone));
            st.visitorOtps.put(otp.code, otp);
            server.sms(phone, otp.code);
        }
        boolean buildingLevel = Json.bool(r.operator, "buildingLevelUser");
        int floor = operatorFloor(r);
        JsonObject out = new JsonObject();
        out.addProperty("random", st.token().substring(0, 8));
        out.addProperty("OtpRequired", otpRequired);
        out.addProperty("moveToVisitPage", true);
        out.addProperty("message", "");
        // A kiosk operator may have its own registration flow; else the organisation's.
        out.addProperty("Singleflow", Json.str(r.operator.has("Singleflow") ? r.operator : st.visitorSettings, "Singleflow"));
        out.addProperty("buildingLevelUser", buildingLevel);
        out.addProperty("existingVisitor", who != null);
        out.addProperty("visitExists", active != null);
        out.addProperty("hostDetails", active != null && !Json.str(active.fields, "whomeToMeet").isEmpty());
        boolean allowed = active != null && active.status.equals("CHECKED_IN") && visitBuildings(active).contains(floor);
        out.addProperty("floorLevelAllowed", allowed);
        out.addProperty("floorLevelMeg", active == null || !buildingLevel ? ""
                : floorText(allowed ? "floorAllowedMeg" : "floorNotAllowedMeg", who, floor));
        for (String key : new String[]{"isIdProofPhotoReq", "isIdProofPhotoBackReq",
                "Registration_Visitor_type_dialog_title_text_size ", "Registration_Visitor_type_dialog_title_text_color"}) {
            out.add(key, st.visitorSettings.get(key));
        }
        out.add("addtionalVisitors", active != null && active.fields.has("addtionalVisitors")
                ? active.fields.get("addtionalVisitors") : JsonNull.INSTANCE);
        out.add("visitorTypes", st.idNameList("visitorTypes"));
        out.add("idProofList", st.idNameList("idProofList"));
        out.add("buildings", st.idNameList("buildings"));
        out.add("departments", st.idNameList("departments"));
        JsonArray durations = new JsonArray();
        for (JsonElement e : st.lists.getAsJsonArray("durationlist_1")) {
            durations.add(Json.obj("durationId", Json.str(e.getAsJsonObject(), "durationId")));
        }
        out.add("durationlist_1", durations);
        out.add("visitExtraDropDownList", st.lists.get("visitExtraDropDownList"));
        out.add("hostExtraDropDownList", st.lists.get("hostExtraDropDownList"));
        out.add("extraSecondDropDown", st.visitorSettings.get("extraSecondDropDown"));
        out.add("visit", visitObject(r, phone, who, active));
        return Server.Res.ok(out);
    }

    private List<Integer> visitBuildings(State.Visit v) {
        List<Integer> ids = new ArrayList<>(v.floorsAllowed);
        Integer b = Json.intOrNull(v.fields, "building");
        if (b != null) {
            ids.add(b);
        }
        JsonElement many = v.fields.get("multiplebuilding");
        if (many != null && many.isJsonArray()) {
            for (JsonElement e : many.getAsJsonArray()) {
                Integer id = Json.intOrNull(Json.obj("id", e), "id");
                if (id != null) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    private String floorText(String key, State.Visitor who, int building) {
        Map<String, String> values = new HashMap<>();
        values.put("name", who == null ? "" : who.name);
        values.put("building", st.listName("buildings", building));
        return State.fill(Json.str(st.visitorSettings, key), values);
    }

    /** The "visit" object as the registration screens read it, every key present. */
    private JsonObject visitObject(Server.Req r, String phone, State.Visitor who, State.Visit v) {
        JsonObject o = Json.obj("status", "", "visitId", "", "visitorId", "", "badgeId", "",
                "locatonId", Json.str(st.organization, "locationId"), "organizationId", Json.str(st.organization, "id"),
                "visitorPhone", phone, "visitorName", "", "visitorEmail", "", "visitorCompany", "",
                "visitorImage", "", "idProofImage", "", "idProofBackImage", "",
                "visitorType", null, "identificationId", null, "identificationName", "",
                "addVisitor", "0", "addtionalVisitors", null,
                "visitExtrafieldOne", false, "visitExtrafieldOneAdditional", "", "visitExtrafieldTwo", false,
                "visitExtrafieldTwoAdditional", "", "visitExtrafieldThree", "", "visitExtrafieldFour", "",
                "visitExtrafieldFive", "", "visitExtraDropDownfield", null, "laptop", "",
                "whomeToMeet", "", "visiteePhone", "", "visiteeemail", "", "visiteeExternalId", "",
                "hostExtrafieldOne", "", "hostExtrafieldTwo", "", "hostExtrafieldThree", "", "hostExtrafieldFour", "",
                "hostExtrafieldFive", "", "hostExtraDropDownfield", null,
                "building", null, "departmentId", null, "durationId", "", "multiplebuilding", new JsonArray(), "esh", "",
                "inTime", "", "expectedOutTime", "");
        if (who != null) {
            o.addProperty("visitorId", who.id);
            o.addProperty("visitorName", who.name);
            o.addProperty("visitorEmail", who.email);
            o.addProperty("visitorCompany", who.company);
            o.add("visitorType", Json.value(who.type));
            o.add("identificationId", Json.value(who.idProofId));
            o.addProperty("identificationName", who.idNumber);
            String[][] images = {{"visitorImage", "photo"}, {"idProofImage", "idfront"}, {"idProofBackImage", "idback"}};
            for (String[] image : images) {
                String key = "visitor/" + who.id + "/" + image[1] + ".jpg";
                o.addProperty(image[0], st.files.containsKey(key) ? r.base + "resources/" + key : "");
            }
        }
        if (v != null) {
            for (Map.Entry<String, JsonElement> e : v.fields.entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
            o.addProperty("visitId", v.id);
            o.addProperty("badgeId", v.badgeId);
            // Approved visits are ready for check-in like created ones.
            o.addProperty("status", v.status.equals("CHECKED_IN") ? "checked_in" : "created");
            o.addProperty("currentStatus", v.status);
            o.addProperty("inTime", time(v.in));
            o.addProperty("expectedOutTime", time(v.expectedOut));
        }
        return o;
    }

    // ---------------------------------------------------------------- host search, extra fields

    private Server.Res visitee(String text) {
        String t = text.trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonObject h : st.hosts) {
            String name = (Json.str(h, "firstName") + " " + Json.str(h, "lastName")).toLowerCase(Locale.ROOT);
            if (name.contains(t)) {
                JsonObject item = h.deepCopy();
                item.addProperty("formValidateRandomName", "fv" + Json.str(h, "id"));
                item.addProperty("formValidateRandomValue", st.token().substring(0, 12));
                found.add(item);
            }
        }
        return Server.Res.ok(Json.obj("visitee", found));
    }

    private Server.Res visitorType(String id) {
        for (JsonElement e : st.lists.getAsJsonArray("visitorTypes")) {
            JsonObject type = e.getAsJsonObject();
            if (Json.str(type, "id").equals(id.trim())) {
                JsonArray list = new JsonArray();
                for (JsonElement f : type.getAsJsonArray("extraFields")) {
                    JsonObject field = f.getAsJsonObject();
                    JsonArray values = new JsonArray();
                    if (field.has("values")) {
                        for (JsonElement v : field.getAsJsonArray("values")) {
                            values.add(Json.obj("value", v.getAsString(), "extraField", Json.obj("id", field.get("id"))));
                        }
                    }
                    list.add(Json.obj("id", field.get("id"), "name", field.get("name"), "active", field.get("active"),
                            "mandatory", field.get("mandatory"), "fieldType", field.get("fieldType"),
                            "extraFieldDropDownValues", values));
                }
                return Server.Res.ok(Json.obj("visitorTypeId", type.get("id"), "extrlist", list));
            }
        }
        return Server.Res.error(404, "There is no visitor type " + id);
    }

    // ---------------------------------------------------------------- registration

    private Server.Res save(Server.Req r) {
        JsonObject body = Json.parse(r.body);
        String phone = Json.str(body, "visitorPhone").trim();
        String name = Json.str(body, "visitorName").trim();
        if (phone.isEmpty() || name.isEmpty()) {
            return Server.Res.error(400, "The visitor's name and mobile number are required");
        }
        Integer visitorId = Json.intOrNull(body, "visitorId");
        State.Visitor who = visitorId != null ? st.visitors.get(visitorId) : null;
        if (who == null) {
            who = st.visitorByPhone(phone);
        }
        if (who == null) {
            who = new State.Visitor();
            who.id = st.nextVisitorId++;
            st.visitors.put(who.id, who);
        }
        who.phone = phone;
        who.name = name;
        who.email = Json.str(body, "visitorEmail").trim();
        who.company = Json.str(body, "visitorCompany").trim();
        who.type = Json.intOrNull(body, "visitorType");
        who.idProofId = Json.intOrNull(body, "identificationId");
        who.idNumber = Json.str(body, "identificationName").trim();
        storeImage(photoKey(who.id), Json.str(body, "visitorImage"));
        storeImage("visitor/" + who.id + "/idfront.jpg", Json.str(body, "idProofImage"));
        storeImage("visitor/" + who.id + "/idback.jpg", Json.str(body, "idProofBackImage"));

        Integer visitId = Json.intOrNull(body, "visitId");
        State.Visit v = visitId != null ? st.visits.get(visitId) : null;
        LocalDateTime now = LocalDateTime.now();
        if (v == null) {
            v = new State.Visit();
            v.id = st.nextVisitId++;
            v.badgeId = State.badgeFor(v.id);
            v.expectedIn = now;
            v.status = Json.str(st.visitorSettings, "newVisitStatus");
            st.visits.put(v.id, v);
        }
        v.visitorId = who.id;
        for (String key : VISIT_FIELDS) {
            if (body.has(key)) {
                v.fields.add(key, body.get(key));
            }
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getKey().matches("extra\\d+")) {
                v.fields.add(e.getKey(), e.getValue());
            }
        }
        if (v.status.equals("CHECKED_IN") && v.in == null) {
            v.in = now;
        }
        v.expectedOut = (v.in != null ? v.in : v.expectedIn).plusHours(st.durationHours(Json.str(v.fields, "durationId")));
        server.log("Visit " + v.id + " saved for " + who.name + " (" + who.phone + "), " + v.status);
        return Server.Res.ok(saved(r, v, Json.str(st.visitorSettings, "customSuccessLabel")));
    }

    private void storeImage(String key, String base64) {
        byte[] data = Media.decodeImage(base64);
        if (data != null) {
            st.files.put(key, data);
        }
    }

    /** The answer to a save or check-in: what the success, NDA and badge screens read. */
    private JsonObject saved(Server.Req r, State.Visit v, String label) {
        State.Visitor who = st.visitors.get(v.visitorId);
        boolean nda = Json.bool(st.loginUI(r.operator), "ndaReq") && !v.ndaStatus.equals("accepted");
        return Json.obj("visitid", v.id, "visitorId", who.id, "badgeId", v.badgeId,
                "status", v.status.toLowerCase(Locale.ROOT), "customSuccessLabel", fillVisit(label, v),
                "moveToNDAPage", nda, "NDAFORMAT", ndaFormat(v), "printUrl", r.base + "resources/badge/" + v.id + ".pdf");
    }

    private String fillVisit(String template, State.Visit v) {
        State.Visitor who = st.visitors.get(v.visitorId);
        Map<String, String> values = new HashMap<>();
        values.put("name", who.name);
        values.put("company", who.company);
        values.put("host", Json.str(v.fields, "whomeToMeet").isEmpty() ? "Your host" : Json.str(v.fields, "whomeToMeet"));
        values.put("organization", st.orgName());
        values.put("date", State.DAY.format(v.in != null ? v.in : v.expectedIn));
        return State.fill(template, values);
    }

    private String ndaFormat(State.Visit v) {
        String html = fillVisit(Json.str(st.visitorSettings, "ndaHtml"), v);
        return Base64.getEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8));
    }

    private Server.Res nda(Server.Req r) {
        JsonObject body = Json.parse(r.body);
        State.Visit v = visit(Json.str(body, "id"));
        if (v == null) {
            return Server.Res.error(404, "There is no visit " + Json.str(body, "id"));
        }
        String status = Json.str(body, "ndaStatus").trim().toLowerCase(Locale.ROOT);
        if (!status.equals("accepted") && !status.equals("rejected")) {
            return Server.Res.error(400, "ndaStatus must be accepted or rejected");
        }
        v.ndaStatus = status;
        storeImage("nda/" + v.id + ".png", Json.str(body, "ndaImage"));
        if (status.equals("rejected") && State.isActive(v)) {
            v.status = "REJECTED";
        }
        server.log("NDA " + status + " for visit " + v.id);
        return Server.Res.ok(Json.obj("visitId", v.id, "ndaStatus", status, "moveToVisitPage", status.equals("accepted"),
                "printUrl", r.base + "resources/badge/" + v.id + ".pdf",
                "message", status.equals("accepted") ? "Thank you for signing" : "The visit has been cancelled"));
    }

    private Server.Res feedback(Server.Req r) {
        JsonObject body = Json.parse(r.body);
        State.Visit v = visit(Json.str(body, "visitId"));
        if (v == null) {
            State.Visitor who = st.visitorByPhone(Json.str(body, "mobileNumber").trim());
            if (who != null) {
                for (State.Visit each : st.visits.values()) {
                    if (each.visitorId == who.id) {
                        v = each;
                    }
                }
            }
        }
        if (v == null) {
            return Server.Res.error(404, "No visit for this feedback");
        }
        v.feedback = body;
        server.feedback(v.id, body);
        return Server.Res.ok(Json.obj("visitId", v.id, "status", "saved", "message", "Thank you for your feedback"));
    }

    // ---------------------------------------------------------------- floors

    private int operatorFloor(Server.Req r) {
        return r.operator.has("buildingId") ? r.operator.get("buildingId").getAsInt()
                : st.organization.get("kioskBuildingId").getAsInt();
    }

    private Server.Res floorAllow(Server.Req r, String id) {
        State.Visit v = visit(id);
        if (v == null) {
            return Server.Res.error(404, "There is no visit " + id);
        }
        if (!v.status.equals("CHECKED_IN")) {
            return Server.Res.error(409, "Visit " + id + " is " + v.status + ", not checked in");
        }
        int floor = operatorFloor(r);
        v.floorsAllowed.add(floor);
        server.log("Visit " + v.id + " allowed into building " + floor);
        return Server.Res.ok(Json.obj("visitId", v.id, "floorLevelAllowed", true,
                "floorLevelMeg", floorText("floorGrantedMeg", st.visitors.get(v.visitorId), floor)));
    }

    private Server.Res floorHost(Server.Req r) {
        JsonObject body = Json.parse(r.body);
        State.Visit v = visit(Json.str(body, "visitId"));
        if (v == null) {
            return Server.Res.error(404, "There is no visit " + Json.str(body, "visitId"));
        }
        if (!v.status.equals("CHECKED_IN")) {
            return Server.Res.error(409, "Visit " + v.id + " is " + v.status + ", not checked in");
        }
        for (String key : VISIT_FIELDS) {
            if (body.has(key) && !key.equals("multiplebuilding") && !key.equals("addtionalVisitors")) {
                v.fields.add(key, body.get(key));
            }
        }
        int floor = operatorFloor(r);
        v.floorsAllowed.add(floor);
        Integer building = Json.intOrNull(body, "building");
        if (building != null) {
            v.floorsAllowed.add(building);
        }
        server.log("Visit " + v.id + " given a host in building " + floor);
        return Server.Res.ok(Json.obj("visitId", v.id, "floorLevelAllowed", true,
                "floorLevelMeg", floorText("floorGrantedMeg", st.visitors.get(v.visitorId), floor)));
    }

    // ---------------------------------------------------------------- badge

    Server.Res badge(String id) {
        State.Visit v = visit(id);
        if (v == null) {
            return Server.Res.error(404, "There is no visit " + id);
        }
        State.Visitor who = st.visitors.get(v.visitorId);
        List<String> lines = new ArrayList<>();
        lines.add(who.name);
        lines.add(who.company);
        lines.add("Visitor type: " + st.listName("visitorTypes", who.type));
        lines.add("Host: " + Json.str(v.fields, "whomeToMeet"));
        lines.add("Building: " + st.listName("buildings", Json.intOrNull(v.fields, "building")));
        lines.add("Badge: " + v.badgeId);
        lines.add("Date: " + State.DAY.format(v.in != null ? v.in : v.expectedIn));
        lines.add("In: " + time(v.in));
        lines.add("Valid until: " + time(v.expectedOut));
        lines.add("Status: " + v.status);
        return Server.Res.bytes("application/pdf", Media.badgePdf(st.orgName() + " - VISITOR",
                Json.str(st.loginUI, "ToolBar_Background_Color"), lines));
    }
}
