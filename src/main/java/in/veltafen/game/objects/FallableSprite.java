/*
 * Base for sprites that move vertically under gravity, carrying velocity, mass and a state bitmask
 * whose bits exclude each other as addState enforces. A base sprite supplies the lower bound that
 * isOnTheBase checks against.
 */
package in.veltafen.game.objects;

import javax.microedition.lcdui.Image;

public abstract class FallableSprite extends AnimatableSprite
{
	public static final int G = 1;

	public static final int STATE_NORMAL = 1 << 0;
	public static final int STATE_JUMP = 1 << 1;
	public static final int STATE_FALL = 1 << 2;
	public static final int STATE_DIE = 1 << 3;

	public static final float COEFFICIENT_OF_KF = 0.4f;

	protected int velocityY;
	protected int velocityX;
	protected int mass = 1;
	protected Sprite base;
	protected int acceleration;

	int previousState;
	int frameCount;

	private int state = STATE_NORMAL;

	public FallableSprite(XYRect rect, World world)
	{
		super(rect, world);
	}

	public boolean isOnTheBase()
	{
		int lb = getLowerBound();
		if ((rect.y + rect.height) >= lb)
		{
			return true;
		}
		return false;
	}

	public int getState()
	{
		return state;
	}

	public void setBase(Sprite base)
	{
		this.base = base;
	}

	private int getMomentum()
	{
		return (velocityX * mass);
	}

	private float getKineticFriction()
	{
		return (getMomentum() * COEFFICIENT_OF_KF);
	}

	/**
	 * Requires base to be set. The base's middle counts as ground only when its left edge is at or
	 * left of this sprite's centre and this sprite's bottom is not below the base's bottom;
	 * otherwise the bound lies below the screen.
	 */
	protected int getLowerBound()
	{
		if (base.rect.x <= rect.x + (rect.width >> 1) && (rect.y + rect.height) <= (base.rect.y + base.rect.height))
		{
			return base.rect.y + (base.rect.height >> 1);
		}
		else
		{
			return Controller.DIS_H + rect.height;
		}
	}

	public boolean isInState(int state)
	{
		if ((this.state & state) == state)
		{
			return true;
		}
		return false;
	}

	public void addState(int state)
	{
		previousState = this.state;
		this.state |= state;
		frameCount = 0;
		// Switches on the argument, so a combined mask matches no case and only ORs in. From
		// NORMAL, JUMP gives JUMP alone, then FALL gives FALL alone.
		switch (state)
		{
			case STATE_NORMAL:
				this.state &= ~STATE_FALL;
				
				break;
			case STATE_JUMP:
				this.state &= ~STATE_NORMAL;
				this.state &= ~STATE_FALL;								
				break;
			case STATE_FALL:
				this.state &= ~STATE_JUMP;
				break;
			case STATE_DIE:
				this.state &= ~STATE_NORMAL;
				this.state &= ~STATE_FALL;
				
				break;
		}
	}

	public void setState(int state)
	{
		this.state = state;
		frameCount = 0;
	}

	public void removeState(int state)
	{
		this.state &= ~state;
		frameCount = 0;
	}

	void updateRect(Image frm)
	{
		int oldHeight = rect.height;
		rect.width = frm.getWidth();
		rect.height = frm.getHeight();
		// Keeps the bottom edge fixed: shrinking from height 30 to 24 moves y down by 6.
		rect.y = rect.y + (oldHeight - rect.height);
	}
}
