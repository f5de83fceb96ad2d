package in.veltafen.game.objects;

public interface AttackListener
{
	/**
	 * Copter calls this with attackType 2, type 0 and itself as the attacker.
	 */
	void attack(int x, int y, int attackType, int type, Sprite attacker);
}
