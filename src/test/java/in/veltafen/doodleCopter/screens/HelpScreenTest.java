/*
 * Opens the help page by two routes from the home menu and checks that the title and every help
 * text are drawn. The coin art must appear only on the first route, and a key or a tap must go
 * home.
 */
package in.veltafen.doodleCopter.screens;

import static org.junit.Assert.assertTrue;
import in.veltafen.doodleCopter.common.Config;
import in.veltafen.doodleCopter.midlet.Emulator;
import in.veltafen.doodleCopter.midlet.Emulator.Screenshot;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class HelpScreenTest {

    static final int COIN = 0xFFB000; // colour of the placeholder coin art

    /**
     * The Screenshot joins every drawn string, and wrapped lines keep their spaces, so each full
     * help text can still be found in it.
     */
    static Screenshot paint(HelpScreen help) {
        Screenshot shot = new Screenshot();
        help.paint(shot);
        assertTrue(shot.has("Help"));
        for (int i = 0; i < Config.helpText.length; i++) {
            assertTrue(shot.has(Config.helpText[i]));
        }
        return shot;
    }

    @Test
    public void showsTheTextsWithOrWithoutImagesAndGoesBackHome() throws Exception {
        HomeScreen home = Emulator.start();
        home.keyPressed(home.getKeyCode(Canvas.DOWN));
        home.keyPressed(home.getKeyCode(Canvas.FIRE));
        HelpScreen help = (HelpScreen) Emulator.await(HelpScreen.class);
        assertTrue(paint(help).top(Config.SCREEN_WIDTH / 2, COIN) > 0);
        help.keyPressed(help.getKeyCode(Canvas.FIRE));

        home = (HomeScreen) Emulator.await(HomeScreen.class);
        home.keyPressed(home.getKeyCode(Canvas.DOWN));
        // The 'g' key on the help button opens a page without images, so no coin colour appears in
        // the middle column.
        home.keyPressed('g');
        help = (HelpScreen) Emulator.await(HelpScreen.class);
        assertTrue(paint(help).top(Config.SCREEN_WIDTH / 2, COIN) < 0);
        help.pointerPressed(10, 10);
        Emulator.await(HomeScreen.class);
    }
}
