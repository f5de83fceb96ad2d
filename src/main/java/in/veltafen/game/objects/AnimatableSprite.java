/*
 * Sprite base that owns a list of child animations, draws and advances each one every frame, and
 * drops an animation once it reports completion through the listener callback.
 */
package in.veltafen.game.objects;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class AnimatableSprite extends Sprite implements AnimationCompleteListener
{
	private Vector animations = new Vector(10);

	public AnimatableSprite(XYRect rect, World world)
	{
		super(rect, world);
	}

	public void addAnimation(AnimationSprite anim)
	{
		if (anim == null)
			return;
		// Registering this sprite as listener is what lets a finished animation remove itself from
		// the list.
		anim.setAnimationListener(this);
		animations.addElement(anim);
	}

	protected void draw(Graphics g)
	{
		if (animations.isEmpty())
		{
			return;
		}
		for (int i = 0; i < animations.size(); i++)
		{
			AnimationSprite element = (AnimationSprite) animations.elementAt(i);
			element.draw(g);
			element.tick();
			// A finished animation has removed itself, so the next one now stands at i.
			if (!animations.contains(element))
				i--;
		}
	}

	/**
	 * Shifts each animation's x left by speed pixels.
	 */
	public void moveAnimation(int speed)
	{
		Enumeration en = animations.elements();
		while (en.hasMoreElements())
		{
			AnimationSprite element = (AnimationSprite) en.nextElement();
			element.rect.x -= speed;
		}
	}
	
	public void onAnimationComplete(AnimationSprite sprite)
	{
		if (animations.contains(sprite))
		{
			animations.removeElement(sprite);
		}
	}

}
