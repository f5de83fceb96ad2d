/*
 * Shows the round result, either Congratulations or You Lose, with score, coins and the stored
 * classic total, then Replay and Exit buttons drawn by the shared popupFocus. Its static panel,
 * overlay, focus object and centred x/y are set up when the class initialises and reused by the
 * other popup screens. Replay shows GameScreen.getinstance() and Exit shows a new HomeScreen.
 * Either is chosen by a touch release over a button, or by FIRE or "g" with the current focus.
 * LEFT/RIGHT move focus.
 */
package in.veltafen.doodleCopter.screens;

import in.veltafen.doodleCopter.common.Config;
import in.veltafen.doodleCopter.common.ScaleImage;
import in.veltafen.doodleCopter.common.YeloFocus;
import in.veltafen.doodleCopter.midlet.MainMidlet;
import in.veltafen.doodleCopter.store.RMSData;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Result popup. Its static images, position and popupFocus are shared with ExitScreen and
 * GameContinueScreen, and they are built when the class first initialises.
 */
public class GameOverScreen extends Canvas {
    /**
     * Scaled through Config.getX/getY. Being static final, it is built once when the class
     * initialises, and its size fixes x and y below.
     */
    public static  final Image WhiteScreenBG = ScaleImage.CreateScaledImage( Config.getFolderImage("copter","frame_popup.png"),Config.getX(80),Config.getY(70));
    /**
     * Not final and shared. Any screen that changes focus here changes it for the others too.
     */
    public static YeloFocus popupFocus= new YeloFocus(Config.focusButton,Config.unFocusButton,88,25,"copter",35,18,"New Game", 0xffffff);
    /**
     * Scaled to the full screen so one draw at 0,0 covers it.
     */
    public static final Image blankScreen= ScaleImage.CreateScaledImage(Config.getImage("black_popup.png"),Config.SCREEN_WIDTH,Config.SCREEN_HEIGHT);
    int score,coin;
    boolean isHighScore;
    public GameOverScreen(int score,int coin, boolean isHighScore) {
        super();
        this.setFullScreenMode(true);
        this.score=score;
        this.coin=coin;
        this.isHighScore=isHighScore;
        // Each new result popup starts on Replay.
        popupFocus.setFocusLeft(true);
        popupFocus.setFocusRight(false);
    }
    /**
     * Static initialisers run in textual order, so WhiteScreenBG is already set here. For example,
     * a 240x320 screen and a 192x224 panel give x=24 and y=48.
     */
    public static int x=(Config.SCREEN_WIDTH-WhiteScreenBG.getWidth())/2;
    public static int y=(Config.SCREEN_HEIGHT-WhiteScreenBG.getHeight())/2;
/**
 * Cleared after the first paint and set again by showNotify, so the overlay is drawn once per
 * showing.
 */
public boolean isVisible = true;
    protected void paint(Graphics g) {
        if (isVisible) {
          g.drawImage(blankScreen, 0, 0, 0);
        }
        isVisible = false;
        g.setColor(Config.POP_UP_TEXT_COLOR);
        popupFocus.drawBaseImage(g,WhiteScreenBG,x,y);
        // The first line sits half a font height below the panel top. Each later line is one font
        // height lower.
        int y1=y+g.getFont().getHeight()/2;
        // Computed for the congratulation text, then recomputed in the else branch for the shorter
        // loss text.
        int x1=x+(WhiteScreenBG.getWidth()-g.getFont().stringWidth("Congratulations!!!"))/2;
        if(isHighScore)
        {
            g.drawString("Congratulations!!!",x1,y1,0);
        }
        else
        {
            x1=x+(WhiteScreenBG.getWidth()-g.getFont().stringWidth("You Lose!!!!"))/2;
            g.drawString("You Lose!!!!",x1,y1,0);
        }
        // Each line is centred by its own width inside the panel.
        x1=x+(WhiteScreenBG.getWidth()-g.getFont().stringWidth("Score: "+score))/2;
        y1=y1+g.getFont().getHeight();
        g.drawString("Score: "+score,x1,y1,0);
        x1=x+(WhiteScreenBG.getWidth()-g.getFont().stringWidth("Coins: "+coin))/2;
        y1=y1+g.getFont().getHeight();
        g.drawString("Coins: "+coin,x1,y1,0);
        // getClassicGameTotalCoins() is called twice, once for measuring and once for drawing.
        x1=x+(WhiteScreenBG.getWidth()-g.getFont().stringWidth("Total: "+ RMSData.getClassicGameTotalCoins()))/2;
        y1=y1+g.getFont().getHeight();
        g.drawString("Total: "+ RMSData.getClassicGameTotalCoins(),x1,y1,0);
        // Left is Replay and right is Exit, with an empty message.
        popupFocus.draw(g,"Replay","Exit","",0xffffff,0x000000);
    }
    /**
     * Only moves focus; pointerReleased acts. Strict bounds make edges count as misses.
     */
    protected void pointerPressed(int x, int y) {
        if(x>popupFocus.getLeftX() && x<popupFocus.getLeftX()+ popupFocus.getImageWidth() )
        {
            if(y>popupFocus.getY() && y<popupFocus.getY()+popupFocus.getImageHeight() )
            {
                popupFocus.setFocusLeft(true);
                popupFocus.setFocusRight(false);
            }
        }
        else if( x>popupFocus.getRightX() && x< popupFocus.getRightX()+ popupFocus.getImageWidth() )
        {
            if(y>popupFocus.getY() && y<popupFocus.getY()+popupFocus.getImageHeight() )
            {
                popupFocus.setFocusLeft(false);
                popupFocus.setFocusRight(true);
            }
        }
        this.repaint();
    }

    /**
     * Acts on the release position whatever the focus. There is no repaint, and a release outside
     * both buttons does nothing.
     */
    protected void pointerReleased(int x, int y) {

        if(x>popupFocus.getLeftX() && x<popupFocus.getLeftX()+ popupFocus.getImageWidth() )
        {
            if(y>popupFocus.getY() && y<popupFocus.getY()+popupFocus.getImageHeight() )
            {
                MainMidlet.display.setCurrent(GameScreen.getinstance());
            }
        }
        else if(x>popupFocus.getRightX() && x< popupFocus.getRightX()+ popupFocus.getImageWidth())
        {
            if(y>popupFocus.getY() && y<popupFocus.getY()+popupFocus.getImageHeight() )
            {
                 MainMidlet.display.setCurrent(new HomeScreen());
            }
        }
    }
    protected void keyPressed(int keyCode)
    {
        String keyName = getKeyName(keyCode);
        if(keyName.equals("g"))
        {
            if(popupFocus.IsFocusLeft)
            {
                // GameScreen.screen is set to null before getinstance() here. The FIRE and touch
                // paths leave it as it is.
                GameScreen.screen = null;
                MainMidlet.display.setCurrent(GameScreen.getinstance());
            }
            else
            {
                MainMidlet.display.setCurrent(new HomeScreen());
                // Cleared after switching to HomeScreen.
                GameScreen.screen = null;
            }
        }
        int action = getGameAction(keyCode);
        // Focus moves only from the opposite side, so a repeated press changes nothing.
        if(action==RIGHT)
        {
            if(popupFocus.IsFocusLeft)
            {
                popupFocus.setFocusRight(true);
                popupFocus.setFocusLeft(false);
            }
        }
        else if(action==LEFT)
        {
            if(popupFocus.IsFocusRight)
            {
                popupFocus.setFocusLeft(true);
                popupFocus.setFocusRight(false);
            }
        }
        else if(action==FIRE)
        {
            // Replay here passes GameScreen.screen to getinstance() unchanged.
            if(popupFocus.IsFocusLeft)
            {
                 MainMidlet.display.setCurrent(GameScreen.getinstance());
            }
            else
            {
                MainMidlet.display.setCurrent(new HomeScreen());
            }
        }
        this.repaint();
    }

    /**
     * Makes the overlay draw again the next time this canvas is shown.
     */
    protected void showNotify() {
        this.isVisible =true;
    }
}
