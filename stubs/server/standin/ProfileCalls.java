/*
 * Server stand-in calls of the associate profile (app.ess.api.ProfileApi): the profile details, the contact and
 * emergency contact update, the notification channels, the profile picture (upload and delete) and "email my mobile
 * pass"; and those of the "other requests" screen (app.ess.api.LeaveRequestApi): the associate context (the pickers'
 * lists) and the address, e-mail and mobile phone changes. Data under the seed key "profile": the pickers' lists
 * ("context": state codes, country codes, the states of each country, the mobile carriers, the profile's display
 * flags "uicMap"), each associate's emergency contacts ("contacts", by personId), the pictures uploaded
 * ("pictures", by personId, served where the profile's image URL points) and the mobile passes sent ("sentPasses").
 * The associate's own contact fields (email, phones, carrier, address, channels, picture) live on the associate of the
 * seed, so the set-up data and the profile show the same values: an update changes them there; a deleted picture is
 * gone; a pass sent is listed.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ProfileCalls {
    /** The associate's own contact fields: ESSUpdateContactInfo name, associate (ESSAssociateBasicDetails) name. */
    private static final String[][] OWN_FIELDS = {
            {"emailId", "emailId"}, {"altEmailId", "altEmailId"}, {"imId", "imId"}, {"homePhone", "homePhone"},
            {"workPhone", "workPhone"}, {"mobilePhone", "mobilePhone"}, {"mobileCarrier", "mobileCarrier"},
            {"altPhone", "altPhone"}, {"streetAdrs1", "streetAddress1"}, {"streetAdrs2", "streetAddress2"},
            {"city", "city"}, {"stateCd", "stateCd"}, {"zipCd", "zipCd"}, {"countryCd", "countryCd"}};
    /** The emergency contact fields (ESSUpdateContactInfo and ESSProfileContact share these names). */
    private static final List<String> EC_FIELDS = Arrays.asList("Name", "Relationship", "HomePhone", "MobilePhone",
            "WorkPhone", "AltPhone", "EmailId", "StreetAdrs1", "StreetAdrs2", "City", "StateCd", "ZipCd", "CountryCd");
    /** Channel codes: E email, S SMS, P MyWork, M push, B all of them. */
    private static final Pattern CHANNELS = Pattern.compile("([ESPMB](,[ESPMB])*)?");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    /** A phone number: digits with spaces, dashes, dots, brackets and a leading +, 7 to 15 digits. */
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9 ().-]*");
    private static final Pattern FILE_NAME = Pattern.compile("name=\"picture\"; filename=\"([^\"]*)\"");

    private final StandInServer server;

    private ProfileCalls(StandInServer server) {
        this.server = server;
    }

    static void install(StandInServer server) {
        ProfileCalls calls = new ProfileCalls(server);
        server.ess("POST", "controller/ess/mobile/profile/details.json", calls::details);
        server.ess("POST", "controller/ess/employeeInfo/update/contactInfo.json", calls::updateContact);
        server.ess("POST", "controller/ess/associate/update/notificationPreference/{preference}.json",
                request -> calls.channels(request, request.params.get("preference")));
        // Nothing checked: the app sends an empty path segment.
        server.ess("POST", "controller/ess/associate/update/notificationPreference/.json",
                request -> calls.channels(request, ""));
        server.ess("POST", "controller/ess/profileImage/add.json", calls::addPicture);
        server.ess("DELETE", "controller/rws/associate/attachment/profileimage/delete/{personId}.json",
                calls::deletePicture);
        server.ess("GET", "controller/rws/associate/attachment/profileimage/{personId}.json", calls::picture);
        server.ess("GET", "controller/ess/mobile/emailMyMobilePass/{emailId}.json", calls::emailPass);
        server.ess("GET", "controller/ess/list/associate/context/{unitId}.json", calls::associateContext);
        server.ess("POST", "controller/ess/employeeInfo/update/addressDetails.json", calls::updateAddress);
        server.ess("POST", "controller/ess/employeeInfo/update/emailId.json", calls::updateEmail);
        server.ess("POST", "controller/ess/employeeInfo/update/mobileInfo.json", calls::updateMobile);
    }

    private JsonObject area() {
        return server.data().getAsJsonObject("profile");
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** ESSResponseData / ESSResponseMetaData: statusCode "1" is success. */
    private static StandInServer.Reply message(boolean success, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", success ? "1" : "0");
        body.addProperty("message", text);
        return StandInServer.Reply.ok(body);
    }

    /** The emergency contacts of an associate; an empty record the first time. */
    private JsonObject emergencyContacts(int personId) {
        JsonObject contacts = area().getAsJsonObject("contacts");
        String key = String.valueOf(personId);
        if (!contacts.has(key)) {
            JsonObject empty = new JsonObject();
            for (String prefix : new String[]{"ec1", "ec2"}) {
                for (String field : EC_FIELDS) {
                    empty.addProperty(prefix + field, "");
                }
            }
            contacts.add(key, empty);
        }
        return contacts.getAsJsonObject(key);
    }

    /** ESSProfileContact: the associate's own fields and the emergency contacts. */
    private JsonObject contact(JsonObject associate) {
        int personId = associate.get("personId").getAsInt();
        JsonObject contact = emergencyContacts(personId).deepCopy();
        contact.addProperty("personId", personId);
        for (String[] field : OWN_FIELDS) {
            contact.addProperty(field[0], string(associate, field[1]));
        }
        // The profile screens read the street lines under both names.
        contact.addProperty("streetAddress1", string(associate, "streetAddress1"));
        contact.addProperty("streetAddress2", string(associate, "streetAddress2"));
        contact.addProperty("commPref", string(associate, "commPref"));
        contact.addProperty("localeCode", "en_US");
        return contact;
    }

    /** ESSProfileData of the signed-in associate. */
    private StandInServer.Reply details(StandInServer.Request request) {
        JsonObject associate = server.associateOf(request.user);
        JsonObject body = new JsonObject();
        body.add("profile", associate.deepCopy());
        body.add("context", area().getAsJsonObject("context").deepCopy());
        body.add("contact", contact(associate));
        return StandInServer.Reply.ok(body);
    }

    private boolean knownCode(String listName, String code) {
        if (code.isEmpty()) {
            return true;
        }
        for (JsonElement element : area().getAsJsonObject("context").getAsJsonArray(listName)) {
            if (string(element.getAsJsonObject(), "codeValue").equals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * ESSUpdateContactInfo of the signed-in associate: every field it holds replaces the stored one. A state or country
     * code must be in the lists unless it is the one stored (profiles hold the US as US, the list as USA). Refusals
     * are 422 with the message, which the app shows.
     */
    private StandInServer.Reply updateContact(StandInServer.Request request) {
        JsonObject info = request.json().getAsJsonObject();
        for (String field : new String[]{"emailId", "ec1EmailId", "ec2EmailId"}) {
            String email = string(info, field);
            if (!email.isEmpty() && !EMAIL.matcher(email).matches()) {
                return StandInServer.Reply.error(422, "Invalid email address: " + email);
            }
        }
        JsonObject associate = server.associateOf(request.user);
        JsonObject stored = contact(associate);
        for (String prefix : new String[]{"", "ec1", "ec2"}) {
            String stateField = prefix.isEmpty() ? "stateCd" : prefix + "StateCd";
            String countryField = prefix.isEmpty() ? "countryCd" : prefix + "CountryCd";
            String state = string(info, stateField);
            String country = string(info, countryField);
            if (!state.equals(string(stored, stateField)) && !knownCode("stateCodes", state)) {
                return StandInServer.Reply.error(422, "Unknown state code: " + state);
            }
            if (!country.equals(string(stored, countryField)) && !knownCode("countryCodes", country)) {
                return StandInServer.Reply.error(422, "Unknown country code: " + country);
            }
        }
        for (String[] field : OWN_FIELDS) {
            if (info.has(field[0])) {
                associate.addProperty(field[1], string(info, field[0]));
            }
        }
        JsonObject contacts = emergencyContacts(associate.get("personId").getAsInt());
        for (String prefix : new String[]{"ec1", "ec2"}) {
            for (String field : EC_FIELDS) {
                if (info.has(prefix + field)) {
                    contacts.addProperty(prefix + field, string(info, prefix + field));
                }
            }
        }
        return message(true, "Your contact details are saved.");
    }

    /** The channels the associate is notified on, as the profile reads them (commPref). */
    private StandInServer.Reply channels(StandInServer.Request request, String preference) {
        if (!CHANNELS.matcher(preference).matches()) {
            return StandInServer.Reply.error(422, "Unknown notification preference: " + preference);
        }
        server.associateOf(request.user).addProperty("commPref", preference);
        return message(true, "Your notification preferences are saved.");
    }

    /**
     * The multipart field "picture" becomes the associate's picture (kept as base64 with its file name), and the
     * profile gives its address, where it is served.
     */
    private StandInServer.Reply addPicture(StandInServer.Request request) {
        // ISO-8859-1 maps each byte to one char, so indexes in the text are indexes in the bytes.
        String raw = new String(request.bytes, StandardCharsets.ISO_8859_1);
        Matcher name = FILE_NAME.matcher(raw);
        int lineEnd = raw.indexOf("\r\n");
        if (!raw.startsWith("--") || lineEnd < 0 || !name.find()) {
            return StandInServer.Reply.error(400, "No picture: the form field \"picture\" is missing.");
        }
        String boundary = raw.substring(0, lineEnd);
        int start = raw.indexOf("\r\n\r\n", name.end());
        int end = start < 0 ? -1 : raw.indexOf("\r\n" + boundary, start + 4);
        if (end < 0) {
            return StandInServer.Reply.error(400, "The picture part is incomplete.");
        }
        byte[] bytes = Arrays.copyOfRange(request.bytes, start + 4, end);
        JsonObject associate = server.associateOf(request.user);
        String personId = associate.get("personId").getAsString();
        JsonObject picture = new JsonObject();
        picture.addProperty("fileName", name.group(1));
        picture.addProperty("size", bytes.length);
        picture.addProperty("jpeg", Base64.getEncoder().encodeToString(bytes));
        picture.addProperty("uploadedAt", System.currentTimeMillis());
        area().getAsJsonObject("pictures").add(personId, picture);
        associate.addProperty("profileImageURL",
                "/controller/rws/associate/attachment/profileimage/" + personId + ".json?v=" + picture.get("uploadedAt"));
        return message(true, "Your profile picture is saved.");
    }

    private StandInServer.Reply picture(StandInServer.Request request) {
        JsonElement picture = area().getAsJsonObject("pictures").get(request.params.get("personId"));
        if (picture == null) {
            return StandInServer.Reply.error(404, "No profile picture.");
        }
        byte[] bytes = Base64.getDecoder().decode(string(picture.getAsJsonObject(), "jpeg"));
        return StandInServer.Reply.binary(200, "image/jpeg", bytes);
    }

    private StandInServer.Reply deletePicture(StandInServer.Request request) {
        JsonObject associate = server.associateOf(request.user);
        String personId = associate.get("personId").getAsString();
        if (!personId.equals(request.params.get("personId"))) {
            return StandInServer.Reply.error(403, "Only your own profile picture can be deleted.");
        }
        if (area().getAsJsonObject("pictures").remove(personId) == null && string(associate, "profileImageURL").isEmpty()) {
            return StandInServer.Reply.error(404, "There is no profile picture to delete.");
        }
        associate.addProperty("profileImageURL", "");
        return message(true, "Your profile picture is deleted.");
    }

    /** The pass is "sent": listed under sentPasses with the address and the associate. */
    private StandInServer.Reply emailPass(StandInServer.Request request) {
        String emailId = request.params.get("emailId");
        if (!EMAIL.matcher(emailId).matches()) {
            return StandInServer.Reply.error(422, "Invalid email address: " + emailId);
        }
        JsonObject sent = new JsonObject();
        sent.add("personId", request.user.get("personId"));
        sent.addProperty("emailId", emailId);
        sent.addProperty("sentAt", System.currentTimeMillis());
        JsonArray passes = area().getAsJsonArray("sentPasses");
        passes.add(sent);
        return message(true, "Your mobile pass was emailed to " + emailId + ".");
    }

    /** ESSContactContext of a unit: the state and country codes, the states of each country and the carriers. */
    private StandInServer.Reply associateContext(StandInServer.Request request) {
        String unitId = request.params.get("unitId");
        if (!unitId.equals(string(server.associateOf(request.user), "homeUnitId"))) {
            return StandInServer.Reply.error(404, "Unknown unit: " + unitId);
        }
        return StandInServer.Reply.ok(area().getAsJsonObject("context").deepCopy());
    }

    /** The state of a code, or null. */
    private JsonObject state(String code) {
        for (JsonElement element : area().getAsJsonObject("context").getAsJsonArray("stateCodes")) {
            if (string(element.getAsJsonObject(), "codeValue").equals(code)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * ESSAddressData: the associate's address becomes the one sent. Street, city, zip, a known country and a known
     * state of that country are needed (422 with the message otherwise, which the app shows).
     */
    private StandInServer.Reply updateAddress(StandInServer.Request request) {
        JsonObject address = request.json().getAsJsonObject();
        for (String field : new String[]{"streetAdrs1", "city", "zipCd", "countryCd", "stateCd"}) {
            if (string(address, field).trim().isEmpty()) {
                return StandInServer.Reply.error(422, "The address needs " + field + ".");
            }
        }
        String country = string(address, "countryCd");
        String stateCode = string(address, "stateCd");
        JsonObject state = state(stateCode);
        if (!knownCode("countryCodes", country)) {
            return StandInServer.Reply.error(422, "Unknown country code: " + country);
        }
        if (state == null) {
            return StandInServer.Reply.error(422, "Unknown state code: " + stateCode);
        }
        if (!string(state, "parentId1").isEmpty() && !string(state, "parentId1").equals(country)) {
            return StandInServer.Reply.error(422, "The state " + stateCode + " is not in " + country + ".");
        }
        JsonObject associate = server.associateOf(request.user);
        associate.addProperty("streetAddress1", string(address, "streetAdrs1").trim());
        associate.addProperty("streetAddress2", string(address, "streetAdrs2").trim());
        associate.addProperty("city", string(address, "city").trim());
        associate.addProperty("stateCd", stateCode);
        associate.addProperty("zipCd", string(address, "zipCd").trim());
        associate.addProperty("countryCd", country);
        return message(true, "Your address is changed.");
    }

    /** ESSEmailId: the associate's e-mail address. */
    private StandInServer.Reply updateEmail(StandInServer.Request request) {
        String email = string(request.json().getAsJsonObject(), "emailId").trim();
        if (!EMAIL.matcher(email).matches()) {
            return StandInServer.Reply.error(422, "Invalid email address: " + email);
        }
        server.associateOf(request.user).addProperty("emailId", email);
        return message(true, "Your e-mail address is changed to " + email + ".");
    }

    /** ESSMobilePhone: the associate's mobile phone and its carrier (a key of the context's carriers, or none). */
    private StandInServer.Reply updateMobile(StandInServer.Request request) {
        JsonObject mobile = request.json().getAsJsonObject();
        String phone = string(mobile, "mobilePhone").trim();
        String carrier = string(mobile, "mobileCarrier").trim();
        int digits = phone.replaceAll("[^0-9]", "").length();
        if (!PHONE.matcher(phone).matches() || digits < 7 || digits > 15) {
            return StandInServer.Reply.error(422, "Invalid phone number: " + phone);
        }
        if (!carrier.isEmpty() && !area().getAsJsonObject("context").getAsJsonObject("mobileCarrierOptions").has(carrier)) {
            return StandInServer.Reply.error(422, "Unknown mobile carrier: " + carrier);
        }
        JsonObject associate = server.associateOf(request.user);
        associate.addProperty("mobilePhone", phone);
        associate.addProperty("mobileCarrier", carrier);
        return message(true, "Your mobile phone is changed to " + phone + ".");
    }
}
