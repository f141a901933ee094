/*
 * Server stand-in calls of the alternate work locations and share requests (app.ess.api.ShareRequestApi). Data under
 * the seed key "workLocations": the associates who may work elsewhere (eligiblePersonIds), the units they may pick
 * (units, ESSWorkLocations; the home store is left out of the eligible list), the next request and mapping numbers
 * and the share requests (ESSEmployeeShareRequestsData with personId and shareRequestDetails, a list of
 * ESSShareRequestDetailsData). Seed details give their dates as days from today (startInDays, endInDays) and get
 * yyyyMMdd keys the first time they are read.
 * Statuses of a detail: N not reviewed, A approved, D declined, W withdrawn. A request added is listed with its
 * details not reviewed (the destination store already approved unless two-step approval is on); an update replaces
 * the details and sends them for review again; withdrawing a location marks it W; deleting a location or a request
 * removes it. The approved locations as of a date are the units of approved, not yet ended details.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Iterator;

final class WorkLocationCalls {
    private static final DateTimeFormatter KEY = DateTimeFormatter.BASIC_ISO_DATE;

    private final StandInServer server;

    private WorkLocationCalls(StandInServer server) {
        this.server = server;
    }

    static void install(StandInServer server) {
        WorkLocationCalls calls = new WorkLocationCalls(server);
        String base = "controller/ess/sharerequests/";
        server.ess("GET", "controller/ess/mobile/sharerequests/getMyApprovedDatedShareRequestDetails/{effDateSkey}/20991231.json",
                calls::approved);
        server.ess("GET", base + "getShareRequestsByRequestNo/{requestNo}.json", calls::byRequestNo);
        server.ess("GET", base + "getMobileShareRequestContext/{personId}/{startDateSKey}/{endDateSKey}.json", calls::context);
        server.ess("POST", base + "add/request.json", calls::add);
        server.ess("POST", base + "update/request.json", calls::update);
        server.ess("GET", base + "delete/shareRequestDetails/{requestNo}/{mappingNo}.json", calls::deleteDetail);
        server.ess("POST", base + "withdraw/IndividualRequest/{personId}/{endDateSKey}.json", calls::withdraw);
        server.ess("GET", base + "delete/{requestNo}.json", calls::delete);
    }

    private JsonObject area() {
        return server.data().getAsJsonObject("workLocations");
    }

    private LocalDate today() {
        String zone = server.data().getAsJsonObject("store").get("unitTimeZone").getAsString();
        return LocalDate.now(ZoneId.of(zone));
    }

    private static int personId(StandInServer.Request request) {
        return request.user.get("personId").getAsInt();
    }

    private boolean eligible(int personId) {
        for (JsonElement id : area().getAsJsonArray("eligiblePersonIds")) {
            if (id.getAsInt() == personId) {
                return true;
            }
        }
        return false;
    }

    private String homeUnit(StandInServer.Request request) {
        return server.associateOf(request.user).get("homeUnitId").getAsString();
    }

    private JsonObject unit(String unitId) {
        for (JsonElement element : area().getAsJsonArray("units")) {
            if (element.getAsJsonObject().get("unitId").getAsString().equals(unitId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Every request, seed details given in days from today turned into date keys, with its status flags. */
    private JsonArray requests() {
        JsonArray requests = area().getAsJsonArray("requests");
        for (JsonElement element : requests) {
            JsonObject request = element.getAsJsonObject();
            for (JsonElement detail : request.getAsJsonArray("shareRequestDetails")) {
                JsonObject row = detail.getAsJsonObject();
                if (row.has("startInDays")) {
                    row.addProperty("effDateSkey", Long.parseLong(today().plusDays(row.remove("startInDays").getAsLong()).format(KEY)));
                    row.addProperty("endDateSkey", Long.parseLong(today().plusDays(row.remove("endInDays").getAsLong()).format(KEY)));
                }
            }
            flags(request);
        }
        return requests;
    }

    /** The status flags of a request from its details' source store statuses. */
    private static void flags(JsonObject request) {
        int notReviewed = 0, approved = 0, declined = 0, withdrawn = 0, all = 0;
        for (JsonElement detail : request.getAsJsonArray("shareRequestDetails")) {
            all++;
            switch (detail.getAsJsonObject().get("sourceStoreStatus").getAsString()) {
                case "A": approved++; break;
                case "D": declined++; break;
                case "W": withdrawn++; break;
                default: notReviewed++;
            }
        }
        request.addProperty("notReviewedStatusFlag", notReviewed > 0);
        request.addProperty("approvedStatusFlag", all > 0 && approved == all);
        request.addProperty("partiallyApprovedStatusFlag", approved > 0 && approved < all);
        request.addProperty("declinedStatusFlag", all > 0 && declined == all);
        request.addProperty("withdrawnStatusFlag", all > 0 && withdrawn == all);
    }

    private JsonObject request(int requestNo, int personId) {
        for (JsonElement element : requests()) {
            JsonObject request = element.getAsJsonObject();
            if (request.get("requestNo").getAsInt() == requestNo && request.get("personId").getAsInt() == personId) {
                return request;
            }
        }
        return null;
    }

    /** ESSAltWorkLocations: the approved locations of the associate from the date on. */
    private StandInServer.Reply approved(StandInServer.Request request) {
        int personId = personId(request);
        long from = Long.parseLong(request.params.get("effDateSkey"));
        JsonObject answer = new JsonObject();
        answer.addProperty("employeeEligible", eligible(personId));
        JsonArray approved = new JsonArray();
        JsonObject units = new JsonObject();
        for (JsonElement element : requests()) {
            JsonObject shareRequest = element.getAsJsonObject();
            if (shareRequest.get("personId").getAsInt() != personId) {
                continue;
            }
            for (JsonElement d : shareRequest.getAsJsonArray("shareRequestDetails")) {
                JsonObject detail = d.getAsJsonObject();
                if ("A".equals(detail.get("sourceStoreStatus").getAsString())
                        && "A".equals(detail.get("destStoreStatus").getAsString())
                        && detail.get("endDateSkey").getAsLong() >= from) {
                    JsonObject row = new JsonObject();
                    for (String name : new String[] {"mappingNo", "requestNo", "unitId", "unitName", "effDateSkey",
                            "endDateSkey", "sourceStoreStatus", "destStoreStatus"}) {
                        row.add(name, detail.get(name));
                    }
                    approved.add(row);
                    JsonObject unit = unit(detail.get("unitId").getAsString());
                    if (unit != null) {
                        units.add(unit.get("unitId").getAsString(), unit);
                    }
                }
            }
        }
        answer.add("requests", approved);
        answer.add("units", units);
        return StandInServer.Reply.ok(answer);
    }

    private StandInServer.Reply byRequestNo(StandInServer.Request request) {
        JsonObject found = request(Integer.parseInt(request.params.get("requestNo")), personId(request));
        return found == null ? StandInServer.Reply.error(404, "No such share request.") : StandInServer.Reply.ok(found);
    }

    /** ESSAltWorkLocationRequest: eligibility, the units to pick from and the requests overlapping the range. */
    private StandInServer.Reply context(StandInServer.Request request) {
        int personId = Integer.parseInt(request.params.get("personId"));
        long start = Long.parseLong(request.params.get("startDateSKey"));
        long end = Long.parseLong(request.params.get("endDateSKey"));
        JsonObject answer = new JsonObject();
        answer.addProperty("employeeEligible", eligible(personId));
        JsonObject eligibleUnits = new JsonObject();
        JsonObject unitMap = new JsonObject();
        String home = homeUnit(request);
        for (JsonElement element : area().getAsJsonArray("units")) {
            JsonObject unit = element.getAsJsonObject();
            unitMap.add(unit.get("unitId").getAsString(), unit);
            if (!unit.get("unitId").getAsString().equals(home)) {
                eligibleUnits.addProperty(unit.get("unitId").getAsString(), unit.get("unitName").getAsString());
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : requests()) {
            JsonObject shareRequest = element.getAsJsonObject();
            if (shareRequest.get("personId").getAsInt() != personId) {
                continue;
            }
            for (JsonElement d : shareRequest.getAsJsonArray("shareRequestDetails")) {
                JsonObject detail = d.getAsJsonObject();
                if (detail.get("effDateSkey").getAsLong() <= end && detail.get("endDateSkey").getAsLong() >= start) {
                    list.add(shareRequest);
                    break;
                }
            }
        }
        answer.add("eligibleUnits", eligibleUnits);
        answer.add("rwsEmployeeShareRequests", list);
        answer.add("unitMap", unitMap);
        return StandInServer.Reply.ok(answer);
    }

    private int next(String counter) {
        int value = area().get(counter).getAsInt();
        area().addProperty(counter, value + 1);
        return value;
    }

    /** A detail (ESSShareRequestDetailsData) from what the app sent (ESSShareRequestDetails / ESSSharedRequest). */
    private JsonObject detail(JsonObject sent, int requestNo, int mappingNo, String who) {
        JsonObject unit = unit(sent.get("unitId").getAsString());
        if (unit == null) {
            throw new IllegalArgumentException("unknown unit " + sent.get("unitId").getAsString());
        }
        long effDate = Long.parseLong(sent.get("effDateSkey").getAsString());
        long endDate = Long.parseLong(sent.get("endDateSkey").getAsString());
        if (endDate < effDate) {
            throw new IllegalArgumentException("the end date is before the start date");
        }
        boolean twoStep = "Y".equals(server.data().getAsJsonObject("productFeatures")
                .has("ENABLE_TWO_STEP_APPROVAL_SHARE") ? server.data().getAsJsonObject("productFeatures")
                .get("ENABLE_TWO_STEP_APPROVAL_SHARE").getAsString() : "N");
        JsonObject row = new JsonObject();
        row.addProperty("mappingNo", mappingNo);
        row.addProperty("requestNo", requestNo);
        row.addProperty("effDateSkey", effDate);
        row.addProperty("endDateSkey", endDate);
        row.addProperty("sourceStoreLastUpdateTime", System.currentTimeMillis());
        row.addProperty("destStoreLastUpdateTime", System.currentTimeMillis());
        row.addProperty("unitId", unit.get("unitId").getAsString());
        row.addProperty("unitName", unit.get("unitName").getAsString());
        row.addProperty("sourceStoreStatus", "N");
        row.addProperty("destStoreStatus", twoStep ? "N" : "A");
        row.addProperty("sourceStoreLastUser", who);
        row.addProperty("destStoreLastUser", who);
        row.addProperty("empComment", sent.has("empComment") ? sent.get("empComment").getAsString() : "");
        row.addProperty("sourceStoreComment", "");
        row.addProperty("destStoreComment", "");
        return row;
    }

    private StandInServer.Reply add(StandInServer.Request request) {
        int personId = personId(request);
        if (!eligible(personId)) {
            return meta(false, "You are not eligible to work at other locations.", null);
        }
        JsonObject post = request.json().getAsJsonObject();
        JsonArray sent = post.getAsJsonArray("shareRequestDetails");
        if (sent == null || sent.size() == 0 || !post.has("shareGroupDesc")
                || post.get("shareGroupDesc").getAsString().isEmpty()) {
            return meta(false, "A description and at least one location are needed.", null);
        }
        String who = request.user.get("userName").getAsString();
        JsonObject shareRequest = new JsonObject();
        int requestNo = area().get("nextRequestNo").getAsInt();
        JsonArray details = new JsonArray();
        try {
            int mappingNo = area().get("nextMappingNo").getAsInt();
            for (JsonElement element : sent) {
                details.add(detail(element.getAsJsonObject(), requestNo, mappingNo++, who));
            }
        } catch (RuntimeException e) {
            return meta(false, "The share request cannot be added: " + e.getMessage(), null);
        }
        next("nextRequestNo");
        area().addProperty("nextMappingNo", area().get("nextMappingNo").getAsInt() + details.size());
        shareRequest.add("shareRequestDetails", details);
        shareRequest.addProperty("requestNo", requestNo);
        shareRequest.addProperty("shareGroupDesc", post.get("shareGroupDesc").getAsString());
        shareRequest.addProperty("personId", personId);
        shareRequest.addProperty("lastUpdateTime", System.currentTimeMillis());
        shareRequest.addProperty("lastUser", who);
        shareRequest.addProperty("homeUnitId", homeUnit(request));
        flags(shareRequest);
        area().getAsJsonArray("requests").add(shareRequest);
        return meta(true, "Share request " + requestNo + " submitted for approval.", null);
    }

    /** New details replace the old ones; a unit kept keeps its mapping number; all go back to review. */
    private StandInServer.Reply update(StandInServer.Request request) {
        JsonObject edit = request.json().getAsJsonObject();
        JsonObject shareRequest = request(edit.get("requestNo").getAsInt(), personId(request));
        if (shareRequest == null || !shareRequest.get("notReviewedStatusFlag").getAsBoolean()) {
            return meta(false, "This share request can no longer be changed.", null);
        }
        JsonArray sent = edit.getAsJsonArray("shareRequestDetails");
        if (sent == null || sent.size() == 0) {
            return meta(false, "At least one location is needed.", null);
        }
        String who = request.user.get("userName").getAsString();
        int requestNo = shareRequest.get("requestNo").getAsInt();
        JsonArray details = new JsonArray();
        try {
            int mappingNo = area().get("nextMappingNo").getAsInt();
            for (JsonElement element : sent) {
                JsonObject row = element.getAsJsonObject();
                int kept = row.has("mappingNo") ? row.get("mappingNo").getAsInt() : 0;
                details.add(detail(row, requestNo, kept != 0 ? kept : mappingNo++, who));
            }
            area().addProperty("nextMappingNo", mappingNo);
        } catch (RuntimeException e) {
            return meta(false, "The share request cannot be changed: " + e.getMessage(), null);
        }
        shareRequest.add("shareRequestDetails", details);
        if (edit.has("shareGroupDesc")) {
            shareRequest.add("shareGroupDesc", edit.get("shareGroupDesc"));
        }
        shareRequest.addProperty("lastUpdateTime", System.currentTimeMillis());
        shareRequest.addProperty("lastUser", who);
        flags(shareRequest);
        return meta(true, "Share request " + requestNo + " resubmitted.", null);
    }

    private StandInServer.Reply deleteDetail(StandInServer.Request request) {
        JsonObject shareRequest = request(Integer.parseInt(request.params.get("requestNo")), personId(request));
        int mappingNo = Integer.parseInt(request.params.get("mappingNo"));
        if (shareRequest != null) {
            for (Iterator<JsonElement> it = shareRequest.getAsJsonArray("shareRequestDetails").iterator(); it.hasNext(); ) {
                JsonObject detail = it.next().getAsJsonObject();
                if (detail.get("mappingNo").getAsInt() == mappingNo && !"A".equals(detail.get("sourceStoreStatus").getAsString())) {
                    it.remove();
                    if (shareRequest.getAsJsonArray("shareRequestDetails").size() == 0) {
                        area().getAsJsonArray("requests").remove(shareRequest);
                    } else {
                        flags(shareRequest);
                    }
                    return meta(true, detail.get("unitId").getAsString() + " removed from the share request.", null);
                }
            }
        }
        return meta(false, "This location cannot be removed.", null);
    }

    /** The sent detail (ESSShareRequestDetailsData) is marked withdrawn; metaInfo maps requestNo to the request. */
    private StandInServer.Reply withdraw(StandInServer.Request request) {
        JsonObject sent = request.json().getAsJsonObject();
        JsonObject shareRequest = request(sent.get("requestNo").getAsInt(), personId(request));
        if (shareRequest != null) {
            for (JsonElement element : shareRequest.getAsJsonArray("shareRequestDetails")) {
                JsonObject detail = element.getAsJsonObject();
                if (detail.get("mappingNo").getAsInt() == sent.get("mappingNo").getAsInt()) {
                    detail.addProperty("sourceStoreStatus", "W");
                    detail.addProperty("sourceStoreLastUpdateTime", System.currentTimeMillis());
                    detail.addProperty("sourceStoreLastUser", request.user.get("userName").getAsString());
                    flags(shareRequest);
                    JsonObject metaInfo = new JsonObject();
                    metaInfo.add(shareRequest.get("requestNo").getAsString(), shareRequest);
                    return meta(true, detail.get("unitId").getAsString() + " withdrawn.", metaInfo);
                }
            }
        }
        return meta(false, "This location cannot be withdrawn.", new JsonObject());
    }

    private StandInServer.Reply delete(StandInServer.Request request) {
        JsonObject shareRequest = request(Integer.parseInt(request.params.get("requestNo")), personId(request));
        if (shareRequest == null || !shareRequest.get("notReviewedStatusFlag").getAsBoolean()) {
            return meta(false, "This share request cannot be deleted.", null);
        }
        area().getAsJsonArray("requests").remove(shareRequest);
        return meta(true, "Share request " + shareRequest.get("requestNo").getAsInt() + " deleted.", null);
    }

    /** ESSResponseMetaData: statusCode "1" is success. */
    private static StandInServer.Reply meta(boolean success, String message, JsonObject metaInfo) {
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", success ? "1" : "0");
        body.addProperty("message", message);
        if (metaInfo != null) {
            body.add("metaInfo", metaInfo);
        }
        return StandInServer.Reply.ok(body);
    }
}
