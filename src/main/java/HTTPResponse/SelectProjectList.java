package HTTPResponse;

public class SelectProjectList{
    
    
//	<?xml version="1.0" encoding="utf-8"?>
//<ArrayOfSelectProjectList xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance" xmlns:xsd="http://www.w3.org/2001/XMLSchema">
//<SelectProjectList>
//<projectId>28837</projectId>
//<projectName>...</projectName>
//<isEnableBlurScreenShot>No</isEnableBlurScreenShot>
//<ISBILLABLE>1</ISBILLABLE>
//</SelectProjectList>
//	</ArrayOfSelectProjectList>
    public String projectId;
    public String projectName;
    public String isEnableBlurScreenShot;
    public String ISBILLABLE;

    public void setProjectId(String projectId) { this.projectId = projectId; }
    public void setProjectName(String projectName) { this.projectName = projectName; }
    public void setIsBillable(String isBillable) { this.ISBILLABLE = isBillable; }
}
