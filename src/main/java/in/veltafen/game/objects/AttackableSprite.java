/*
 * Contract for sprites that can respond to an attacker's hit.
 */
package in.veltafen.game.objects;

public interface AttackableSprite extends AttackDirections
{
	boolean beingAttacked(Sprite attacker);
}
