/*
 * Shows a full-screen splash image while it records the canvas size in Config and loads the
 * copter, explosion, smoke, other and help images. paint draws only the scaled splash.
 */
package in.veltafen.doodleCopter.screens;

import in.veltafen.doodleCopter.common.Config;
import in.veltafen.doodleCopter.common.ScaleImage;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class SplashScreen extends Canvas {

	Image screen;
	Sprite sprite;
	private static Image splash;

	public SplashScreen() {
		this.setFullScreenMode(true);

		// Later screens scale their images with these Config values, so they must be set before
		// any other screen is built.
		Config.SCREEN_HEIGHT = this.getHeight();
		Config.SCREEN_WIDTH = this.getWidth();
		System.out.println(Config.SCREEN_HEIGHT + "" + Config.SCREEN_WIDTH);

		splash = ScaleImage.CreateScaledImage(Config.getFolderImage("copter",
				Config.splash_screen_bitmap), this.getWidth(), this.getHeight());

		Config.initCopterImages();
		Config.initExplosionSmokeImages();
		Config.initOtherImages();
		Config.initHelpImages();

	}

	protected void paint(Graphics g) {
		g.drawImage(splash, 0, 0, 0);
	}
}
