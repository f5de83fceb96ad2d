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

/**
 * Main menu of three stacked buttons with one focused at a time; focus moves by touch or up/down
 * and a button is activated by "g", fire or touch release.
 */
public class HomeScreen extends Canvas implements
		CommandListener {
	YeloFocus focus1, focus2, focus3;
	public static Image homeScreenImage;
	private Command backCommand;
	Alert alert;
	
	public HomeScreen(){
		setFullScreenMode(true);
		
		// Scaled to the screen size that SplashScreen stored in Config.
		homeScreenImage = ScaleImage.CreateScaledImage(Config.getFolderImage("copter",
				Config.home_bg), Config.SCREEN_WIDTH, Config.SCREEN_HEIGHT);

		// Buttons sit 20 pixels apart: y = 25, 45, 65.
		focus1 = new YeloFocus(Config.focusButton,
				Config.unFocusButton, 88, 25, "copter", 48, 18, "New Game",
				0xffffff);
		focus2 = new YeloFocus(Config.focusButton,
				Config.unFocusButton, 88, 25 + 20, "copter", 48, 18, "Help",
				0xffffff);
		focus3 = new YeloFocus(Config.focusButton,
				Config.unFocusButton, 88, 25 + 20 + 20, "copter", 48, 18, "Exit",
				0xffffff);

		focus1.setFocus(true);
		
		backCommand = new Command("Back", Command.BACK, 1);
		this.addCommand(backCommand);
		this.setCommandListener(this);
		
		Config.initRocketImages();
		Config.initShield();
		Config.initShieldImages();
	}
	
	protected void paint(Graphics g) {
		
		g.drawImage(homeScreenImage, 0, 0, 0);
		
		focus1.draw(g, 0);
		focus2.draw(g, 0);
		focus3.draw(g, 0);
	}

	protected void pointerPressed(int x, int y) {

		// Strict comparisons, so a press exactly on a button edge selects nothing.
		if (x > focus1.getXCoordinate()
				&& x < focus1.getXCoordinate() + focus1.getImageWidth()
				&& y > focus1.getYCoordinate()
				&& y < focus1.getYCoordinate() + focus1.getImageHeight()) {

			System.out.println("hi");
			focus1.setFocus(true);
			focus2.setFocus(false);
			focus3.setFocus(false);

			
		} else if (x > focus2.getXCoordinate()
				&& x < focus2.getXCoordinate() + focus2.getImageWidth()
				&& y > focus2.getYCoordinate()
				&& y < focus2.getYCoordinate() + focus2.getImageHeight()) {

			focus1.setFocus(false);
			focus2.setFocus(true);
			focus3.setFocus(false);

		
		} else if (x > focus3.getXCoordinate()
				&& x < focus3.getXCoordinate() + focus3.getImageWidth()
				&& y > focus3.getYCoordinate()
				&& y < focus3.getYCoordinate() + focus3.getImageHeight()) {

			focus1.setFocus(false);
			focus2.setFocus(false);
			focus3.setFocus(true);

			
		}
		this.repaint();
	}

	protected void pointerReleased(int x, int y) {
		// Whichever button lies under the release point is activated, whatever was pressed.
		if (x > focus1.getXCoordinate()
				&& x < focus1.getXCoordinate() + focus1.getImageWidth()
				&& y > focus1.getYCoordinate()
				&& y < focus1.getYCoordinate() + focus1.getImageHeight()) {

			MainMidlet.display.setCurrent(GameScreen.getinstance());

		} else if (x > focus2.getXCoordinate()
				&& x < focus2.getXCoordinate() + focus2.getImageWidth()
				&& y > focus2.getYCoordinate()
				&& y < focus2.getYCoordinate() + focus2.getImageHeight()) {

			MainMidlet.display.setCurrent(new HelpScreen("Help",
					Config.helpText, Config.helpImages));

		} else if (x > focus3.getXCoordinate()
				&& x < focus3.getXCoordinate() + focus3.getImageWidth()
				&& y > focus3.getYCoordinate()
				&& y < focus3.getYCoordinate() + focus3.getImageHeight()) {
			MainMidlet.display.setCurrent(new ExitScreen());
		}
	}

	protected void keyPressed(int keyCode) {
		String key = getKeyName(keyCode);
		System.out.println("key" + key);
		// Unlike fire and touch, this path opens Help with null images.
		if (key.equals("g")) {
			if (focus1.IsFocus) {
				
				MainMidlet.display.setCurrent(GameScreen
						.getinstance());
			} else if (focus2.IsFocus) {

				MainMidlet.display.setCurrent(new HelpScreen("Help",
						Config.helpText, null));
			} else {
				// If neither of the first two buttons has focus, the third is treated as focused.
				focus3.IsFocus = true;
				MainMidlet.display.setCurrent(new ExitScreen());
			}
		}
		int gameAction = getGameAction(keyCode);
		switch (gameAction) {

		// Game actions 1, 6 and 8 are Canvas.UP, DOWN and FIRE. Focus does not wrap at either end.
		case 1:// up
			if (focus3.IsFocus) {
				focus3.setFocus(false);
				focus2.setFocus(true);
				focus1.setFocus(false);
			} else if (focus2.IsFocus) {
				focus2.setFocus(false);
				focus1.setFocus(true);
				focus3.setFocus(false);
			}
			this.repaint();

			break;
		case 6:
			if (focus1.IsFocus) {

				focus1.setFocus(false);
				focus2.setFocus(true);
				focus3.setFocus(false);
			} else if (focus2.IsFocus) {
				focus3.setFocus(true);
				focus1.setFocus(false);
				focus2.setFocus(false);
			}
			this.repaint();

			break;
		case 8:
			if (focus1.IsFocus) {
				
				MainMidlet.display.setCurrent(GameScreen
						.getinstance());
			} else if (focus2.IsFocus) {

				MainMidlet.display.setCurrent(new HelpScreen("Help",
						Config.helpText, Config.helpImages));
			} else {
				focus3.IsFocus = true;
				MainMidlet.display.setCurrent(new ExitScreen());
			}

			break;
		}

	}
	
	public void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			MainMidlet.display.setCurrent(new ExitScreen()); 
		}
	}
}
