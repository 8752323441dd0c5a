package Entity;

/**
 * One entry of the "ConfigSettingses" array of the login answer: a ConfigSettings (Key, Value) with its ConfigLevel.
 */
public class ConfigSettingses extends ConfigSettings {

    private String configLevel;

    public String getConfigLevel() {
        return configLevel;
    }

    public void setConfigLevel(String configLevel) {
        this.configLevel = configLevel;
    }

}
