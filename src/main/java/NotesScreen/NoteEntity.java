package NotesScreen;

/**
 * One note of ProjectNotes/List (ListNotesInProjectResult[]).
 */
public class NoteEntity {

    private String createdAt;
    private String createdBy;
    private int statusId;
    private boolean isPublic;
    private String noteContent;
    private int noteId;
    private String postedBy;
    private int projectId;
    private String userImagePath;
    private String userTypeName;
    private String taskName;
    private String projectName;

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public int getNoteId() {
        return noteId;
    }

    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    public String getPostedBy() {
        return postedBy;
    }

    public void setPostedBy(String postedBy) {
        this.postedBy = postedBy;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setUserImagePath(String userImagePath) {
        this.userImagePath = userImagePath;
    }

    public void setUserTypeName(String userTypeName) {
        this.userTypeName = userTypeName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

}
