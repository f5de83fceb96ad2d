/*
 * Checks sprite rules without a running game: rectangle overlap and clipping, the counters that
 * decide when power-ups may appear, how many passes an animation runs before it reports
 * completion, and which sprite states clear each other. The emulator is started once for the
 * class, before any sprite is built.
 */
package in.veltafen.game.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import in.veltafen.doodleCopter.common.Config;
import in.veltafen.doodleCopter.midlet.Emulator;

import org.junit.BeforeClass;
import org.junit.Test;

public class SpriteRulesTest {

    @BeforeClass
    public static void startEmulator() throws Exception {
        Emulator.start();
    }

    @Test
    public void rectanglesThatOnlyTouchDoNotIntersect() {
        // Edges are exclusive: a rectangle from 0 to 10 and one starting at 10 only touch, while
        // one starting at 9 overlaps by a pixel.
        XYRect rect = new XYRect(0, 0, 10, 10);
        assertFalse(rect.intersects(new XYRect(10, 0, 10, 10)));
        assertFalse(rect.intersects(new XYRect(0, 10, 10, 10)));
        assertTrue(rect.intersects(new XYRect(9, 9, 10, 10)));
        assertTrue(rect.intersects(new XYRect(2, 2, 3, 3)));
    }

    @Test
    public void intersectLeavesTheOverlap() {
        XYRect rect = new XYRect(10, 10, 10, 10);
        // Clipping (10,10 10x10) by (5,5 10x10) keeps x and y from 10 to 15, giving 10,10 5x5; a
        // rectangle lying inside the first is kept whole.
        rect.intersect(new XYRect(5, 5, 10, 10));
        assertRect(10, 10, 5, 5, rect);
        rect = new XYRect(0, 0, 10, 10);
        rect.intersect(new XYRect(5, 5, 2, 2));
        assertRect(5, 5, 2, 2, rect);
    }

    static void assertRect(int x, int y, int width, int height, XYRect rect) {
        // Compares all four fields as one string, so a failure shows the whole rectangle.
        assertEquals(x + "," + y + " " + width + "x" + height,
                rect.x + "," + rect.y + " " + rect.width + "x" + rect.height);
    }

    static void tick(LevelGenerator gen, int times) {
        for (int i = 0; i < times; i++) {
            gen.tick();
        }
    }

    @Test
    public void powersWaitForTheirCountersAndAStoppedOneWaitsForAReset() {
        // After a reset neither power may appear, and 400 ticks free both. Stopping the shield
        // counter blocks the shield through 1000 ticks without touching the rocket. After the
        // shield counter is reset, 199 ticks are not enough, while 399 are.
        LevelGenerator gen = LevelGenerator.getInstance();
        gen.reset();
        assertFalse(LevelGenerator.canAddPower(Config.PWR_SHIELD));
        assertFalse(LevelGenerator.canAddPower(Config.PWR_ROCKET));
        tick(gen, 400);
        assertTrue(LevelGenerator.canAddPower(Config.PWR_SHIELD));
        assertTrue(LevelGenerator.canAddPower(Config.PWR_ROCKET));

        LevelGenerator.stopCounter(Config.PWR_SHIELD);
        tick(gen, 1000);
        assertFalse(LevelGenerator.canAddPower(Config.PWR_SHIELD));
        assertTrue(LevelGenerator.canAddPower(Config.PWR_ROCKET));

        LevelGenerator.resetCounter(Config.PWR_SHIELD);
        tick(gen, 199);
        assertFalse(LevelGenerator.canAddPower(Config.PWR_SHIELD));
        tick(gen, 200);
        assertTrue(LevelGenerator.canAddPower(Config.PWR_SHIELD));
    }

    @Test
    public void anAnimationCompletesAfterItsPasses() {
        // An array lets the anonymous listener change the count from inside.
        final int[] completed = new int[1];
        AnimationSprite blast = new AnimationSprite(Config.EXPLOSION, 0, 0, 0, null, 0);
        blast.setAnimationListener(new AnimationCompleteListener() {
            public void onAnimationComplete(AnimationSprite sprite) {
                completed[0]++;
            }
        });
        // With a count of 2, two full passes over the explosion frames fire nothing, and the
        // listener fires on the next tick, once. A count of -1 never reports completion.
        blast.setAnimationCount(2);
        for (int i = 0; i < 2 * Config.EXPLOSION.length; i++) {
            blast.tick();
        }
        assertEquals(0, completed[0]);
        blast.tick();
        assertEquals(1, completed[0]);

        blast.setAnimationCount(-1);
        for (int i = 0; i < 3 * Config.EXPLOSION.length; i++) {
            blast.tick();
        }
        assertEquals(1, completed[0]);
    }

    @Test
    public void addingAStateClearsTheOnesItConflictsWith() {
        // Each new state clears the one it conflicts with: jump clears normal, fall clears jump
        // and normal clears fall, and die leaves die as the whole state.
        Obstacles sprite = new Obstacles(new XYRect(0, 0, 10, 10), null);
        assertTrue(sprite.isInState(FallableSprite.STATE_NORMAL));
        sprite.addState(FallableSprite.STATE_JUMP);
        assertTrue(sprite.isInState(FallableSprite.STATE_JUMP));
        assertFalse(sprite.isInState(FallableSprite.STATE_NORMAL));
        sprite.addState(FallableSprite.STATE_FALL);
        assertTrue(sprite.isInState(FallableSprite.STATE_FALL));
        assertFalse(sprite.isInState(FallableSprite.STATE_JUMP));
        sprite.addState(FallableSprite.STATE_NORMAL);
        assertTrue(sprite.isInState(FallableSprite.STATE_NORMAL));
        assertFalse(sprite.isInState(FallableSprite.STATE_FALL));
        sprite.addState(FallableSprite.STATE_DIE);
        assertEquals(FallableSprite.STATE_DIE, sprite.getState());
    }
}
