/*
 * Singleton running one game session: startNewGame builds the world and copter, input becomes
 * flying, and draw both advances the game and paints world, coin count, best score, score and a
 * start hint. Advancing waits for the first input and stops while paused. startNewGame must run
 * before draw or the static accessors, which read the objects it creates.
 */
package in.veltafen.game.objects;

import in.veltafen.doodleCopter.common.Config;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Controller implements WorldListener
{

	public static final int DIS_W = Config.SCREEN_WIDTH;
	public static final int DIS_H = Config.SCREEN_HEIGHT;
	
	private static final int BEGIN_CYCLE_RATE = 60;
	private static final int SCORE_BONUS_FOR_ENEMY_DEFEAT = 1000;
	private static final int GAP = 2;
	
	private static Controller controller;
	
	private Copter copter;
	private World world;
	
	private boolean isGameOver;
	private int cycleRate = BEGIN_CYCLE_RATE;
	private int score;
	private int duration;
	private boolean isPaused;
	private boolean isGameStarted;
	
	private StringBuffer strHighScore = new StringBuffer("");

	private int gameOverType;
	
	private PowerSprite coin;
	public boolean isresume;


	private Controller() {
		
		coin = new PowerSprite(Config.COIN_STATUS, GAP, GAP);
		coin.setColor(Config.RED);

	}
	
	public void draw(Graphics g)
	{
		if (!isPaused && isGameStarted)
		{
			// Score grows by one per advanced frame and duration by cycleRate; at the default 60,
			// fifty frames give 3000, which getDurationInSeconds turns into 3.
			score++;
			duration += cycleRate;
			world.tick();
		}
		
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));

		world.draw(g);
		
		coin.draw(g, String.valueOf(copter.getCoins()));

		g.setColor(Config.RED);
		// Best score sits flush with the right edge; the score sits GAP in from it, one font line
		// lower.
		g.drawString(strHighScore.toString(), DIS_W - g.getFont().stringWidth(strHighScore.toString()), GAP, 0);
		g.drawString(String.valueOf(score), DIS_W - g.getFont().stringWidth(String.valueOf(score)) - GAP, 2 * GAP + g.getFont().getHeight(), 0);

		
		if (!isGameStarted)
		{
			// Wrapping to 80% of the width and starting at 10% centres the hint block
			// horizontally. After a resume the lines are measured but not drawn.
			Vector hintVec = wrap("Press SPACE or TAP on the screen to fly the copter.", (int) (DIS_W * 0.8), g);
			int x = (int) (DIS_W * 0.1);
			int y = copter.rect.y + copter.rect.height;
			for (int i = 0; i < hintVec.size(); i++)
			{
				String str = (String) hintVec.elementAt(i);
				
				if( !isresume )
					g.drawString(str, x, y, 0);

				y += g.getFont().getHeight();
			}
		}
	
	}
	
	public static Controller getController()
	{
		if (controller == null)
		{
			controller = new Controller();
		}
		return controller;
	}
	
	public static int getWorldSpeed()
	{
		return controller.world.getSpeed();
	}

	public static int getDurationInSeconds()
	{
		return controller.duration / 1000;
	}

	public void startNewGame()
	{
		// reset flags
		isGameOver = false;
		isPaused = false;	
		isGameStarted = false;
		isresume = false;
		
		// reset other variables
		score = 0;
		duration = 0;
		cycleRate = BEGIN_CYCLE_RATE;
		
		// Copter starts at a seventh of the width and is centred vertically using the first
		// frame's height.
		int x = DIS_W / 7;
		
		LevelGenerator.getInstance().reset();
		
		world = new World(new XYRect(0, 0, DIS_W, DIS_H));
		world.addListener(this);
		
		copter = new Copter(x, (DIS_H - Config.COPTER_FRAMES[0][0].getHeight()) >> 1, Config.COPTER_FRAMES, world);
		copter.setCanConsume(true);
		world.setCopter(copter);
		world.initEnvironment();
	}
	
	/**
	 * Keeps score, coins and world, but waits for fresh input again; isresume hides the start hint
	 * meanwhile.
	 */
	public void resumeGame() {
		
		copter.resume();
		
		world.setShouldStop(false);
		
		isGameOver = false;
		isGameStarted = false;
		isresume = true;
	}
	
	public void setPaused(boolean isPaused)
	{
		this.isPaused = isPaused;
	}

	public boolean isPaused()
	{
		return isPaused;
	}

	public int getScore()
	{
		return score;
	}

	public int getDuration()
	{
		return duration;
	}

	/**
	 * The first press after a start or resume begins advancing the game; input after game over is
	 * ignored.
	 */
	public void setKeepPropelling(boolean isFlying)
	{
		if (isGameOver)
			return;

		if (!isGameStarted)
			isGameStarted = true;

		// give flying command from user interaction to copter object
		copter.setFlying(isFlying);
	}
	
	public boolean isGameOver()
	{
		return isGameOver;
	}
	
	public void gameOver()
	{
		isGameOver = true;
	}

	public void taskAchieved(int taskType)
	{
		// ENEMY_DEFEATED adds the enemy-defeat bonus to the score.
		if( taskType == ENEMY_DEFEATED ) {
			score += SCORE_BONUS_FOR_ENEMY_DEFEAT;
		}
	}
	
	public static boolean isOutOfWorld(Sprite sprite)
	{
		return !controller.world.intersectWith(sprite.rect);
	}
	
	/**
	 * @return current speed of the game.
	 */

	public static int getCycleRate()
	{
		return controller.cycleRate;
	}
	
	public static void setCycleRate(int cycleRate)
	{
		controller.cycleRate = cycleRate;
	}

	public int getCoins() {
		return copter.getCoins();
	}

	public void setCoins(int coins) {
		copter.setCoins( coins );
	}

	public void setHighscore(long highscore) {
		this.strHighScore = new StringBuffer("Best: ");
		strHighScore.append(highscore);
	}
	
	/**
	 * Greedy word wrap: each line grows space by space while its measured width, trailing space
	 * excluded, fits; the line keeps its trailing space. Null yields no lines, an empty string one
	 * empty line.
	 */
	private Vector wrap(String text, int width, Graphics g)
	{
		Vector result = new Vector();
		if (text == null)
		{
			return result;
		}
		boolean hasMore = true;
		int current = 0;
		int lineBreak = -1;
		int nextSpace = -1;
		while (hasMore)
		{
			// Starting from the space that overflowed the previous line means the first word of
			// every later line is taken unmeasured, so a word wider than width still gets a line
			// of its own.
			lineBreak = nextSpace;
			outer: do
			{
				if (lineBreak == text.length() - 1)
				{
					hasMore = false;
					break;
				}
				nextSpace = text.indexOf(' ', lineBreak + 1);
				if (nextSpace == -1)
				{
					nextSpace = text.length() - 1;
				}
				int linewidth = g.getFont().substringWidth(text, current, nextSpace - current + (text.charAt(nextSpace) == ' ' ? 0 : 1));
				if (linewidth <= width)
				{
					lineBreak = nextSpace;
				}
				else
				{
					break outer;
				}
			}
			while (true);
			String line = text.substring(current, lineBreak + 1);
			result.addElement(line);
			current = lineBreak + 1;
		}
		return result;
	}
}
