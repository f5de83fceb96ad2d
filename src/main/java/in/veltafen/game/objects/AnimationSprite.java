/*
 * Image-frame animation that draws its current frame, optionally offset from a parent sprite's
 * absolute position, and advances one frame per tick. animationCount sets how many full passes
 * play, -1 meaning endless; once it reaches zero, or the sprite is marked stopped, the listener is
 * told. Pausing freezes both drawing and frame advance.
 */
package in.veltafen.game.objects;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimationSprite extends Sprite
{
	private final Image[] frames;
	private AnimationCompleteListener listener;
	private int frameCount;
	private int animationCount;
	private final Sprite parent;
	private boolean isStopped;
	private boolean isPaused;
	private Object cookie;
	private int id;
	private int frequency;

	public AnimationSprite(Image[] frames, int initialX, int initialY, int frequency, Sprite parent, int id)
	{
		super(new XYRect(initialX, initialY, frames[0].getWidth(), frames[0].getHeight()), null);
		this.id = id;
		this.frequency = (frequency == 0) ? 1 : frequency;
		this.frames = frames;
		this.parent = parent;
		this.animationCount = 1;
	}

	public void setAnimationListener(AnimationCompleteListener listener)
	{
		this.listener = listener;
	}

	public void setAnimationCount(int animationCount)
	{
		this.animationCount = animationCount;
	}

	protected void draw(Graphics g)
	{
		if (isPaused)
		{
			return;
		}
		if (animationCount != 0)
		{
			if (parent == null)
			{
				g.drawImage(frames[frameCount], rect.x, rect.y, 0);
			}
			else
			{
				g.drawImage(frames[frameCount], parent.getAbsoluteX() + rect.x, parent.getAbsoluteY() + rect.y, 0);
			}
		}
		// While stopped, the listener is notified again on every draw.
		if (isStopped)
		{
			notifyAnimationCompletion();
		}
	}

	public void setStopped(boolean isStopped)
	{
		this.isStopped = isStopped;
	}

	public boolean isStopped()
	{
		return isStopped;
	}

	public void setCookie(Object cookie)
	{
		this.cookie = cookie;
	}

	public Object getCookie()
	{
		return cookie;
	}

	public void pauseAnimation(boolean pause)
	{
		if (pause ^ isPaused)
		{
			isPaused = pause;
		}
	}

	public int getId() {
		return id;
	}
	
	protected void tick()
	{
		if (isPaused)
		{
			return;
		}
		if (animationCount != 0)
		{
			// With 3 frames and a count of 1, ticks move frames 0 to 1 to 2 to 0, the wrap drops
			// the count to 0, the next draw shows nothing and the next tick notifies.
			frameCount++;
			frameCount %= frames.length;
			if (frameCount == 0 && animationCount != -1)
				animationCount--;
		}
		else
		{
			notifyAnimationCompletion();
		}
	}

	private void notifyAnimationCompletion()
	{
		if (listener != null)
			listener.onAnimationComplete(this);
	}
}
