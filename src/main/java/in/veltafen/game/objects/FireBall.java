/*
 * A projectile sprite that moves a fixed step each tick in one of four directions and cycles its
 * animation frames. It asks the world to remove it when isOnTheBase reports true, when it leaves
 * the screen on the side it travels toward, or when beingAttacked accepts a hit. While it is
 * beyond the right edge but within one more screen width, draw shows a "!!!" marker on its row at
 * the right edge instead of the image. Hits are accepted until setCanHit(false) is called, after
 * which beingAttacked returns false.
 */
package in.veltafen.game.objects;

import in.veltafen.doodleCopter.common.Config;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FireBall extends FallableSprite implements AttackableSprite {

	public static final int TYPE_MISSILE = 0;
	/**
	 * The step is a twentieth of the screen width, so a 240-pixel screen gives 12 pixels per tick
	 * and a crossing takes about 20 ticks.
	 */
	protected int speed = Controller.DIS_W / 20;
	protected int direction;
	protected Image frames[];
	private boolean canHit = true;

	public FireBall(int x, int y, int direction, int type, World world) {
		this(x, y, direction, getFrames(type), world);
	}

	public FireBall(int x, int y, int direction, Image[] frames, World world) {
		super(new XYRect(x, y, frames[0].getWidth(), frames[0].getHeight()),
				world);
		this.frames = frames;
		this.direction = direction;
		addState(STATE_JUMP);
	}

	private static Image[] getFrames(int type) {
		switch (type) {
		case TYPE_MISSILE:
			return Config.ROCKET;
		default:
			return Config.ROCKET;
		}
	}

	protected void draw(Graphics g) {
		// The marker is drawn with its right end at the screen edge, so it stays visible while the
		// projectile is still off screen.
		if (rect.x > Controller.DIS_W) {
			if (rect.x < 2 * Controller.DIS_W) {
				int color = g.getColor();
				g.setColor(color);
				g.drawString("!!!",
						Controller.DIS_W - g.getFont().stringWidth("!!!"), rect.y, 0);
				g.setColor(color);
			}
		} else
			g.drawImage(frames[frameCount], rect.x, rect.y, 0);
	}

	public XYRect getCollisionRect() {
		// Trims a tenth of the width from each side and a fifth of the height from the top only; a
		// 40x20 image gives dx 4, dy 4 and a 32x16 box starting 4 pixels down.
		int dx = rect.width / 10;
		int dy = rect.height / 5;
		return new XYRect(rect.x + dx, rect.y + dy, rect.width - 2 * dx,
				rect.height - dy);
	}

	protected void tick() {
		if (frames != null) {
			frameCount++;
			frameCount %= frames.length;
		}

		// Any other direction leaves the position unchanged.
		switch (direction) {
		case DIR_LEFT:
			rect.x -= speed;
			break;
		case DIR_RIGHT:
			rect.x += speed;
			break;
		case DIR_UP:
			rect.y -= speed;
			break;
		case DIR_DOWN:
			rect.y += speed;
			break;
		}

		if (isOnTheBase()) {
			notifyRemoval();
		}

		switch (direction) {
		case DIR_LEFT:
			// Left and up use minus the size, so removal waits until the sprite is fully out of
			// view.
			if (rect.x <= -rect.width)
				notifyRemoval();
			break;
		case DIR_RIGHT:
			if (rect.x > Controller.DIS_W)
				notifyRemoval();
			break;
		case DIR_UP:
			if (rect.y <= -rect.height)
				notifyRemoval();
			break;
		case DIR_DOWN:
			if (rect.y > Controller.DIS_H)
				notifyRemoval();
		}
	}

	public void setCanHit(boolean canHit) {
		// once set to false, prevent it from changing to true again
		if (this.canHit)
			this.canHit = canHit;
	}

	public void addState(int state) {
	};

	public boolean beingAttacked(Sprite sprite) {
		// Returning true reports that the hit was taken and the projectile removed.
		if (canHit) {
			notifyRemoval();
			return true;
		}

		return false;
	}

	private void notifyRemoval() {
		world.removeSprite(this);
	}
}
