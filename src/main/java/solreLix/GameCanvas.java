package solreLix;

import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DeviceControl;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends FullCanvas implements Runnable {
	/** Declare variables*/
	private FishingGame game; // base MIDlet
	private boolean flip,missed,caught,night;
	private Image armimg,liveImg; //special img for arms and lives
	private int y;
	private int fishLane,linit,rinit;//lane of the fish, initial arm positions
	private Fish theFish;// our good boy
	private Arm leftArm,rightArm;// arms obviously
	private boolean visible,arms;//boolean for visibitites
	private int count,levelScore;//counter for arms moving
	private boolean drawn;//Testing,not used
	public boolean finished;
	private boolean extralife;
	private int k1,k2,yLine ;
	private Image ayicik1,ayicik2,ayicik3;
	private int bearPose;
	private Image kpk_ufk,kpk_alt;
	private int k_u_ycoor,k_u_xcoor;
	private int k_a_ycoor,k_a_xcoor;
	private Image cloud;
	private int c_xcoor;
	private int c_tick;
	private Image sun;
	private int sunDrop;
	private int started,levelfour;
	private boolean pauseTextShown,showMe;
	
	
	/** Constructor takes reference and sets things up */
	public GameCanvas(FishingGame ga) {
		/** Reference the main game */
		game = ga;
		showMe = true;
		arms = false; // we needn't click arms at first
		drawn = false;
		count = 0;
		visible = false;//we neeed no fish at first thing too.
		flip = false;// we dont have any image to flip
		missed = false; 
		caught = false;
		extralife = false;
		started = 0;
		pauseTextShown = false;
		levelfour = 0;
		k_u_ycoor = 30;
		k_u_xcoor = getWidth()/2;
		k_a_ycoor = 40;
		k_a_xcoor = getWidth()/2;
		c_xcoor = 0;
		c_tick = 1;
		sunDrop = 0;
		k1 = 0;
		k2 = 4;
		bearPose = 0 ;
		levelScore = 1;
		yLine = 25;
		kpk_ufk = loadImage("/solreLix/images/irmak/kopuk_ufuk.png");
		kpk_alt= loadImage("/solreLix/images/irmak/kopuk_alt.png");
		cloud = loadImage("/solreLix/images/irmak/bulut1.png");
		sun = loadImage("/solreLix/images/irmak/gunes1.png");
		int locateFishx = getWidth()/2;//device independent and dont have any super number
		int locateFishy = getHeight()/2;
		boolean fishGood = true;
		// When resuming a paused game, the saved fish is restored and shown at once.
		if (game.isPaused()) {//restore the fish saved when the game was paused
			locateFishx = game.fishxcoor;
			locateFishy = game.fishycoor;
			fishGood = game.fishtype;
			visible = true;
		}
		// Lane index of the fish. Example: width 128 and fish x 64 give lane 2. New fish in run()
		// use lanes 1 to 3 only.
		fishLane = locateFishx / (getWidth()/4);
		theFish = new Fish(locateFishx, locateFishy,getHeight() / 2); 
		theFish.isGood = fishGood;
		theFish.img = this.loadImage("/solreLix/images/irmak/b2.png");
		// The arms are 3/8 of the width apart. b2.png must load here, or getHeight throws.
		leftArm = new Arm(2*getWidth()/8,getHeight()-theFish.img.getHeight(), 1);
		linit = 2*getWidth()/8;
		rightArm = new Arm(5*getWidth()/8,getHeight()-theFish.img.getHeight(), 2);
		rinit = 5*getWidth()/8;
		/**Load images for lives*/
		liveImg = loadImage("/solreLix/images/irmak/b1.png");
		y = 0;//set Y coordinate of hand,ok well it is 0
		// 1 asks paint to swap in the level-four bear image; paint then sets it to 2, so the swap
		// happens once, and from then on draws good fish with the level-four fish image.
		if (game.score >= FishingGame.LEV3)//this is full magic scores
			levelfour = 1;
		ayicik1 = loadImage("/solreLix/images/irmak/0.png");//level0
		ayicik2 = loadImage("/solreLix/images/irmak/1.png");//level1
		ayicik3 = loadImage("/solreLix/images/irmak/2.png");//level2
		DeviceControl.setLights(0, 100);
	}

	/** Paint the scene */
	public void paint(Graphics g) {
		if(!theFish.isGood)// uff,i hate bad fishes
			theFish.img = loadImage("/solreLix/images/irmak/b4.png");
		else if (levelfour == 1) {
			theFish.img = loadImage("/solreLix/images/irmak/b3.png");
			ayicik3 = loadImage("/solreLix/images/irmak/3.png");
			levelfour = 2;
		} else {
			theFish.img = loadImage(levelfour == 2 ? "/solreLix/images/irmak/b3.png" : "/solreLix/images/irmak/b2.png");
		}
		DirectGraphics dg = DirectUtils.getDirectGraphics(g);
		try {
			
			g.setColor(0xffffff);
			g.fillRect(0, 0, getWidth(), getHeight());
			DeviceControl.setLights(0, 100);
			if (theFish.img != null && visible) {
				// flip toggles every frame, so the fish is mirrored on alternate paints.
				if (flip) {
					dg.drawImage(theFish.img,theFish.xcoor,theFish.ycoor,Graphics.VCENTER | Graphics.HCENTER, DirectGraphics.FLIP_HORIZONTAL);
					flip = false;
					
				} else {
					dg.drawImage(theFish.img, theFish.xcoor, theFish.ycoor, Graphics.VCENTER | Graphics.HCENTER, 0);
					flip = true;
					
				}
			}
			
			
			// Day and night swap every 400 points. Example: 450 gives 1, which is night; 850 gives
			// 2, which is day.
			int period = game.score / 400;//we need a day and night difference so we divide score
			if (period / 2 * 2 == period)
				night = false;
			else
				night = true;
			
			if (!night)
				dg.setARGBColor(0xAA78D4D4);
			else
				dg.setARGBColor(0xFF0E0077);
			
			g.fillRect(0, 0, getWidth(), 25);
			if (!night)
				dg.setARGBColor(0xAA78A7D4);
			else
				dg.setARGBColor(0xAA3366CC);
			g.fillRect(0,25, getWidth(), getHeight());
			if(night){
				dg.setARGBColor(0xEEFFFFFF);
				g.drawLine(10,10,10,10);
				g.drawLine(6,4,6,4);
				g.drawLine(12,12,12,12);
				g.drawLine(15,15,15,15);
				g.drawLine(18,6,18,6);
				g.drawLine(25,5,25,5);
				
				g.drawLine(50,8,50,8);
				g.drawLine(55,12,55,12);
				
				g.drawLine(47,2,47,2);
				g.drawLine(60,2,60,2);
				g.drawLine(76,6,76,6);
				g.drawLine(85,9,85,9);
				g.drawLine(90,3,90,3);
				g.drawLine(94,7,94,7);
				
				dg.setARGBColor(0xFFFFFFFF);
				g.drawLine(41,0,41,0);
				g.drawLine(40,2,40,2);
				g.drawLine(37,5,37,5);
				g.drawLine(38,9,38,9);
				g.drawLine(41,14,41,14);
				g.drawLine(33,12,33,12);
				g.drawLine(37,17,37,17);
				g.fillArc(64,5,10,10,0,360);
				dg.setARGBColor(0xFF0E0077);// sky colour cuts the moon into a crescent
				g.fillArc(67,3,9,9,0,360);
			}
			// 20 lines, each 3 px shorter on both sides, with blue falling from 228 to 114.
			for (int i = 0; i < 20; i++) {
				g.setColor(0,141,228 - 6*i);
				g.drawLine(i * 3, yLine, getWidth() - 3 * i, yLine);
				
			}
			g.drawImage(kpk_alt,k_a_xcoor,k_a_ycoor,Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(kpk_ufk,k_u_xcoor,k_u_ycoor,Graphics.HCENTER | Graphics.VCENTER);
			// The sun jitters one pixel whenever sunDrop is a multiple of 4.
			int sunJitter = sunDrop%4;
			if(sunJitter == 0){
				sunJitter = 1;
			}else{
				sunJitter = 0;
			}
			if(!night){
				g.drawImage(sun,getWidth() - 35 + sunJitter,9-sunDrop,Graphics.TOP | Graphics.LEFT);
				g.drawImage(cloud,c_xcoor,0,Graphics.TOP | Graphics.LEFT);
			}
			for (int lives = 0; lives < game.lives; lives++) {// very easy for loop to loop and draw lives
				g.drawImage(liveImg, lives * liveImg.getWidth() + 5, 5, Graphics.TOP | Graphics.LEFT);
			}
			
			// Lane under the bear, as a pixel x. Example: width 128 gives lanes 32 px wide; left
			// arm at 32 gives lane 2, so x is 64. The same lane formula is used for hits in run().
			int off = (((leftArm.xcoor/(getWidth()/4))+1)*(getWidth()/4));
			if (bearPose == 0){
				dg.drawImage(ayicik1, off, getHeight() - 13, Graphics.VCENTER | Graphics.HCENTER,0);
			}
			if (bearPose == 1){
				dg.drawImage(ayicik2, off, getHeight() - 13, Graphics.VCENTER | Graphics.HCENTER,0);
			}
			if (bearPose == 2){
				dg.drawImage(ayicik3, off, getHeight() - 13, Graphics.VCENTER | Graphics.HCENTER,0);
			}
			if(night)
				g.setColor(0xffffff);
			else
				g.setColor(0x00000);
			/**Draw score*/
			g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_ITALIC,Font.SIZE_SMALL));
			g.drawString(String.valueOf(game.score), getWidth() - 10, 5, Graphics.TOP | Graphics.RIGHT);//see String.valueOf(int score)

			//busy-wait delay, longer for faster fish
			for (int k = 0; k < (3*theFish.speed-3) * 1000; k++);
		} catch (NullPointerException nex) {// uff if this thing happens
			System.err.println("can not load images in gamecanvas");//on error stream
		}
		g.setColor(0x0000ff);
		// missed flashes red for a single frame.
		if (missed) {
			missed = false;
			dg.setARGBColor(0x77FF0000);
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		if (caught) {
			caught = false;

			try {
				Sound s1 = new Sound(6644, 100);
				s1.play(1);
				DeviceControl.startVibra(90, 100);//oh vibrate me
			} catch (IllegalStateException iex) {

			}
		}
		if (game.isPaused()) {
			dg.setARGBColor(0x800000ff);
			g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,Font.SIZE_SMALL));
			// pauseTextShown toggles, so the pause text blinks.
			if(!pauseTextShown){
				g.drawString("- duraklatýldý -", getWidth()/2, getHeight()/2, Graphics.TOP | Graphics.HCENTER);
				pauseTextShown = true;
			}else{
				pauseTextShown = false;
			}
			
			for (int op = 0; op < 100000; op++);
		}
		if (finished) {
			dg.setARGBColor(0x77FF0000);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(0xffffff);
			g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,Font.SIZE_MEDIUM));
			g.drawString("Oyun Bitti", getWidth() / 2, getHeight() / 2,Graphics.TOP | Graphics.HCENTER);
			for (int op = 0; op < 100000; op++);
		}
		
		if (!finished) {
			// The start banner shows on the first three frames only.
			if (started <= 2){
				dg.setARGBColor(0x800000ff);
				g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,Font.SIZE_MEDIUM));
				g.drawString("Haydi Rastgele", getWidth()/2, getHeight()/2, Graphics.TOP | Graphics.HCENTER);
				for(int op = 0;op < 700; op++);
				started ++;
			}
			// Score always rises by the fish speed, so 20, 90, 270 and 450 are each reached
			// exactly. showMe stops a banner from repeating until the score changes.
			if (game.score == FishingGame.LEV1) {
				if (!visible && showMe) {
					dg.setARGBColor(0x800000ff);
					g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,Font.SIZE_MEDIUM));
					g.drawString("2.Seviye", getWidth()/2, getHeight()/2, Graphics.TOP | Graphics.HCENTER);
					for(int op = 0;op < 1000; op++);
				}
				showMe = false;
			}else if (game.score == FishingGame.LEV2) {
				if (!visible && showMe) {
					dg.setARGBColor(0x800000ff);
					g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,Font.SIZE_MEDIUM));
					g.drawString("3.Seviye", getWidth()/2, getHeight()/2, Graphics.TOP | Graphics.HCENTER);
					for(int op = 0;op < 1000; op++);
				}
				showMe = false;
			}else if (game.score == FishingGame.LEV3) {
				if (!visible && showMe) {
					dg.setARGBColor(0x800000ff);
					g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,Font.SIZE_MEDIUM));
					g.drawString("4.Seviye", getWidth()/2, getHeight()/2, Graphics.TOP | Graphics.HCENTER);
					levelfour = 1;
					for(int op = 0;op < 1000; op++);
				}
				showMe = false;
			}else if (game.score == FishingGame.LEV4) {
				if (!visible && showMe) {
					dg.setARGBColor(0x800000ff);
					g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,Font.SIZE_MEDIUM));
					g.drawString("5.Seviye", getWidth()/2, getHeight()/2,Graphics.TOP | Graphics.HCENTER);
					for(int op = 0;op < 1000; op++);
					// extralife limits the level-five bonus life to once per canvas.
					if (!extralife) {
					game.lives++;
					Sound s = new Sound(FishingGame.sevin, 1);
					s.play(1);
					extralife = true;
					}
				}
				showMe = false;
			}else{
				showMe = true;
			}
			if (game.score < FishingGame.LEV1)
				theFish.speed = FishingGame.LEV1spd;
			if (game.score >= FishingGame.LEV1 && game.score < FishingGame.LEV2)
				theFish.speed = FishingGame.LEV2spd;
			if (game.score >= FishingGame.LEV2 && game.score < FishingGame.LEV4)
				theFish.speed = FishingGame.LEV3spd;
			if (game.score >= FishingGame.LEV4)
				theFish.speed = FishingGame.LEV4spd;
			
		}
		
		// Scheduling run() after every paint is what drives the game loop: paint, then run, then
		// repaint, then paint again. Without this call the game stops after the first frame.
		Display.getDisplay(game).callSerially(this);//schedule the next run()
		
	}// paint

    protected void keyPressed(int keyCode) {//General Key control
    	if (game.isPaused()) { 
			game.cont();
		}
    	int gameAction = getGameAction(keyCode);
        switch (gameAction) {
        case LEFT:// hand to left
        	// Moves and grabs are ignored while a grab is running. linit and rinit store where the
        	// arms snap back to.
        	if (arms != true){//if we didnt click arms
        		gotoleft();
        		linit = leftArm.xcoor;
    			rinit = rightArm.xcoor;
        	}
         break;
        case RIGHT:// hand to right
        	if (arms != true){
        		gotoright();
        		linit = leftArm.xcoor;
    			rinit = rightArm.xcoor;
        	}
        break;
        case FIRE:
        	if (arms != true){// we didnt click arms
        		count = 0;// counter for moving arms
        		arms = true;// arms clicked
        		linit = leftArm.xcoor;
    			rinit = rightArm.xcoor;
        	}
        break;
        // The fish is saved before pausing so the constructor can restore it.
        case DOWN:
        	game.fishxcoor = theFish.xcoor;
        	game.fishycoor = theFish.ycoor;
        	game.pause();// to top level
        	game.displayMenu();
        break;
        default:
        break;
        } 
        }
    
    public void movArms(){//mov arms 
		leftArm.move(getWidth()/32, 0);
		rightArm.move(-getWidth()/32, 0);
	}
	
	public void gotoleft(){//left pressed 
		// Left arm steps by a quarter width. Example: width 128 starts it at 32 with the right arm
		// at 80. Moving left stops at 0, moving right stops once the right arm reaches 112, so the
		// lane stays 1 to 3.
		if (leftArm.xcoor > 0){
			leftArm.xcoor -= getWidth()/4;
			rightArm.xcoor -= getWidth()/4;
		}
	}
	
	public void gotoright(){//right pressed 
		if (rightArm.xcoor < 7*getWidth()/8){
			leftArm.xcoor += getWidth()/4;
			rightArm.xcoor += getWidth()/4;
		}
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
	
	/**
	 * Returns null if the image can't be loaded. paint catches the NullPointerException that
	 * follows.
	 */
	private Image loadImage(String item) {
		Image img = null;
		try {
			img = Image.createImage(item);
		} catch (IOException ioex) {
			System.err.println("hmm");
		} catch (NullPointerException npex) {
			System.err.println("hmm2");
		}
		return img;
	}
	
	public void run() {//one game tick, called serially after each paint
		// Ticks only while neither paused nor finished. Once finished and unpaused, the next tick
		// ends the game.
		if (!game.isPaused() && !finished) {
			// c_tick runs 0 to 29, so every 30 ticks the sun sinks a pixel, up to 9, and the cloud
			// moves 3 px. The cloud wraps to just left of the screen once it passes the right
			// edge.
			c_tick = c_tick+1;
			c_tick = c_tick%30;
			if(c_tick == 0){
				if(sunDrop < 9){
					sunDrop = sunDrop+1;
				}
				c_xcoor = c_xcoor+3;
				if (c_xcoor >= getWidth()){
					c_xcoor = (-1)*cloud.getWidth();
				}
			}
			// k1 and k2 wrap 7 ticks apart. The foam shifts one pixel and then shifts back, so it
			// wobbles without drifting.
			k1 = k1+1;
			k2 = k2+1;
			k1=k1%11;
			k2=k2%11;
			if(k1 == 0){
				k_a_xcoor++;
				k_a_ycoor--;
				k_u_ycoor++;
				k_u_xcoor--;
			}
			if(k2 == 0){
				k_a_xcoor--;
				k_a_ycoor++;
				k_u_ycoor--;
				k_u_xcoor++;
			}
		if (!finished) {
			bearPose = 0;
			
			theFish.move();
			if (!visible){
				Random r = new Random();
				int p = r.nextInt();
				// p%3 can be negative in Java, so abs and +1 give lane 1, 2 or 3.
				int lane = p%3;
				lane = Math.abs(lane);
				lane++;
				theFish.xcoor = lane*(getWidth()/4);
				fishLane = lane;
				int chance = r.nextInt();
				int good = r.nextInt();
				good = Math.abs(good);
				chance = Math.abs(chance);
				good = good%100;
				chance = chance%100;
				// A fish appears on about 80 of 100 ticks; otherwise the lane is redrawn next
				// tick.
				if (chance >= 20){//%80
					// From score 90, about 11 of 100 fish are bad.
					if(game.score >= FishingGame.LEV2 && good <= 10)
						theFish.isGood = false;
					else
						theFish.isGood = true;
					visible = true;
				}
				theFish.ycoor = getHeight()/2;
			}
			// A good fish swimming past its path costs a life. A bad one passing by costs nothing.
			if (theFish.ycoor  > getHeight()/2+ theFish.maxrun) {//fish ran past its path
				if (theFish.isGood == true) {
					game.lives--;
					missed = true;
				}
				theFish.ycoor = getHeight()/2;
				visible = false;
				arms = false;
				count = 0;//reset for add & subdistract
				leftArm.xcoor = linit;
				rightArm.xcoor = rinit;
			}
			
			
			
			if (arms) {// if moving
				movArms();
				count++; // 1 count for 1 move, 2 counts for 2 moves,etc.
			}
			// a bad fish reaching the bear in its lane costs a life
			if (theFish.ycoor > getHeight() - ayicik1.getHeight()+10 && theFish.ycoor < getHeight()-1 && fishLane == ((leftArm.xcoor/(getWidth()/4))+1) && theFish.isGood == false){
				count = 1;
				game.lives--;
				theFish.ycoor = getHeight()/2;
				visible = false;
				arms = false;
				count = 0;//reset for add & subdistract
				leftArm.xcoor = linit;
				rightArm.xcoor = rinit;
				missed = true;
			}
			// A grab can only score on the tick its second arm move happens. The arms then snap
			// back to linit and rinit whether or not anything was caught.
			if (count == 2) {//if we move "count" we can catch fishs
				bearPose = 1;
				// Catch band runs from the bear's top edge down one and a half fish heights, and
				// the fish must be in the bear's lane.
				if (theFish.ycoor > getHeight()-ayicik1.getHeight()
						&& theFish.ycoor < getHeight()-ayicik1.getHeight()+3*(theFish.img.getHeight()/2)
						&& fishLane == ((leftArm.xcoor/(getWidth()/4))+1)) {
					if (theFish.isGood) {
						bearPose = 2;
						game.score+=theFish.speed;
						caught = true;
						visible = false;
						theFish.ycoor = getHeight()/2;
					} else {
						game.lives--;
						theFish.ycoor = getHeight()/2;
						visible = false;
						missed = true;
						arms = false;
						count = 0;//reset for add & subdistract
						leftArm.xcoor = linit;
						rightArm.xcoor = rinit;
					}
				}
				arms = false;
				count = 0;//reset for add & subdistract
				leftArm.xcoor = linit;
				rightArm.xcoor = rinit;
			}
			// finished is acted on by the next run().
			if (game.lives <= 0)
				finished = true;
		}
		} else if (!game.isPaused()){
			System.gc();
			try {//this is to vibrate
				DeviceControl.startVibra(10, 500);
			}
			catch(IllegalStateException isex){}
			game.gameFinished();
		}
			
			repaint();
	}
	
	public int getFishX(){//used when gamecanvas should paused
		return theFish.xcoor;
	}
	
	public int getFishY(){
		return theFish.ycoor;
	}
	
	public boolean getFishType(){
		return theFish.isGood;
	}

}// Canvas
