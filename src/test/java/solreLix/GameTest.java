/*
 * Drives FishingGame through Phone in the headless emulator: each test starts at the menu, picks
 * entries with Phone.select and checks which screen and which game fields follow. For play,
 * Phone.freeze holds the event thread and the test calls the canvas's run() itself, one step per
 * call, so fish position, lives and score are exact until Phone.thaw hands the clock back. fishAt
 * builds a paused canvas off screen, which game.cont() releases. The saved game is checked through
 * RecordManager, across pauseApp and a full MIDlet restart.
 */
package solreLix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;

/** Start, new game, play, game over, pause, exit and restore, the phone's pause. */
public class GameTest {

	/**
	 * Fetched again before every test, since the exit test leaves a new MIDlet running.
	 */
	private FishingGame game;

	@Before
	public void showTheMenu() throws Exception {
		game = Phone.atTheMenu();
	}

	@Test
	public void startShowsTheSplashThenTheMenu() throws Exception {
		// Zeroing the saved game first makes the menu after the splash the plain four-entry one,
		// without Devam.
		new RecordManager(game).setPauseInfo(0, 0, 0, 0, 0, 0);
		// startApp runs on the phone and the thread is held just after it, so the splash is still
		// current when checked.
		Phone.freeze(() -> game.startApp());
		assertTrue(Phone.screen() instanceof SplashCanvas);
		Phone.thaw();
		FMenu menu = Phone.waitFor(FMenu.class);
		assertEquals("Menü", menu.getTitle());
		assertEquals("Yeni Oyun Yüksek Puan Yardým Çýkýþ", entries(menu));
	}

	@Test
	public void newGameStartsWithThreeLivesAndNoScoreAfterTheWalkThatAnyKeySkips() throws Exception {
		// Lives and score are set to other values, so the asserts below can only pass if the new
		// game resets them.
		game.lives = 1;
		game.score = 40;
		Phone.select(Phone.menu(), 0);
		Phone.freeze();
		assertTrue(Phone.screen() instanceof AnimationCanvas);
		assertEquals(3, game.lives);
		assertEquals(0, game.score);
		Phone.thaw();
		Phone.waitFor(GameCanvas.class);

		// The second new game is skipped by a key while frozen in the walk animation.
		Phone.select(Phone.menu(), 0);
		Phone.freeze();
		((AnimationCanvas) Phone.screen()).keyPressed(Canvas.KEY_NUM1);
		Phone.thaw();
		// An empty step waits until everything queued before it, the switch to the game canvas
		// included, has run.
		Phone.onPhone(() -> { });
		assertTrue(Phone.screen() instanceof GameCanvas);
	}

	@Test
	public void aFishGrabbedInTheBearsLaneAddsItsSpeedToTheScore() throws Exception {
		GameCanvas canvas = newGame();
		int lives = game.lives;
		// Lanes are quarter widths: with a width of 176 each is 44, so a fish at x 100 is in lane
		// 2.
		int lane = canvas.getFishX() / (canvas.getWidth() / 4);
		// Two presses of 4 bring the bear to its leftmost stop, which the loop counts as lane 1;
		// each 6 moves it one lane right, so lane 3 takes two presses.
		canvas.keyPressed(Canvas.KEY_NUM4);
		canvas.keyPressed(Canvas.KEY_NUM4);
		for (int i = 1; i < lane; i++)
			canvas.keyPressed(Canvas.KEY_NUM6);
		while (canvas.getFishY() < catchLine(canvas))
			canvas.run();
		grab(canvas);
		Phone.thaw();
		// A new game's fish counts 1, and a caught fish takes no life.
		assertEquals(1, game.score);
		assertEquals(lives, game.lives);
	}

	@Test
	public void theFishShowsThroughTheWaterPlainAndMirrored() throws Exception {
		GameCanvas canvas = fishAt(2, -60, true);
		Image screen = Image.createImage(canvas.getWidth(), canvas.getHeight());
		// The water point lies one lane to the right at the fish's height; its pixel must differ
		// from the fish's. Two paints cover both frames.
		int x = game.fishxcoor, y = game.fishycoor, water = x + canvas.getWidth() / 4;
		for (int frame = 0; frame < 2; frame++) {
			Phone.onPhone(() -> canvas.paint(screen.getGraphics()));
			assertNotEquals(pixel(screen, water, y), pixel(screen, x, y));
		}
	}

	@Test
	public void aGrabOutsideTheFishsLaneMissesAndAGoodFishRunningPastCostsALife() throws Exception {
		// The bear stands in lane 2, so a grab at lane 3 catches nothing.
		GameCanvas canvas = fishAt(3, 0, true);
		grab(canvas);
		assertEquals(0, game.score);
		assertEquals(3, game.lives);
		tillGone(canvas);
		assertEquals(2, game.lives);
	}

	@Test
	public void aBadFishCostsALifeGrabbedOrReachingTheBearButNotPassingBy() throws Exception {
		// A bad fish grabbed in the bear's lane takes a life and adds no score.
		GameCanvas canvas = fishAt(2, 0, false);
		grab(canvas);
		assertEquals(2, game.lives);
		assertEquals(0, game.score);

		canvas = fishAt(2, 10, false);
		// fishAt leaves the game paused; cont lets run() move the fish.
		game.cont();
		canvas.run();
		assertEquals(2, game.lives);

		// In lane 3 the bad fish misses the bear, so running to the end leaves all three lives.
		canvas = fishAt(3, 10, false);
		game.cont();
		tillGone(canvas);
		assertEquals(3, game.lives);
	}

	@Test
	public void threeMissesEndTheGameWithTheAlertThenTheScoreForm() throws Exception {
		GameCanvas canvas = newGame();
		// Score 7 is set only to find it in the alert.
		game.score = 7;
		while (game.lives > 0)
			canvas.run();
		Phone.thaw();
		Alert over = Phone.waitFor(Alert.class);
		assertEquals("Oyun Bitti:", over.getTitle());
		assertTrue(over.getString().startsWith("Puanýnýz: 7\nEn Yüksek: "));
		assertEquals("Puan:", Phone.waitFor(Form.class).getTitle());
	}

	@Test
	public void theResultScreenEndsOnAKeyInTheMenuWhenNothingWasScored() throws Exception {
		// With nothing scored, the key ends the result screen in the menu, not in the score form.
		Animation result = new Animation(game, 0);
		game.score = 0;
		result.keyPressed(Canvas.KEY_NUM1);
		Phone.onPhone(() -> result.run());
		Phone.waitFor(FMenu.class);
	}

	@Test
	public void eightPausesAndDevamGoesBackToTheSameGamePausedUntilAKey() throws Exception {
		GameCanvas canvas = newGame();
		int x = canvas.getFishX(), y = canvas.getFishY();
		// Key 8 pauses and opens the menu with Devam first.
		canvas.keyPressed(Canvas.KEY_NUM8);
		Phone.thaw();
		FMenu menu = Phone.waitFor(FMenu.class);
		assertEquals("Devam Yeni Oyun Yüksek Puan Yardým Çýkýþ", entries(menu));
		assertEquals(x, game.fishxcoor);
		assertEquals(y, game.fishycoor);

		// Devam brings back the same canvas object, still paused: the fish keeps its height until
		// key 1.
		Phone.select(menu, 0);
		assertSame(canvas, Phone.waitFor(GameCanvas.class));
		Phone.onPhone(() -> { });
		assertTrue(game.isPaused());
		assertEquals(y, canvas.getFishY());
		Phone.onPhone(() -> canvas.keyPressed(Canvas.KEY_NUM1));
		assertFalse(game.isPaused());
	}

	@Test
	public void exitSavesTheGameAndTheNextStartGoesOnWithIt() throws Exception {
		GameCanvas canvas = newGame();
		game.score = 5;
		game.lives = 2;
		int x = canvas.getFishX(), y = canvas.getFishY();
		canvas.keyPressed(Canvas.KEY_NUM8);
		Phone.thaw();
		// Entry 4 is Çýkýþ in the five-entry menu.
		Phone.select(Phone.waitFor(FMenu.class), 4);

		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		FMenu menu = Phone.waitFor(FMenu.class);
		FishingGame next = Phone.game();
		assertNotSame(game, next);
		assertEquals("Devam", menu.getString(0));
		assertEquals(5, next.score);
		assertEquals(2, next.lives);
		Phone.select(menu, 0);
		Phone.freeze();
		canvas = (GameCanvas) Phone.screen();
		assertEquals(x, canvas.getFishX());
		// The fish may already have fallen further before the freeze, so only its x is exact.
		assertTrue(canvas.getFishY() >= y);
		Phone.thaw();
	}

	@Test
	public void thePhonePausingTheMidletSavesTheGameWithThePauseFlag() throws Exception {
		game.fishxcoor = 44;
		game.fishycoor = 150;
		game.score = 4;
		game.lives = 2;
		MIDletBridge.getMIDletAccess(game).pauseApp();
		// The saved array holds x, y, score and lives in that order, then two entries that
		// pauseApp sets to 1.
		assertArrayEquals(new int[] { 44, 150, 4, 2, 1, 1 }, new RecordManager(game).getPauseInfo());
		assertTrue(game.isPaused());
	}

	@Test
	public void theRecordStoreKeepsTheBestScoreTheNicknameAndTheSavedGame() throws Exception {
		RecordManager store = new RecordManager(game);
		int best = store.getTopScore();
		// Top score keeps the larger record: best+10 stays after best+5.
		store.addRecord(best + 10);
		store.addRecord(best + 5);
		assertEquals(best + 10, store.getTopScore());
		store.setNickName("Ayi");
		assertEquals("Ayi", store.getNickname());
		// A negative x must come back unchanged.
		store.setPauseInfo(-5, 7, 30, 1, 0, 1);
		assertArrayEquals(new int[] { -5, 7, 30, 1, 0, 1 }, store.getPauseInfo());
	}

	/** 5, then the two steps a grab takes. */
	private static void grab(GameCanvas canvas) {
		canvas.keyPressed(Canvas.KEY_NUM5);
		canvas.run();
		// The grab completes on the second step, so the fish must be at the catch line when 5 is
		// pressed.
		canvas.run();
	}

	/** Steps until no fish is falling. */
	private static void tillGone(GameCanvas canvas) {
		// The canvas shows a y of half its height when no fish is falling.
		while (canvas.getFishY() != canvas.getHeight() / 2)
			canvas.run();
	}

	private static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		// A 1×1 region with scan length 1 gives that single ARGB pixel.
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0];
	}

	private static String entries(List menu) {
		StringBuffer all = new StringBuffer();
		for (int i = 0; i < menu.size(); i++)
			all.append(i == 0 ? "" : " ").append(menu.getString(i));
		return all.toString();
	}

	/** A new game, held still with a fish falling; the test is its clock until Phone.thaw(). */
	private GameCanvas newGame() throws InterruptedException {
		Phone.select(Phone.menu(), 0);
		GameCanvas canvas = Phone.waitFor(GameCanvas.class);
		Phone.freeze();
		tillGone(canvas);
		// After the last fish is gone, stepping until a new one leaves half height starts the test
		// with a fresh fish.
		while (canvas.getFishY() == canvas.getHeight() / 2)
			canvas.run();
		return canvas;
	}

	/** Where a fish must be for a grab begun there to catch it two steps later. */
	private static int catchLine(GameCanvas canvas) throws Exception {
		// The catch line is the height less the river image's height plus 1: for example 208 − 40
		// + 1 = 169.
		return canvas.getHeight() - Image.createImage("/solreLix/images/irmak/0.png").getHeight() + 1;
	}

	/**
	 * A game resumed, as after a pause, with three lives, no score and the fish in that lane, the
	 * given distance below the catch line; the bear stands in lane 2. It is not on screen: the
	 * test is its clock.
	 */
	private GameCanvas fishAt(int lane, int below, boolean good) throws Exception {
		// This canvas is built only to measure the width and the catch line.
		GameCanvas plain = new GameCanvas(game);
		game.fishxcoor = lane * (plain.getWidth() / 4);
		game.fishycoor = catchLine(plain) + below;
		game.fishtype = good;
		game.score = 0;
		game.lives = 3;
		// Pausing before the second canvas is built makes it start as a resumed game does.
		game.pause();
		return new GameCanvas(game);
	}
}
