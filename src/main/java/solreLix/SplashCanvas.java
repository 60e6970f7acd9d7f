/*
 * Shows a full-screen splash image that vibrates once and plays the game's sound once, then hands
 * over to the game menu. paint and run drive each other: every paint queues run through
 * callSerially, and run either repaints again or, once the sound reports state 1, releases it and
 * shows the menu. A key press leaves the splash at any time.
 */
package solreLix;

import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DeviceControl;
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashCanvas extends FullCanvas implements Runnable {

    private FishingGame theGame = null;
    private boolean vibrated;
    private boolean playedMusic;
    private boolean sp_finished;
    private Sound sound;
    private boolean vibration;  //if splash can not vibrate set result to false
    private boolean enabled;

    public SplashCanvas(FishingGame theGame) {
        this.theGame = theGame;
        vibrated = false;
        playedMusic = false;
        sp_finished = false;
        enabled = true;
        vibration = detectVibra();
        sound = new Sound(theGame.sSound, 1);
    }

    public void paint(Graphics g) {
        Image img = null;

        // The sound steps sit inside this check as well, so when vibration was not detected
        // sp_finished is never set and only a key press leaves the splash.
        if (vibration) {
            try {
                if (!vibrated) {
                    DeviceControl.startVibra(10, 500);
                    vibrated = true;
                }
            } catch (IllegalStateException isex) {
                // A device that refuses to vibrate here is flagged on the game, and the sound
                // below still runs.
                theGame.vibrable = false;
            }
            // playedMusic keeps the sound from restarting on each repeated paint; if play fails,
            // enabled becomes false and the state is never polled.
            if (!playedMusic) {
                try {
                    sound.setGain(255);
                    sound.play(1);
                    playedMusic = true;
                } catch (Exception ex) {
                    System.out.println("Can not play audio");
                    enabled = false;
                }
            }
            if (enabled) {
                if (sound.getState() == 1) {
                    sp_finished = true;
                }
            }
        }
        //drawing image

        try {
            // The image is loaded again on every repaint of the loop.
            img = Image.createImage("/solreLix/images/giris/1.png");
            if (img != null) {
                g.drawImage(img, this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            } else {
                System.err.println("Can not display image.");
            }
        } catch (IOException ioe) {
            System.err.println("Image could not be loaded.");
        }
        Display.getDisplay(theGame).callSerially(this);
    }

    /**
     * Any key skips the splash. Vibration and sound are stopped, and the sound released, before
     * the menu is shown.
     */
    protected void keyPressed(int keyCode) {
        DeviceControl.stopVibra();
        sound.stop();
        sound.release();
        theGame.displayMenu();
    }

    protected void keyReleased(int keyCode) {
    }

    protected void keyRepeated(int keyCode) {
    }

    protected void pointerDragged(int x, int y) {
    }

    protected void pointerPressed(int x, int y) {
    }

    protected void pointerReleased(int x, int y) {
    }

    public void run() {
        if (!sp_finished) {
            this.repaint();
        } else {
            sound.release();
            theGame.displayMenu();
        }

    }

    /**
     * Starting vibration with zero values serves as a probe: an IllegalStateException means
     * vibration is off, and any other outcome counts as available.
     */
    public boolean detectVibra() {

        try {
            DeviceControl.startVibra(0, 0);
            return true;
        } catch (IllegalStateException e) {
            System.out.println("Vibration is off");
            return false;
        }
    }
}
