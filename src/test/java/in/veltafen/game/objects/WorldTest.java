/*
 * Builds a world the size of the display, with a copter at a seventh of the width and half the
 * height. It then drops obstacles straight onto the copter and ticks the world to check coin
 * pickup, crashes, falling off the bottom and the shield. A listener records game over.
 */
package in.veltafen.game.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import in.veltafen.doodleCopter.common.Config;
import in.veltafen.doodleCopter.midlet.Emulator;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class WorldTest {

    World world;
    Copter copter;
    boolean over;

    @Before
    public void newWorld() throws Exception {
        Emulator.start();
        LevelGenerator.getInstance().reset();
        world = new World(new XYRect(0, 0, Controller.DIS_W, Controller.DIS_H));
        world.addListener(new WorldListener() {
            public void gameOver() {
                over = true;
            }

            public void taskAchieved(int taskCode) {
            }
        });
        copter = new Copter(Controller.DIS_W / 7, Controller.DIS_H / 2, Config.COPTER_FRAMES, world);
        copter.setCanConsume(true);
        world.setCopter(copter);
        world.initEnvironment();
    }

    /**
     * Adds the obstacle straight to the world's obstacle list, so the next tick finds it over the
     * copter.
     */
    Obstacles onCopter(Obstacles obstacle) {
        world.obstacles.addElement(obstacle);
        return obstacle;
    }

    Tile tileOnCopter() {
        return (Tile) onCopter(new Tile(copter.rect.x, copter.rect.y, copter.rect.width, copter.rect.height, world));
    }

    @Test
    public void aCoinTouchedCountsOnce() {
        onCopter(new ConsumableObstacle(copter.rect.x, copter.rect.y, Config.COIN, Config.PWR_COIN, true, world));
        world.tick();
        world.tick();
        assertEquals(1, copter.getCoins());
    }

    @Test
    public void hittingATileExplodesTheCopterAndEndsTheGameOnceTheBlastIsOver() {
        tileOnCopter();
        world.tick();
        assertTrue(copter.isInState(FallableSprite.STATE_DIE));
        assertEquals(0, world.getSpeed());
        assertFalse(over);
        Graphics g = Image.createImage(Controller.DIS_W, Controller.DIS_H).getGraphics();
        for (int i = 0; i <= Config.EXPLOSION.length; i++) {
            world.draw(g);
        }
        assertTrue(over);
    }

    @Test
    public void fallingToTheBottomEndsTheGameAtOnce() {
        // Resting the copter on the bottom edge ends the game on the next tick, with no blast to
        // wait for.
        copter.rect.y = Controller.DIS_H - copter.rect.height;
        world.tick();
        assertTrue(over);
    }

    @Test
    public void aShieldAbsorbsOneHit() {
        // The shield takes the first hit: it is used up and destroys that tile, and once that tile
        // is removed, a second tile kills the copter.
        copter.setShielded(true);
        Tile first = tileOnCopter();
        world.tick();
        assertFalse(copter.isInState(FallableSprite.STATE_DIE));
        assertFalse(copter.isShielded());
        assertTrue(first.isDestroyed());

        world.removeSprite(first);
        tileOnCopter();
        world.tick();
        assertTrue(copter.isInState(FallableSprite.STATE_DIE));
    }
}
