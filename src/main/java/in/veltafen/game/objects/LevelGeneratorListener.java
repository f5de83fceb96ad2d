/*
 * Callback that LevelGenerator invokes each time its level counter rises.
 */
package in.veltafen.game.objects;

interface LevelGeneratorListener {
	void onLevelUp();
}
