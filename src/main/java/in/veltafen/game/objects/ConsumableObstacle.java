/*
 * Obstacle that can be flagged as consumed, after which it is neither drawn nor ticked;
 * friendliness and type can be set through the second constructor.
 */
package in.veltafen.game.objects;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ConsumableObstacle extends Obstacles
{

	/**
	 * Cleared again by setConsumed(false), which restores drawing and ticking.
	 */
	private boolean isConsumed;

	public ConsumableObstacle(int x, int y, Image[] frames, World world)
	{
		super(new XYRect(x, y, frames[0].getWidth(), frames[0].getHeight()), world);

		this.frames = frames;
		this.mass = 3;

		setCanFall(false);
		setWalkable(false);
	}

	/**
	 * Builds the base obstacle first, then applies friendliness and type.
	 */
	public ConsumableObstacle(int x, int y, Image[] frames, int type, boolean isFriendly, World world) {
		this( x, y, frames, world );

		setFriendly(isFriendly);
		setType(type);
	}
	
	protected void draw(Graphics g)
	{
		if (isConsumed)
		{
			return;
		}
		super.draw(g);
	}

	protected void tick()
	{
		if (isConsumed)
		{
			return;
		}
		super.tick();
	}

	public boolean isConsumed()
	{
		return isConsumed;
	}

	public void setConsumed(boolean isConsumed)
	{
		this.isConsumed = isConsumed;
	}

}
