package EditProject;

/**
 * Plain holder with no validation. Until set, ChannelId and StatusId read 0 and both strings read
 * null.
 */
public class ChannelEntity {
    
    /**
     * Fields are public, so callers can write them directly and skip the setters; both routes
     * share the same storage.
     */
    public long ChannelId;
    public String ChannelDesc;
    public String ChannelName;
    public long StatusId;

    /**
     * @return the ChannelId
     */
    public long getChannelId() {
        return ChannelId;
    }

    /**
     * @param ChannelId the ChannelId to set
     */
    public void setChannelId(long ChannelId) {
        this.ChannelId = ChannelId;
    }

    /**
     * @return the ChannelDesc
     */
    public String getChannelDesc() {
        return ChannelDesc;
    }

    /**
     * @param ChannelDesc the ChannelDesc to set
     */
    public void setChannelDesc(String ChannelDesc) {
        this.ChannelDesc = ChannelDesc;
    }

    /**
     * @return the ChannelName
     */
    public String getChannelName() {
        return ChannelName;
    }

    /**
     * @param ChannelName the ChannelName to set
     */
    public void setChannelName(String ChannelName) {
        this.ChannelName = ChannelName;
    }

        /**
     * @return the StatusId
     */
    public long getStatusId() {
        return StatusId;
    }

    /**
     * @param StatusId the StatusId to set
     */
    public void setStatusId(long StatusId) {
        this.StatusId = StatusId;
    }
    
}
