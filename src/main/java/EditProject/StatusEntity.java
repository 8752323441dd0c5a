/*
 * Carries one status record as plain data: an id, a name, a description, active and edit flags
 * held as strings, and the id, name and description of its status type. The fields are public and
 * also have getters and setters, so a direct field write and a setter call change the same value.
 * Nothing is checked. A new instance has ids of 0 and null strings.
 */
package EditProject;

public class StatusEntity {

    public long StatusId;

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    /**
     * This is kept as text, so callers compare strings rather than test a boolean. It is null
     * until set, as IsEdit is.
     */
    public String IsActive;
    public String StatusDesc;

    public String getStatusDesc() {
        return StatusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        StatusDesc = statusDesc;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public String StatusName;


    public StatusEntity() {
    }

    public long getStatusId() {
        return StatusId;
    }

    public void setStatusId(long statusId) {
        StatusId = statusId;
    }

    public String IsEdit;
    public int StatusTypeId;
    public String StatusTypeName;
    public String StatusTypeDesc;

    public String getIsEdit() {
        return IsEdit;
    }

    public void setIsEdit(String isEdit) {
        IsEdit = isEdit;
    }

    public int getStatusTypeId() {
        return StatusTypeId;
    }

    public void setStatusTypeId(int statusTypeId) {
        StatusTypeId = statusTypeId;
    }

    public String getStatusTypeName() {
        return StatusTypeName;
    }

    public void setStatusTypeName(String statusTypeName) {
        StatusTypeName = statusTypeName;
    }

    public String getStatusTypeDesc() {
        return StatusTypeDesc;
    }

    public void setStatusTypeDesc(String statusTypeDesc) {
        StatusTypeDesc = statusTypeDesc;
    }

}
