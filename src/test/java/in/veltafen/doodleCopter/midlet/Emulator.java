package in.veltafen.doodleCopter.midlet;

import in.veltafen.doodleCopter.screens.HomeScreen;

import java.awt.Graphics2D;
import java.util.Enumeration;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.SoftButton;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Runs the MIDlet in MicroEmulator headless, once per test JVM, and waits for its screens.
 */
public class Emulator {

    private static boolean started;

    /** Starts the MIDlet as a phone would and waits for the home screen; later, shows home. */
    public static synchronized HomeScreen start() throws InterruptedException {
        if (started) {
            return home();
        }
        started = true;
        Headless.main(new String[] { "--resizableDevice", "240", "320", "--rms", "memory",
                "--appclassloader", "system", MainMidlet.class.getName() });
        return (HomeScreen) await(HomeScreen.class);
    }

    public static Displayable current() {
        return MainMidlet.display == null ? null : MainMidlet.display.getCurrent();
    }

    /** Waits up to 10 s for a screen of the given type to be current. */
    public static Displayable await(Class type) throws InterruptedException {
        for (int i = 0; i < 200 && !type.isInstance(current()); i++) {
            Thread.sleep(50);
        }
        if (!type.isInstance(current())) {
            throw new AssertionError("expected " + type.getName() + " but " + current() + " is shown");
        }
        return current();
    }

    /** Shows a new home screen, as the pop-ups' way home does. */
    public static HomeScreen home() throws InterruptedException {
        MainMidlet.display.setCurrent(new HomeScreen());
        return (HomeScreen) await(HomeScreen.class);
    }

    /** Presses the soft key that holds the current screen's command of the given type. */
    public static void softKey(int commandType) {
        for (Enumeration en = DeviceFactory.getDevice().getSoftButtons().elements(); en.hasMoreElements();) {
            Command c = ((SoftButton) en.nextElement()).getCommand();
            if (c != null && c.getCommandType() == commandType) {
                MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(c, current());
                return;
            }
        }
        throw new AssertionError("no command of type " + commandType + " on " + current());
    }

    /** A Graphics that draws into a 240x320 image and keeps the text drawn on it. */
    public static class Screenshot extends J2SEDisplayGraphics {
        public final StringBuffer text = new StringBuffer();
        private final Image image;

        public Screenshot() {
            this((J2SEMutableImage) Image.createImage(240, 320));
        }

        private Screenshot(J2SEMutableImage image) {
            super((Graphics2D) image.getImage().getGraphics(), image);
            this.image = image;
        }

        public void drawString(String str, int x, int y, int anchor) {
            text.append(str);
            super.drawString(str, x, y, anchor);
        }

        public int rgb(int x, int y) {
            int[] pixel = new int[1];
            image.getRGB(pixel, 0, 1, x, y, 1, 1);
            return pixel[0] & 0xFFFFFF;
        }

        /** The first row of column x in the given colour, or -1. */
        public int top(int x, int rgb) {
            for (int y = 0; y < 320; y++) {
                if (rgb(x, y) == rgb) {
                    return y;
                }
            }
            return -1;
        }

        public boolean has(String s) {
            return text.toString().indexOf(s) >= 0;
        }
    }
}
