/*
 * Shows the gem prompt directly, checks the text it paints for the cost and the stored gem count,
 * and taps its right-hand button to go home.
 */
package in.veltafen.doodleCopter.screens;

import static org.junit.Assert.assertTrue;
import in.veltafen.doodleCopter.common.Config;
import in.veltafen.doodleCopter.common.YeloFocus;
import in.veltafen.doodleCopter.midlet.Emulator;
import in.veltafen.doodleCopter.midlet.Emulator.Screenshot;
import in.veltafen.doodleCopter.midlet.MainMidlet;
import in.veltafen.doodleCopter.store.RMSData;

import org.junit.Test;

public class GameContinueScreenTest {

    @Test
    public void showsTheCostAndTheStoredGemsAndNoGoesHome() throws Exception {
        Emulator.start();
        RMSData.incrementNoOfGems(4);
        // The first argument is the gem cost that the painted text names.
        GameContinueScreen ask = new GameContinueScreen(2, Config.GAME_OVER_KILLED, 100);
        MainMidlet.display.setCurrent(ask);
        Emulator.await(GameContinueScreen.class);
        Screenshot shot = new Screenshot();
        ask.paint(shot);
        assertTrue(shot.has("It will cost you 2 Gem"));
        assertTrue(shot.has("Total Gems: 4"));

        YeloFocus buttons = GameOverScreen.popupFocus;
        // Aims at the middle of the right button, read from the popup focus shared as a static,
        // and sends a press then a release as one tap.
        int x = buttons.getRightX() + buttons.getImageWidth() / 2;
        int y = buttons.getY() + buttons.getImageHeight() / 2;
        ask.pointerPressed(x, y);
        ask.pointerReleased(x, y);
        Emulator.await(HomeScreen.class);
    }
}
