/*
 * Shows a win or lose result screen and then hands control back to the game. The constructor picks
 * the image and sound by type: 1 loads the win image and plays the win sound, 0 loads the lose
 * pair, and any other value loads no image and plays nothing. paint and run drive each other:
 * paint clears the screen, draws the image centred and queues run with callSerially, and run
 * advances frame and repaints. Once finished is set, by a key press or by frame passing 30, the
 * next run leaves the screen, sending the score if it is positive and otherwise showing the menu.
 */
package solreLix;

import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Animation extends FullCanvas implements Runnable {

    private Image image;
    private Image resultImage;
    private Image extraImage;
    private FishingGame game;
    private int frame;
    public boolean finished;
    private Sound winSound;
    private Sound loseSound;

    public Animation( FishingGame fishingGame,int type) {
        game = fishingGame;
        frame = 1;
        winSound= new Sound(FishingGame.sevin,1);
        loseSound= new Sound(FishingGame.uzul,1);

        System.gc();

        if(type==1){
            resultImage = loadImage("/solreLix/images/kazanan/2.png");
            winSound.setGain(255);
            winSound.play(1);
        }

        else if(type==0){
            resultImage = loadImage("/solreLix/images/kaybeden/2.png");
            loseSound.setGain(255);
            loseSound.play(1);
        }
        
    }

    public void paint(Graphics g) {
        g.setColor(0x0fffffff);
        g.fillRect(0, 0, getWidth(), getHeight());

        if(frame<12)
            g.drawImage (resultImage, getWidth()/2,  getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
        if(frame>=12)
            g.drawImage (resultImage, getWidth()/2,  getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);

        for (int i =0; i<5000; i++){

        }
        
        Display.getDisplay(game).callSerially(this);
    }
    
    protected void keyPressed(int keyCode) {
        this.finished = true;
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

    private Image loadImage(String item) {

        Image img = null;

        try {
            img = Image.createImage(item);

        } catch(IOException ioex) {
            System.err.println("hmm");
        } catch(NullPointerException npex) {
            System.err.println("hmm2");
        }

        return img;
    }

    public void run() {

        if(!this.finished) {
            frame++;
            // frame starts at 1 and rises once per run, so finished is set on the run that makes
            // it 31, after 30 repaints.
            if(frame>30)
                finished = true;
            repaint();
            
        } else {

            if(game.score>0)
                game.SendTempScore();        
            else
                game.displayMenu();
            
        }
    }
}
