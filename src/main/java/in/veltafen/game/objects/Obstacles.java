/*
 * A scrolling obstacle sprite that advances its animation frame every frequency ticks and asks the
 * world to remove it once it is fully past the left edge. Friendly obstacles collide with their
 * full rectangle, and others use a trimmed box. blastOff marks the obstacle destroyed once and
 * attaches a centred explosion; onAnimationComplete then removes it. startFall gives it a vertical
 * velocity and stops horizontal scrolling. It also lowers its floor below the screen so it can
 * drop out of view.
 */
package in.veltafen.game.objects;

import in.veltafen.doodleCopter.common.Config;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Obstacles extends FallableSprite {
	public static final int WH = 30;
	private boolean isFalling;
	private boolean canFall = true;
	private boolean isWalkable;
	private boolean isDestroyed;
	private boolean isFriendly;
	private int type;
	Image[] frames;
	private int frequencyCount;
	/**
	 * At 1 the frame advances on every tick.
	 */
	int frequency = 1;

	public Obstacles(int x, int y, Image[] frames, int type,
			boolean isFriendly, World world) {
		super(new XYRect(x, y, frames[0].getWidth(), frames[0].getHeight()),
				world);
		this.isFriendly = isFriendly;
		this.type = type;
		this.frames = frames;
		mass = 2;
		isWalkable = true;
	}

	/**
	 * Leaves frames null, so tick skips animation and the subclass must supply its own drawing.
	 */
	public Obstacles(XYRect rect, World world) {
		super(rect, world);
	}

	protected void draw(Graphics g) {
		g.drawImage(frames[frameCount], rect.x, rect.y, 0);
		super.draw(g);
	}

	public XYRect getCollisionRect() {
		// if a difference feeling is required. dx & dy is the variation from
		// the rect given above
		if (isFriendly)
			return rect;

		int dx = rect.width / 10;
		int dy = rect.height / 5;
		return new XYRect(rect.x + dx, rect.y + dy, rect.width - 2 * dx,
				rect.height - dy);
	}

	protected int getLowerBound() {
		// While falling, the floor sits one sprite height below the screen, so the sprite can
		// leave the view entirely.
		if (isFalling)
			return Controller.DIS_H + rect.height;

		return super.getLowerBound();
	}

	protected void tick() {
		if (frames != null) {
			frequencyCount++;
			// With frequency 3 the frame advances on ticks 3, 6, 9 and so on.
			if (frequencyCount % frequency == 0) {
				frameCount++;
				frameCount %= frames.length;
				frequencyCount = 0;
			}
		}
		if (rect.x <= -rect.width)
			world.removeSprite(this);
	}

	public void blastOff() {
		// The guard makes repeat calls add no second explosion.
		if (!isDestroyed) {
			isDestroyed = true;
			// Centres the explosion on the obstacle; a 30-wide obstacle and a 40-wide explosion
			// put it 5 pixels left of rect.x.
			addAnimation(new AnimationSprite(Config.EXPLOSION,
					rect.x
							+ ((rect.width - Config.EXPLOSION[0].getWidth()) >> 1),
					rect.y
							+ ((rect.height - Config.EXPLOSION[0]
									.getHeight()) >> 1), 0, this, 0));
		}
	}

	public void moveWithSpeed(int speed) {
		// A falling obstacle no longer scrolls with the world.
		if (isFalling == false)
			rect.x -= speed;
	}

	public boolean isFriendly() {
		return isFriendly;
	}

	public void setFriendly(boolean isFriendly) {
		this.isFriendly = isFriendly;
	}

	public boolean isWalkable() {
		return isWalkable;
	}

	public void setWalkable(boolean isWalkable) {
		this.isWalkable = isWalkable;
	}

	public boolean isDestroyed() {
		return isDestroyed;
	}

	public void setDestroyed(boolean isDestroyed) {
		this.isDestroyed = isDestroyed;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isCanFall() {
		return canFall;
	}

	public void setCanFall(boolean canFall) {
		this.canFall = canFall;
	}

	public void startFall(int velocity) {
		velocityY = velocity;
		setState(STATE_JUMP);
		isFalling = true;
	}

	public boolean isFalling() {
		return isFalling;
	}

	public void onAnimationComplete(AnimationSprite sprite) {
		world.removeSprite(this);
	}
}
