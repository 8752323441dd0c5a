/*
 * Holds a named application with an int TimeDuration, an int Swap and a list of SubAppJSON
 * objects. Every getter writes its field's value to standard error before returning it, so
 * anything that reads an instance through its getters produces console output. Setters and
 * constructors print nothing.
 */
package Entity;

import QuameVo.SubAppJSON;

import java.util.ArrayList;
import java.util.List;

public class ApplicationJSON {
    private String Name;
    private int TimeDuration;
    private int Swap;
    /**
     * This starts as an empty list, so the no-argument and three-argument constructors never leave
     * it null. The four-argument constructor and the setter store the given reference as it is,
     * and a null argument leaves the field null.
     */
    private List<SubAppJSON> SubApplications = new ArrayList<SubAppJSON>();

    public ApplicationJSON() {
    }

    ;

    public ApplicationJSON(String Name, int TimeDuration, int Swap) {
        this.Name = Name;
        this.Swap = Swap;
        this.TimeDuration = TimeDuration;
    }

    public ApplicationJSON(String Name, int TimeDuration, int Swap, List<SubAppJSON> SubApps) {
        this.Name = Name;
        this.Swap = Swap;
        this.TimeDuration = TimeDuration;
        this.SubApplications = SubApps;
    }

    public String getName() {
        System.err.println("Name-->" + Name);
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getTimeDuration() {
        System.err.println("TimeDuration-->" + TimeDuration);
        return TimeDuration;
    }

    public void setTimeDuration(int TimeDuration) {
        this.TimeDuration = TimeDuration;
    }

    public List<SubAppJSON> getSubApplications() {
        System.err.println("SubApplications-->" + SubApplications);
        return SubApplications;
    }

    public void setSubApplications(List<SubAppJSON> SubApplications) {
        this.SubApplications = SubApplications;
    }

    public int getSwap() {
        System.err.println("Swap-->" + Swap);
        return Swap;
    }

    public void setSwap(int Swap) {
        this.Swap = Swap;
    }

}
