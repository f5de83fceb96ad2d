package in.veltafen.doodleCopter.screens;

import in.veltafen.doodleCopter.common.Config;
import in.veltafen.doodleCopter.midlet.MainMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Help page: the title, then each text wrapped to the screen width, with images[i] above text i
 * where there is one. Back, any key or a tap goes home.
 */
public class HelpScreen extends Canvas implements CommandListener {
	String title;
	String[] texts;
	Image[] images;
	private Command backCommand;

	public HelpScreen(String title, String[] texts, Image[] images) {
		setFullScreenMode(true);
		this.title = title;
		this.texts = texts;
		this.images = images;

		backCommand = new Command("Back", Command.BACK, 1);
		this.addCommand(backCommand);
		this.setCommandListener(this);
	}

	protected void paint(Graphics g) {
		// The home background is already scaled to the screen by HomeScreen.
		g.drawImage(HomeScreen.homeScreenImage, 0, 0, 0);
		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		g.setColor(Config.BLACK);
		g.setFont(font);
		g.drawString(title, (Config.SCREEN_WIDTH - font.stringWidth(title)) / 2, font.getHeight() / 2, 0);
		int y = font.getHeight() * 2;
		for (int i = 0; i < texts.length; i++) {
			if (images != null && images[i] != null) {
				g.drawImage(images[i], (Config.SCREEN_WIDTH - images[i].getWidth()) / 2, y, 0);
				y += images[i].getHeight();
			}
			y = Config.drawMultilineString(g, font, texts[i], 0, y, 0, Config.SCREEN_WIDTH) + font.getHeight() / 2;
		}
	}

	protected void keyPressed(int keyCode) {
		MainMidlet.display.setCurrent(new HomeScreen());
	}

	protected void pointerPressed(int x, int y) {
		MainMidlet.display.setCurrent(new HomeScreen());
	}

	public void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			MainMidlet.display.setCurrent(new HomeScreen());
		}
	}
}
