/*
 * Opens the exit prompt with the home screen's Back key and checks both answers: right then fire
 * goes home, and fire on the first focused button ends the MIDlet.
 */
package in.veltafen.doodleCopter.screens;

import static org.junit.Assert.assertTrue;
import in.veltafen.doodleCopter.common.Config;
import in.veltafen.doodleCopter.midlet.Emulator;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitScreenTest {

    @Test
    public void noGoesHomeAndYesEndsTheMidlet() throws Exception {
        Emulator.start();
        Emulator.softKey(Command.BACK);
        ExitScreen exit = (ExitScreen) Emulator.await(ExitScreen.class);
        assertTrue(GameOverScreen.popupFocus.IsFocusLeft);
        exit.keyPressed(exit.getKeyCode(Canvas.RIGHT));
        exit.keyPressed(exit.getKeyCode(Canvas.FIRE));
        Emulator.await(HomeScreen.class);

        Emulator.softKey(Command.BACK);
        exit = (ExitScreen) Emulator.await(ExitScreen.class);
        exit.keyPressed(exit.getKeyCode(Canvas.FIRE));
        // The MIDlet counts as ended once the emulator's current MIDlet is no longer the one
        // Config holds.
        GameScreenTest.until(() -> MIDletBridge.getCurrentMIDlet() != Config.midlet);
    }
}
