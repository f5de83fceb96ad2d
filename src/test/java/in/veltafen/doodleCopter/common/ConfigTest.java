/*
 * Checks the text wrapping and the screen scale factor in Config; the wrap case starts the
 * emulator first so that a real Font can measure the strings.
 */
package in.veltafen.doodleCopter.common;

import static org.junit.Assert.assertEquals;
import in.veltafen.doodleCopter.midlet.Emulator;

import java.util.Vector;

import javax.microedition.lcdui.Font;

import org.junit.Test;

public class ConfigTest {

    @Test
    public void wrapBreaksAfterTheLastSpaceThatFitsAndKeepsIt() throws Exception {
        Emulator.start();
        Font font = Font.getDefaultFont();
        // Null text gives no lines at all, while an empty string still gives one empty line.
        assertEquals(0, Config.wrap(null, font, 100).size());
        assertEquals("", Config.wrap("", font, 100).elementAt(0));
        assertEquals(1, Config.wrap("ab cd ef", font, 1000).size());

        // The width fits exactly "ab cd", so the break falls after the space that follows it, and
        // that space stays at the end of the first line.
        Vector lines = Config.wrap("ab cd ef", font, font.stringWidth("ab cd"));
        assertEquals(2, lines.size());
        assertEquals("ab cd ", lines.elementAt(0));
        assertEquals("ef", lines.elementAt(1));
    }

    @Test
    public void aspectRatioIsTheWholeFactorOverA240x320BaseAndAFractionBelowIt() {
        // The base turns with the screen and the smaller ratio wins: 176x220 gives min(176/240,
        // 220/320) = 0.6875, while 360x640 gives 1.5, cut to the whole factor 1.
        assertEquals(1, Config.calculateAspectRatioFit(240, 320), 0);
        assertEquals(1, Config.calculateAspectRatioFit(320, 240), 0);
        assertEquals(2, Config.calculateAspectRatioFit(480, 640), 0);
        assertEquals(1, Config.calculateAspectRatioFit(360, 640), 0);
        assertEquals(0.6875, Config.calculateAspectRatioFit(176, 220), 0);
        assertEquals(0.75, Config.calculateAspectRatioFit(240, 180), 0);
    }
}
