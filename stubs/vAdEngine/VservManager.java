package vAdEngine;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad SDK's full-screen ad at start and at exit; no ad is shown. At "start" it
 * hands on to the app, at "end" it ends the MIDlet.
 */
public class VservManager {

    public VservManager(MIDlet midlet, Hashtable config) {
        if ("start".equals(config.get("showAt"))) {
            VservInterface app = (VservInterface) midlet;
            app.constructorMainApp();
            app.startMainApp();
        } else if ("end".equals(config.get("showAt"))) {
            midlet.notifyDestroyed();
        }
    }
}
