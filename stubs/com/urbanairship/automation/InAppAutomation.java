// Stand-in for Urban Airship's InAppAutomation (com.urbanairship.automation), which no registry here
// serves (a plain stand-in): no in-app messages arrive here; it keeps whether showing them is paused.
package com.urbanairship.automation;

public class InAppAutomation {
    private static final InAppAutomation INSTANCE = new InAppAutomation();
    private volatile boolean paused;

    public static InAppAutomation shared() {
        return INSTANCE;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }
}
