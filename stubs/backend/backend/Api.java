/*
 * Part of the stand-in for the app's backend, which can't be had here (see StandInServer).
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import backend.StandInServer.Part;
import backend.StandInServer.Reply;

/**
 * The stand-in's endpoints. Catalogues come from data.json; users, OTPs, messages, receipts,
 * donations, registrations and requests live in memory for the life of the server.
 */
class Api {
    static final String API = "https://erp.example/api/awgp_parijan/";
    final JSONObject data;
    final List<JSONObject> users = new ArrayList<>(), profiles = new ArrayList<>();
    final Map<String, String> otps = new HashMap<>(), loginTokens = new HashMap<>();
    final Map<String, String> firebaseTokens = new HashMap<>(); // token -> the device it came from
    final Map<String, JSONObject> signups = new LinkedHashMap<>();
    final Map<String, Integer> lastView = new HashMap<>();
    final List<Msg> msgs = new ArrayList<>();
    final List<Row> rows = new ArrayList<>();
    final List<JSONObject> signals = new ArrayList<>();
    final Map<String, FileRec> files = new HashMap<>();
    final List<JSONObject> receipts = new ArrayList<>(), donations = new ArrayList<>(), registrations = new ArrayList<>(),
            members = new ArrayList<>(), bookRequests = new ArrayList<>();
    int nextUid = 1, nextProfile = 2001, nextRow = 1, nextMsg = 1, nextFile = 1, nextSignal = 1, nextReceipt = 5001,
            nextDonation = 7001, nextRegistration = 301, nextMember = 1;

    static class Msg {
        int id, ownerId;
        String type, title, text, owner, onDate, baseId, status;
        List<String> groups = new ArrayList<>();
        List<FileRec> files = new ArrayList<>();
    }

    static class Row {
        int id;
        Msg msg;
        String group;
    }

    static class FileRec {
        int id, msgId;
        String code, type, name;
        byte[] main, thumb;
    }

    Api(String json) throws Exception {
        data = new JSONObject(json);
        for (JSONObject u : list("users")) {
            users.add(u);
            nextUid = Math.max(nextUid, u.getInt("uid") + 1);
        }
        profiles.addAll(list("profiles"));
        donations.addAll(list("donations"));
        for (JSONObject m : list("messages")) {
            Msg msg = newMsg(m.getInt("ownerId"), m.getString("owner"), m.getString("type"), m.optString("title"),
                    m.optString("text"), "");
            msg.onDate = m.getString("onDate");
            deliver(msg, m.getString("group"));
        }
    }

    // ---- JSON helpers ----

    static JSONObject obj(Object... kv) {
        try {
            JSONObject o = new JSONObject();
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1] == null ? JSONObject.NULL : kv[i + 1]);
            return o;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static JSONObject env(boolean error, String text, Object extra) {
        return obj("error", error, "message", new JSONArray().put(obj("text", text)), "extra", extra == null ? new JSONObject() : extra);
    }

    static JSONObject ok(String text, Object extra) {
        return env(false, text, extra);
    }

    static JSONObject err(String text) {
        return env(true, text, null);
    }

    List<JSONObject> list(String key) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = data.optJSONArray(key);
        for (int i = 0; a != null && i < a.length(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    static JSONArray arr(List<?> items) {
        JSONArray a = new JSONArray();
        for (Object o : items) a.put(o);
        return a;
    }

    /** A parameter, trimmed; missing and the text "null" (a null the app sent) read as "". */
    static String s(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null || v.trim().equals("null") ? "" : v.trim();
    }

    static int num(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    static String now(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    static String b64decode(String v) {
        if (v.isEmpty()) return "";
        return new String(Base64.getMimeDecoder().decode(v), StandardCharsets.UTF_8);
    }

    JSONObject find(List<JSONObject> items, String key, String value) {
        for (JSONObject o : items) if (o.optString(key).equals(value) && !value.isEmpty()) return o;
        return null;
    }

    JSONObject user(String uid) {
        return find(users, "uid", uid);
    }

    JSONObject userByContact(String contact) {
        return find(users, "contact", contact);
    }

    JSONObject city(String code) throws JSONException {
        return find(list("cities"), "CODE", code);
    }

    String cityName(String code) throws JSONException {
        JSONObject c = city(code);
        return c == null ? "" : c.getString("NAME");
    }

    /** A profile as the app's profile lists read it. */
    JSONObject profileRow(JSONObject p) throws JSONException {
        JSONObject c = city(p.optString("CITYCODE"));
        return obj("ID", p.getInt("ID"), "NAME", p.optString("NAME"), "ADDRESS", p.optString("ADDRESS"),
                "CITYNAME", c == null ? "" : c.getString("NAME"), "STATENAME", c == null ? "" : c.getString("STATE"),
                "ACCOUNT", find(users, "profileId", p.optString("ID")) == null ? 0 : 1, "MOBILE", p.optString("MOBILE"),
                "EMAIL", p.optString("EMAIL"), "CITYCODE", p.optString("CITYCODE"), "PIN_CODE", p.optString("PIN_CODE"));
    }

    /** The row a profile list offers for "none of these": the app reads ID 0 as a new profile. */
    static JSONObject newProfileRow(String mobile, String email) {
        return obj("ID", 0, "NAME", "New profile", "ADDRESS", "", "CITYNAME", "", "STATENAME", "", "ACCOUNT", 0,
                "MOBILE", mobile, "EMAIL", email, "CITYCODE", "", "PIN_CODE", "");
    }

    /** The profile behind profileId, or behind the user whose uid it is. */
    JSONObject profileFor(String id) {
        JSONObject p = find(profiles, "ID", id);
        JSONObject u = user(id);
        if (p == null && u != null) p = find(profiles, "ID", u.optString("profileId"));
        return p;
    }

    boolean checkOtp(String key, String otp) {
        String expected = otps.get(key);
        if (expected == null || !expected.equals(otp)) return false;
        otps.remove(key);
        return true;
    }

    void sendOtp(String key) {
        otps.put(key, StandInServer.sendOtp(key));
    }

    JSONObject newUser(String contact, String fullname, String pin, int profileId) throws JSONException {
        JSONObject u = obj("uid", nextUid++, "contact", contact, "fullname", fullname, "pin", pin, "profileId", profileId,
                "receiptWithoutVerification", false);
        users.add(u);
        return u;
    }

    JSONObject newProfile(String name, String contact) {
        boolean mail = contact.contains("@");
        JSONObject p = obj("ID", nextProfile++, "NAME", name, "ADDRESS", "", "CITYCODE", "", "PIN_CODE", "",
                "MOBILE", mail ? "" : contact, "EMAIL", mail ? contact : "", "PAN", "", "GENDER", "", "DOB", "");
        profiles.add(p);
        return p;
    }

    // ---- routing ----

    Object route(String path, Map<String, String> p, List<Part> up) throws Exception {
        String ep;
        if (path.startsWith("/api/awgp_parijan/")) ep = path.substring(18);
        else if (path.startsWith("/api/app/")) ep = path.substring(9);
        else return other(path, p);
        switch (ep) {
            // user, master, profile
            case "user/getPublicMenu": return ok("OK", null).put("menus", data.getJSONArray("publicMenu"));
            case "user/getMenu":
                return s(p, "uid").isEmpty() ? err("User id is required") : ok("OK", null).put("menus", data.getJSONArray("menus"));
            case "master/city": return data.getJSONArray("cities");
            case "master/messageGroup": return messageGroups(s(p, "uid"));
            case "user/getContactOtp": return getContactOtp(s(p, "contact"));
            case "user/checkOtp": return checkOtp(p);
            case "user/newsignup": return signup(s(p, "contact"), s(p, "fullname"), s(p, "password"), true);
            case "user/checkSsoOtp": return checkSsoOtp(s(p, "code"));
            case "user/setProfile": return setProfile(p);
            case "user/setPin": return setPin(s(p, "contact"), s(p, "pin"));
            case "user/checkPin": return checkPin(s(p, "username"), s(p, "pin"));
            case "user/notice": return ok("OK", obj("notice", data.getJSONArray("notices")));
            case "user/openTarget": {
                JSONObject t = data.getJSONObject("targets").optJSONObject(s(p, "target"));
                return t == null ? err("Unknown target " + s(p, "target")) : ok("OK", t);
            }
            case "user/updateFirebaseToken": return updateFirebaseToken(p);
            case "user/appData": return ok("OK", data.getJSONArray("appData"));
            case "user/gettContenorData": return ok("OK", String.join(";\n", videoSql("", "")) + ";\n");
            case "user/gettContenorDataContenorRoot": return ok("OK", arr(videoSql("contenor_id", s(p, "contenorId"))));
            case "user/gettContenorDataGroup": return ok("OK", arr(videoSql("parent_id", s(p, "groupId"))));
            case "user/getCityList": {
                JSONArray l = data.getJSONObject("cityLists").optJSONArray(s(p, "menuId"));
                return ok("OK", l != null ? l : data.getJSONObject("cityLists").getJSONArray("default"));
            }
            case "user/getLoginToken": return getLoginToken(s(p, "data"));
            case "user/verifyLoginToken": return verifyLoginToken(s(p, "tk"), s(p, "nx"));
            case "profile/profilePersonalInfo": return personalInfo(s(p, "profileId"));
            case "profile/listByContact": return listByContact(p);
            case "yugrishi/getMenu":
                return user(Shr.decrypt(s(p, "data"))) == null ? err("Invalid request") : ok("OK", data.getJSONArray("yugrishiMenu"));
            case "writeToUs/getMessageList": {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject m : list("writeToUs")) if (m.optString("OWNER_ID").equals(s(p, "uid"))) out.add(m);
                return ok("OK", arr(out));
            }
            // contacts
            case "contacts/getZoneList": return ok("OK", data.getJSONArray("zones"));
            case "contacts/getSubzoneList": {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject z : list("subZones")) if (z.getString("zone").equals(s(p, "zone"))) out.add(z);
                return ok("OK", arr(out));
            }
            case "contacts/getContactList": return contactList(s(p, "menuId"), s(p, "code"), s(p, "cityCode"));
            case "contacts/contactGroupDetail": {
                JSONArray g = data.getJSONObject("contactGroups").optJSONArray(s(p, "code"));
                return g == null ? err("No contacts in this group") : ok("OK", g);
            }
            case "contacts/getContactDetail": return contactDetail(s(p, "code"));
            case "contacts/contactAction2": return contactAction(s(p, "contact"), s(p, "action"), s(p, "uid"));
            // donation
            case "donation/myDonation": {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject d : donations) if (d.getString("uid").equals(s(p, "uid"))) out.add(donationRow(d));
                return ok("OK", obj("list", arr(out)));
            }
            case "donation/formData": return donationForm(s(p, "uid"));
            case "donation/donarInfo": return donarInfo(p, false);
            case "donation/donarInfoQR": return donarInfo(p, true);
            case "donation/pgResponse": return pgResponse(s(p, "requestId"), s(p, "pgResponse"));
            case "donation/checkQrCode": return checkQrCode(s(p, "qrCode"), s(p, "requestId"));
            case "donation/receipt": return donationReceiptPage(s(p, "h"));
            // receipts
            case "donationReceipt/sendotp": {
                String key = !s(p, "mobile").isEmpty() ? s(p, "mobile") : s(p, "email");
                if (key.isEmpty()) return err("Mobile number or email is required");
                sendOtp(key);
                return ok("OTP sent to " + key, null);
            }
            case "donationReceipt/getBalance": return balance(s(p, "uid"));
            case "donationReceipt/newReceiptForm": {
                JSONObject u = user(s(p, "uid"));
                return ok("OK", obj("wihtoutVerificationReceipt", u != null && u.optBoolean("receiptWithoutVerification") ? "1" : "0"));
            }
            case "donationReceipt/getFormDetail": return ok("OK", formLists(s(p, "uid")));
            case "donationReceipt/donationRequest": return donationRequest(p);
            case "donationReceipt/receiptBookList": return bookList(s(p, "uid"));
            case "donationReceipt/getBookType":
                return ok("OK", obj("bookType", data.getJSONArray("bookTypes"), "purposeList", data.getJSONArray("bookPurposes")));
            case "donationReceipt/requestBook": {
                if (num(s(p, "quantity"), 0) <= 0) return err("Quantity is required");
                bookRequests.add(obj("id", bookRequests.size() + 1, "uid", s(p, "uid"), "quantity", num(s(p, "quantity"), 0),
                        "purpose", s(p, "purpose"), "type", s(p, "type"), "remark", s(p, "remark"), "on_date", now("dd/MM/yyyy")));
                return ok("Book request " + bookRequests.size() + " submitted", null);
            }
            case "donationReceipt/getReceiptList": {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject r : receipts)
                    if (r.getString("uid").equals(s(p, "uid")) && r.getString("status").equals("ACTIVE")) out.add(receiptRow(r));
                return ok("OK", arr(out));
            }
            case "donationReceipt/sendCancilationOtp": return cancellationOtp(s(p, "uid"), s(p, "id"));
            case "donationReceipt/sendReceiptSms": {
                JSONObject r = receipt(s(p, "uid"), s(p, "id"));
                if (r == null) return err("Receipt not found");
                System.out.println("SMS " + r.getString("mobile") + " Receipt " + r.getString("receipt_no") + " for Rs " + r.get("amount"));
                return ok("Receipt SMS sent to " + r.getString("mobile"), null);
            }
            case "donationReceipt/doCancelReceipt": {
                JSONObject r = receipt(s(p, "uid"), s(p, "id"));
                if (r == null || !r.getString("status").equals("ACTIVE")) return err("Receipt not found");
                if (!checkOtp("cancel:" + s(p, "id"), s(p, "otp"))) return err("Invalid OTP");
                r.put("status", "CANCELLED");
                return ok("Receipt " + r.getString("receipt_no") + " cancelled", null);
            }
            case "donationReceiptDeposit/bookList": return depositList(s(p, "uid"), s(p, "paymentMode"));
            case "volunteerService/getRegistrationServices": {
                JSONArray services = new JSONArray();
                for (JSONObject v : list("volunteerServices"))
                    services.put(obj("CODE", v.getString("CODE"), "NAME", v.getString("NAME"), "SELECTED", "0"));
                return ok("OK", obj("services", services, "relations", data.getJSONArray("relations"),
                        "education", data.getJSONArray("education"), "profation", data.getJSONArray("professions")));
            }
            case "volunteerService/memberRequest/getSansthan": {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject c : list("sansthan"))
                    if (c.getString("CITY").equals(s(p, "city")) || c.getString("CITY").equals("*")) out.add(obj("NAME", c.getString("NAME"), "CODE", c.getString("CODE")));
                return ok("OK", arr(out));
            }
            case "volunteerService/Member_Registration/submit": return memberSubmit(p);
            // event
            case "event/getFormData": return eventForm(s(p, "type"));
            case "event/getEventSkil": return eventSkills(s(p, "event"));
            case "event/newRegistration": return newRegistration(p);
            case "event/getEntryList": {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject r : registrations)
                    if (r.getString("uid").equals(s(p, "uid")) && (s(p, "event").isEmpty() || r.getString("event_id").equals(s(p, "event"))))
                        out.add(obj("id", r.getInt("id"), "name", r.get("name"), "address", r.get("address"), "mobile", r.get("mobile"),
                                "email", r.get("email"), "on_date", r.get("on_date")));
                return ok("OK", arr(out));
            }
            case "event/getOptForEdit": {
                if (find(registrations, "id", s(p, "rid")) == null) return err("Registration not found");
                otps.put("rid:" + s(p, "rid"), StandInServer.sendOtp(s(p, "rid")));
                return ok("OTP sent to the registered contact", null);
            }
            case "event/otpVerify":
                return checkOtp("rid:" + s(p, "rid"), s(p, "otp")) ? ok("OTP verified", null) : err("Invalid OTP");
            case "event/getEventRegistrationData": {
                JSONObject r = find(registrations, "id", s(p, "rid"));
                return r == null ? err("Registration not found") : ok("OK", r);
            }
            // message centre
            case "messageCenter/message": return messages(s(p, "uid"), num(s(p, "last_message_id"), 0), num(s(p, "last_signal_id"), 0));
            case "messageCenter/send": return send(p, up);
            case "messageCenter/uploadImage": return uploadImage(num(s(p, "messageId"), 0), s(p, "filetype"), up);
            case "messageCenter/unset": return unset(p);
            case "messageCenter/forwared": return forward(p);
            case "messageCenter/getFile": {
                FileRec f = files.get(s(p, "code"));
                if (f == null) return new Reply(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                byte[] b = s(p, "mode").equals("thumb") && f.thumb != null ? f.thumb : f.main;
                return new Reply(200, StandInServer.contentType(b), b);
            }
            case "messageCenter/updateStatus": return updateStatus(s(p, "data"));
            // multimedia
            case "multimedia/AudioAlbum": return data.getJSONArray("audioAlbums");
            case "multimedia/getData/audioContent": return ok("OK", audioSql());
            case "multimedia/getData/actualUrl": {
                if (s(p, "path").isEmpty()) return err("Path is required");
                return ok("OK", obj("actualUrl", s(p, "path").replace("/media/audio/", "/media/stream/").replaceAll("\\.mp3$", ".wav")));
            }
            case "multimedia/shareAlbum": return share(p, "album", "audioAlbums", "ID");
            case "multimedia/shareAudio": return share(p, "audio", "audioContent", "id");
            case "multimedia/shareVideo": return share(p, "video", "videos", "id");
            default: return null;
        }
    }

    /** The fixed other hosts, and the pages and files the app's URLs name. */
    Object other(String path, Map<String, String> p) throws Exception {
        switch (path) {
            case "/app/api/user/signup": return signup(s(p, "contact"), s(p, "fullname"), s(p, "password"), false);
            case "/app/api/user/submit_request": return submitRequest(s(p, "contact"), s(p, "otp"), s(p, "fullname"), s(p, "password"));
            case "/member_app/api/user/getOtpForgatePassword": {
                if (userByContact(s(p, "contact")) == null) return err("Contact is not registered");
                sendOtp(s(p, "contact"));
                return ok("OTP sent", null);
            }
            case "/member_app/api/user/resetPassword": {
                JSONObject u = userByContact(s(p, "contact"));
                if (u == null) return err("Contact is not registered");
                if (s(p, "password").isEmpty()) return err("Password can not be empty");
                if (!checkOtp(s(p, "contact"), s(p, "code"))) return err("Invalid OTP");
                u.put("pin", s(p, "password"));
                return ok("Password has changed", null);
            }
            case "/gts4/payment.php": {
                JSONObject d = find(donations, "requestId", s(p, "id"));
                return Reply.html("AWGP Payment", d == null ? "<p>Payment " + s(p, "id") + "</p>"
                        : "<p>Donation " + d.getString("requestId") + " of Rs " + d.get("amount") + ": " + d.getString("status") + "</p>");
            }
            case "/pay/qr": {
                JSONObject d = find(donations, "qrId", s(p, "id"));
                if (d == null) return Reply.html("Unknown QR code", "");
                markPaid(d, "upi_" + s(p, "id"));
                return Reply.html("Paid", "<p>Rs " + d.get("amount") + " paid for " + d.getString("name") + "</p>");
            }
        }
        if (path.startsWith("/files/")) return new Reply(200, "image/png", StandInServer.png(path));
        if (path.startsWith("/media/")) return new Reply(200, "audio/wav", StandInServer.wav());
        if (path.startsWith("/pages/") || path.startsWith("/yugrishi/") || path.startsWith("/share/"))
            return Reply.html(path.substring(path.lastIndexOf('/') + 1), "<p>Stand-in page " + path + "</p>");
        return null;
    }

    // ---- sign-in ----

    Object getContactOtp(String contact) {
        if (contact.isEmpty()) return err("Contact can not be empty");
        if (userByContact(contact) == null) return err("Contact is not registered");
        sendOtp(contact);
        return ok("OTP sent to " + contact, null);
    }

    Object checkOtp(Map<String, String> p) throws JSONException {
        String contact = s(p, "contact");
        if (!checkOtp(contact, s(p, "otp"))) return err("Invalid OTP");
        JSONObject u = userByContact(contact);
        if (!s(p, "profileId").isEmpty() && u == null) { // sign-up of a contact that an existing profile holds
            if (find(profiles, "ID", s(p, "profileId")) == null) return err("Profile not found");
            if (find(users, "profileId", s(p, "profileId")) != null) return err("AWGP Account already exists on this profile");
            u = newUser(contact, s(p, "fullname"), s(p, "pin"), num(s(p, "profileId"), 0));
        }
        if (u == null) return err("Contact is not registered");
        return ok(u.getString("pin").isEmpty() ? "PIN Change" : "OPT ok", null);
    }

    /** user/newsignup (replies "Submit" or "Reset") and the sign-up host's user/signup. */
    Object signup(String contact, String fullname, String pin, boolean erp) {
        if (contact.isEmpty()) return err("Contact can not be empty");
        if (fullname.isEmpty()) return err("Full name is required");
        if (pin.isEmpty()) return err("PIN can not be empty");
        if (userByContact(contact) != null) return err("Contact is already registered");
        JSONObject held = null;
        for (JSONObject pr : profiles) // a member's profile holds this contact and no account uses it yet: the same name first
            if ((contact.equals(pr.optString("MOBILE")) || contact.equals(pr.optString("EMAIL"))) && find(users, "profileId", pr.optString("ID")) == null
                    && (held == null || pr.optString("NAME").equalsIgnoreCase(fullname) && !held.optString("NAME").equalsIgnoreCase(fullname)))
                held = pr;
        sendOtp(contact);
        if (erp && held != null) return ok("Reset", obj("profileId", held.optString("ID")));
        String requestId = "R" + StandInServer.randomHex(4);
        signups.put(requestId, obj("requestId", requestId, "contact", contact, "fullname", fullname, "pin", pin));
        return ok(erp ? "Submit" : "OTP sent", null);
    }

    /** Profiles that may be the new user's: same name, or same contact. */
    JSONArray candidates(String fullname, String contact) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject pr : profiles)
            if (pr.optString("NAME").equalsIgnoreCase(fullname) || contact.equals(pr.optString("MOBILE")) || contact.equals(pr.optString("EMAIL")))
                list.put(profileRow(pr));
        return list;
    }

    Object checkSsoOtp(String code) throws JSONException {
        for (JSONObject r : signups.values()) {
            if (checkOtp(r.getString("contact"), code)) {
                JSONArray list = candidates(r.getString("fullname"), r.getString("contact"));
                if (list.length() > 0) list.put(newProfileRow("", ""));
                return ok("OK", obj("list", list, "request", obj("requestId", r.getString("requestId"))));
            }
        }
        return err("Invalid OTP");
    }

    Object submitRequest(String contact, String otp, String fullname, String pin) throws JSONException {
        JSONObject r = null;
        for (JSONObject x : signups.values()) if (x.getString("contact").equals(contact)) r = x;
        if (r == null) return err("Request OTP first");
        if (!checkOtp(contact, otp)) return err("Invalid OTP");
        if (!fullname.isEmpty()) r.put("fullname", fullname);
        if (!pin.isEmpty()) r.put("pin", pin);
        JSONArray list = candidates(r.getString("fullname"), contact).put(newProfileRow("", ""));
        return ok("OK", obj("list", list, "request", obj("requestId", r.getString("requestId"))));
    }

    Object setProfile(Map<String, String> p) throws JSONException {
        JSONObject r = signups.get(s(p, "requestId"));
        if (r == null) return err("Invalid or expired request");
        String contact = r.getString("contact");
        if (userByContact(contact) != null) return err("Contact is already registered");
        String fullname = s(p, "fullname").isEmpty() ? r.getString("fullname") : s(p, "fullname");
        String pin = s(p, "pin").isEmpty() ? r.getString("pin") : s(p, "pin");
        JSONObject profile = num(s(p, "profileId"), 0) > 0 ? find(profiles, "ID", s(p, "profileId")) : newProfile(fullname, contact);
        if (profile == null) return err("Profile not found");
        if (find(users, "profileId", profile.optString("ID")) != null) return err("AWGP Account already exists on this profile");
        newUser(contact, fullname, pin, profile.getInt("ID"));
        signups.remove(s(p, "requestId"));
        return ok("Profile set", null);
    }

    Object setPin(String contact, String pin) throws JSONException {
        if (pin.isEmpty()) return err("PIN can not be empty");
        JSONObject u = userByContact(contact);
        if (u == null) return err("Contact is not registered");
        u.put("pin", pin);
        return ok("PIN set", null);
    }

    Object checkPin(String username, String pin) throws JSONException {
        JSONObject u = userByContact(username);
        if (u == null) return err("Contact is not registered");
        if (pin.isEmpty() || !u.getString("pin").equals(pin)) return err("Invalid PIN");
        String session = StandInServer.randomHex(16);
        u.put("sessionId", session);
        return ok("OK", obj("user", obj("uid", u.getInt("uid"), "name", u.getString("fullname"), "username", contact(u), "sessionId", session)));
    }

    static String contact(JSONObject u) {
        return u.optString("contact");
    }

    Object updateFirebaseToken(Map<String, String> p) {
        String token = s(p, "token");
        if (token.isEmpty()) return err("Token is required");
        // encData is ecnryptShr(ANDROID_ID). A device without ANDROID_ID (as under Robolectric) sends ""
        // (ecnryptShr(null)) and joins "null" to the token; so does the stand-in, also when encData is absent.
        String device = Shr.decrypt(s(p, "encData"));
        if (device.isEmpty()) device = "null";
        firebaseTokens.put(token, device);
        return ok("Token saved", obj("pk", Shr.encrypt(device + token)));
    }

    Object getLoginToken(String encUid) {
        String uid = Shr.decrypt(encUid);
        if (user(uid) == null) return err("Invalid request");
        String token = StandInServer.randomHex(12);
        loginTokens.put(token, uid);
        return ok("OK", token);
    }

    Object verifyLoginToken(String tk, String next) throws JSONException {
        String uid = loginTokens.remove(tk);
        if (uid == null) return Reply.html("Invalid or expired login", "<p>Please open the page again from the app.</p>");
        String name = user(uid).getString("fullname");
        return Reply.html("Welcome " + name, "<p>Signed in. <a id=\"next\" href=\"" + next + "\">Continue</a></p>"
                + "<script>location.replace(document.getElementById('next').href)</script>");
    }

    Object personalInfo(String id) throws JSONException {
        JSONObject pr = id.equals("0") ? obj("ID", 0) : profileFor(id); // 0: a new profile, nothing known yet
        if (pr == null) return err("Profile not found");
        String city = cityName(pr.optString("CITYCODE"));
        JSONArray attribs = new JSONArray().put(obj("ATTRIB", "PAN", "VAL", pr.optString("PAN"))).put(obj("ATTRIB", "GENDER", "VAL", pr.optString("GENDER")));
        JSONArray events = new JSONArray();
        if (!pr.optString("DOB").isEmpty()) events.put(obj("EVENT_TYPE", "DOB", "EVENT_DATE", pr.optString("DOB")));
        JSONObject address = obj("ADDRESS_TYPE", "HOME", "ADDRESS", pr.optString("ADDRESS"), "CITYCODE", pr.optString("CITYCODE"),
                "CITYNAME", city, "PIN_CODE", pr.optString("PIN_CODE"));
        JSONArray contacts = new JSONArray().put(obj("CONTACT_TYPE", "MOBILE", "VAL", pr.optString("MOBILE"))).put(obj("CONTACT_TYPE", "EMAIL", "VAL", pr.optString("EMAIL")));
        return ok("OK", obj("id", pr.getInt("ID"), "name", pr.optString("NAME"), "mobile_home", pr.optString("MOBILE"), "email_home", pr.optString("EMAIL"),
                "permanentCityName", city, "permanentAddress", pr.optString("ADDRESS"), "permanentPin", pr.optString("PIN_CODE"),
                "currentCityName", city, "currentAddress", pr.optString("ADDRESS"), "currentPin", pr.optString("PIN_CODE"),
                "attribList", attribs, "eventList", events, "addressList", new JSONArray().put(address), "contactList", contacts));
    }

    Object listByContact(Map<String, String> p) throws JSONException {
        String mobile = s(p, "mobile"), email = s(p, "email");
        if (!checkOtp(!mobile.isEmpty() ? mobile : email, s(p, "otp"))) return err("Invalid OTP");
        JSONArray list = new JSONArray();
        for (JSONObject pr : profiles)
            if ((!mobile.isEmpty() && mobile.equals(pr.optString("MOBILE"))) || (!email.isEmpty() && email.equalsIgnoreCase(pr.optString("EMAIL"))))
                list.put(profileRow(pr));
        list.put(newProfileRow(mobile, email));
        return ok("OK", formLists(s(p, "uid")).put("profiles", obj("list", list)));
    }

    // ---- catalogues as SQL ----

    static String sql(String v) {
        return "'" + v.replace("'", "''") + "'";
    }

    List<String> videoSql(String key, String value) throws JSONException {
        List<String> out = new ArrayList<>();
        for (JSONObject v : list("videos")) {
            if (!key.isEmpty() && !v.optString(key).equals(value)) continue;
            out.add("insert into data_contenor (id,contenor,contenor_id,parent,parent_id,type,type_id,icon,title,text,description,order_by) values ("
                    + v.getInt("id") + "," + sql(v.getString("contenor")) + "," + sql(v.getString("contenor_id")) + "," + sql(v.getString("parent"))
                    + "," + sql(v.getString("parent_id")) + "," + sql(v.getString("type")) + "," + sql(v.getString("type_id")) + ","
                    + sql(v.getString("icon")) + "," + sql(v.getString("title")) + "," + sql(v.getString("text")) + ","
                    + sql(v.getString("description")) + "," + v.getInt("order_by") + ")");
        }
        return out;
    }

    String audioSql() throws JSONException {
        StringBuilder sb = new StringBuilder();
        for (JSONObject a : list("audioContent"))
            sb.append("insert into audio_content (id,name,url,thumb,category,tag,language,short_desc,data_url,json_data,parent_id) values (")
                    .append(sql(a.getString("id"))).append(',').append(sql(a.getString("name"))).append(',').append(sql(a.getString("url")))
                    .append(',').append(sql(a.getString("thumb"))).append(',').append(sql(a.getString("category"))).append(',')
                    .append(sql(a.getString("tag"))).append(',').append(sql(a.getString("language"))).append(',')
                    .append(sql(a.getString("short_desc"))).append(',').append(sql(a.getString("data_url"))).append(',')
                    .append(sql(a.getString("json_data"))).append(',').append(sql(a.getString("parent_id"))).append(");\n");
        return sb.toString();
    }

    Object share(Map<String, String> p, String kind, String catalogue, String idKey) throws JSONException {
        JSONObject item = find(list(catalogue), idKey, s(p, kind));
        if (item == null) return err("Content not found");
        String link = "https://erp.example/share/" + kind + "/" + s(p, kind);
        return ok("OK", obj("title", "AWGP Parijans " + kind, "message", s(p, "description") + "\n" + link));
    }

    // ---- contacts ----

    Object contactList(String menuId, String code, String cityCode) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : list("contacts")) {
            boolean inList = code.isEmpty() ? c.optString("menu").equals(menuId) : c.optString("group").equals(code);
            if (inList && (cityCode.isEmpty() || c.optString("city").equals(cityCode)))
                out.add(obj("id", c.getInt("id"), "name", c.getString("name"), "description", c.opt("description"), "code", c.getString("code"), "icon", c.opt("icon")));
        }
        return ok("OK", arr(out));
    }

    Object contactDetail(String code) throws JSONException {
        JSONObject c = find(list("contacts"), "code", code);
        if (c == null) return err("Contact not found");
        String html = c.optString("html");
        return ok("OK", obj("name", c.getString("name"), "mobile1", c.opt("mobile1"), "address", c.opt("address"), "city", cityName(c.optString("city")),
                "description", c.opt("description"), "email", c.opt("email"),
                "htmlData", html.isEmpty() ? "" : Base64.getEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8))));
    }

    Object contactAction(String contact, String action, String uid) {
        String number = contact.replaceAll("[^0-9+]", "");
        if (number.isEmpty()) return err("Invalid contact number");
        if (!action.matches("call|whatsapp|whatsapp4b|view|sms")) return err("Unknown action");
        System.out.println("CONTACT " + action + " " + number + " by " + uid);
        return ok("OK", number);
    }

    // ---- donations ----

    JSONObject donationRow(JSONObject d) throws JSONException {
        return obj("name", d.get("name"), "address", d.get("address"), "amount", d.get("amount"), "mode_of_payment", d.get("mode_of_payment"),
                "entry_date", d.get("entry_date"), "receipt_no", d.opt("receipt_no"), "status", d.get("status"), "ehash", d.opt("ehash"));
    }

    JSONArray purposes(String nameKey, String codeKey) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject p : list("donationPurposes")) out.put(obj(nameKey, p.getString("NAME"), codeKey, p.getString("CODE"), "UNIT_CD", p.getString("UNIT_CD")));
        return out;
    }

    Object donationForm(String uid) throws JSONException {
        JSONObject pr = profileFor(uid);
        if (pr == null) pr = new JSONObject();
        return ok("OK", obj("name", pr.optString("NAME"), "address", pr.optString("ADDRESS"), "pin", pr.optString("PIN_CODE"), "pan", pr.optString("PAN"),
                "mobile", pr.optString("MOBILE"), "email", pr.optString("EMAIL"), "cityName", cityName(pr.optString("CITYCODE")),
                "city", pr.optString("CITYCODE"), "purpose", purposes("name", "code")));
    }

    /** The "amount" sent, or 0 when it is not a number. */
    static double amount(Map<String, String> p) {
        try {
            return Double.parseDouble(s(p, "amount"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    Object donarInfo(Map<String, String> p, boolean qr) throws JSONException {
        if (s(p, "name").isEmpty()) return err("Name is required");
        if (s(p, "mobile").isEmpty()) return err("Mobile number is required");
        double amount = amount(p);
        if (amount <= 0) return err("A valid amount is required");
        JSONObject purpose = find(list("donationPurposes"), "CODE", s(p, "purpose"));
        if (purpose == null) return err("Donation purpose is required");
        String requestId = String.valueOf(nextDonation++);
        JSONObject d = obj("requestId", requestId, "uid", s(p, "uid"), "name", s(p, "name"), "address", s(p, "address"), "city", s(p, "city"),
                "pin", s(p, "pin"), "pan", s(p, "pan"), "mobile", s(p, "mobile"), "email", s(p, "email"), "purpose", purpose.getString("NAME"),
                "amount", amount, "80g", s(p, "80g"), "profile_id", s(p, "profile_id"), "mode_of_payment", qr ? "UPI QR" : "ONLINE",
                "entry_date", now("dd/MM/yyyy"), "status", "PENDING", "receipt_no", null, "ehash", null);
        donations.add(d);
        if (qr) {
            String qrId = "QR" + requestId;
            d.put("qrId", qrId);
            return ok("Scan the QR code to pay", obj("qrcode", obj("image_url", "https://erp.example/files/qr/" + qrId + ".png", "id", qrId), "requestId", requestId));
        }
        JSONObject options = obj("name", "AWGP Parijans", "description", purpose.getString("NAME"), "currency", "INR",
                "amount", Math.round(amount * 100), "prefill", obj("name", s(p, "name"), "email", s(p, "email"), "contact", s(p, "mobile")),
                "notes", obj("requestId", requestId));
        return ok("OK", obj("key", "rzp_test_standin", "requestId", requestId, "options", options));
    }

    void markPaid(JSONObject d, String paymentId) throws JSONException {
        if (d.getString("status").equals("DONE")) return;
        d.put("status", "DONE").put("paymentId", paymentId).put("receipt_no", "ONL/" + d.getString("requestId"))
                .put("ehash", API + "donation/receipt?h=" + d.getString("requestId"));
    }

    /** A gateway payment id ("pay_...") marks the donation paid; anything else is the gateway's failure text. */
    Object pgResponse(String requestId, String response) throws JSONException {
        JSONObject d = find(donations, "requestId", requestId);
        if (d == null) return err("Unknown donation request");
        if (response.startsWith("pay_")) {
            markPaid(d, response);
            return ok("Donation received. Receipt No " + d.getString("receipt_no"), null);
        }
        if (!d.getString("status").equals("DONE")) d.put("status", "FAILED").put("pgResponse", response);
        return ok("Payment not completed", null);
    }

    Object checkQrCode(String qrId, String requestId) throws JSONException {
        JSONObject d = find(donations, "requestId", requestId);
        if (d == null || !qrId.equals(d.optString("qrId"))) return err("Invalid QR code");
        if (!d.getString("status").equals("DONE")) return err("Payment not received yet");
        return ok("Payment received. Receipt No " + d.getString("receipt_no"), null);
    }

    Object donationReceiptPage(String requestId) throws JSONException {
        JSONObject d = find(donations, "requestId", requestId);
        if (d == null || !d.getString("status").equals("DONE")) return Reply.html("Receipt not found", "");
        return Reply.html("Receipt " + d.getString("receipt_no"), "<p>Received with thanks from " + d.getString("name") + " Rs "
                + d.get("amount") + " for " + d.getString("purpose") + " on " + d.getString("entry_date") + ".</p>");
    }

    // ---- receipt books ----

    List<JSONObject> books(String uid) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : list("receiptBooks")) if (String.valueOf(b.getInt("uid")).equals(uid)) out.add(b);
        return out;
    }

    JSONObject formLists(String uid) throws JSONException {
        JSONArray bookList = new JSONArray();
        for (JSONObject b : books(uid)) bookList.put(obj("NAME", b.getString("BOOK_NO"), "CODE", b.getString("BOOK_NO"), "UNIT_CD", b.getString("UNIT_CD")));
        return obj("donationPurpose", purposes("NAME", "CODE"), "bookList", bookList, "paymentMode", data.getJSONArray("paymentModes"),
                "currency", data.getJSONArray("currencies"));
    }

    Object donationRequest(Map<String, String> p) throws JSONException {
        String uid = s(p, "uid");
        if (user(uid) == null) return err("Invalid user");
        if (s(p, "name").isEmpty()) return err("Name is required");
        if (s(p, "mobile").isEmpty()) return err("Mobile number is required");
        double amount = amount(p);
        if (amount <= 0) return err("A valid amount is required");
        JSONObject book = find(books(uid), "BOOK_NO", s(p, "bookNo"));
        if (book == null) return err("Receipt book not issued to you");
        JSONObject mode = find(list("paymentModes"), "CODE", s(p, "paymentMode"));
        if (mode == null) return err("Payment mode is required");
        JSONObject purpose = find(list("donationPurposes"), "CODE", s(p, "purpose"));
        if (purpose == null) return err("Donation purpose is required");
        int used = 0;
        for (JSONObject r : receipts) if (r.getString("book").equals(book.getString("BOOK_NO"))) used++;
        if (used >= book.getInt("TOTAL_PAGE")) return err("Receipt book " + book.getString("BOOK_NO") + " is full");
        JSONObject r = obj("entry_no", nextReceipt++, "receipt_no", book.getString("BOOK_NO") + "/" + (used + 1), "book", book.getString("BOOK_NO"),
                "uid", uid, "name", s(p, "name"), "mobile", s(p, "mobile"), "email", s(p, "email"), "address", s(p, "address"),
                "city", s(p, "city"), "pin_code", s(p, "pin_code"), "pan", s(p, "pan"), "amount", amount,
                "mode", mode.getString("CODE"), "mode_of_payment", mode.getString("NAME"), "purpose", purpose.getString("CODE"),
                "currency", s(p, "currency"), "doc_number", s(p, "doc_number"), "doc_date", s(p, "doc_date"), "doc_place", s(p, "doc_place"),
                "dob", s(p, "dob"), "gender", s(p, "gender"), "profileId", s(p, "profileId"), "entry_date", now("dd/MM/yyyy"),
                "status", "ACTIVE", "deposited", 0.0);
        receipts.add(r);
        return ok("Receipt " + r.getString("receipt_no") + " issued", obj("entry_no", r.getInt("entry_no"), "receipt_no", r.getString("receipt_no")));
    }

    JSONObject receiptRow(JSONObject r) throws JSONException {
        return obj("name", r.get("name"), "address", r.get("address"), "amount", r.get("amount"), "mode_of_payment", r.get("mode_of_payment"),
                "entry_date", r.get("entry_date"), "receipt_no", r.get("receipt_no"), "entry_no", r.getInt("entry_no"));
    }

    JSONObject receipt(String uid, String entryNo) throws JSONException {
        JSONObject r = find(receipts, "entry_no", entryNo);
        return r != null && r.getString("uid").equals(uid) ? r : null;
    }

    Object balance(String uid) throws JSONException {
        double cash = 0, other = 0;
        for (JSONObject r : receipts) {
            if (!r.getString("uid").equals(uid) || !r.getString("status").equals("ACTIVE")) continue;
            double due = r.getDouble("amount") - r.getDouble("deposited");
            if (r.getString("mode").equals("CA")) cash += due;
            else other += due;
        }
        return ok("OK", obj("balance", new JSONArray().put(obj("MODE", "CASH", "SUM", cash)).put(obj("MODE", "OTHER", "SUM", other))));
    }

    Object bookList(String uid) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject b : books(uid)) {
            int count = 0, cancelled = 0;
            double amount = 0, cancelledAmount = 0, deposited = 0;
            for (JSONObject r : receipts) {
                if (!r.getString("book").equals(b.getString("BOOK_NO"))) continue;
                if (r.getString("status").equals("ACTIVE")) {
                    count++;
                    amount += r.getDouble("amount");
                    deposited += r.getDouble("deposited");
                } else {
                    cancelled++;
                    cancelledAmount += r.getDouble("amount");
                }
            }
            out.put(obj("BOOK_NO", b.getString("BOOK_NO"), "TOTAL_PAGE", b.getInt("TOTAL_PAGE"), "TOTAL_RECEIPT", count, "TOTAL_CANCLED", cancelled,
                    "AMOUNT_RECEIPT", amount, "AMOUNT_CANCLED", cancelledAmount, "AMOUNT_DEPOSITED", deposited, "DUE_TO_DEPOSIT", amount - deposited,
                    "ISSUE_DATE", b.getString("ISSUE_DATE"), "STATUS", count + cancelled >= b.getInt("TOTAL_PAGE") ? "FULL" : "ACTIVE"));
        }
        return ok("OK", obj("bookList", out));
    }

    Object cancellationOtp(String uid, String entryNo) throws JSONException {
        JSONObject r = receipt(uid, entryNo);
        if (r == null || !r.getString("status").equals("ACTIVE")) return err("Receipt not found");
        String contact = user(uid).getString("contact");
        otps.put("cancel:" + entryNo, StandInServer.sendOtp(contact));
        return ok("OTP sent to " + contact, null);
    }

    Object depositList(String uid, String mode) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject r : receipts) {
            if (!r.getString("uid").equals(uid) || !r.getString("status").equals("ACTIVE") || r.getDouble("deposited") >= r.getDouble("amount")) continue;
            boolean cash = r.getString("mode").equals("CA");
            if (mode.equals("CASH") ? !cash : mode.equals("OTHER") ? cash : !mode.isEmpty() && !r.getString("mode").equals(mode)) continue;
            out.put(obj("RECEIPT_NO", r.get("receipt_no"), "AMOUNT", r.get("amount"), "PAYMENT_MODE", r.get("mode_of_payment"),
                    "ENTRY_NO", r.getInt("entry_no"), "SELECTED", "0"));
        }
        return ok("OK", obj("receiptList", out));
    }

    Object memberSubmit(Map<String, String> p) throws JSONException {
        for (String[] f : new String[][]{{"name", "Name"}, {"address", "Address"}, {"city", "City"}, {"pin_code", "PIN Code"}, {"mobile_no", "Mobile No"}})
            if (s(p, f[0]).isEmpty()) return err(f[1] + " is required");
        JSONObject m = new JSONObject();
        for (String k : new String[]{"uid", "name", "address", "city", "pin_code", "mobile_no", "email", "whatsapp", "dob", "cneter", "education", "profation"})
            m.put(k, s(p, k));
        try {
            m.put("services", new JSONArray(b64decode(s(p, "services")).isEmpty() ? "[]" : b64decode(s(p, "services"))));
            m.put("family", new JSONArray(b64decode(s(p, "familyData")).isEmpty() ? "[]" : b64decode(s(p, "familyData"))));
        } catch (Exception e) {
            return err("Invalid services or family data");
        }
        m.put("id", "M" + nextMember++);
        members.add(m);
        return ok("Registration submitted, No. " + m.getString("id"), obj("id", m.getString("id")));
    }

    // ---- events ----

    Object eventForm(String type) throws JSONException {
        JSONArray events = new JSONArray().put(obj("name", "Select event", "code", ""));
        for (JSONObject e : list("events"))
            if (type.isEmpty() || e.getJSONArray("types").toString().contains("\"" + type + "\"")) events.put(obj("name", e.getString("name"), "code", e.getString("code")));
        JSONArray gender = new JSONArray().put(obj("name", "Select gender", "code", ""));
        for (JSONObject g : list("genders")) gender.put(g);
        JSONArray education = new JSONArray(), profession = new JSONArray();
        for (JSONObject e : list("education")) education.put(obj("edu_desc", e.getString("NAME"), "edu_code", e.getString("CODE")));
        for (JSONObject e : list("professions")) profession.put(obj("prof_desc", e.getString("NAME"), "prof_code", e.getString("CODE")));
        return ok("OK", obj("event", events, "gender", gender, "education", education, "profession", profession));
    }

    Object eventSkills(String code) throws JSONException {
        JSONObject e = find(list("events"), "code", code);
        JSONArray services = new JSONArray(), availability = new JSONArray();
        if (e != null) {
            for (int i = 0; i < e.getJSONArray("services").length(); i++) services.put(new JSONObject(e.getJSONArray("services").getJSONObject(i).toString()).put("selected", "0"));
            for (int i = 0; i < e.getJSONArray("availability").length(); i++) availability.put(new JSONObject(e.getJSONArray("availability").getJSONObject(i).toString()).put("selected", "0"));
        }
        return ok("OK", obj("services", services, "avilability", availability,
                "banner_url", e != null ? e.getString("banner_url") : "https://erp.example/files/banner.png"));
    }

    /** d-m-yyyy (the app's pickers) to yyyy-MM-dd (what getEventRegistrationData returns). */
    static String isoDate(String dmy) {
        String[] f = dmy.split("-");
        if (f.length != 3 || f[2].length() != 4) return dmy;
        return f[2] + "-" + (f[1].length() == 1 ? "0" : "") + f[1] + "-" + (f[0].length() == 1 ? "0" : "") + f[0];
    }

    static JSONArray codes(String csv) {
        JSONArray out = new JSONArray();
        for (String c : csv.split(",")) if (!c.trim().isEmpty()) out.put(c.trim());
        return out;
    }

    Object newRegistration(Map<String, String> p) throws JSONException {
        JSONObject event = find(list("events"), "code", s(p, "event"));
        if (event == null) return err("Event selection is required");
        for (String[] f : new String[][]{{"name", "Name"}, {"mobile_no", "Mobile number"}, {"gender", "Gender"}})
            if (s(p, f[0]).isEmpty()) return err(f[1] + " is required");
        JSONObject r;
        if (!s(p, "id").isEmpty()) {
            r = find(registrations, "id", s(p, "id"));
            if (r == null) return err("Registration not found");
        } else {
            r = obj("id", nextRegistration++, "uid", s(p, "uid"), "on_date", now("dd/MM/yyyy"));
            registrations.add(r);
        }
        r.put("event_id", s(p, "event")).put("type", s(p, "type")).put("name", s(p, "name")).put("father_name", s(p, "father_name"))
                .put("address", s(p, "address")).put("city_id", s(p, "city")).put("cityName", cityName(s(p, "city")))
                .put("mobile", s(p, "mobile_no")).put("email", s(p, "email_address")).put("whatsapp", s(p, "whatsapp"))
                .put("education", s(p, "education")).put("profation", s(p, "proffasion")).put("gender", s(p, "gender"))
                .put("dob", isoDate(s(p, "dob"))).put("dom", isoDate(s(p, "dom")))
                .put("skils", codes(s(p, "contribute"))).put("availability", codes(s(p, "availability")));
        return ok("Registration No. " + r.getInt("id") + " saved", obj("id", r.getInt("id")));
    }

    // ---- message centre ----

    JSONObject group(String code) throws JSONException {
        return find(list("messageGroups"), "CODE", code);
    }

    static boolean has(JSONArray a, String v) {
        for (int i = 0; a != null && i < a.length(); i++) if (a.optString(i).equals(v)) return true;
        return false;
    }

    boolean member(String uid, JSONObject g) {
        return g.optJSONArray("members") == null || has(g.optJSONArray("members"), uid);
    }

    boolean admin(String uid, JSONObject g) {
        return has(g.optJSONArray("admins"), uid);
    }

    Object messageGroups(String uid) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject g : list("messageGroups")) {
            if (!member(uid, g)) continue;
            out.put(obj("CODE", g.getString("CODE"), "NAME", g.getString("NAME"), "ICON", g.getString("ICON"),
                    "LAST_VIEW_ID", lastView.getOrDefault(uid + "|" + g.getString("CODE"), 0), "ACCESS_LEVEL", admin(uid, g) ? "ADMIN" : "MEMBER",
                    "TYPE", g.getString("TYPE"), "MANAGEMENT", g.getString("MANAGEMENT"), "DESCRIPTION", g.getString("DESCRIPTION"),
                    "SECURITY_FLAG", data.getJSONObject("securityFlag").toString(), "SHOW_IN_MESSAGE_CENTER", g.getInt("SHOW_IN_MESSAGE_CENTER")));
        }
        return ok("OK", obj("groupList", out));
    }

    Msg newMsg(int ownerId, String owner, String type, String title, String text, String baseId) {
        Msg m = new Msg();
        m.id = nextMsg++;
        m.ownerId = ownerId;
        m.owner = owner;
        m.type = type;
        m.title = title;
        m.text = text;
        m.baseId = baseId;
        m.onDate = now("dd-MM-yyyy HH:mm");
        m.status = "OK";
        msgs.add(m);
        return m;
    }

    Row deliver(Msg m, String group) {
        Row r = new Row();
        r.id = nextRow++;
        r.msg = m;
        r.group = group;
        rows.add(r);
        return r;
    }

    JSONObject messageJson(Row r) throws JSONException {
        Msg m = r.msg;
        JSONArray fd = new JSONArray();
        for (FileRec f : m.files)
            fd.put(obj("ID", f.id, "CODE", f.code, "MESSAGE_ID", m.id, "DATA_SIZE", f.main.length, "TYPE", f.type, "FILENAME", f.name));
        return obj("ID", r.id, "MESSAGE_ID", m.id, "TYPE", m.type, "TITLE", m.title.isEmpty() ? null : m.title, "TEXT", m.text.isEmpty() ? null : m.text,
                "OWNER", m.owner, "ON_DATE", m.onDate, "GROUP_ID", r.group, "OWNER_ID", m.ownerId, "BASE_ID", m.baseId.isEmpty() ? null : m.baseId,
                "SECURITY_FLAG", data.getJSONObject("securityFlag").toString(), "HTML", null, "STYLE", null, "FILEDATA", fd);
    }

    Object messages(String uid, int lastMessage, int lastSignal) throws JSONException {
        if (user(uid) == null) return err("Unknown user");
        JSONArray messages = new JSONArray(), sigs = new JSONArray();
        for (Row r : rows) if (r.id > lastMessage && member(uid, group(r.group))) messages.put(messageJson(r));
        for (JSONObject sg : signals) if (sg.getInt("ID") > lastSignal && member(uid, group(sg.getString("GROUP_ID")))) sigs.put(sg);
        return ok("OK", obj("messageList", messages, "signalList", sigs));
    }

    /** Attaches the uploaded files; the n-th thumbnail ("thumb" in its name) goes with the n-th file. */
    void attach(Msg m, String fileType, List<Part> up) {
        List<Part> thumbs = new ArrayList<>();
        for (Part part : up) {
            if (part.filename.toLowerCase().contains("thumb")) {
                thumbs.add(part);
                continue;
            }
            FileRec f = null;
            for (FileRec x : m.files) if (x.name.equals(part.filename)) f = x; // uploaded again: same code, new bytes
            if (f == null) {
                f = new FileRec();
                f.id = nextFile++;
                f.code = "F" + f.id + StandInServer.randomHex(3);
                f.msgId = m.id;
                f.name = part.filename;
                m.files.add(f);
                files.put(f.code, f);
            }
            f.type = fileType.isEmpty() ? "FILE" : fileType;
            f.main = part.bytes;
        }
        for (int i = 0; i < thumbs.size() && i < m.files.size(); i++) m.files.get(i).thumb = thumbs.get(i).bytes;
    }

    Object send(Map<String, String> p, List<Part> up) throws JSONException {
        JSONObject u = user(s(p, "uid"));
        if (u == null) return err("Unknown user");
        List<String> targets = new ArrayList<>();
        if (!s(p, "gid").isEmpty()) targets.add(s(p, "gid"));
        for (String g : s(p, "groupList").split(",")) if (!g.trim().isEmpty() && !targets.contains(g.trim())) targets.add(g.trim());
        if (targets.isEmpty()) return err("Select a group first");
        for (String code : targets) {
            JSONObject g = group(code);
            if (g == null || !member(s(p, "uid"), g)) return err("You are not a member of group " + code);
            if (g.getString("MANAGEMENT").equals("ADMIN") && !admin(s(p, "uid"), g)) return err("Only the group's admins can post in " + g.getString("NAME"));
        }
        String title = b64decode(s(p, "title")), text = b64decode(s(p, "text"));
        if (title.trim().isEmpty() && text.trim().isEmpty() && up.isEmpty() && !s(p, "status").equals("PENDING")) return err("Message is empty");
        Msg m = newMsg(u.getInt("uid"), u.getString("fullname"), s(p, "type").isEmpty() ? "CHAT" : s(p, "type"), title, text, s(p, "base_id"));
        attach(m, s(p, "filetype").isEmpty() ? "IMAGE" : s(p, "filetype"), up);
        m.groups = targets;
        // A PENDING message waits for its picture (messageCenter/uploadImage) before anyone receives it.
        if (s(p, "status").equals("PENDING") && m.files.isEmpty()) m.status = "PENDING";
        else for (String code : targets) deliver(m, code);
        return ok("Message sent", obj("messageId", String.valueOf(m.id)));
    }

    Object uploadImage(int messageId, String fileType, List<Part> up) {
        Msg m = null;
        for (Msg x : msgs) if (x.id == messageId) m = x;
        if (m == null) return err("Message not found");
        if (up.isEmpty()) return err("No file received");
        attach(m, fileType.isEmpty() ? "IMAGE" : fileType, up);
        if (m.status.equals("PENDING")) {
            m.status = "OK";
            for (String code : m.groups) deliver(m, code);
        }
        return ok("File uploaded", obj("messageId", String.valueOf(m.id)));
    }

    Object unset(Map<String, String> p) throws JSONException {
        String uid = s(p, "uid");
        int id = num(s(p, "id"), 0), messageId = num(s(p, "messageId"), 0);
        List<Row> hit = new ArrayList<>();
        for (Row r : rows)
            if (r.id == id || (id == 0 && r.msg.id == messageId && r.group.equals(s(p, "groupId")))) hit.add(r);
        if (hit.isEmpty()) return err("Message not found");
        for (Row r : hit) {
            if (r.msg.ownerId != num(uid, -1) && !admin(uid, group(r.group))) return err("Only the owner or an admin can delete this message");
            signals.add(obj("ID", nextSignal++, "SIGNAL_TYPE", "MSG", "CMD", "UNSET", "SIGNAL_KEY", String.valueOf(r.id), "GROUP_ID", r.group));
        }
        return ok("Message deleted", null);
    }

    Object forward(Map<String, String> p) throws JSONException {
        String uid = s(p, "uid");
        Msg m = null;
        for (Row r : rows) if (r.id == num(s(p, "id"), 0)) m = r.msg;
        for (Msg x : msgs) if (m == null && x.id == num(s(p, "message_id"), 0)) m = x;
        if (m == null) return err("Message not found");
        JSONArray groups;
        try {
            groups = new JSONArray(s(p, "groupList").isEmpty() ? "[]" : s(p, "groupList"));
        } catch (JSONException e) {
            groups = codes(s(p, "groupList"));
        }
        if (groups.length() == 0) return err("Select a group first");
        int n = 0;
        for (int i = 0; i < groups.length(); i++) {
            JSONObject g = group(groups.getString(i));
            if (g == null || !member(uid, g)) continue;
            if (g.getString("MANAGEMENT").equals("ADMIN") && !admin(uid, g)) continue;
            deliver(m, g.getString("CODE"));
            n++;
        }
        return n == 0 ? err("You can not post in the selected groups") : ok("Forwarded to " + n + " group(s)", null);
    }

    Object updateStatus(String encoded) throws JSONException {
        String[] f = b64decode(encoded).split("\\|");
        Row row = null;
        for (Row r : rows) if (f.length == 2 && String.valueOf(r.id).equals(f[0].trim())) row = r;
        if (row == null) return Reply.html("Unknown message", "");
        String key = f[1].trim() + "|" + row.group;
        lastView.put(key, Math.max(lastView.getOrDefault(key, 0), row.id));
        return Reply.html("Seen", "<p>Message " + row.id + " seen</p>");
    }
}
