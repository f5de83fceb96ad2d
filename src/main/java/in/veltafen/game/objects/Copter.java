/*
 * Player copter: tick advances frames, leaves smoke and applies vertical physics from the flying
 * flag; draw picks frames by state and overlays the shield. Explode plays a child explosion, stops
 * the world and marks the copter dying, and that animation's completion reports game over. resume
 * restores it with a shield; attack spends a missile.
 */
package in.veltafen.game.objects;

import in.veltafen.doodleCopter.common.Config;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Copter extends FallableSprite
{

	public static final int SHIELD_BREAK_LIMIT = 10;
	
	public static final int FULL_LIFE = 50;
	public static final int ANIM_DIE_ID = 200;
	
	/**
	 * Upward speed limit; with DIS_H 320 it is -8, and falling is capped at 10 by tick.
	 */
	private static final int SPEED = -Controller.DIS_H / 40;
	protected boolean isJumping;
	protected boolean isAlive;
	protected int life;
	protected boolean canAttack;
	int frequency;
	Image[][] frames;

	private boolean hasBlown;
	private boolean isShielded;

	private boolean canConsume;
	private boolean isFlying;
	private int coin;
	private int missiles;
	private int smokeDis;
	private int shieldFrame;

	public Copter(int x, int y, Image[][] frames, World world)
	{
		super(new XYRect(x, y, frames[0][0].getWidth(), frames[0][0].getHeight()), world);

		this.frames = frames;
		this.mass = 2;
		isAlive = true;
		life = FULL_LIFE;
	}

	private Image[] getCurrentStateFrames()
	{
		Image[] frm;
		// Only the die state uses frames[3]; every other state, including jump plus die, uses
		// frames[1].
		if (isInState(STATE_JUMP))
		{
			frm = frames[1];
		}
		else if (isInState(STATE_DIE))
		{
			frm = frames[3];
		}		
		else if (isInState(STATE_FALL))
		{
			frm = frames[1];
		}
		else
		{
			frm = frames[1];
		}
		updateRect(frm[0]);
		return frm;
	}

	protected void draw(Graphics g)
	{
		Image[] frms = getCurrentStateFrames();
		updateRect(frms[frameCount]);
		g.drawImage(frms[frameCount], rect.x, rect.y, 0);
		// Shield is centred on the copter and advances one frame per draw; super.draw then paints
		// child animations such as the explosion on top.
		if (isShielded)
		{
			g.drawImage(Config.SHIELD[shieldFrame], rect.x + ((rect.width - Config.SHIELD[shieldFrame].getWidth()) >> 1), rect.y + ((rect.height - Config.SHIELD[shieldFrame].getHeight()) >> 1),
					0);
			shieldFrame++;
			shieldFrame %= Config.SHIELD_FRAME.length;
		}
		super.draw(g);
	}

	protected void tick()
	{
		Image[] frms = getCurrentStateFrames();
		// In the die state the frame stops advancing at the last one, so the last die frame stays
		// shown.
		if (getState() != STATE_DIE || (getState() == STATE_DIE && frameCount != frms.length - 1))
		{
			frameCount++;
			frameCount %= frms.length;
		}
		ejectSmoke();
		if (isInState(STATE_DIE))
		{
			return;
		}
		rect.y += velocityY;
		if (isFlying)
		{
			velocityY -= mass * G;
			if (velocityY < SPEED)
				velocityY = SPEED;
		}
		else
		{
			// Falling gains mass*G per tick up to -(SPEED + SPEED/4): with SPEED -8 that is 10, so
			// 8 becomes 10 and then stays.
			if (velocityY + mass * G <= -(SPEED + (SPEED >> 2)))
			{
				velocityY += mass * G;
			}
		}

	}

	private void ejectSmoke()
	{
		// Smoke is spawned each time the world has scrolled one smoke width: width 12 at speed 5
		// accumulates 5, 10, 15 and spawns on the fourth tick.
		if (smokeDis >= Config.SMOKE[0].getWidth())
		{
			smokeDis = 0;
			AnimationSprite animSmoke = new AnimationSprite(Config.SMOKE, rect.x - ((2 *Config. SMOKE[0].getWidth()) / 3), rect.y + ((rect.height - Config.SMOKE[0].getHeight()) >> 1), 0, null, 0);
			world.addAnimation(animSmoke);
		}
		else
		{
			smokeDis += world.getSpeed();
		}
	}

	public boolean hasBlown()
	{
		return hasBlown;
	}

	public void setHasBlown(boolean hasBlown)
	{
		this.hasBlown = hasBlown;
	}

	public void Explode()
	{
		if (isInState(STATE_DIE))
		{
			return;
		}
		
		velocityY = 0;
				
		// Offsets are relative to the copter as parent, centring the explosion; it plays once by
		// default and its completion ends the game.
		addAnimation(new AnimationSprite(Config.EXPLOSION, (rect.width - Config.EXPLOSION[0].getWidth()) >> 1, (rect.height - Config.EXPLOSION[0].getHeight()) >> 1, 0,
				this, ANIM_DIE_ID));
		
		world.setShouldStop(true);
		
		addState(STATE_DIE);
	}
	
	public void resume() {
		setState(STATE_NORMAL);
		rect.y = (Config.SCREEN_HEIGHT - Config.COPTER_FRAMES[0][0].getHeight()) >> 1;
		isAlive = true;
		setShielded(true);
	}

	public int getCoins() {
		return coin;
	}
	
	public void setCoins(int coins) {
		this.coin = coins;
	}
	
	public void incrementCoin() {
		coin++;
	}
	
	public int getMissiles() {
		return missiles;
	}
	
	public void incrementMissiles()
	{
		missiles++;
	}
	
	public boolean canConsume()
	{
		return canConsume;
	}

	public void setCanConsume(boolean canConsume)
	{
		this.canConsume = canConsume;
	}
	
	public boolean hasFallen()
	{
		if( (rect.y + rect.height) >= Controller.DIS_H ) {
			return true;
		}
		return false;
	}
	
	public boolean isFlying()
	{
		return isFlying;
	}

	public void setFlying(boolean isFlying)
	{
		this.isFlying = isFlying;
	}

	protected int getAcceleration()
	{
		return (G * mass);
	}
	
	public boolean attack(int direction)
	{
		if( isAlive && missiles > 0) {
			missiles--;
			world.attack( rect.x + rect.width - (Config.ROCKET[0].getWidth() >> 1), rect.y + ((rect.height - Config.ROCKET[0].getHeight()) >> 1), AttackDirections.DIR_RIGHT, FireBall.TYPE_MISSILE, this );
			
			return true;
		}
		return false;
	}
	
	public void setShielded(boolean isShielded)
	{
		this.isShielded = isShielded;
	}
	
	public boolean isShielded()
	{
		return isShielded;
	}
	
	public void onAnimationComplete(AnimationSprite sprite)
	{
		super.onAnimationComplete(sprite);
		if( sprite.getId() == ANIM_DIE_ID ) {
			world.notifyGameOver();
		}
	}
	
	/**
	 * Trims a tenth of the width from each side and a fifth of the height from the top only: 40 by
	 * 30 at (x, y) becomes 32 by 24 at (x+4, y+6).
	 */
	public XYRect getCollisionRect()
	{
		int dx = rect.width / 10;
		int dy = rect.height / 5;
		return new XYRect(rect.x + dx, rect.y + dy, rect.width - (2 * dx), rect.height - dy);
	}
}
