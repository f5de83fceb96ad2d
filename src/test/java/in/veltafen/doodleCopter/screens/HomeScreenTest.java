/*
 * Checks the three-button home menu: focus stops at both ends instead of wrapping, fire or the 'g'
 * key opens the focused screen, Back opens the exit prompt, and a tap opens a new game.
 */
package in.veltafen.doodleCopter.screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import in.veltafen.doodleCopter.common.YeloFocus;
import in.veltafen.doodleCopter.midlet.Emulator;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;

import org.junit.Test;

public class HomeScreenTest {

    /**
     * Taps the middle of a button, found from its drawn position and image size, with a press then
     * a release.
     */
    static void tap(HomeScreen screen, YeloFocus button) {
        int x = button.getXCoordinate() + button.getImageWidth() / 2;
        int y = button.getYCoordinate() + button.getImageHeight() / 2;
        screen.pointerPressed(x, y);
        screen.pointerReleased(x, y);
    }

    @Test
    public void focusMovesWithinTheMenuAndEachButtonOpensItsScreen() throws Exception {
        HomeScreen home = Emulator.start();
        int up = home.getKeyCode(Canvas.UP);
        int down = home.getKeyCode(Canvas.DOWN);
        // Up on the top button keeps New Game focused, and three downs from there end on Exit, the
        // last button.
        home.keyPressed(up);
        assertTrue(home.newGameFocus.IsFocus);
        home.keyPressed(down);
        home.keyPressed(down);
        home.keyPressed(down);
        assertTrue(home.exitFocus.IsFocus);
        assertFalse(home.newGameFocus.IsFocus || home.helpFocus.IsFocus);
        home.keyPressed(up);
        assertTrue(home.helpFocus.IsFocus);
        assertFalse(home.newGameFocus.IsFocus || home.exitFocus.IsFocus);

        home.keyPressed(home.getKeyCode(Canvas.FIRE));
        Emulator.await(HelpScreen.class);

        home = Emulator.home();
        home.keyPressed(down);
        home.keyPressed(down);
        // Two downs reach Exit, and here 'g' acts like fire.
        home.keyPressed('g');
        Emulator.await(ExitScreen.class);

        Emulator.home();
        Emulator.softKey(Command.BACK);
        Emulator.await(ExitScreen.class);

        home = Emulator.home();
        tap(home, home.newGameFocus);
        Emulator.await(GameScreen.class);
    }
}
