package Entity;

/**
 * Represents the notification setting entity.
 */
public class NotificationSetting {

    /**
     * Public fields with no accessors. key and value stay null until assigned.
     */
    public String key;
    public String value;

}
