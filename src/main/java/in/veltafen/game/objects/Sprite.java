/*
 * Base for drawable game objects, each holding a rectangle, its world and an optional parent.
 * Subclasses supply draw and tick. With a parent set, the rectangle is relative, and the absolute
 * getters add the parent's position, one level only. getSurfaceForSprite defaults to this sprite's
 * top edge.
 */
package in.veltafen.game.objects;

import javax.microedition.lcdui.Graphics;

public abstract class Sprite {

	XYRect rect;
	World world;
	Sprite parent;

	public Sprite(XYRect rect, World world) {
		this.rect = rect;
		this.world = world;
	}

	protected abstract void draw(Graphics g);

	protected abstract void tick();

	public int getSurfaceForSprite(FallableSprite fallableSprite) {
		return rect.y;
	}

	public boolean intersectWith(XYRect other) {
		return rect.intersects(other);
	}

	public int getAbsoluteX() {
		if (parent != null) {
			return parent.rect.x + rect.x;
		}
		return rect.x;
	}

	public int getAbsoluteY() {
		if (parent != null) {
			return parent.rect.y + rect.y;
		}
		return rect.y;
	}

	public XYRect getAbsoluteRect() {
		return new XYRect(getAbsoluteX(), getAbsoluteY(), rect.width,
				rect.height);
	}
}
