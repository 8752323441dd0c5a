package EltaVel;

/**
 * One user of GetPMAndClientTeam (ClientTeam.DATA[]: USER_ID, CLIENTNAME; PMTeam.DATA[]: USER_ID, USER_NAME).
 */
public class PMandClientTeamEntity {

    private String USER_ID;
    private String USER_NAME;

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

}
