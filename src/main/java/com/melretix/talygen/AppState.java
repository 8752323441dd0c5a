/*
 * Keeps process-wide flags in one eagerly created instance, which both getters return; main
 * records whether --startup was passed, and each flag stays false until its setter runs.
 */
package com.melretix.talygen;

public class AppState {
    
    private static AppState instance = new AppState();
    private boolean launchedAtStartup;
    private boolean addTimeEntryExecute;

    private AppState() {
        // Private constructor to prevent instantiation
    }

    public static AppState getInstance() {
        return instance;
    }

    public static AppState getInstance2() {
        return instance;
    }

    public boolean isLaunchedAtStartup() {
        return launchedAtStartup;
    }

    public void setLaunchedAtStartup(boolean launchedAtStartup) {
        this.launchedAtStartup = launchedAtStartup;
    }
    
    public boolean AddTimeEntryExecute() {
        return addTimeEntryExecute;
    }

    public void setAddTimeEntryExecute(boolean launchedAtStartup) {
        this.addTimeEntryExecute = launchedAtStartup;
    }
}
