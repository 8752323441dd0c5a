package QuameVo;

import java.util.ArrayList;
import java.util.List;

public class ApplicationRun {

    private String Name;
    private int TimeDuration;
    private int Swap;
    private List<SubAppJSON> SubApplications = new ArrayList<>();

    public ApplicationRun() {
    }

    public ApplicationRun(String Name,  int TimeDuration,int Swap) {
        this.Name = Name;
        this.Swap = Swap;
     
        this.TimeDuration = TimeDuration;

    }

    public ApplicationRun(String Name, int TimeDuration, int Swap, List<SubAppJSON> SubApps) {
        this.Name = Name;
        this.Swap = Swap;
        this.TimeDuration = TimeDuration;
        this.SubApplications = SubApps;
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

    /**
     * @return the SubApplications
     */
    public List<SubAppJSON> getSubApplications() {
            
       return SubApplications;
    }

    /**
     * @param SubApplications the SubApplications to set
     */
    public void setSubApplications(List<SubAppJSON> SubApplications) {
        this.SubApplications = SubApplications;
    }

    /**
     * @return the Swap
     */
    public int getSwap() {
       
        return Swap;
    }

    /**
     * @param Swap the Swap to set
     */
    public void setSwap(int Swap) {
        this.Swap = Swap;
    }

   

}
