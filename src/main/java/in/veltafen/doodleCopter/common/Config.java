/*
 * Holds the game's shared constants, text strings, screen size and static image tables, plus
 * helpers that load, scale and draw. SCREEN_WIDTH and SCREEN_HEIGHT start at zero and must be set
 * before any init method runs. Each picture an init method loads goes through getFolderImage, then
 * scaleBitmap, which multiplies its size by a factor that calculateAspectRatioFit derives from the
 * screen size and hands the job to ScaleImage. The init methods fill the public image arrays that
 * drawing code reads, and each array stays null until its init method has run. For text,
 * drawMultilineString splits a string with wrap into lines that fit a width and draws them
 * centered, one font height apart.
 */
package in.veltafen.doodleCopter.common;

import in.veltafen.doodleCopter.midlet.MainMidlet;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Config {

	public static final int RED = 0xff0000;
	public static final int BLACK = 0x000000;
	public static final String BillBoardID = "YOUR_BILLBOARD_ID";
	public static final String BannerID = "YOUR_BANNER_ID";
	public static final String GA_ID = "UA-XXXXXXXX-X";
	/**
	 * Zero until set at startup; getX, getY, the init methods and YeloFocus all read these, and a
	 * zero size gives a zero scale factor and zero-size images.
	 */
	public static int SCREEN_WIDTH = 0;
	public static int SCREEN_HEIGHT = 0;
	public static MainMidlet midlet;

	// Folder names
	public static final String appName = "DoodleCopter";
	/**
	 * Resource folder for every picture the init methods load, so each path has the form
	 * "/copter/<name>".
	 */
	public static final String COPTER = "copter";
	public static final String EGG_FOLDER = "egg";

	// Image files
	public static final String back = "back.png";
	public static final String blacktransparent = "black_popup.png";

	// Strings
	public static final String GAME_CONTINUE_TEXT = "Do you want to continue this game?";
	public static final String GAME_CONTINUE_COST_TEXT = "It will cost you";
	public static final String TOTAL_GEMS_TEXT = "Total Gems: ";
	public static final String GEM_TEXT = "Gem";

	// defined int values
	public static final int DEFAULT_VOLUME = 60;
	public static final long GUID_PLAY = 0x3e8;
	/**
	 * Derived from GUID_PLAY so the two identifiers always stay one apart.
	 */
	public static final long GUID_PAUSE = GUID_PLAY + 1;

	public static final long GUID_STOP_BGAPP = 0x270f;
	public static final int GAME_OVER_KILLED = 0;
	public static final int GAME_OVER_FALLEN = 1;
	public static final int TYPE_CHALLENGE = 1;
	public static final int TYPE_TIMERMODE = 2;
	public static final int TYPE_CLASSIC = 3;

	/**
	 * Computed once, when the class is first initialized, as the decimal text of the current time
	 * in milliseconds, so it stays the same for the whole run.
	 */
	public static final String SESSION_ID = "" + System.currentTimeMillis();

	// URL
	public static int SPLASH_SCREEN_TIME = 2000;
	public static final String playbg = "game_bg.jpg";
	public static String play_bg = "home1_bg.jpg";
	public static String splash = "splash.jpg";
	public static String serverUrl = "http://logs.example:8080//CommonService/log";
	public static String appWorldID = "YOUR_APPWORLD_ID";
	public static final String appworldUrl = "http://appworld.blackberry.com/webstore/content/reviews/"
			+ appWorldID;
	public static String splash_screen_bitmap = "splashscrn_bg.jpg";
	public static final String BUBBLE_BURST_SOUND = "/bubblesound.mp3";

	/**
	 * One generator shared by every caller of getRandomNumber.
	 */
	private static Random random = new Random();

	/**
	 * Returns a value from 0 to x - 1; x must be positive, since Random.nextInt(int) throws
	 * IllegalArgumentException for zero or a negative bound.
	 */
	public static int getRandomNumber(int x) {
		return random.nextInt(x);
	}

	public static String home_bg = "bg_home.jpg";
	public static String focusButton = "btn_play_focused.png";
	public static String unFocusButton = "btn_play.png";
	public static final String game_name_height = "gamename-hight.jpg";
	public static final String POPUP_BG = "frame_popup.png";
	public static String popup_focusButton = "popup_btn_focus.png";
	public static final String popupunFocusButton = "popup_btn.png";
	public static final String PIXEL_BITMAP_WIDTH = "pixel_width.png";
	public static String tabButton = "button1.png";
	public static String bubbleSelector = "frame_focus.png";

	// num of game played
	public static int gameCount = 0;

	public static final int FOCUS_COLOR = 0xffffff;
	public static final int NONFOCUS_COLOR = 0x000000;
	public static final int POP_UP_TEXT_COLOR = 0x000000;

	// tab bar entry
	public static final String MORE_APPS_URL = "http://appworld.blackberry.com/webstore/vendor/2004/?lang=en";

	// sound path
	public static final String HOME_SOUND = "/home_screen_sound.mp3";

	public static final int AD_MANAGER_HEIGHT = 55;

	// Key messages
	public static int MAX_LANES = 0;
	/**
	 * Two lines of one prompt, kept as separate entries so each can be drawn on its own row.
	 */
	public static String reviewMessage[] = { "Liked it?",
			"Please leave a 5 star review." };
	public static String reviewLaterMessage = "You can give review from menu";
	public static final String TOP_SCORE = "Top Scores";
	public static final String HELP = "Help";
	public static final String PLAY_TEXT = "New Game";
	public static final String SCORES = "Scores";
	public static final String MORE_APPS = "More Apps";
	public static final String RESUME = "Resume";
	public static final String SCORE = "Score: ";
	public static final String EXIT_MSG = "Are you sure you want to exit?";
	public static final String NO_TEXT = "No";
	public static final String YES_TEXT = "Yes";
	public static final String EXIT_TEXT = "Exit";
	public static final String LATER_TEXT = "Later";
	public static final String LEAVE_REVIEW_TEXT = "Leave Review";
	public static final String LIKED_IT_TEXT = "Liked It!!!";
	public static final String LEAVE_5STAR_REVIEW_TEXT = "Please leave 5 star review.";
	public static final String DISABLE_SOUND_TEXT = "Disable Sound";
	public static final String ENABLE_SOUND_TEXT = "Enable Sound";
	public static final String REPLAY_TEXT = "Replay";
	public static final String CONGRATS_TEXT = "Congratulations!!!";
	public static final String BEAT_SCORE_TEXT = "You beat previous high score.";
	public static final String PREVIOUS_SCORE = "Previous Score: ";
	public static final String HIGH_SCORE = "High Score: ";
	public static final String BEST_TEXT = "Best: ";
	public static final String YOU_LOSE = "You Lose!!!!";
	public static final String SCORE_TEXT = "Score: ";
	public static final String OK_TEXT = "Ok";
	public static final String HELP_GOAL_HEADER = "Goal";
	public static final String HELP_GOAL = "Your Goal is to fly copter as high as possible while avoiding the obstacles and collect all the coins.";
	public static final String HELP_1_HEADER = "Controls";
	public static final String HELP_1_1_BITMAP = "help_space.png";
	public static final String HELP_1_1_TEXT = "Press SPACE or TAP on the screen to fly the copter.";
	public static final String HELP_2_HEADER = "Powers";
	public static final String HELP_2_1_BITMAP = "coin.png";
	public static final String HELP_2_1_TEXT = "Redeem 500 coins to get one life.";
	public static final String HELP_2_2_BITMAP = "shield_1.png";
	public static final String HELP_2_2_TEXT = "You have power of Bubbles, which protects your plane from the crash for sometime.";
	/**
	 * Same sentences as HELP_1_1_TEXT, HELP_2_1_TEXT and HELP_2_2_TEXT, in that order; helpImages
	 * uses the same indexes.
	 */
	public static String helpText[] = {
			"Press SPACE or TAP on the screen to fly the copter.",
			"Redeem 500 coins to get one life.",
			"You have power of Bubbles, which protects your plane from the crash for sometime." };

	public static Image [] helpImages;
	public static final String REDEEM_COINS = "You can resume from here by redeeming your 500 coins.";

	public static final String ENABLE_NOTIFICATION_TEXT = "Enable Notification";
	public static final String NOTIFICATION_TIME_TEXT = "Notification Time";
	public static final String DISABLE_NOTIFICATION_TEXT = "Disable Notification";
	public static final String FEEDBACK_TEXT = "Feedback";
	public static final String TOTAL_TEXT = "Total: ";
	public static final String COLLECTED_TEXT = "Collected";
	public static final String GAME_OVER_TEXT = "Game Over";
	public static final String SOUND_FOCUS_ENABLE = "sound_on_focus.png";
	public static final String SOUND_FOCUS_DISABLE = "sound_off_focus.png";
	public static final String SOUND_ENABLE = "sound_on.png";
	public static final String SOUND_DISABLE = "sound_off.png";
	public static final int WATER_COLOR = 0x97EAFF;

	// Sound files
	public static final String BG_SOUND = "copter.mp3";
	public static final String SOUND_WIN = "win.mp3";
	public static final String SOUND_CRASH = "crash2.mp3";
	public static final String SOUND_JUMP = "jump.mp3";

	public static final int INITIAL_ROCKETS = 3;
	public static final int GAME_SCREEN_FONT_COLOR = 0x000000;
	public static final int LIFE_SHIELD_APPEAR_COUNTER = 240;
	/**
	 * Distinct codes 1 to 4 for the kinds of object in play; only their being different matters in
	 * the code shown here.
	 */
	public static final int OBS_TILE = 1;
	public static final int PWR_ROCKET = 2;
	public static final int PWR_COIN = 3;
	public static final int PWR_SHIELD = 4;
	public static final int COIN_APPLE_COUNT = 10;
	/**
	 * Matches the 500 that HELP_2_1_TEXT and REDEEM_COINS spell out in words, so those strings
	 * must change along with this value.
	 */
	public static final long NUM_COIN_REDEEMABLE_TO_LIFE = 500;

	/**
	 * Indexed first by copter state (rows 0 to 3, filled by initCopterImages), then by animation
	 * frame.
	 */
	public static Image COPTER_FRAMES[][];
	public static Image SHIELD[];
	public static Image ROCKET[];
	public static Image SHIELD_FRAME[];
	public static Image ROCKET_FRAME[];
	public static Image COIN[];
	public static Image COIN_STATUS[];
	public static Image ROCKET_STATUS[];
	public static Image BG;
	public static Image EXPLOSION[];
	public static Image SMOKE[];
	public static final int MAX_COINS_TO_EARN_IN_DAY = 300;

	/**
	 * Fills slots 1 and 2 with the coin and shield pictures to match helpText[1] and helpText[2];
	 * slot 0 is not assigned here, and only the shield picture is scaled.
	 */
	public static void initHelpImages() {
		helpImages = new Image[3];
		helpImages[1] = Config.getFolderImage(COPTER, HELP_2_1_BITMAP);
		helpImages[2] = Config.scaleBitmap(Config.SCREEN_WIDTH,
				Config.SCREEN_HEIGHT,
				Config.getFolderImage(COPTER, HELP_2_2_BITMAP));
	}

	/**
	 * Row 0 holds a single frame, row 1 the ten flight frames in order, row 2 one frame for the
	 * shielded state and row 3 two crash frames. Every frame uses the same screen-based scale
	 * factor, so frames keep their relative sizes.
	 */
	public static void initCopterImages() {
		COPTER_FRAMES = new Image[4][];

		COPTER_FRAMES[0]= new Image [] {
				Config.scaleBitmap(Config.SCREEN_WIDTH,Config.SCREEN_HEIGHT,Config.getFolderImage(COPTER, "copter_1.png"))
		};
		
		COPTER_FRAMES[1] = new Image[] {
				Config.scaleBitmap(Config.SCREEN_WIDTH,
						Config.SCREEN_HEIGHT,
						Config.getFolderImage(COPTER, "copter_1.png")),
				Config.scaleBitmap(Config.SCREEN_WIDTH,
						Config.SCREEN_HEIGHT,
						Config.getFolderImage(COPTER, "copter_2.png")),
				Config.scaleBitmap(Config.SCREEN_WIDTH,
						Config.SCREEN_HEIGHT,
						Config.getFolderImage(COPTER, "copter_3.png")),
				Config.scaleBitmap(Config.SCREEN_WIDTH,
						Config.SCREEN_HEIGHT,
						Config.getFolderImage(COPTER, "copter_4.png")),
				Config.scaleBitmap(Config.SCREEN_WIDTH,
						Config.SCREEN_HEIGHT,
						Config.getFolderImage(COPTER, "copter_5.png")),
				Config.scaleBitmap(Config.SCREEN_WIDTH,
						Config.SCREEN_HEIGHT,
						Config.getFolderImage(COPTER, "copter_6.png")),
				Config.scaleBitmap(Config.SCREEN_WIDTH,
						Config.SCREEN_HEIGHT,
						Config.getFolderImage(COPTER, "copter_7.png")),
				Config.scaleBitmap(Config.SCREEN_WIDTH,
						Config.SCREEN_HEIGHT,
						Config.getFolderImage(COPTER, "copter_8.png")),
				Config.scaleBitmap(Config.SCREEN_WIDTH,
						Config.SCREEN_HEIGHT,
						Config.getFolderImage(COPTER, "copter_9.png")),
				Config.scaleBitmap(Config.SCREEN_WIDTH,
						Config.SCREEN_HEIGHT,
						Config.getFolderImage(COPTER, "copter_10.png")) };
		
		

		// Shield
		COPTER_FRAMES[2] = new Image[] {
				Config.scaleBitmap(Config.SCREEN_WIDTH,
						Config.SCREEN_HEIGHT,
						Config.getFolderImage(COPTER, "copter_1.png")) };

		// Crash
		COPTER_FRAMES[3] = new Image[] {
				Config.scaleBitmap(Config.SCREEN_WIDTH,
						Config.SCREEN_HEIGHT,
						Config.getFolderImage(COPTER, "copter_crash_1.png")),
				Config.scaleBitmap(Config.SCREEN_WIDTH,
						Config.SCREEN_HEIGHT,
						Config.getFolderImage(COPTER, "copter_crash_2.png")) };
	}

	/**
	 * Four frames in order from shield_1 to shield_4, each scaled like the copter so the shield
	 * stays in proportion to it.
	 */
	public static void initShield() {
		SHIELD = new Image[] {
				Config.scaleBitmap(Config.SCREEN_WIDTH,
						Config.SCREEN_HEIGHT,
						Config.getFolderImage(COPTER, "shield_1.png")),
				Config.scaleBitmap(Config.SCREEN_WIDTH,
						Config.SCREEN_HEIGHT,
						Config.getFolderImage(COPTER, "shield_2.png")),
				Config.scaleBitmap(Config.SCREEN_WIDTH,
						Config.SCREEN_HEIGHT,
						Config.getFolderImage(COPTER, "shield_3.png")),
				Config.scaleBitmap(Config.SCREEN_WIDTH,
						Config.SCREEN_HEIGHT,
						Config.getFolderImage(COPTER, "shield_4.png")) };
	}

	/**
	 * Two frames, loaded from rocket_3 and rocket_4.
	 */
	public static void initRocketImages() {
		ROCKET = new Image[]{
				Config.scaleBitmap(Config.SCREEN_WIDTH,
						Config.SCREEN_HEIGHT,
						Config.getFolderImage(COPTER, "rocket_3.png")),
						Config.scaleBitmap(Config.SCREEN_WIDTH,
								Config.SCREEN_HEIGHT,
								Config.getFolderImage(COPTER, "rocket_4.png"))
		};
	}
	/**
	 * Two frames for the shield power-up, held apart from SHIELD, which holds the four frames from
	 * initShield.
	 */
	public static void initShieldImages() {
		SHIELD_FRAME = new Image[]{
				Config.scaleBitmap(Config.SCREEN_WIDTH,
						Config.SCREEN_HEIGHT,
						Config.getFolderImage(COPTER, "pwr_shield_1.png")),
						Config.scaleBitmap(Config.SCREEN_WIDTH,
								Config.SCREEN_HEIGHT,
								Config.getFolderImage(COPTER, "pwr_shield_2.png"))
		};		
	}
	// Rocket powerup images
	// Coin images
	// Status images and background
	public static void initOtherImages() {
		ROCKET_FRAME = new Image[] {
				Config.scaleBitmap(Config.SCREEN_WIDTH,
						Config.SCREEN_HEIGHT,
						Config.getFolderImage(COPTER, "pwr_rocket1.png")),
				Config.scaleBitmap(Config.SCREEN_WIDTH,
						Config.SCREEN_HEIGHT,
						Config.getFolderImage(COPTER, "pwr_rocket_2.png"))
		};

		COIN = new Image [] {
				Config.scaleBitmap(Config.SCREEN_WIDTH,
						Config.SCREEN_HEIGHT,
						Config.getFolderImage(COPTER, "coin.png"))
		};

		COIN_STATUS = new Image [] {
				Config.scaleBitmap(Config.SCREEN_WIDTH,
						Config.SCREEN_HEIGHT,
						Config.getFolderImage(COPTER, "coin_status.png"))
		};

		ROCKET_STATUS = new Image [] {
				Config.scaleBitmap(Config.SCREEN_WIDTH,
						Config.SCREEN_HEIGHT,
						Config.getFolderImage(COPTER,"pwr_rocket1_status.png"))
		};

		// Unlike the other pictures, the background is stretched to exactly the screen size rather
		// than scaled by the aspect-ratio factor, so it always fills the screen.
		BG = ScaleImage.CreateScaledImage(Config.getFolderImage(COPTER, "bg.jpg"), Config.SCREEN_WIDTH, Config.SCREEN_HEIGHT);		
	}

	/**
	 * Five frames each for the blast and smoke animations, in numbered order.
	 */
	public static void initExplosionSmokeImages() {

		EXPLOSION = new Image[] {
				scaleBitmap(SCREEN_WIDTH,
						SCREEN_HEIGHT,
						getFolderImage(COPTER, "blast_1.png")),
				scaleBitmap(SCREEN_WIDTH,
						SCREEN_HEIGHT,
						getFolderImage(COPTER, "blast_2.png")),
				scaleBitmap(SCREEN_WIDTH,
						SCREEN_HEIGHT,
						getFolderImage(COPTER, "blast_3.png")),
				scaleBitmap(SCREEN_WIDTH,
						SCREEN_HEIGHT,
						getFolderImage(COPTER, "blast_4.png")),
				scaleBitmap(SCREEN_WIDTH,
						SCREEN_HEIGHT,
						getFolderImage(COPTER, "blast_5.png"))										
		};

		SMOKE = new Image[] {
				scaleBitmap(SCREEN_WIDTH,
						SCREEN_HEIGHT,
						getFolderImage(COPTER, "smoke_1.png")),
				scaleBitmap(SCREEN_WIDTH,
						SCREEN_HEIGHT,
						getFolderImage(COPTER, "smoke_2.png")),
				scaleBitmap(SCREEN_WIDTH,
						SCREEN_HEIGHT,
						getFolderImage(COPTER, "smoke_3.png")),
				scaleBitmap(SCREEN_WIDTH,
						SCREEN_HEIGHT,
						getFolderImage(COPTER, "smoke_4.png")),
				scaleBitmap(SCREEN_WIDTH,
						SCREEN_HEIGHT,
						getFolderImage(COPTER, "smoke_5.png"))										
		};

	}

	/**
	 * Builds the path as "/" + folder + "/" + name, for example ("copter", "coin.png") gives
	 * "/copter/coin.png". On failure it prints the stack trace and returns null; scaleBitmap reads
	 * the width of what it is given, so every name the init methods use must exist.
	 */
	public static Image getFolderImage(String folderName, String imageName){
		try{
			return Image.createImage("/"+folderName+"/"+imageName);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Same as getFolderImage, but the resource is looked up at the root of the package, with no
	 * folder.
	 */
	public static Image getImage(String imageName){
		try{
			return Image.createImage("/"+imageName);
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * The cast truncates toward zero, so 2.5 gives 2 but -1.5 gives -1; calculateAspectRatioFit
	 * only calls it with values above 1.
	 */
	public static int floor(double d) {
		return (int) d;
	}
	/**
	 * Percent of screen width, multiplied before dividing so the result is exact up to truncation:
	 * width 320 and x = 25 give 8000 / 100 = 80.
	 */
	public static int getX(int x) {
		return Config.SCREEN_WIDTH * x / 100;
	}
	/**
	 * Percent of screen height, computed the same way as getX.
	 */
	public static int getY(int y) {
		return Config.SCREEN_HEIGHT * y / 100;
	}

	/**
	 * Splits text into lines no wider than width in the given font and returns them as Strings in
	 * order. A null text gives an empty Vector, while an empty string gives one empty line.
	 */
	static Vector wrap(final String text, final Font font, final int width) {

		Vector result = new Vector();

		if (text == null) {
			return result;
		}

		boolean hasMore = true;
		int current = 0;

		int lineBreak = -1;
		int nextSpace = -1;
		// lineBreak is the last space known to fit; nextSpace is the candidate. The inner loop
		// advances word by word until the text from current up to nextSpace is wider than width;
		// a line takes at least its first word, even one wider than width.
		while (hasMore) {

			int linewidth;
			do {

				lineBreak = nextSpace;
				// The previous candidate reached the last character, so this line is the last one;
				// the break leaves the inner loop without measuring again.
				if (lineBreak == text.length() - 1) {

					hasMore = false;

					break;
				}

				nextSpace = text.indexOf(' ', lineBreak + 1);
				// With no further space, the end of the text serves as the candidate break, so the
				// last word is measured too, up to and including its last character.
				if (nextSpace == -1) {
					nextSpace = text.length() - 1;
				}

				// Measures from current through nextSpace, leaving the space itself out of the
				// width but counting a final non-space character.
				linewidth = font.substringWidth(text, current, nextSpace
						- current + (text.charAt(nextSpace) == ' ' ? 0 : 1));

			} while (linewidth <= width || lineBreak < current);

			// emit the words that fit, including the last line
			String line = text.substring(current, lineBreak + 1);
			// Each line keeps its break space at the end. Tracing "ab cd" where "ab" fits and "ab
			// cd" does not: the first line is "ab " and current moves to 3. On the next pass
			// lineBreak becomes 4, the last index, so the loop stops and adds "cd".
			result.addElement(line);
			current = lineBreak + 1;
		}
		return result;
	}

	/**
	 * Draws each wrapped line one font height below the last, moved right by half the spare width
	 * so it is centered within width. It returns the y just below the final line, so callers can
	 * stack further text.
	 */
	public static int drawMultilineString(Graphics g, Font font, String str,
			int x, int y, int anchor, int width) {
		g.setFont(font);
		Vector lines = wrap(str, font, width);
		for (int i = 0; i < lines.size(); i++) {
			// Line i sits i font heights below y; with a font height of 16, the third line (i = 2)
			// starts at y + 32.
			int liney = y + i * font.getHeight();

			g.drawString(
					(String) lines.elementAt(i),
					x
					+ (width - (g.getFont().stringWidth((String) lines
							.elementAt(i)))) / 2, liney, anchor);

		}

		// For example, 3 lines of height 16 starting at y = 100 return 148.
		return y + lines.size() * font.getHeight();
	}
	/**
	 * The factor comes from the screen size passed in, not from the bitmap, and is applied to the
	 * bitmap's own size with truncation. With a factor of 2, a 30x20 picture becomes 60x40; with
	 * 0.6875, it becomes 20x13.
	 */
	public static Image scaleBitmap(int targetScreenwidth,
			int targetScreenHeight, Image bitmap) {
		float scaleFactor = calculateAspectRatioFit(targetScreenwidth,
				targetScreenHeight);
		int imgWidth = (int) (bitmap.getWidth() * scaleFactor);
		int imgHeight = (int) (bitmap.getHeight() * scaleFactor);
		return ScaleImage.CreateScaledImage(bitmap, imgWidth, imgHeight);
	}
	/**
	 * Shared result of the most recent calculateAspectRatioFit call, overwritten on each call.
	 */
	static float ratio;

	public static float calculateAspectRatioFit(int srcWidth, int srcHeight) {

		if (srcWidth > srcHeight) {
			// Measured against a 320x240 base on the longer and shorter sides. A factor over 1 is
			// cut to a whole number: a 640x480 screen gives min(2, 2) = 2; 800x480 gives
			// min(2.5, 2) = 2; 480x360 gives 1.5, cut to 1. A smaller screen keeps its fraction:
			// 220x176 gives min(0.6875, 0.733) = 0.6875.
			ratio = Math.min(srcWidth / 320f, srcHeight / 240f);
		} else {
			// Portrait and square screens swap the roles of the sides: 240x320 gives min(1, 1) =
			// 1, and 480x480 gives min(1.5, 2) = 1.5, which is cut to 1.
			ratio = Math.min(srcHeight / 320f, srcWidth / 240f);
		}
		if (ratio > 1) {
			ratio = floor(ratio);
		}

		return ratio;
	}

}
