/*
 * Integer codes for the four attack directions, shared by attackable sprites.
 */
package in.veltafen.game.objects;

public interface AttackDirections {
    
    public static final int DIR_LEFT = 1;
    public static final int DIR_RIGHT = 2;
    public static final int DIR_UP = 3;
    public static final int DIR_DOWN = 4;
}
