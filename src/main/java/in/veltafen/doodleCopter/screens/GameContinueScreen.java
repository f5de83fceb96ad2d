/*
 * Shows the continue prompt with its gem cost and the stored gem total, over the shared dark
 * overlay and panel. An ad is requested at construction and drawn at the top once received. Input
 * uses the same two-step touch scheme and LEFT/RIGHT/FIRE/"g" keys as ExitScreen, and No returns
 * to a new HomeScreen. The constructor stores the gem cost, type and score. Each paint reads the
 * cost and RMSData's gem total.
 */
package in.veltafen.doodleCopter.screens;

import com.emobtech.googleanalyticsme.PageView;
import com.emobtech.googleanalyticsme.Tracker;

import in.veltafen.doodleCopter.common.Config;
import in.veltafen.doodleCopter.midlet.MainMidlet;
import in.veltafen.doodleCopter.store.RMSData;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDletStateChangeException;

import vInAppAdEngine.VservAd;
import vInAppAdEngine.VservAdListener;
import vInAppAdEngine.VservManager;

/**
 * Asks whether to spend gems to continue. Left is Yes and right is No, and it shares
 * GameOverScreen's popupFocus, panel and overlay. Yes runs the same end sequence as ExitScreen:
 * tracking, destroyApp(false), then the "end" ad.
 */
public class GameContinueScreen extends Canvas implements VservAdListener {
   /**
    * Cost shown on the prompt. A value of 1 is printed with "Gem"; any other value, 0 included,
    * with "Gems".
    */
   private int numGemsToContinue;
    private boolean isContinued;
    private VservManager vservManager;
    private VservAd vservAd;
    Image imageAd;
    String textAd;
    /**
     * Same request flow as ExitScreen: the app-id table, the manager, a VservAd with this screen
     * as listener, then requestAd. The answer comes back through the two callbacks below.
     */
    private void initialize(){
        Hashtable vservConfigTable = new Hashtable();
        vservConfigTable.put ("appId", "YOUR_APP_ID");
        vservManager = new VservManager (Config.midlet, vservConfigTable);
        vservAd = new VservAd(this);
        vservAd.requestAd();
    }

    /**
     * "image" fills imageAd and "text" fills textAd. Other types are ignored. Nothing repaints
     * here, so the ad appears on the next paint.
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
     * Only logged. With both ad fields null, paint draws no ad.
     */
    public void vservAdFailed(Object ad) {
        System.out.println("not received");
    }
  
  int gameOverType;
  long score;
    /**
     * Focus starts through setFocus(true) on the shared popupFocus. Which button that selects is
     * decided inside YeloFocus.
     */
    public GameContinueScreen(int numGemsToContinue,int type,long score) {
        super();
        this.setFullScreenMode(true);
        this.numGemsToContinue=numGemsToContinue;
        GameOverScreen.popupFocus.setFocus(true);
        this.gameOverType=type;
        this.score = score;
        initialize();
    }

/**
 * Cleared after the first paint and set again by showNotify, so the full-screen overlay is drawn
 * once per showing.
 */
public boolean isVisible = true;
    protected void paint(Graphics g) {
        if (isVisible) {
        g.drawImage(GameOverScreen.blankScreen, 0, 0, 0);
        }
        isVisible = false;
        GameOverScreen.popupFocus.drawBaseImage(g,GameOverScreen.WhiteScreenBG,GameOverScreen.x,GameOverScreen.y);
        // Font and colour are set before popupFocus.draw. The lines below are measured with
        // g.getFont() after draw returns, so they use whatever font g holds at that point.
        Font font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL);
        g.setColor(Config.POP_UP_TEXT_COLOR);
        g.setFont(font);
        GameOverScreen.popupFocus.draw(g,"Yes","No","Do you want to continue this game?",0xffffff,0x000000);
        // The cost line starts two font heights below the panel top, and the total goes one line
        // lower. For example, panel y 40 and font height 14 give 68, then 82.
        int y= GameOverScreen.y+g.getFont().getHeight()*2;
        // Centred in the panel: x = panel x + (panel width - text width)/2. The same string is
        // built once for measuring and once for drawing.
        g.drawString("It will cost you "+numGemsToContinue+" "+(numGemsToContinue==1?"Gem":"Gems"),GameOverScreen.x+(GameOverScreen.WhiteScreenBG.getWidth()-g.getFont().stringWidth("It will cost you "+numGemsToContinue+" "+(numGemsToContinue==1?"Gem":"Gems")))/2,y,0);
        y=y+g.getFont().getHeight();
        // RMSData.getNoOfGems() is called twice per paint, once for the width and once for the
        // text.
        g.drawString("Total Gems: "+RMSData.getNoOfGems(),GameOverScreen.x+(GameOverScreen.WhiteScreenBG.getWidth()-g.getFont().stringWidth("Total Gems: "+RMSData.getNoOfGems()))/2,y,0);

        if(imageAd!=null){
            // Centred along the top edge: x = (screen width - ad width)/2.
            g.drawImage(imageAd,(Config.SCREEN_WIDTH-imageAd.getWidth())/2,0,0);
        }
        if(textAd!=null){
            g.drawString(textAd,(Config.SCREEN_WIDTH-g.getFont().stringWidth(textAd))/2,0,0);
        }
    }

    /**
     * A press only sets focus; pointerReleased does the action. Strict bounds make button edges
     * count as misses.
     */
    protected void pointerPressed(int x, int y) {
        // tap on the ad banner at the top of the screen
        if(x>0 && x<Config.SCREEN_WIDTH && y>0 && y<Config.AD_MANAGER_HEIGHT && vservAd.hasAction){
            vservAd.handleAdAction();
        }
        if(x>GameOverScreen.popupFocus.getLeftX() && x<GameOverScreen.popupFocus.getLeftX()+GameOverScreen.popupFocus.getImageWidth() )
        {
            if(y>GameOverScreen.popupFocus.getY() && y<GameOverScreen.popupFocus.getY()+ GameOverScreen.popupFocus.getImageHeight() )
            {
                GameOverScreen.popupFocus.setFocusLeft(true);
                GameOverScreen.popupFocus.setFocusRight(false);
                // The end page view is queued as soon as Yes is pressed, whether or not the finger
                // is later released over it.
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
     * Decides by where the finger lifts, not by focus. A release outside both buttons does
     * nothing.
     */
    protected void pointerReleased(int x, int y) {

            if (x > GameOverScreen.popupFocus.getLeftX() && x < GameOverScreen.popupFocus.getLeftX() + GameOverScreen.popupFocus.getImageWidth()) {
                if (y > GameOverScreen.popupFocus.getY() && y < GameOverScreen.popupFocus.getY() + GameOverScreen.popupFocus.getImageHeight()) {
                    try {
                        Config.midlet.destroyApp(false);
                    } catch (MIDletStateChangeException e) {
                    }
                    Hashtable vservConfigTableAd = new Hashtable();
                    vservConfigTableAd.put("zoneId", "YOUR_ZONE_ID");
                    vservConfigTableAd.put("showAt", "end");
                    // Written in full because the imported VservManager refers to the in-app
                    // class. This is the vAdEngine manager, here with showAt "end".
                    new vAdEngine.VservManager(Config.midlet, vservConfigTableAd);

                }
            } else if (x > GameOverScreen.popupFocus.getRightX() && x < GameOverScreen.popupFocus.getRightX() + GameOverScreen.popupFocus.getImageWidth()) {
                if (y > GameOverScreen.popupFocus.getY() && y < GameOverScreen.popupFocus.getY() + GameOverScreen.popupFocus.getImageHeight()) {
                    MainMidlet.display.setCurrent(new HomeScreen());
                }
            }
    }
    /**
     * The "g" check and the game-action chain run one after the other for the same key.
     */
    protected void keyPressed(int keyCode)
    {
        String keyName = getKeyName(keyCode);
        System.out.println("key1"+keyName);
        if(keyName.equals("g"))
        {
            if(GameOverScreen.popupFocus.IsFocusLeft)
            {
                Tracker tracker = Tracker.getInstance(Config.midlet, "YOUR_TRACKING_ID");
                tracker.addToQueue(new PageView("/midlet_end"));
                try {
                    // A failure from destroyApp is swallowed so the end ad still starts.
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
        int action = getGameAction(keyCode);
        // RIGHT moves focus only from Yes, and LEFT only from No. Other directions change nothing.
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
            // FIRE gives the same result as "g" with the current focus.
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
        // Repaints even after the Display has moved to another screen.
        this.repaint();
    }


    /**
     * Makes the next paint draw the overlay again after the canvas returns.
     */
    protected void showNotify() {
        this.isVisible =true;
    }
}
