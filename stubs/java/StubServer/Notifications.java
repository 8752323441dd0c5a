/*
 * Stands in for the product's web API (not the product's code): the notifications
 * (NTF-1 Notification/List), answered in the shape that NotificationScreen/NotificationController.java reads,
 * and the plain page of the "Orvanta Communication" window (NorviLia/NewClass.java, setting CommunicationURL).
 * Table "notifications" of stubs/seed.json: one row per notification {Id, UserId, the ListNotificationResult
 * fields, and Title_es / Subject_es / Message_es, sent instead when the request asks for &language=es}.
 */
package StubServer;

import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class Notifications {

    /** The 23 fields of ListNotificationResult, all read by the client with getString (NotificationController.java:129-151). */
    static final String[] FIELDS = {"AddionalId", "AssignFrom", "ContactPerson", "DepartmentName", "Id", "IsInbox", "IsRead",
        "LeadOwner", "Link", "Message", "ModifiedDate", "PostedBy", "PostedDate", "PostedTime", "ReferenceId", "ReferenceId2",
        "RepliedTo", "StatusChange", "Subject", "ThreadCcIds", "Title", "Type", "threadCreatedBy"};
    /** The fields that have a Spanish text in the seed (field + "_es"). */
    static final String[] TRANSLATED = {"Title", "Subject", "Message"};

    static void register(StubServer s) {
        s.route(StubServer.API + "Notification/List", r -> list(s.store, r));
        s.route("/Communication/index", r -> communicationPage());
    }

    /** NTF-1 GET api/Notification/List?companyId=&pagenumber=&records=&q=&userId=&timezone=&userType=&_=&trackagent=desktop[&language=es] */
    static Reply list(Store store, Req r) {
        boolean spanish = r.q("language").equalsIgnoreCase("es");
        List<JSONObject> rows = store.rows("notifications", "UserId", r.q("userId").trim());
        rows.sort((a, b) -> Long.compare(b.optLong("Id"), a.optLong("Id"))); // newest first
        int records = r.qInt("records", 10);
        int page = Math.max(1, r.qInt("pagenumber", 1));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * records; i < Math.min(rows.size(), page * records); i++) {
            JSONObject row = rows.get(i);
            JSONObject n = new JSONObject();
            for (String f : FIELDS) {
                n.put(f, String.valueOf(row.opt(f) == null ? "" : row.get(f)));
            }
            for (String f : TRANSLATED) {
                if (spanish && row.has(f + "_es")) {
                    n.put(f, row.getString(f + "_es"));
                }
            }
            out.put(n);
        }
        return Reply.json(new JSONObject().put("ListNotificationResult", out));
    }

    /** The page that the "Orvanta Communication" window shows. */
    static Reply communicationPage() {
        return new Reply("text/html; charset=utf-8", "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Orvanta Communication</title></head>\n"
                + "<body style=\"font-family: Arial, sans-serif; margin: 40px;\">\n"
                + "<h1 id=\"title\">Orvanta Communication</h1>\n"
                + "<p>The stand-in's communication page: no conversations here.</p>\n"
                + "</body></html>\n");
    }
}
