package QuameVo;

import com.github.kwhat.jnativehook.GlobalScreen;
import com.github.kwhat.jnativehook.NativeHookException;
import com.github.kwhat.jnativehook.keyboard.NativeKeyEvent;
import com.github.kwhat.jnativehook.keyboard.NativeKeyListener;
import com.github.kwhat.jnativehook.mouse.NativeMouseEvent;
import com.github.kwhat.jnativehook.mouse.NativeMouseListener;

/**
 * LoginController.globalkeylistener: counts the key presses and mouse clicks of the whole desktop through the
 * global hook of jnativehook, from login to logout. KeyboardAndMouseClicksPerMinute reads and zeroes the counts
 * each minute.
 */
public class GlobalKeyListener implements NativeKeyListener, NativeMouseListener {

    public int keyBoardClick;
    public int mouseClick;

    private boolean registered;

    @Override
    public void nativeKeyPressed(NativeKeyEvent e) {
        keyBoardClick++;
    }

    @Override
    public void nativeMousePressed(NativeMouseEvent e) {
        mouseClick++;
    }

    /** At login: the hook starts and this object receives its keyboard and mouse events. */
    public void start() {
        if (registered) {
            return;
        }
        try {
            // jnativehook 2.2.2 makes a new event dispatcher only when none is set (the last logout shut its one down)
            GlobalScreen.setEventDispatcher(null);
            GlobalScreen.registerNativeHook();
            GlobalScreen.addNativeKeyListener(this);
            GlobalScreen.addNativeMouseListener(this);
            registered = true;
            System.out.println("Keyboard and mouse hook started");
        } catch (NativeHookException | UnsatisfiedLinkError ex) {
            System.err.println("Keyboard and mouse hook not available : " + ex);
        }
    }

    /** At logout: the hook stops. */
    public void stop() {
        if (!registered) {
            return;
        }
        registered = false;
        GlobalScreen.removeNativeKeyListener(this);
        GlobalScreen.removeNativeMouseListener(this);
        try {
            GlobalScreen.unregisterNativeHook();
            System.out.println("Keyboard and mouse hook stopped");
        } catch (NativeHookException ex) {
            System.err.println("Keyboard and mouse hook did not stop : " + ex);
        }
    }
}
