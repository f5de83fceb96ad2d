package in.veltafen.game.objects;

public interface AttackListener
{
	/**
	 * Copter calls this with DIR_RIGHT, FireBall.TYPE_MISSILE and itself as the attacker.
	 */
	void attack(int x, int y, int direction, int weaponType, Sprite attacker);
}
