/*
 * Plays real games in the emulator and checks flight, scoring, the coin and best-score bookkeeping
 * at game over, the 500-coin continue offer, the Back prompt and pausing. Each test starts a new
 * game from the home menu and zeroes the stored coins. Frames are stepped by painting the screen
 * into a Screenshot, and the copter's height is read back as the first row of its colour in one
 * column.
 */
package in.veltafen.doodleCopter.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import in.veltafen.doodleCopter.common.Config;
import in.veltafen.doodleCopter.midlet.Emulator;
import in.veltafen.doodleCopter.midlet.Emulator.Screenshot;
import in.veltafen.doodleCopter.midlet.MainMidlet;
import in.veltafen.doodleCopter.store.RMSData;
import in.veltafen.game.objects.Controller;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;

import org.junit.Before;
import org.junit.Test;

public class GameScreenTest {

    static final int COPTER = 0xFFD700; // colour of the placeholder copter art
    /**
     * The copter sits at a seventh of the width, 240 / 7 = 34, so column 54 lies 20 pixels inside
     * it.
     */
    static final int COPTER_X = 240 / 7 + 20; // a column through the middle of the copter

    GameScreen screen;
    Controller controller;

    /** New Game from the home menu. */
    static GameScreen newGame() throws Exception {
        HomeScreen home = Emulator.start();
        home.keyPressed(home.getKeyCode(Canvas.FIRE));
        return (GameScreen) Emulator.await(GameScreen.class);
    }

    /** Waits up to 5 s for the condition. */
    static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Each paint draws one frame, and the tests rely on it also stepping the game, as the score
     * checks below show.
     */
    Screenshot paint() {
        Screenshot shot = new Screenshot();
        screen.paint(shot);
        return shot;
    }

    /** The copter's top row after the given number of frames. */
    int copterTopAfter(int frames) {
        for (int i = 0; i < frames; i++) {
            paint();
        }
        return paint().top(COPTER_X, COPTER);
    }

    @Before
    public void startGame() throws Exception {
        screen = newGame();
        RMSData.getClassicGameTotalCoins();
        // Zeroes the stored coins so that each test counts coins from a known balance.
        RMSData.setClassicGameTotalCoins(0);
        controller = Controller.getController();
    }

    @Test
    public void aTapFliesTheCopterAndLettingGoDropsItToGameOver() throws Exception {
        // Before any input, a painted frame leaves the score unchanged; the game only moves once
        // the screen is tapped.
        int score = controller.getScore();
        paint();
        assertEquals(score, controller.getScore());
        screen.pointerPressed(120, 160);
        int start = copterTopAfter(0);
        int risen = copterTopAfter(5);
        assertTrue(risen < start);
        score = controller.getScore();
        paint();
        assertTrue(controller.getScore() > score);

        // Letting go makes the copter sink below its risen height and, left alone, fall into game
        // over.
        screen.pointerReleased(120, 160);
        assertTrue(copterTopAfter(10) > risen);
        Emulator.await(GameOverScreen.class);
    }

    @Test
    public void downFliesTheCopterUntilReleased() throws Exception {
        // The DOWN key acts like a held tap: pressing it lifts the copter and releasing it lets
        // the copter sink.
        int down = screen.getKeyCode(Canvas.DOWN);
        screen.keyPressed(down);
        int start = copterTopAfter(0);
        int risen = copterTopAfter(5);
        assertTrue(risen < start);
        screen.keyReleased(down);
        assertTrue(copterTopAfter(10) > risen);
        controller.gameOver();
        Emulator.await(GameOverScreen.class);
    }

    @Test
    public void gameOverAddsTheCoinsAndStoresOnlyABeatenBest() throws Exception {
        // With the best at 0, any scored run is a new best: the score is stored, and the 7 coins
        // are added to the stored total.
        RMSData.setScore(0);
        long coins = RMSData.getClassicGameTotalCoins();
        screen.pointerPressed(120, 160);
        paint();
        controller.setCoins(7);
        controller.gameOver();
        GameOverScreen over = (GameOverScreen) Emulator.await(GameOverScreen.class);
        assertTrue(over.isHighScore);
        assertTrue(over.score > 0);
        assertEquals(over.score, RMSData.getScore());
        assertEquals(coins + 7, RMSData.getClassicGameTotalCoins());
        Screenshot shot = new Screenshot();
        over.paint(shot);
        assertTrue(shot.has("Congratulations!!!"));

        // A best of 1,000,000 is not beaten, so it stays, while the 3 coins are still added: coins
        // + 7 + 3 = coins + 10.
        screen = newGame();
        RMSData.setScore(1000000);
        screen.pointerPressed(120, 160);
        paint();
        controller.setCoins(3);
        controller.gameOver();
        over = (GameOverScreen) Emulator.await(GameOverScreen.class);
        assertFalse(over.isHighScore);
        assertEquals(1000000, RMSData.getScore());
        assertEquals(coins + 10, RMSData.getClassicGameTotalCoins());
        shot = new Screenshot();
        over.paint(shot);
        assertTrue(shot.has("You Lose!!!!"));
    }

    @Test
    public void redeeming500CoinsResumesTheSameGameWithAShield() throws Exception {
        // 420 stored plus 95 from this run make 515, enough for the 500-coin offer. Accepting
        // leaves the run with 15 and the store at 0, and the later game over adds those 15 back.
        RMSData.setClassicGameTotalCoins(420);
        screen.pointerPressed(120, 160);
        screen.pointerReleased(120, 160);
        controller.setCoins(95);
        controller.gameOver();
        Emulator.await(Alert.class);
        Emulator.softKey(Command.OK);
        assertSame(screen, Emulator.await(GameScreen.class));
        assertFalse(controller.isGameOver());
        assertEquals(15, controller.getCoins());
        assertEquals(0, RMSData.getClassicGameTotalCoins());

        // Draws what a shielded copter should look like, frame [1][0] with the shield 5 pixels up
        // and left, and compares one of its pixels with the live frame.
        Screenshot shielded = new Screenshot();
        shielded.drawImage(Config.COPTER_FRAMES[1][0], 0, 0, 0);
        shielded.drawImage(Config.SHIELD[0], -5, -5, 0);
        assertEquals(shielded.rgb(20, 10), paint().rgb(COPTER_X, 160));

        controller.gameOver();
        Emulator.await(GameOverScreen.class);
        assertEquals(15, RMSData.getClassicGameTotalCoins());
    }

    @Test
    public void redeemingFromStoredCoinsSettlesTheRunsCoinsOnce() throws Exception {
        // With 600 stored and 30 in the run, accepting takes 500 from the store, leaving 100. The
        // run's 30 are added only at the final game over, giving 130.
        RMSData.setClassicGameTotalCoins(600);
        controller.setCoins(30);
        controller.gameOver();
        Emulator.await(Alert.class);
        Emulator.softKey(Command.OK);
        Emulator.await(GameScreen.class);
        assertEquals(30, controller.getCoins());
        assertEquals(100, RMSData.getClassicGameTotalCoins());

        controller.gameOver();
        Emulator.await(GameOverScreen.class);
        assertEquals(130, RMSData.getClassicGameTotalCoins());
    }

    @Test
    public void declining500CoinsSettlesTheGame() throws Exception {
        // 450 + 60 = 510 triggers the offer; declining settles the run once, stores 510 and clears
        // the static game screen.
        RMSData.setClassicGameTotalCoins(450);
        controller.setCoins(60);
        controller.gameOver();
        Emulator.await(Alert.class);
        Emulator.softKey(Command.CANCEL);
        Emulator.await(GameOverScreen.class);
        assertEquals(510, RMSData.getClassicGameTotalCoins());
        assertNull(GameScreen.screen);
    }

    @Test
    public void backAsksBeforeLeavingAndLeavingSettlesNothing() throws Exception {
        // Back pauses the game behind an exit alert. Cancel resumes the same screen, while OK goes
        // home and stores neither the run's coins nor a new best.
        long coins = RMSData.getClassicGameTotalCoins();
        long best = RMSData.getScore();
        screen.pointerPressed(120, 160);
        paint();
        controller.setCoins(5);

        Emulator.softKey(Command.BACK);
        Alert alert = (Alert) Emulator.await(Alert.class);
        assertEquals(Config.EXIT_MSG, alert.getString());
        assertTrue(controller.isPaused());
        Emulator.softKey(Command.CANCEL);
        assertSame(screen, Emulator.await(GameScreen.class));
        assertFalse(controller.isPaused());

        Emulator.softKey(Command.BACK);
        Emulator.await(Alert.class);
        Emulator.softKey(Command.OK);
        Emulator.await(HomeScreen.class);
        assertNull(GameScreen.screen);
        // Gives any late store write time to happen before the stored values are compared.
        Thread.sleep(200);
        assertEquals(coins, RMSData.getClassicGameTotalCoins());
        assertEquals(best, RMSData.getScore());
        assertTrue(Emulator.current() instanceof HomeScreen);
    }

    @Test
    public void hidingTheGamePausesItAndShowingItResumes() throws Exception {
        // Showing another screen pauses the game, so painting it then does not move the score;
        // showing the game again resumes play.
        screen.pointerPressed(120, 160);
        Emulator.home();
        until(() -> controller.isPaused());
        int score = controller.getScore();
        paint();
        assertEquals(score, controller.getScore());

        MainMidlet.display.setCurrent(screen);
        Emulator.await(GameScreen.class);
        until(() -> !controller.isPaused());
        paint();
        assertTrue(controller.getScore() > score);
        controller.gameOver();
        Emulator.await(GameOverScreen.class);
    }
}
