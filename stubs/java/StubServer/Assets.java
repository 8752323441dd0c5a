/*
 * Stands in for the product's web API (not the product's code): the asset / RFID API under
 * /asset/ (Bearer token): GetDevices (AST-1), SaveDevices (AST-2), DeleteDevices (AST-3), GetLocationList (AST-4),
 * SaveTags (AST-5), SaveChangedTags (AST-6), answered in the shapes that TalriTra/AssetMainScreenController.java,
 * QuareVia/AddController.java, RFID/CheckINController.java and RFID/AuditController.java read.
 * Devices live in the table "rfidDevices" (the GetDevices fields, all strings, plus CompanyId); the locations are
 * the seed's "locations"; posted tag scans are kept as sent in "tagScans" (ScanType 1 check-in, 0 check-out,
 * 2 audit) and audit differences in "tagChanges" ({removedTag, addedTag, timeStamp, ipaddress, deviceid}).
 */
package StubServer;

import org.json.JSONArray;
import org.json.JSONObject;

public class Assets {

    public static final String DEVICES = "rfidDevices", SCANS = "tagScans", CHANGES = "tagChanges";

    static void register(StubServer s) {
        s.route(StubServer.ASSET + "GetDevices", r -> devices(s.store, r));
        s.route(StubServer.ASSET + "SaveDevices", r -> saveDevice(s.store, r));
        s.route(StubServer.ASSET + "DeleteDevices", r -> deleteDevice(s.store, r));
        s.route(StubServer.ASSET + "GetLocationList", r -> locations(s.store, r));
        s.route(StubServer.ASSET + "SaveTags", r -> keep(s.store, SCANS, r));
        s.route(StubServer.ASSET + "SaveChangedTags", r -> keep(s.store, CHANGES, r));
    }

    /** AST-1 POST asset/GetDevices {CompanyId, DeviceName, UserId, DeviceType} : the company's devices whose name holds
     *  DeviceName, as a JSON string holding the array (the client strips the backslashes and the outer quotes). */
    static Reply devices(Store store, Req r) {
        Object company = r.tokenUser().get("CompanyId");
        String name = r.json().optString("DeviceName").trim().toLowerCase();
        JSONArray list = new JSONArray();
        for (JSONObject d : store.rows(DEVICES, "CompanyId", company)) {
            if (d.getString("device_name").toLowerCase().contains(name)) {
                JSONObject out = new JSONObject(d.toString());
                out.remove("CompanyId");
                list.put(out);
            }
        }
        return Reply.json(list.toString());
    }

    /** AST-2 POST asset/SaveDevices : a new device (DeviceID "0") or an update; {"status":"-2"} when another device of
     *  the company has the same IP and port or the same MAC address, else {"status":"1","DeviceID":"<id>"}. */
    static Reply saveDevice(Store store, Req r) {
        JSONObject b = r.json();
        Object company = r.tokenUser().get("CompanyId");
        String id = b.optString("DeviceID", "0");
        for (JSONObject d : store.rows(DEVICES, "CompanyId", company)) {
            boolean sameAddress = d.getString("ip_address").equals(b.optString("DeviceIP")) && d.getString("port_number").equals(b.optString("PortNumber"));
            boolean sameMac = !b.optString("macaddress").isEmpty() && d.getString("mac_address").equalsIgnoreCase(b.optString("macaddress"));
            if (!d.getString("device_id").equals(id) && (sameAddress || sameMac)) {
                return Reply.json(new JSONObject().put("status", "-2"));
            }
        }
        JSONObject d = "0".equals(id) ? null : store.find(DEVICES, "device_id", id);
        if (d == null) {
            id = String.valueOf(store.nextId(DEVICES, "device_id"));
            d = store.insert(DEVICES, new JSONObject().put("device_id", id).put("CompanyId", company));
        }
        JSONObject location = b.has("LocationID") ? store.find("locations", "LocationId", b.get("LocationID")) : null;
        d.put("device_name", b.optString("DeviceName")).put("ip_address", b.optString("DeviceIP")).put("port_number", b.optString("PortNumber"))
                .put("mac_address", b.optString("macaddress")).put("read_power", b.optString("ReadPower"))
                .put("audit_interval", b.optString("AuditInterval")).put("api_url", b.optString("APIURL"))
                .put("sub_location", b.optString("sublocation"))
                .put("configure_for", "1".equals(b.optString("ConfigureFor")) ? "Audit Management" : "Check In/Out Management")
                .put("location_id", location == null ? "" : String.valueOf(location.get("LocationId")))
                .put("location_name", location == null ? "" : location.getString("CompanyLocation"));
        return Reply.json(new JSONObject().put("status", "1").put("DeviceID", id));
    }

    /** AST-3 POST asset/DeleteDevices {DeviceId}. */
    static Reply deleteDevice(Store store, Req r) {
        int n = store.delete(DEVICES, "device_id", r.json().optString("DeviceId"));
        return Reply.json(new JSONObject().put("status", n > 0 ? "1" : "0"));
    }

    /** AST-4 POST asset/GetLocationList {Company_Id} : [{COMPANY_LOCATION_ID, LOCATION_NAME, PARENT_LOCATION_ID|null}]. */
    static Reply locations(Store store, Req r) {
        JSONArray list = new JSONArray();
        for (JSONObject l : store.rows("locations", "CompanyId", r.json().opt("Company_Id"))) {
            list.put(new JSONObject().put("COMPANY_LOCATION_ID", l.getInt("LocationId")).put("LOCATION_NAME", l.getString("CompanyLocation"))
                    .put("PARENT_LOCATION_ID", l.isNull("ParentLocationId") ? JSONObject.NULL : l.get("ParentLocationId")));
        }
        return Reply.json(list);
    }

    /** AST-5 SaveTags and AST-6 SaveChangedTags: the body is kept as sent, with the token user's id. */
    static Reply keep(Store store, String table, Req r) {
        store.insert(table, r.json().put("ByUserId", r.tokenUser().get("UserId")));
        return Reply.json(new JSONObject().put("status", "1"));
    }
}
