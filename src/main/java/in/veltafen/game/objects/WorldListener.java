/*
 * Callback World uses to report game over; taskAchieved receives codes such as ENEMY_DEFEATED.
 */
package in.veltafen.game.objects;

public interface WorldListener
{
 public static final int ENEMY_DEFEATED	= 1001; 
 
 public void gameOver();
 
 public void taskAchieved(int taskCode);
}
