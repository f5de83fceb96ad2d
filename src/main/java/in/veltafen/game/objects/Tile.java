package in.veltafen.game.objects;

import in.veltafen.doodleCopter.common.Config;

import javax.microedition.lcdui.Graphics;

public class Tile extends Obstacles {

	/**
	 * Drawn as a black rectangle with no frames; type OBS_TILE, unfriendly and not walkable.
	 */
	public Tile(int x, int y, int width, int height, World world) {
		super(new XYRect(x, y, width, height), world);
		setFriendly(false);
		setType(Config.OBS_TILE);
		mass = 2;
		setWalkable(false);
	}

	protected void draw(Graphics g) {
		if (isDestroyed())
			return;
		g.setColor(Config.BLACK);
		g.fillRect(rect.x, rect.y, rect.width, rect.height);
	}

	public XYRect getCollisionRect() {
		// if a difference feeling is required. dx & dy is the variation from
		// the rect given above
		int dx = rect.width / 10;
		// The top inset is a fixed MIN_TILE_H rather than a share of the height, so every tile
		// loses the same top strip.
		int dy = LevelGenerator.MIN_TILE_H;
		return new XYRect(rect.x + dx, rect.y + dy, rect.width - 2 * dx,
				rect.height - dy);
	}
}
