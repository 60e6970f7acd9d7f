/*
 * Works the forms behind the menu through Phone, against the ScoreBoard HTTP server on loopback.
 * Help and high score open by menu entry; the score form opens by calling SendTempScore, as the
 * result screen does. Each send types a name, presses Gönder and reads the Alert that answers.
 * Phone.board.posts records every post that reached the server as "path name score", and the rank
 * in the Alert is that score's place among all scores posted to the same board.
 */
package solreLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;

import host.ScoreBoard;

/** Sending a score, the high score and the help, each with its way back to the menu. */
public class ScreensTest {

	private FishingGame game;

	@Before
	public void showTheMenu() throws Exception {
		game = Phone.atTheMenu();
	}

	@Test
	public void helpShowsHowToPlayAndTamamGoesBackToTheMenu() throws Exception {
		Form help = open(2);
		assertEquals("Nasýl oynanýr:", help.getTitle());
		assertTrue(text(help, 0).startsWith("AYICIKLAR BALIK AVINDA"));
		Phone.command("Tamam");
		Phone.waitFor(FMenu.class);
	}

	@Test
	public void highScoreShowsTheBestWithTheNicknameAndSendsItToTheOverallBoard() throws Exception {
		RecordManager store = new RecordManager(game);
		// Adding one above the top score gives a known best.
		store.addRecord(store.getTopScore() + 1);
		store.setNickName("Ayi");
		int best = store.getTopScore();
		Form high = open(1);
		assertEquals("Yüksek Puan:", high.getTitle());
		// Both string items are joined, since label and value are separate items.
		assertEquals("En yüksek puanýnýz: \n" + best + ", Ayi", text(high, 0) + text(high, 1));
		Phone.command("Tamam");
		Phone.waitFor(FMenu.class);

		open(1);
		// The post count is taken first, so the new post is found at that index.
		int posts = Phone.board.posts.size();
		Phone.command("Gönder");
		assertTrue(Phone.board.posts.get(posts).matches("/scores.asp .* " + best));
		// The overall board answers rank 1, and the alert shows it.
		assertTrue(((Alert) Phone.screen()).getString().contains("Þu anda 1."));
		Phone.waitFor(FMenu.class);
	}

	@Test
	public void theScoreFormSendsNameAndScoreToTheContestAndVazgecGoesBack() throws Exception {
		// The first contest post, 9, ranks 1.
		Alert sent = send("Ali", 9);
		assertEquals("Tamam", sent.getTitle());
		assertTrue(sent.getString().contains("yarýþmada 1."));
		assertEquals("/scorestest.asp Ali 9", last());
		assertEquals("Ali", new RecordManager(game).getNickname());
		Phone.waitFor(FMenu.class);
		// 4 is below 9, so it ranks 2. The space and & reach the server whole, since it
		// URL-decodes the body.
		assertTrue(send("Veli Can&x", 4).getString().contains("yarýþmada 2."));
		assertEquals("/scorestest.asp Veli Can&x 4", last());
		Phone.waitFor(FMenu.class);

		int posts = Phone.board.posts.size();
		// An empty name gets a warning and posts nothing.
		assertEquals("Ýsim Giriniz", send("", 3).getTitle());
		assertEquals(posts, Phone.board.posts.size());
		Phone.waitFor(FMenu.class);

		// With the server stopped the post fails and the game shows Hata. A new board is started
		// in finally, so the proxy setting points at a live server again.
		Phone.board.server.stop(0);
		try {
			assertEquals("Hata", send("Ali", 3).getTitle());
		} finally {
			Phone.board = ScoreBoard.start();
		}
		Phone.waitFor(FMenu.class);

		scoreForm(5);
		Phone.command("Vazgeç");
		Phone.waitFor(FMenu.class);
	}

	/** Opens the form behind a menu entry (no Devam in the menu). */
	private static Form open(int entry) throws InterruptedException {
		// Entry 1 is the high score and 2 is help; the menu has no Devam here.
		Phone.select(Phone.menu(), entry);
		return Phone.waitFor(Form.class);
	}

	/** The score form after a game with that score, as the result screen opens it. */
	private Form scoreForm(int score) throws InterruptedException {
		game.score = score;
		Phone.onPhone(() -> game.SendTempScore());
		Form form = Phone.waitFor(Form.class);
		assertEquals("Puan:", form.getTitle());
		assertEquals("Puanýnýz: \n" + score, text(form, 0));
		return form;
	}

	/** Types the name into the score form, sends it and gives the alert that answers. */
	private Alert send(String name, int score) throws InterruptedException {
		((TextField) scoreForm(score).get(2)).setString(name);
		// command waits on the phone, so the answering Alert is current once it returns.
		Phone.command("Gönder");
		return (Alert) Phone.screen();
	}

	private static String text(Form form, int item) {
		return ((StringItem) form.get(item)).getText();
	}

	private static String last() {
		// The most recent post, which is the last entry in the list.
		return Phone.board.posts.get(Phone.board.posts.size() - 1);
	}
}
