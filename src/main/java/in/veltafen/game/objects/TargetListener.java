/*
 * Callback pair: conveyTarget receives a target as text, and onTargetCompletion signals that it is
 * met.
 */
package in.veltafen.game.objects;

public interface TargetListener {
	void conveyTarget(String target);
	void onTargetCompletion();
}
