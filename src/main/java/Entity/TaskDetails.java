package Entity;

/**
 * One task of ProjectTaskListNew (GetProjectTasksWithProjectSettingsResult.TaskList[]: Name, ProjectId, Id, IsBillable).
 */
public class TaskDetails {

    private String name;
    private String projectId;
    private String id;
    private boolean billable;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isBillable() {
        return billable;
    }

    public void setBillable(boolean billable) {
        this.billable = billable;
    }

}
