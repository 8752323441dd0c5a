package ScreenShot;

/** State of the screenshot schedule: screenshots taken in the running count, and the timer-screenshot flag. */
public class ConstantClass {

    public static boolean UpdateTimerScreenshot;
    public long count;
}
