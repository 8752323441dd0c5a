/*
 * Holds a tip's id, title and description as a mutable bean; each getter returns what its setter
 * last stored, with the id reading 0 and the Strings null until set.
 */
package Entity;

public class TipEntity {
    String tipDescription;
    String title;
    int tip_of_the_day_id;

    public int getTip_of_the_day_id() {
        return tip_of_the_day_id;
    }

    public void setTip_of_the_day_id(int tip_of_the_day_id) {
        this.tip_of_the_day_id = tip_of_the_day_id;
    }

    public String getTipDescription() {
        return tipDescription;
    }

    public void setTipDescription(String tipDescription) {
        this.tipDescription = tipDescription;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
