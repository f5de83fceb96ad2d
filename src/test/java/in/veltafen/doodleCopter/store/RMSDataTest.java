/*
 * Writes each stored value and reads it back through RMSData, using the emulator's in-memory
 * record store: best score, stored coins, gems and the sound flag.
 */
package in.veltafen.doodleCopter.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import in.veltafen.doodleCopter.midlet.Emulator;

import org.junit.Test;

public class RMSDataTest {

    @Test
    public void readsBackWhatWasStored() throws Exception {
        Emulator.start();
        assertEquals(0, RMSData.getScore());
        RMSData.setScore(1234);
        assertEquals(1234, RMSData.getScore());

        assertEquals(0, RMSData.getClassicGameTotalCoins());
        RMSData.setClassicGameTotalCoins(77);
        assertEquals(77, RMSData.getClassicGameTotalCoins());

        // Reducing gems from zero leaves zero rather than a negative count; increments add up, 5 +
        // 2 = 7, and 7 - 3 = 4.
        RMSData.reduceGems(1);
        assertEquals(0, RMSData.getNoOfGems());
        RMSData.incrementNoOfGems(5);
        RMSData.incrementNoOfGems(2);
        assertEquals(7, RMSData.getNoOfGems());
        RMSData.reduceGems(3);
        assertEquals(4, RMSData.getNoOfGems());

        // Sound is expected to be on before any write to it.
        assertTrue(RMSData.isSoundEnabled());
        RMSData.setSoundEnabled(false);
        assertFalse(RMSData.isSoundEnabled());
        RMSData.setSoundEnabled(true);
        assertTrue(RMSData.isSoundEnabled());
    }
}
