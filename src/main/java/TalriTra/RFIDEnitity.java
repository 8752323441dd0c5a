package TalriTra;

/**
 * One RFID device of GetDevices (device_name, location_name/location_id, ip_address, port_number, mac_address,
 * configure_for, read_power, audit_interval, api_url, device_id, sub_location).
 */
public class RFIDEnitity {

    private String DeviceName;
    private String Location;
    private String IPAdderss;
    private String PortNumber;
    private String MACAdderss;
    private String ConfigureFor;
    private String ReadPower;
    private String AuditInterval;
    private String API_Url;
    private String DeviceId;
    private String Sub_Location;
    private String Loc_name;

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String DeviceName) {
        this.DeviceName = DeviceName;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public String getIPAdderss() {
        return IPAdderss;
    }

    public void setIPAdderss(String IPAdderss) {
        this.IPAdderss = IPAdderss;
    }

    public String getPortNumber() {
        return PortNumber;
    }

    public void setPortNumber(String PortNumber) {
        this.PortNumber = PortNumber;
    }

    public String getMACAdderss() {
        return MACAdderss;
    }

    public void setMACAdderss(String MACAdderss) {
        this.MACAdderss = MACAdderss;
    }

    public String getConfigureFor() {
        return ConfigureFor;
    }

    public void setConfigureFor(String ConfigureFor) {
        this.ConfigureFor = ConfigureFor;
    }

    public String getReadPower() {
        return ReadPower;
    }

    public void setReadPower(String ReadPower) {
        this.ReadPower = ReadPower;
    }

    public String getAuditInterval() {
        return AuditInterval;
    }

    public void setAuditInterval(String AuditInterval) {
        this.AuditInterval = AuditInterval;
    }

    public String getAPI_Url() {
        return API_Url;
    }

    public void setAPI_Url(String API_Url) {
        this.API_Url = API_Url;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String DeviceId) {
        this.DeviceId = DeviceId;
    }

    public String getSub_Location() {
        return Sub_Location;
    }

    public void setSub_Location(String Sub_Location) {
        this.Sub_Location = Sub_Location;
    }

    public String getLoc_name() {
        return Loc_name;
    }

    public void setLoc_name(String Loc_name) {
        this.Loc_name = Loc_name;
    }

}
