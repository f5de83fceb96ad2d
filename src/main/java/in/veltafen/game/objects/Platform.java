/*
 * A ground sprite drawn from one image whose height overrides the given rectangle. Each tick adds
 * the world speed to an offset kept within the image width. getSurfaceForSprite returns the top of
 * the first obstacle's collision box whose left half holds the sprite's x, else the platform's own
 * top.
 */
package in.veltafen.game.objects;

import java.util.Enumeration;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Platform extends Sprite {
	private int dx;
	private Image bmp;

	public Platform(XYRect rect, boolean isWithObstacles, Image bmp,
			World world) {
		super(rect, world);
		this.bmp = bmp;
		rect.height = bmp.getHeight();

		if (isWithObstacles)
			initObstacles();
	}

	private void initObstacles() {

	}

	protected void draw(Graphics g) {
		g.drawImage(bmp, rect.x, rect.y, 0);
	}

	protected void tick() {
		dx += world.getSpeed();
		// Keeps the offset within one image width while the speed is non-negative.
		dx %= bmp.getWidth();
	}

	public int getSurfaceForSprite(FallableSprite fallableSprite) {
		for (Enumeration e = world.obstacles.elements(); e.hasMoreElements();) {
			Obstacles ob = (Obstacles) e.nextElement();
			XYRect collRect = ob.getCollisionRect();
			if (ob instanceof ConsumableObstacle)
				continue;
			if (fallableSprite.equals(ob) || ob.isDestroyed())
				continue;
			// The sprite's x must fall in the left half of the box; a box at 100 with width 40
			// accepts x from 100 to 120.
			if (fallableSprite.rect.x < collRect.x)
				continue;
			if (fallableSprite.rect.x > collRect.x + (collRect.width >> 1))
				continue;
			return collRect.y;
		}
		return super.getSurfaceForSprite(fallableSprite);
	}
}
