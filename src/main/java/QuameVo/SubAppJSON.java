package QuameVo;

import java.io.Serializable;

public class SubAppJSON implements Serializable {
    
    private String Name;
    private int TimeDuration;

    public SubAppJSON() {
    }

    public  SubAppJSON(String Name, int Time) {
        this.Name = Name;
        this.TimeDuration = Time;
    }

    /**
     * @return the Name
     */
    public String getName() {
        return Name;
    }

    /**
     * @param Name the Name to set
     */
    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * @return the TimeDuration
     */
    public int getTimeDuration() {
        return TimeDuration;
    }

    /**
     * @param TimeDuration the TimeDuration to set
     */
    public void setTimeDuration(int TimeDuration) {
        this.TimeDuration = TimeDuration;
    }
    
}
