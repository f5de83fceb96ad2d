/*
 * Callback that receives a sprite to be removed; the implementer decides how removal happens.
 */
package in.veltafen.game.objects;

public interface RemoveSpriteListener {
	void removeSprite(Sprite sprite);
}
