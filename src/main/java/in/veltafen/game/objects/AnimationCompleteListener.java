/*
 * Callback through which an animation reports it has finished or been stopped.
 */
package in.veltafen.game.objects;

interface AnimationCompleteListener {
    void onAnimationComplete(AnimationSprite sprite);
}
