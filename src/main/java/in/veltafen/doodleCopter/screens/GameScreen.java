/*
 * Runs one play session on a full-screen canvas. The constructor loads the stored best score into
 * the shared controller, starts a new game and launches a thread whose run loop repaints at the
 * controller's cycle rate until the game ends or the player exits. When the game ends, either of
 * two paths follows: if stored plus earned coins reach the redeem threshold, a dialog offers to
 * resume; otherwise the coins are banked, the high score is updated and GameOverScreen is shown.
 * Touch, Space and DOWN drive propelling, and the static screen field is cleared when a session
 * finishes so the next request builds a new game.
 */
package in.veltafen.doodleCopter.screens;

import com.emobtech.googleanalyticsme.Event;
import com.emobtech.googleanalyticsme.Tracker;

import in.veltafen.doodleCopter.common.Config;
import in.veltafen.doodleCopter.midlet.MainMidlet;
import in.veltafen.doodleCopter.store.RMSData;
import in.veltafen.game.objects.Controller;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class GameScreen extends GameCanvas implements 
		CommandListener, Runnable {

	/**
	 * Instance that getinstance hands out; set back to null when a game finishes or is left, so
	 * the next getinstance call constructs a fresh screen and a fresh game.
	 */
	public static GameScreen screen;
	private Controller controller;
	/**
	 * Set only by the exit dialog's Yes; it stops the run loop and makes run return without any
	 * game-over handling.
	 */
	private boolean isGameExited;
	Alert alert;
	private Command backCommand;
	/**
	 * Thread running the loop; start makes a new one on each call, including after a resume,
	 * because the previous loop has already ended.
	 */
	Thread runner;

	public GameScreen() {
		// False keeps key events flowing to keyPressed, keyReleased and keyRepeated.
		super(false);
		setFullScreenMode(true);

		backCommand = new Command("Back", Command.BACK, 1);
		this.addCommand(backCommand);
		this.setCommandListener(this);

		controller = Controller.getController();
		
		controller.setHighscore(RMSData.getScore());

		// incrementing the game count by 1
		Config.gameCount++;
		controller.startNewGame();
		// The loop thread starts inside the constructor, so the first getinstance call already
		// begins play.
		start();
		// google analytics
		Tracker tracker = Tracker.getInstance(Config.midlet,
				"UA-XXXXXXXX-X");
		tracker.addToQueue(new Event("Game_Play", "Play_Started",
				"Game_Play", null));
	}

	public void start() {
		runner = new Thread(this);
		runner.start();
	}

	public static GameScreen getinstance() {
		if (screen == null)
			screen = new GameScreen();
		return screen;
	}

	public void paint(Graphics g) {
		controller.draw(g);
	}

	public void run() {
		// Each pass asks for a repaint and then sleeps getCycleRate milliseconds, so the cycle
		// rate sets the frame interval; anything thrown during the sleep is ignored.
		while (!controller.isGameOver() && !isGameExited) {
			repaint();

			try {
				Thread.sleep(controller.getCycleRate());
			} catch (Throwable t) {
			}
		}
		
		// The exit dialog has already shown HomeScreen and logged the end, so nothing else may run
		// here.
		if(isGameExited){
			return;
		}
		
		// For example, 420 stored coins plus 95 earned this run gives 515.
		int ttlCoins = (int) (RMSData.getClassicGameTotalCoins() + controller.getCoins());
		
		// At or above the threshold this thread ends after showing the dialog, and banking is left
		// to the dialog's handlers.
		if (ttlCoins >= Config.NUM_COIN_REDEEMABLE_TO_LIFE) {
			showConfirmationForCoinRedeem("",
					"You can resume from here by redeeming your 500 coins.", ttlCoins);
		} else {
			// google analytics
			Tracker tracker = Tracker.getInstance(Config.midlet,
					"UA-XXXXXXXX-X");
			tracker.addToQueue(new Event("Game_Play", "Play_End",
					"Game_Play", new Integer(controller.getScore())));

			// Earned coins are banked before the score check, on every non-redeem game over.
			RMSData.setClassicGameTotalCoins(RMSData
					.getClassicGameTotalCoins()
					+ controller.getCoins());

			// A strictly higher score is required, so tying the stored best passes false to
			// GameOverScreen.
			if (controller.getScore() > RMSData.getScore()) {
				RMSData.setScore(controller.getScore());
				
				MainMidlet.display.setCurrent(new GameOverScreen(controller
						.getScore(), controller.getCoins(), true));
					

			} else {
				MainMidlet.display.setCurrent(new GameOverScreen(controller
						.getScore(), controller.getCoins(), false));
				
			}
			// Clearing the singleton makes the next New Game build a new screen rather than reuse
			// this finished one.
			screen = null;
			runner = null;
		
		}
	}
	
	/**
	 * On Yes, when stored coins are under 500 this run's coins cover the rest. E.g. ttlCoins 515,
	 * stored 420: controller keeps 15, stored becomes 515-500-15 = 0. With 600 stored and 30
	 * earned, the controller keeps its 30 and stored becomes 100.
	 */
	public void showConfirmationForCoinRedeem(String title, String text, final int ttlCoins) {
		alert = new Alert(title, text, null, AlertType.CONFIRMATION);
		alert.addCommand(new Command("Yes", Command.OK, 1));
		alert.addCommand(new Command("No", Command.CANCEL, 1));
		alert.setCommandListener(new CommandListener() {
			public void commandAction(Command c, Displayable d) {
				if (c.getLabel().equals("Yes")) {
					int coinsLeft = controller.getCoins();
					if(RMSData.getClassicGameTotalCoins() < Config.NUM_COIN_REDEEMABLE_TO_LIFE){
						coinsLeft = (int) (ttlCoins - Config.NUM_COIN_REDEEMABLE_TO_LIFE);
						controller.setCoins(coinsLeft);
					}
					// The old loop has ended, so a new thread is needed; screen is still set on
					// this path, so getinstance returns the existing screen instead of starting
					// another game.
					controller.resumeGame();
					start();
					MainMidlet.display
							.setCurrent(GameScreen.getinstance());
					long remainingCoins = ttlCoins - Config.NUM_COIN_REDEEMABLE_TO_LIFE - coinsLeft;
					RMSData.setClassicGameTotalCoins(remainingCoins);
					alert = null;
				}
				if (c.getLabel().equals("No")) {
					// google analytics
					Tracker tracker = Tracker.getInstance(
							Config.midlet, "UA-XXXXXXXX-X");
					tracker.addToQueue(new Event("Game_Play",
							"Play_End", "Game_Play", new Integer(
									controller.getScore())));

					// Same game-over handling as run's non-redeem branch, done here because run
					// returned after showing the dialog.
					RMSData
							.setClassicGameTotalCoins(RMSData
									.getClassicGameTotalCoins()
									+ controller.getCoins());

					if (controller.getScore() > RMSData.getScore()) {
						RMSData.setScore(controller.getScore());

						MainMidlet.display.setCurrent(new GameOverScreen(
								controller.getScore(), controller
										.getCoins(), true));

					} else {
						MainMidlet.display.setCurrent(new GameOverScreen(
								controller.getScore(), controller
										.getCoins(), false));
						
					}
					alert = null;
					screen = null;
				}
			}
		});
		MainMidlet.display.setCurrent(alert);
	}

	protected void showNotify() {
		// Pausing is tied to visibility, such as while an alert covers the canvas, but only while
		// the game is still running.
		if (!controller.isGameOver()) controller.setPaused(false);
	}

	protected void hideNotify() {
		if (!controller.isGameOver()) controller.setPaused(true);
	}

	protected void pointerPressed(int x, int y) {
		// A touch anywhere holds propelling on until the finger lifts; position is ignored.
		controller.setKeepPropelling(true);
	}

	protected void pointerReleased(int x, int y) {
		controller.setKeepPropelling(false);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			
			// The dialog is shown before the pause; its No handler undoes the pause.
			showConfirmationYesOrNo(" ",
			"Are you sure you want to exit?");
			if (!controller.isGameOver())
				controller.setPaused(true);
		}
	}
	
	protected void keyRepeated(int keyCode) {
		
		String keyName = getKeyName(keyCode);

		if (keyName.equals("Space")) {
			controller.setKeepPropelling(true);
		}
	}
	
	protected void showConfirmationYesOrNo(String title, String text) {
		alert = new Alert(title, text, null, AlertType.CONFIRMATION);
		alert.addCommand(new Command("Yes", Command.OK, 1));
		alert.addCommand(new Command("No", Command.CANCEL, 1));
		alert.setCommandListener(new CommandListener() {
			public void commandAction(Command c, Displayable d) {
				if (c.getLabel().equals("Yes")) {
					// The loop sees this at its next check, after the current sleep, and run then
					// returns early.
					isGameExited = true;
					 
					// google analytics
					Tracker tracker = Tracker.getInstance(Config.midlet,"UA-XXXXXXXX-X");
					tracker.addToQueue(new Event("Game_Play", "Play_End",
							"Game_Play", new Integer(controller.getScore())));

					MainMidlet.display.setCurrent(new HomeScreen());
					runner = null;
					screen = null;
				}
				if (c.getLabel().equals("No")) {
					 
					MainMidlet.display.setCurrent(GameScreen
							.getinstance());
					isGameExited = false;
					// Resumes only a running game that is actually paused.
					if (!controller.isGameOver() && controller.isPaused()) {
						controller.setPaused(false);
					}
					
					alert = null;
				}
			}
		});
		MainMidlet.display.setCurrent(alert);
	}

	protected void keyReleased(int keyCode) {
		
		String keyName = getKeyName(keyCode);

		// Releasing either Space or DOWN ends propelling, matching the two keys that start it.
		if (keyName.equals("Space") || getGameAction(keyCode) == Canvas.DOWN) {
			controller.setKeepPropelling(false);
		}
	}

	protected void keyPressed(int keyCode) {
		String keyName = getKeyName(keyCode);

		// Space and the DOWN game action both begin propelling; any other key leaves the
		// controller unchanged.
		if (keyName.equals("Space")) {
			controller.setKeepPropelling(true);
		}

		int key = getGameAction(keyCode);
		switch (key) {
		case Canvas.DOWN:
			controller.setKeepPropelling(true);
			break;
		default:

		}

		if (getKeyName(keyCode).equals("2")) {
			
		} else if (getKeyName(keyCode).equals("4")) {
			
		} else if (getKeyName(keyCode).equals("6")) {
			
		} else if (getKeyName(keyCode).equals("8")) {
			
		}
	}
}
