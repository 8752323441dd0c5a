/*
 * Holds a keystroke count, a mouse-click count and a time string for one sample. It is filled
 * either by the no-argument constructor plus setters, or by the three-argument constructor.
 */
package Entity;

public class KeyWordAndMouseXML {

    private int MouseClicks;
    private int KeyStrokes;
    private String Time;

    public KeyWordAndMouseXML() {
    }

    /**
     * The argument order is keys, then mouse clicks, then time. For example, (5, 2, t) gives 5
     * keystrokes and 2 clicks. Swapping the two ints still compiles and silently mixes up the
     * counts.
     */
    public KeyWordAndMouseXML(int Key, int Mouse, String Time) {
        this.KeyStrokes = Key;
        this.MouseClicks = Mouse;
        this.Time = Time;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public int getMouseClicks() {
        return MouseClicks;
    }

    public void setMouseClicks(int MouseClicks) {
        this.MouseClicks = MouseClicks;
    }

    public int getKeyStrokes() {
        return KeyStrokes;
    }

    public void setKeyStrokes(int KeyStrokes) {
        this.KeyStrokes = KeyStrokes;
    }
}
