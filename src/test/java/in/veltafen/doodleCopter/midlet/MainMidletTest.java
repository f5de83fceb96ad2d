/*
 * Starts the MIDlet in the emulator and checks that the splash screen appears on the way to the
 * home screen and that the screen size is taken from the 240x320 device.
 */
package in.veltafen.doodleCopter.midlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import in.veltafen.doodleCopter.common.Config;
import in.veltafen.doodleCopter.screens.HomeScreen;
import in.veltafen.doodleCopter.screens.SplashScreen;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MainMidletTest {

    @Test
    public void startsThroughTheAdAndSplashToHome() throws Exception {
        // Polls the current screen from a second thread, started before the MIDlet, so a splash
        // screen shown only briefly is still caught.
        Thread watcher = new Thread() {
            public void run() {
                while (!(Emulator.current() instanceof HomeScreen)) {
                    if (Emulator.current() instanceof SplashScreen) {
                        splashSeen = true;
                    }
                    Thread.yield();
                }
            }
        };
        watcher.start();
        Emulator.start();
        watcher.join(1000);
        assertTrue(splashSeen);
        assertSame(Config.midlet, MIDletBridge.getCurrentMIDlet());
        assertEquals(240, Config.SCREEN_WIDTH);
        assertEquals(320, Config.SCREEN_HEIGHT);
    }

    /**
     * Volatile because the watcher thread writes it and the test thread reads it.
     */
    static volatile boolean splashSeen;
}
