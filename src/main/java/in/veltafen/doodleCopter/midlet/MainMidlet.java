/*
 * Starting point of the app. The constructor stores the Display in a static field and puts this
 * midlet in Config.midlet, where the screens reach it for tracking and ad setup. start fills a
 * config table for an ad shown at start and passes this midlet, as its VservInterface, to
 * VservManager. startMainApp queues a page view, shows the splash canvas, waits, then moves to
 * HomeScreen.
 */
package in.veltafen.doodleCopter.midlet;

import com.emobtech.googleanalyticsme.PageView;
import com.emobtech.googleanalyticsme.Tracker;

import in.veltafen.doodleCopter.common.Config;
import in.veltafen.doodleCopter.screens.HomeScreen;
import in.veltafen.doodleCopter.screens.SplashScreen;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.UVserv;

import vAdEngine.VservInterface;
import vAdEngine.VservManager;

public class MainMidlet extends UVserv implements VservInterface {

    public MainMidlet() {
        if(display==null)
            display=Display.getDisplay(this);
        Config.midlet=this;
    }

    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
    }

    protected void pauseApp() {
    }

    protected void start() throws MIDletStateChangeException {
        Hashtable vservConfigTableAd = new Hashtable();
        vservConfigTableAd.put("zoneId","YOUR_ZONE_ID");
        vservConfigTableAd.put("showAt", "start");
        vservConfigTableAd.put("timeout", "15");
        vservConfigTableAd.put("viewMandatory", "true");
        new VservManager (this, vservConfigTableAd);
    }

    public void constructorMainApp() {
    }

    public void resumeMainApp() {
    }

    public void startMainApp() {
        Tracker tracker = Tracker.getInstance(this, "YOUR_TRACKING_ID");
        tracker.addToQueue(new PageView("/midlet_started"));
        display.setCurrent(new SplashScreen());
        try {
            // Blocks the calling thread for the splash time. If the thread is interrupted, the
            // stack trace is printed and HomeScreen is still shown.
            Thread.sleep(Config.SPLASH_SCREEN_TIME);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
       display.setCurrent(new HomeScreen());

    }

    /**
     * Static, so any screen can switch canvases through MainMidlet.display. It stays null until
     * the first constructor call fills it.
     */
    public static Display display=null;

}
