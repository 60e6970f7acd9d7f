// The start: opens FishingGame in MicroEmulator's window, as a phone would run it. It starts the
// score board stand-in, holds the emulator to 15 frames a second (the game's loop has no clock of
// its own, so unlimited it plays far faster than on the phone) and loads the MIDlet with the
// system class loader, so that the DirectGraphics stand-in sees the emulator's own Graphics class.
package host;

import org.microemu.app.Main;
import org.microemu.device.ui.EventDispatcher;

public class Launcher {

	public static void main(String[] args) throws Exception {
		ScoreBoard.start();
		EventDispatcher.maxFps = 15;
		Main.main(new String[] { "--appclassloader", "system", "solreLix.FishingGame" });
	}
}
