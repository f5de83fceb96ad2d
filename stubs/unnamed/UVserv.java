package unnamed;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import vAdEngine.VservInterface;

/**
 * Stand-in for the ad SDK's MIDlet base class; no ad network is reached. The first startApp runs
 * start(); a later one, after pauseApp, resumes the app on its current screen.
 */
public abstract class UVserv extends MIDlet implements VservInterface {

    private boolean started;

    protected abstract void start() throws MIDletStateChangeException;

    protected void startApp() throws MIDletStateChangeException {
        if (started) {
            resumeMainApp();
            return;
        }
        started = true;
        start();
    }
}
