package QuameVo;

public class KeyWordAndMouseXML {
   
    private int MouseClicks;// mouse
    private int KeyStrokes;// Key

    private String Time;
    
    

    
    

    public KeyWordAndMouseXML(){
        
    }
    public KeyWordAndMouseXML(int Key, int Mouse, String Time) {
     
        this.KeyStrokes = Key;
        this.MouseClicks = Mouse;
        this.Time = Time;

    }

    /**
     * @return the Time
     */
    public String getTime() {
        return Time;
    }

    /**
     * @param Time the Time to set
     */
    public void setTime(String Time) {
        this.Time = Time;
    }

    /**
     * @return the MouseClicks
     */
    public int getMouseClicks() {
        return MouseClicks;
    }

    /**
     * @param MouseClicks the MouseClicks to set
     */
    public void setMouseClicks(int MouseClicks) {
        this.MouseClicks = MouseClicks;
    }

    /**
     * @return the KeyStrokes
     */
    public int getKeyStrokes() {
        return KeyStrokes;
    }

    /**
     * @param KeyStrokes the KeyStrokes to set
     */
    public void setKeyStrokes(int KeyStrokes) {
        this.KeyStrokes = KeyStrokes;
    }

}
