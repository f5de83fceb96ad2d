/*
 * A single shared generator that paces difficulty and power-up timing. The static accessors read
 * the instance directly, so getInstance must run before any of them. Each tick counts toward a
 * random period; when the period is reached, the level rises, the fly area moves randomly within
 * its bounds, the listener is told, and a new period of 200 to 399 ticks is drawn. Shield and
 * rocket counters count down to zero, where canAddPower allows that power. resetCounter rearms a
 * counter, and stopCounter parks it at -1, which tick never decrements and canAddPower never
 * treats as ready.
 */
package in.veltafen.game.objects;

import in.veltafen.doodleCopter.common.Config;

import java.util.Random;

public class LevelGenerator {

	private static final int MIN_PERIOD = 200;
	/**
	 * With a 320-pixel screen height this is 256, leaving 64 pixels, so MIN_TILE_H is 3 and
	 * MAX_TILE_H is 32.
	 */
	public static final int INIT_FLY_AREA = (int) (0.8 * Controller.DIS_H);
	public static final int MIN_TILE_H = (int) (0.05 * (Controller.DIS_H - INIT_FLY_AREA));
	public static final int MAX_TILE_H = (int) (0.5 * (Controller.DIS_H - INIT_FLY_AREA));

	/**
	 * Five eighths of the initial area; with 256 this is 5 * 32 = 160.
	 */
	private static final int MIN_FLY_AREA = 5 * (INIT_FLY_AREA >> 3);
	private static final int MIN_GAP = Controller.DIS_W >> 1;
	private static final int MAX_GAP = 3 * (Controller.DIS_W >> 2);

	private static final int MIN_REAPPEAR_COUNT = 200;
	private static final int MAX_REAPPEAR_COUNT = 400;
	private static Random random = new Random();
	private static LevelGenerator gen;
	/**
	 * Static, so the current period is kept across reset() and only changes when a period ends.
	 */
	private static int updatePeriod = 300;

	private int level;
	private int ticksCount;
	private int shieldCounter;
	private int rocketCounter;

	private int flyArea = INIT_FLY_AREA;
	private int gap = MAX_GAP;

	private LevelGeneratorListener listener;

	private LevelGenerator() {
	}

	public static LevelGenerator getInstance() {
		if (gen == null) {
			gen = new LevelGenerator();
		}
		return gen;
	}

	public void setListener(LevelGeneratorListener listener) {
		this.listener = listener;
	}

	public void tick() {
		ticksCount++;
		if (ticksCount % updatePeriod == 0) {
			// Clearing the count means the test fires when ticksCount reaches the current period.
			ticksCount = 0;
			level++;
			updateFactors();
			notifyListener();
			// Drawn after the check, so the new length applies to the next level.
			updatePeriod = MIN_PERIOD + random.nextInt(MIN_PERIOD);
		}

		// Counters stop at zero and are not decremented from -1.
		if (shieldCounter > 0)
			shieldCounter--;
		if (rocketCounter > 0)
			rocketCounter--;
	}

	/**
	 * PWR_ROCKET uses the rocket counter; every other type uses the shield counter.
	 */
	public static boolean canAddPower(int type) {
		switch (type) {
		case Config.PWR_ROCKET:
			return gen.rocketCounter == 0;
		default:
			return gen.shieldCounter == 0;
		}
	}

	public static void resetCounter(int type) {
		switch (type) {
		case Config.PWR_ROCKET:
			// The base and the random bound are both MIN_REAPPEAR_COUNT, giving a delay of 200 to
			// 399 ticks.
			gen.rocketCounter = MIN_REAPPEAR_COUNT
					+ random.nextInt(MIN_REAPPEAR_COUNT);
			break;
		default:
			gen.shieldCounter = MIN_REAPPEAR_COUNT
					+ random.nextInt(MIN_REAPPEAR_COUNT);
			break;
		}
	}

	public static void stopCounter(int type) {
		switch (type) {
		case Config.PWR_ROCKET:
			gen.rocketCounter = -1;
			break;
		default:
			gen.shieldCounter = -1;
			break;
		}
	}

	public void reset() {
		// Gap, tick count and period are left unchanged here.
		level = 1;
		flyArea = INIT_FLY_AREA;
		shieldCounter = MIN_REAPPEAR_COUNT
				+ random.nextInt(MIN_REAPPEAR_COUNT);
		rocketCounter = MIN_REAPPEAR_COUNT
				+ random.nextInt(MIN_REAPPEAR_COUNT);
	}

	private void updateFactors() {
		// update fly area
		if (flyArea <= MIN_FLY_AREA)
			flyArea += random.nextInt(INIT_FLY_AREA - MIN_FLY_AREA);
		else if (flyArea >= INIT_FLY_AREA)
			flyArea -= random.nextInt(INIT_FLY_AREA - MIN_FLY_AREA);
		else {
			// In this branch flyArea lies strictly between the bounds, so both nextInt arguments
			// are positive; with 160 and 256, an area of 200 can drop to no lower than 161 or rise
			// to no higher than 255.
			if (random.nextInt(2) == 0)
				flyArea -= random.nextInt(flyArea - MIN_FLY_AREA);
			else
				flyArea += random.nextInt(INIT_FLY_AREA - flyArea);
		}
	}

	private void notifyListener() {
		if (listener != null)
			listener.onLevelUp();
	}

	public static int getFlyArea() {
		return gen.flyArea;
	}

	public static int getAndUpdateGap() {
		// Returns the gap in effect before this call, starting at MAX_GAP, then draws the next one
		// from half to just under three quarters of the screen width.
		int currentGap = gen.gap;
		gen.gap = MIN_GAP + random.nextInt(MAX_GAP - MIN_GAP);
		return currentGap;
	}

	public static int getGap() {
		return gen.gap;
	}
}
