package TimerScreen;

import LoginScreen.LoginController;

/**
 * Measures the time since it was started (at construction, or again with {@code start()}).
 * The login adds it to the server time of the login answer to know the server's "now".
 */
public class StopWatch {

    private long startTime = 0;
    private long stopTime = 0;
    public boolean running = false;

    public StopWatch(LoginController login) {
        start();
    }

    public void start() {
        startTime = System.currentTimeMillis();
        running = true;
    }

    public void stop() {
        stopTime = System.currentTimeMillis();
        running = false;
    }

    public long getElapsedTime() {
        if (running) {
            return System.currentTimeMillis() - startTime;
        }
        return stopTime - startTime;
    }
}
