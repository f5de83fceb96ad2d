/*
 * Asks the user to confirm leaving, on a full-screen canvas. The constructor puts focus on Yes and
 * asks the in-app ad engine for an ad. The ad arrives later through the listener callbacks, and
 * paint draws it at the top. Touch acts in two steps: a press moves focus, and a release over a
 * button acts. Keys move focus with LEFT/RIGHT and act with FIRE or the key named "g". Yes queues
 * an end page view, calls destroyApp(false) and starts the "end" ad through the vAdEngine manager.
 * No shows a new HomeScreen.
 */
package in.veltafen.doodleCopter.screens;

import com.emobtech.googleanalyticsme.PageView;
import com.emobtech.googleanalyticsme.Tracker;

import in.veltafen.doodleCopter.common.Config;
import in.veltafen.doodleCopter.midlet.MainMidlet;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDletStateChangeException;

import vInAppAdEngine.VservAd;
import vInAppAdEngine.VservAdListener;
import vInAppAdEngine.VservManager;

/**
 * Exit confirmation. Left is Yes (end the app) and right is No (back to home). Focus state, panel
 * and overlay images are GameOverScreen's statics, so focus set here persists into the next screen
 * that uses popupFocus.
 */
public class ExitScreen extends Canvas implements VservAdListener {

    private VservManager vservManager;
    /**
     * Kept so pointerPressed can check hasAction before it forwards a tap on the ad band.
     */
    private VservAd vservAd;
    Image imageAd;
    String textAd;
    /**
     * Builds the app-id table, creates the in-app manager, then creates a VservAd with this screen
     * as listener and requests an ad. The result comes back through vservAdReceived or
     * vservAdFailed.
     */
    private void initialize(){
        Hashtable vservConfigTable = new Hashtable();
        vservConfigTable.put ("appId", "YOUR_APP_ID");
        vservManager = new VservManager (Config.midlet, vservConfigTable);
        vservAd = new VservAd(this);
        vservAd.requestAd();
    }

    /**
     * Sorts the ad by its type string: "image" fills imageAd and "text" fills textAd. Any other
     * type leaves both alone. No repaint is called here, so the ad appears on the next paint.
     */
    public void vservAdReceived(Object ad) {

        if(((VservAd) ad).getAdType().equals("image")){
            imageAd = (Image)((VservAd) ad).getAd();
            System.out.println("image");
        }else if(((VservAd)ad).getAdType().equals("text")){
            textAd = (String)((VservAd) ad).getAd();
            System.out.println("text");
        }
    }

    /**
     * Only logged. Both ad fields stay null, so paint draws no ad.
     */
    public void vservAdFailed(Object ad) {
        System.out.println("not received");
    }

    /**
     * Focus always starts on Yes here, whatever the previous screen left in popupFocus.
     */
    public ExitScreen()
    {
        super();
        this.setFullScreenMode(true);
        GameOverScreen.popupFocus.setFocusLeft(true);
        GameOverScreen.popupFocus.setFocusRight(false);
        initialize();
    }
    /**
     * True on construction and in showNotify, cleared after the first paint. The dark overlay is
     * therefore drawn once per showing, and later paints draw only the panel, buttons and ad over
     * it.
     */
    public boolean isVisible = true;
    protected void paint(Graphics g) {
        if (isVisible) {
               g.drawImage(GameOverScreen.blankScreen, 0, 0, 0);
        }
        isVisible = false;
        // The panel sits at the centred GameOverScreen.x/y. Anchor 0 is treated as TOP|LEFT.
        GameOverScreen.popupFocus.drawBaseImage(g,GameOverScreen.WhiteScreenBG,GameOverScreen.x,GameOverScreen.y);
        GameOverScreen.popupFocus.draw(g,"Yes","No","Are you sure you want to exit?",0xffffff,0x000000);

        if(imageAd!=null){
            // Centred along the top edge. For example, screen width 240 and ad width 200 give x =
            // (240-200)/2 = 20.
            g.drawImage(imageAd,(Config.SCREEN_WIDTH-imageAd.getWidth())/2,0,0);
        }
        if(textAd!=null){
            g.drawString(textAd,(Config.SCREEN_WIDTH-g.getFont().stringWidth(textAd))/2,0,0);
        }
    }
    /**
     * A press only moves focus; the matching release does the action. Bounds are strict, so a tap
     * exactly on a button edge misses. The ad-band check is not exclusive, so a tap could both
     * open the ad and move focus.
     */
    protected void pointerPressed(int x, int y) {
        // tap on the ad banner at the top of the screen
        if(x>0 && x<Config.SCREEN_WIDTH && y>0 && y<Config.AD_MANAGER_HEIGHT && vservAd.hasAction){
              vservAd.handleAdAction();
          }
        // The right column is tested only when x misses the left (Yes) column.
        if(x>GameOverScreen.popupFocus.getLeftX() && x<GameOverScreen.popupFocus.getLeftX()+GameOverScreen.popupFocus.getImageWidth() )
        {
            if(y>GameOverScreen.popupFocus.getY() && y<GameOverScreen.popupFocus.getY()+ GameOverScreen.popupFocus.getImageHeight() )
            {
                GameOverScreen.popupFocus.setFocusLeft(true);
                GameOverScreen.popupFocus.setFocusRight(false);
                // Queued on press, before the release decides anything. A press on Yes that is
                // released elsewhere still logs the end view.
                Tracker tracker = Tracker.getInstance(Config.midlet, "YOUR_TRACKING_ID");
                tracker.addToQueue(new PageView("/midlet_end"));
            }
        }
        else if( x>GameOverScreen.popupFocus.getRightX() && x< GameOverScreen.popupFocus.getRightX()+ GameOverScreen.popupFocus.getImageWidth() )
        {
            if(y>GameOverScreen.popupFocus.getY() && y<GameOverScreen.popupFocus.getY()+ GameOverScreen.popupFocus.getImageHeight() )
            {
                GameOverScreen.popupFocus.setFocusLeft(false);
                GameOverScreen.popupFocus.setFocusRight(true);
            }
        }
        this.repaint();
    }

    /**
     * Acts on where the finger lifts, whatever the current focus. A release outside both buttons
     * does nothing and does not repaint.
     */
    protected void pointerReleased(int x, int y) {


            if (x > GameOverScreen.popupFocus.getLeftX() && x < GameOverScreen.popupFocus.getLeftX() + GameOverScreen.popupFocus.getImageWidth()) {
                if (y > GameOverScreen.popupFocus.getY() && y < GameOverScreen.popupFocus.getY() + GameOverScreen.popupFocus.getImageHeight()) {
                    try {
                        // A failure from destroyApp is swallowed, so the end-ad step still runs.
                        Config.midlet.destroyApp(false);
                    } catch (MIDletStateChangeException e) {
                    }
                    Hashtable vservConfigTableAd = new Hashtable();
                    vservConfigTableAd.put("zoneId", "YOUR_ZONE_ID");
                    vservConfigTableAd.put("showAt", "end");
                    // Written in full because the imported name VservManager refers to the in-app
                    // class. This is the manager MainMidlet uses with showAt "start".
                    new vAdEngine.VservManager(Config.midlet, vservConfigTableAd);

                }
            } else if (x > GameOverScreen.popupFocus.getRightX() && x < GameOverScreen.popupFocus.getRightX() + GameOverScreen.popupFocus.getImageWidth()) {
                if (y > GameOverScreen.popupFocus.getY() && y < GameOverScreen.popupFocus.getY() + GameOverScreen.popupFocus.getImageHeight()) {
                    MainMidlet.display.setCurrent(new HomeScreen());
                }
            }

    }
    /**
     * One key can run both the "g" branch and the game-action chain below; they are not exclusive.
     */
    protected void keyPressed(int keyCode)
    {
        String keyName = getKeyName(keyCode);
        System.out.println("key1"+keyName);
        if(keyName.equals("g"))
        {
            // IsFocusLeft means Yes is focused.
            if(GameOverScreen.popupFocus.IsFocusLeft)
            {
                Tracker tracker = Tracker.getInstance(Config.midlet, "YOUR_TRACKING_ID");
                tracker.addToQueue(new PageView("/midlet_end"));
                try {
                    Config.midlet.destroyApp(false);
                } catch (MIDletStateChangeException e) {
                }
                Hashtable vservConfigTableAd = new Hashtable();
                vservConfigTableAd.put("zoneId","YOUR_ZONE_ID");
                vservConfigTableAd.put("showAt", "end");
                new vAdEngine.VservManager (Config.midlet, vservConfigTableAd);
            }
            else
            {
                MainMidlet.display.setCurrent(new HomeScreen());
            }
        }
        // Focus moves only from the opposite side, so pressing toward the button already focused
        // changes nothing.
        int action = getGameAction(keyCode);
        if(action==RIGHT)
        {
            if(GameOverScreen.popupFocus.IsFocusLeft)
            {
                GameOverScreen.popupFocus.setFocusRight(true);
                GameOverScreen.popupFocus.setFocusLeft(false);
            }
        }
        else if(action==LEFT)
        {
            if(GameOverScreen.popupFocus.IsFocusRight)
            {
                GameOverScreen.popupFocus.setFocusLeft(true);
                GameOverScreen.popupFocus.setFocusRight(false);
            }
        }
        else if(action==FIRE)
        {
            // Same outcome as "g": Yes ends, anything else returns home.
            if(GameOverScreen.popupFocus.IsFocusLeft)
            {
                Tracker tracker = Tracker.getInstance(Config.midlet, "YOUR_TRACKING_ID");
                tracker.addToQueue(new PageView("/midlet_end"));
                try {
                    Config.midlet.destroyApp(false);
                } catch (MIDletStateChangeException e) {
                }
                Hashtable vservConfigTableAd = new Hashtable();
                vservConfigTableAd.put("zoneId","YOUR_ZONE_ID");
                vservConfigTableAd.put("showAt", "end");
                new vAdEngine.VservManager (Config.midlet, vservConfigTableAd);

            }
            else
            {
                MainMidlet.display.setCurrent(new HomeScreen());
            }
        }
        // Repaints after every key, including keys that have already switched the Display to
        // another screen.
        this.repaint();
    }


    /**
     * Resetting the flag makes the overlay draw again whenever this canvas is shown again.
     */
    protected void showNotify() {
        this.isVisible =true;
    }
}
