package Entity;

/**
 * One entry of the "ConfigSettingses" array of the login answer (Key, Value, ConfigLevel "Company" or "User").
 */
public class ConfigSettingses {

    private String key;
    private String value;
    private String configLevel;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getConfigLevel() {
        return configLevel;
    }

    public void setConfigLevel(String configLevel) {
        this.configLevel = configLevel;
    }

}
