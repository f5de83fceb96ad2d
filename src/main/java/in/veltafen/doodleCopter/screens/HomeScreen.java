/*
 * Shows the main menu as three stacked buttons, New Game, Help and Exit, over a background scaled
 * to the screen. Focus moves between the buttons with UP and DOWN without wrapping, and a touch
 * press moves it to the button under the pointer. FIRE or the "g" key opens the focused entry, and
 * releasing a touch opens the entry under the pointer. Each handler sets all three focus flags so
 * that only one button is marked focused, and the Back command leads to ExitScreen. The
 * constructor also loads the rocket and shield images through Config.
 */
package in.veltafen.doodleCopter.screens;

import in.veltafen.doodleCopter.common.Config;
import in.veltafen.doodleCopter.common.ScaleImage;
import in.veltafen.doodleCopter.common.YeloFocus;
import in.veltafen.doodleCopter.midlet.MainMidlet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HomeScreen extends Canvas implements
		CommandListener {
	YeloFocus newGameFocus, helpFocus, exitFocus;
	/**
	 * Static, so building another HomeScreen replaces the image for every instance.
	 */
	public static Image homeScreenImage;
	private Command backCommand;
	Alert alert;
	
	public HomeScreen(){
		setFullScreenMode(true);
		
		// Uses the screen size that SplashScreen stored in Config, so the splash must have been
		// built first.
		homeScreenImage = ScaleImage.CreateScaledImage(Config.getFolderImage("copter",
				Config.home_bg), Config.SCREEN_WIDTH, Config.SCREEN_HEIGHT);

		// The y arguments 25, 45 and 65 stack the buttons 20 pixels apart at the same x of 88.
		newGameFocus = new YeloFocus(Config.focusButton,
				Config.unFocusButton, 88, 25, "copter", 48, 18, "New Game",
				0xffffff);
		helpFocus = new YeloFocus(Config.focusButton,
				Config.unFocusButton, 88, 25 + 20, "copter", 48, 18, "Help",
				0xffffff);
		exitFocus = new YeloFocus(Config.focusButton,
				Config.unFocusButton, 88, 25 + 20 + 20, "copter", 48, 18, "Exit",
				0xffffff);

		// New Game starts focused, so FIRE works before any navigation.
		newGameFocus.setFocus(true);
		
		backCommand = new Command("Back", Command.BACK, 1);
		this.addCommand(backCommand);
		this.setCommandListener(this);
		
		// Loaded here so the images are ready before GameScreen can be opened from this menu.
		Config.initRocketImages();
		Config.initShield();
		Config.initShieldImages();
	}
	
	protected void paint(Graphics g) {
		
		g.drawImage(homeScreenImage, 0, 0, 0);
		
		newGameFocus.draw(g, 0);
		helpFocus.draw(g, 0);
		exitFocus.draw(g, 0);
	}

	protected void pointerPressed(int x, int y) {

		// Strict comparisons mean a press exactly on a button's edge misses, and a press outside
		// all three leaves focus unchanged; a press only moves focus and opens nothing.
		if (x > newGameFocus.getXCoordinate()
				&& x < newGameFocus.getXCoordinate() + newGameFocus.getImageWidth()
				&& y > newGameFocus.getYCoordinate()
				&& y < newGameFocus.getYCoordinate() + newGameFocus.getImageHeight()) {

			System.out.println("hi");
			newGameFocus.setFocus(true);
			helpFocus.setFocus(false);
			exitFocus.setFocus(false);

			
		} else if (x > helpFocus.getXCoordinate()
				&& x < helpFocus.getXCoordinate() + helpFocus.getImageWidth()
				&& y > helpFocus.getYCoordinate()
				&& y < helpFocus.getYCoordinate() + helpFocus.getImageHeight()) {

			newGameFocus.setFocus(false);
			helpFocus.setFocus(true);
			exitFocus.setFocus(false);

		
		} else if (x > exitFocus.getXCoordinate()
				&& x < exitFocus.getXCoordinate() + exitFocus.getImageWidth()
				&& y > exitFocus.getYCoordinate()
				&& y < exitFocus.getYCoordinate() + exitFocus.getImageHeight()) {

			newGameFocus.setFocus(false);
			helpFocus.setFocus(false);
			exitFocus.setFocus(true);

			
		}
		this.repaint();
	}

	protected void pointerReleased(int x, int y) {
		// Opening depends only on where the finger lifts, not on focus, so pressing New Game and
		// releasing on Help opens Help.
		if (x > newGameFocus.getXCoordinate()
				&& x < newGameFocus.getXCoordinate() + newGameFocus.getImageWidth()
				&& y > newGameFocus.getYCoordinate()
				&& y < newGameFocus.getYCoordinate() + newGameFocus.getImageHeight()) {

			MainMidlet.display.setCurrent(GameScreen.getinstance());

		} else if (x > helpFocus.getXCoordinate()
				&& x < helpFocus.getXCoordinate() + helpFocus.getImageWidth()
				&& y > helpFocus.getYCoordinate()
				&& y < helpFocus.getYCoordinate() + helpFocus.getImageHeight()) {

			MainMidlet.display.setCurrent(new HelpScreen("Help",
					Config.helpText, Config.helpImages));

		} else if (x > exitFocus.getXCoordinate()
				&& x < exitFocus.getXCoordinate() + exitFocus.getImageWidth()
				&& y > exitFocus.getYCoordinate()
				&& y < exitFocus.getYCoordinate() + exitFocus.getImageHeight()) {
			MainMidlet.display.setCurrent(new ExitScreen());
		}
	}

	protected void keyPressed(int keyCode) {
		String key = getKeyName(keyCode);
		System.out.println("key" + key);
		// "g" behaves like FIRE, opening whichever entry holds focus.
		if (key.equals("g")) {
			if (newGameFocus.IsFocus) {
				
				MainMidlet.display.setCurrent(GameScreen
						.getinstance());
			} else if (helpFocus.IsFocus) {

				MainMidlet.display.setCurrent(new HelpScreen("Help",
						Config.helpText, null));
			} else {
				// Reached whenever neither of the first two buttons is focused, so Exit is marked
				// focused before leaving.
				exitFocus.IsFocus = true;
				MainMidlet.display.setCurrent(new ExitScreen());
			}
		}
		int gameAction = getGameAction(keyCode);
		switch (gameAction) {

		// Focus does not wrap at either end.
		case UP:
			if (exitFocus.IsFocus) {
				exitFocus.setFocus(false);
				helpFocus.setFocus(true);
				newGameFocus.setFocus(false);
			} else if (helpFocus.IsFocus) {
				helpFocus.setFocus(false);
				newGameFocus.setFocus(true);
				exitFocus.setFocus(false);
			}
			this.repaint();

			break;
		case DOWN:
			// DOWN on Exit does nothing, mirroring UP on New Game.
			if (newGameFocus.IsFocus) {

				newGameFocus.setFocus(false);
				helpFocus.setFocus(true);
				exitFocus.setFocus(false);
			} else if (helpFocus.IsFocus) {
				exitFocus.setFocus(true);
				newGameFocus.setFocus(false);
				helpFocus.setFocus(false);
			}
			this.repaint();

			break;
		case FIRE:
			if (newGameFocus.IsFocus) {
				
				MainMidlet.display.setCurrent(GameScreen
						.getinstance());
			} else if (helpFocus.IsFocus) {

				MainMidlet.display.setCurrent(new HelpScreen("Help",
						Config.helpText, Config.helpImages));
			} else {
				exitFocus.IsFocus = true;
				MainMidlet.display.setCurrent(new ExitScreen());
			}

			break;
		}

	}
	
	public void commandAction(Command c, Displayable d) {
		// Back goes to the exit screen rather than ending the application directly.
		if (c == backCommand) {
			MainMidlet.display.setCurrent(new ExitScreen()); 
		}
	}
}
