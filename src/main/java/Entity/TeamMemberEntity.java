package Entity;

/**
 * One member of TimesheetModule/ListTeamMembers (ListTeamMembersResult[]: UserID, UserName, UserTypeName).
 */
public class TeamMemberEntity {

    private int userID;
    private String userName;
    private String userTypeName;

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserTypeName(String userTypeName) {
        this.userTypeName = userTypeName;
    }

}
