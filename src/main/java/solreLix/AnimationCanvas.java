/*
 * Plays a walking intro that scrolls a wide background left until its right end reaches the screen
 * edge, then starts the game. Each paint reloads the current walk frame from filename, draws the
 * background at offset coor, the frame at a fixed left spot and the two extra walk images near the
 * background's right end, then queues run with callSerially. Each run either steps the scroll and
 * frame and repaints, or, once finished, calls startGame(0); a key press starts the game at once.
 */
package solreLix;

import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimationCanvas extends FullCanvas implements Runnable {

    private FishingGame game;
    public Image[] images;
    private Image bkg;
    public boolean finished;
    private Image walkImage2;
    private Image walkImage1;
    private String filename;
    private String ayi1;
    private String ayi2;
    private int coor;
    private int frame;
    private boolean ready;

    public AnimationCanvas( FishingGame fishingGame,int type) {
        game = fishingGame;
        ready = false;
        finished = false;
        images = null;
        coor = 0;
        filename = "/solreLix/images/yurume/1.png";
        ayi1="/solreLix/images/yurume/w1.png";
        ayi2="/solreLix/images/yurume/w2.png";
        walkImage1=loadImage(ayi1);
        walkImage2=loadImage(ayi2);
        bkg = loadImage("/solreLix/images/yurume/bf.png");
        frame = 1;
    }

    public void paint(Graphics g) {
        Image img2 = loadImage(filename);
        g.setColor(0xdddddf);
        g.fillRect(0, 0, getWidth(), getHeight());

        if (bkg != null)
            g.drawImage(bkg, coor, getHeight()/2, Graphics.LEFT | Graphics.VCENTER);

        if (img2 != null)
            g.drawImage(img2, 15, getHeight()/2-10, Graphics.LEFT | Graphics.TOP);

        if (walkImage1 != null)
            g.drawImage(walkImage1, coor+bkg.getWidth()-40, getHeight()/2+15, Graphics.HCENTER | Graphics.VCENTER);

        if (walkImage2 != null)
            g.drawImage(walkImage2, coor+bkg.getWidth()-20, getHeight()/2+20, Graphics.HCENTER | Graphics.VCENTER);
        
        Display.getDisplay(game).callSerially(this);
    }

    protected void keyPressed(int keyCode) {
        game.startGame(0);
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
            System.err.println(ioex.getMessage() + "\n\n--------");
            ioex.printStackTrace();
        } catch(NullPointerException npex) {
            System.err.println("hmm2");
        }

        return img;
    }

    public void run() {

        if(!this.finished) {
            // Scrolling continues while at least 5 background pixels lie past the right screen
            // edge; for a 128-wide screen and a 300-wide background, coor steps down to -170,
            // where 170+128 = 298 > 295 sets finished, so bkg must have loaded.
            if (-1*coor + getWidth()<=bkg.getWidth()-5){
                frame++;
                // Frames cycle 2, 3, 2, 3: from 2 the increment gives 3, which the %3 rule keeps,
                // and from 3 it gives 4, which the %2 rule turns into 2; 1.png shows only before
                // the first step.
                if(frame>4) frame = 1;
                if(frame%3==0) frame = 3;
                if(frame%2==0) frame = 2;
                this.filename = "/solreLix/images/yurume/"+String.valueOf(this.frame)+".png";
                coor -= 5;
            }
            else{
                finished = true;
            }
            repaint();

        } else {
           game.startGame(0);
        }
    }
}
