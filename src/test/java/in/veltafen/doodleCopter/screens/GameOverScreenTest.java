/*
 * Ends a game through the controller and drives the game-over popup: left and right move the
 * focus, fire on the left button replays, and a tap on the right button returns home.
 */
package in.veltafen.doodleCopter.screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import in.veltafen.doodleCopter.common.YeloFocus;
import in.veltafen.doodleCopter.midlet.Emulator;
import in.veltafen.doodleCopter.midlet.Emulator.Screenshot;
import in.veltafen.game.objects.Controller;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class GameOverScreenTest {

    @Test
    public void leftRightMoveTheFocusReplayStartsANewGameAndExitGoesHome() throws Exception {
        GameScreen game = GameScreenTest.newGame();
        Controller.getController().gameOver();
        GameOverScreen over = (GameOverScreen) Emulator.await(GameOverScreen.class);
        YeloFocus buttons = GameOverScreen.popupFocus;
        assertTrue(buttons.IsFocusLeft);
        over.keyPressed(over.getKeyCode(Canvas.RIGHT));
        assertTrue(buttons.IsFocusRight && !buttons.IsFocusLeft);
        over.keyPressed(over.getKeyCode(Canvas.LEFT));
        assertTrue(buttons.IsFocusLeft && !buttons.IsFocusRight);
        over.keyPressed(over.getKeyCode(Canvas.FIRE));
        // Replay must show a fresh GameScreen, not the finished one, and the controller must no
        // longer be over.
        assertNotSame(game, Emulator.await(GameScreen.class));
        assertFalse(Controller.getController().isGameOver());

        Controller.getController().gameOver();
        over = (GameOverScreen) Emulator.await(GameOverScreen.class);
        // The second ending reuses the focus object read above, because popupFocus is a static
        // shared by the popups.
        over.paint(new Screenshot());
        int x = buttons.getRightX() + buttons.getImageWidth() / 2;
        int y = buttons.getY() + buttons.getImageHeight() / 2;
        over.pointerPressed(x, y);
        over.pointerReleased(x, y);
        Emulator.await(HomeScreen.class);
    }
}
