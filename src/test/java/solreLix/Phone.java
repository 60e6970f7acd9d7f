package solreLix;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

import host.ScoreBoard;

/**
 * The phone the tests hold: FishingGame started once in MicroEmulator's headless host, with the
 * score board stand-in behind it. What runs "on the phone" runs on the emulator's event thread,
 * between the game's own paint and run steps.
 */
class Phone {

	static ScoreBoard board;
	private static final Semaphore frozen = new Semaphore(0);

	/** The running game at its menu, with no game paused. */
	static synchronized FishingGame atTheMenu() throws Exception {
		if (board == null) {
			board = ScoreBoard.start();
			new Thread(() -> Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "solreLix.FishingGame" })).start();
			waitFor(FMenu.class);
		}
		onPhone(() -> game().cont());
		menu();
		return game();
	}

	static FishingGame game() {
		return (FishingGame) MIDletBridge.getCurrentMIDlet();
	}

	/** The phone's display, once the MIDlet has made it (asking for it earlier would make another). */
	static DisplayAccess display() {
		MIDletAccess access = MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet());
		return access == null ? null : access.getDisplayAccess();
	}

	static Displayable screen() {
		return display() == null ? null : display().getCurrent();
	}

	/** Waits up to 20 s for a screen of the given class and returns it. */
	static <T> T waitFor(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 2000; i++) {
			if (MIDletBridge.getCurrentMIDlet() instanceof FishingGame && type.isInstance(screen()))
				return type.cast(screen());
			Thread.sleep(10);
		}
		throw new AssertionError("no " + type.getSimpleName() + " on the phone, but " + screen());
	}

	/** Runs the step on the phone and waits until it is done. */
	static void onPhone(Runnable step) throws InterruptedException {
		Semaphore done = new Semaphore(0);
		display().getDisplay().callSerially(() -> {
			try {
				step.run();
			} finally {
				done.release();
			}
		});
		if (!done.tryAcquire(20, TimeUnit.SECONDS))
			throw new AssertionError("the phone did not answer");
	}

	/** Holds the phone's event thread, so that the game's loop stands still until thaw(). */
	static void freeze() throws InterruptedException {
		freeze(() -> { });
	}

	/** Runs the step on the phone and holds it right after what the step queued, till thaw(). */
	static void freeze(Runnable step) throws InterruptedException {
		Semaphore holding = new Semaphore(0);
		onPhone(() -> {
			step.run();
			display().getDisplay().callSerially(() -> {
				holding.release();
				frozen.acquireUninterruptibly();
			});
		});
		holding.acquire();
	}

	static void thaw() {
		frozen.release();
	}

	/** Shows the menu, as the game does between screens. */
	static FMenu menu() throws InterruptedException {
		onPhone(() -> game().displayMenu());
		return waitFor(FMenu.class);
	}

	/** Picks a menu entry, as the select key does. */
	static void select(FMenu menu, int index) throws InterruptedException {
		onPhone(() -> {
			menu.setSelectedIndex(index, true);
			menu.commandAction(List.SELECT_COMMAND, menu);
		});
	}

	/** Picks the current screen's command of that label, as its soft key does. */
	static void command(String label) throws InterruptedException {
		Displayable shown = screen();
		for (Object ui : display().getCurrentUI().getCommandsUI()) {
			Command c = ((CommandUI) ui).getCommand();
			if (c.getLabel().equals(label)) {
				onPhone(() -> display().commandAction(c, shown));
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + shown);
	}
}
