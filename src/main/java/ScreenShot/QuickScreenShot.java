/*
 * Holds four strings for one child screenshot entry: creation date, image path, title and
 * thumbnail path. They are set together by the four-argument constructor or one at a time by the
 * setters.
 */
package ScreenShot;

public class QuickScreenShot{
	/**
	 * All four fields are null after the no-argument constructor until a setter runs. Nothing
	 * checks or converts the values, so dates and paths are kept exactly as passed.
	 */
	private String CreatedDate,ScreenShotPath,ScreenShotTitle,ScreenShotThumbPath;
	public QuickScreenShot(){
		
	}
	public QuickScreenShot(String CreatedDate,String ScreenShotPath,String ScreenShotTitle,String ScreenShotThumbPath){
		this.CreatedDate=CreatedDate;
		this.ScreenShotPath=ScreenShotPath;
		this.ScreenShotTitle=ScreenShotTitle;
		this.ScreenShotThumbPath=ScreenShotThumbPath;
	}
	public String getScreenShotThumbPath() {
		return ScreenShotThumbPath;
	}

	public void setScreenShotThumbPath(String ScreenShotThumbPath) {
		this.ScreenShotThumbPath = ScreenShotThumbPath;
	}
	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String CreatedDate) {
		this.CreatedDate = CreatedDate;
	}
	public String getScreenShotPath() {
		return ScreenShotPath;
	}

	public void setScreenShotPath(String ScreenShotPath) {
		this.ScreenShotPath = ScreenShotPath;
	}
	public String getScreenShotTitle() {
	    return ScreenShotTitle;
    }

	public void setScreenShotTitle(String ScreenShotTitle) {
	    this.ScreenShotTitle = ScreenShotTitle;
    }
	
	

}
