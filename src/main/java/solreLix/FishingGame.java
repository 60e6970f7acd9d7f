/*
 * Runs a fishing game as a MIDlet. On start it restores fish position, score, lives, a paused flag
 * and a fish-type flag from a RecordManager store, then shows a splash canvas. From there it
 * switches the Display among a menu list, a game canvas, win and lose animations, and forms for
 * help and scores. Game state lives in public fields that other screens read and write; pauseApp
 * and destroyApp write those fields back through setPauseInfo so the next startApp can restore
 * them. Scores are stored with addRecord and can be sent as a form-encoded HTTP POST to one of two
 * endpoints, each ending with an Alert followed by a fresh menu.
 */
package solreLix;

import com.nokia.mid.ui.DeviceControl;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class FishingGame extends MIDlet {

	private String name;
	private SplashCanvas splashCanvas ;
	private FMenu menu ;
	private Animation wanimation ;
	private Animation lanimation ;
	private AnimationCanvas animationCanvas;
	private Form howto ;
	private Form hs ;
	private Form comments ;
	private Alert endScr ;
	private GameCanvas gameCanvas ; 
	/**
	 * Set by pauseApp, pause() or a stored paused slot of 1, and cleared only by cont(); isPaused
	 * exposes it.
	 */
	private boolean paused ;
	public boolean started ;
	/**
	 * Created only by SendTempScore and kept afterwards; while it is null the send methods post
	 * the default name field instead of user input.
	 */
	private TextField tb ;
	private TextField tb2 ;
	
	public String rStoreName;

	public boolean vibrable;
	/**
	 * score, lives, fish coordinates and fishtype are shared with other screens and are restored
	 * from the first six pause-info slots in startApp.
	 */
	public int score;
	public int lives;
	public int fishxcoor;
	public int fishycoor;
	public boolean fishtype;

	/**
	 * A new instance starts with this many lives, but startApp then overwrites lives with the
	 * stored value.
	 */
	public static final int MAXLIVES	= 3;
	public static final int MAXFISHES	= 3;
	public static final int LEV1		= 20;
	public static final int LEV2		= 90;
	public static final int LEV3		= 270;
	public static final int LEV4		= 450;
	public static final int LEV2score	= 2;
	public static final int LEV3score	= 3;
	public static final int LEV1spd		= 1;
	public static final int LEV2spd		= 2;
	public static final int LEV3spd		= 3;
	public static final int LEV4spd		= 4;
	
    /**
     * Six bytes marked as header followed by data; sevin and uzul below begin with the same six
     * header bytes but are static.
     */
    public byte[] sSound = new byte[] {
        /*HEADER*/
        (byte)2,
        (byte)74,
        (byte)58,
        (byte)64,
        (byte)4,
        (byte)0,
        /*DATA*/
        (byte)99,
        (byte)26,
        (byte)-125,
        (byte)76,
        (byte)32,
        (byte)-61,
        (byte)80,
        (byte)32,
        (byte)-61,
        (byte)16,
        (byte)33,
        (byte)2,
        (byte)-44,
        (byte)38,
        (byte)-46,
        (byte)-48,
        (byte)32,
        (byte)-61,
        (byte)16,
        (byte)33,
        (byte)3,
        (byte)16,
        (byte)33,
        (byte)3,
        (byte)80,
        (byte)33,
        (byte)3,
        (byte)16,
        (byte)33,
        (byte)2,
        (byte)-44,
        (byte)38,
        (byte)-46,
        (byte)-48,
        (byte)33,
        (byte)3,
        (byte)16,
        (byte)33,
        (byte)3,
        (byte)84,
        (byte)53,
        (byte)3,
        (byte)16,
        (byte)33,
        (byte)3,
        (byte)84,
        (byte)53,
        (byte)3,
        (byte)16,
        (byte)33,
        (byte)2,
        (byte)-44,
        (byte)38,
        (byte)-46,
        (byte)-48,
        (byte)32,
        (byte)-125,
        (byte)16,
        (byte)33,
        (byte)3,
        (byte)16,
        (byte)33,
        (byte)3,
        (byte)80,
        (byte)33,
        (byte)3,
        (byte)16,
        (byte)33,
        (byte)2,
        (byte)-48,
        (byte)38,
        (byte)-46,
        (byte)48,
        (byte)0
    };

	public static byte[] sevin = new byte[] {
				(byte)2,  /*Header*/
				(byte)74,
				(byte)58,
				(byte)64,
				(byte)4,
				(byte)0,
				(byte)17,  /*Stream data*/		
				(byte)28,
			  	(byte)-125,
				(byte)16,
				(byte)53,
				(byte)3,
				(byte)-112,
				(byte)73,
				(byte)56,
				(byte)24,
				(byte)64,
				(byte)0
	};
	
	public static byte[] uzul = new byte[] {
		(byte)2,   /*Header*/
		(byte)74,
		(byte)58,
		(byte)64,
		(byte)4,
		(byte)0,
		(byte)15,  /*Stream data*/		
		(byte)28,
		(byte)98,
		(byte)5,
		(byte)-96,
		(byte)69,
		(byte)8,
		(byte)48,
		(byte)-126,
		(byte)36,
		(byte)0
	};
	
	/**
	 * rStoreName and the other defaults are assigned before the RecordManager is built, because
	 * the manager is handed this instance and init runs at once.
	 */
	public FishingGame() {
		vibrable = true;
		paused = false;
		score = 0;
		lives = MAXLIVES;
		rStoreName = "draft4";
		name = "done test";
		tb = null;
		tb2 = null;
		RecordManager rm = new RecordManager( this );
		rm.init();
		
	}

	/**
	 * Slots are 0 fish x, 1 fish y, 2 score, 3 lives, 4 paused flag, 5 fish-type flag; a flag slot
	 * of 1 sets the field, and any other value leaves it as it was rather than clearing it.
	 */
	public void startApp() {
		RecordManager rm = new RecordManager( this );
		int[] info = rm.getPauseInfo();
	    
	    System.out.println("Starting with: FX_="+info[0]+" FY_="+info[1]+" SCR_="+info[2]+" LIV_="+info[3]+"Paused State = "+info[4]);
	   
	    fishxcoor=info[0];
	    fishycoor=info[1];
	    score=info[2];
		lives=info[3];
		if( info[4] == 1 ) paused = true; 
		if( info[5] == 1 ) fishtype = true;
		
		// setup/display splash canvas
		splashCanvas = null; 
		splashCanvas = new SplashCanvas( this );
		Display.getDisplay(this).setCurrent( splashCanvas );
	}
	
	
	/**
	 * An argument of 0 resumes the existing game canvas so a running game keeps its state; any
	 * other value opens the demo animation.
	 */
	public void startGame( int i ) {
		if( i == 0 ) { /* start new game */
			if( gameCanvas != null ) {
				// going back to the existing game
				Display.getDisplay(this).setCurrent( gameCanvas );
			}else{
				System.out.println( "New game GameCanvas was null");
				
				gameCanvas = new GameCanvas( this );
				Display.getDisplay(this).setCurrent( gameCanvas );
			}
		}else { /* start animation canvas */
			// startDemo ignores its argument.
			startDemo(0);
		}
	}

	/**
	 * Clearing gameCanvas here means a later startGame(0) builds a new game instead of resuming
	 * the old one.
	 */
	public void startDemo( int i ) {
		gameCanvas = null;
		animationCanvas = null;
		
		animationCanvas = new AnimationCanvas( this, 1 );
		Display.getDisplay(this).setCurrent( animationCanvas );

	}
	
	/**
	 * Saves the fields as they stand, without reading the fish position from the game canvas as
	 * destroyApp does. The last two arguments are literal 1s, so a restart after this restores
	 * with both paused and fishtype set.
	 */
	public void pauseApp() {
		System.out.print( "pauseApp(): ");
		System.out.println( "game paused = true" );
		paused = true;		
		RecordManager rm = new RecordManager( this );
		rm.setPauseInfo(this.fishxcoor, this.fishycoor, this.score, this.lives, 1, 1 );
		notifyPaused();
	}
	
	/**
	 * With a live game canvas, the fish position and type are read from it and saved with the
	 * paused slot 1, so the next startApp marks the game paused. Without one, the fields are saved
	 * with paused 0 and fish type 0. Both branches drop the canvas.
	 */
	public void destroyApp( boolean unconditional ) {
		int fishT=0;
		
		if( this.gameCanvas != null ) {
			this.fishxcoor = this.gameCanvas.getFishX();
			this.fishycoor = this.gameCanvas.getFishY();
			this.fishtype = this.gameCanvas.getFishType();
			// Converts the boolean to the 0/1 form the pause record uses.
			if(this.fishtype==true) fishT=1;
			
			RecordManager rm = new RecordManager( this );
			
		    System.out.println("destroyApp(): FX="+fishxcoor+" FY="+fishycoor+" SCR="+score+" LIV="+lives );
		    //set pause in/out = 1 | volatile data set from score as well from here on
		    rm.setPauseInfo(fishxcoor, fishycoor, score, lives, 1, fishT  );
		    
		    gameCanvas = null;
		}else{
			RecordManager rm = new RecordManager( this );
			
		    System.out.println("destroyApp(): FX="+fishxcoor+" FY="+fishycoor+" SCR="+score+" LIV="+lives);
		    //set pause in/out = 0 as no game is running
		    rm.setPauseInfo(this.fishxcoor, this.fishycoor, this.score, this.lives, 0, fishT  );
		    
		    gameCanvas = null;
		}
	}
	
	/**
	 * Switches light 0 to level 80 through DeviceControl before showing the animation in mode 1,
	 * the same mode gameFinished uses for its winning branch; the argument is unused.
	 */
	public void startDemoWin( int i ) {
	
		DeviceControl.setLights(0, 80);
		wanimation = null;
		
		wanimation = new Animation( this, 1);
		Display.getDisplay(this).setCurrent( wanimation );
	}

	/**
	 * Requests garbage collection before allocating the animation.
	 */
	public void startDemoLose( int i ) {
		System.gc();
		DeviceControl.setLights(0, 80);
		lanimation = null;
		
		lanimation = new Animation( this, 0);
		Display.getDisplay(this).setCurrent( lanimation );
	}	
	
	/**
	 * Builds a new FMenu on every call; FMenu also serves as the CommandListener for the forms
	 * below.
	 */
	public void displayMenu() {
		System.gc();
		menu = null ;
		menu = new FMenu("Menü", List.IMPLICIT, this);
		Display.getDisplay(this).setCurrent( menu );
	}
	
	/**
	 * The help form's single OK command goes to the given FMenu listener, which decides where to
	 * go next. If wiring the form throws a NullPointerException, the form is dropped and the
	 * current screen stays shown.
	 */
	public void displayHowTo( FMenu listener ) {
		howto = null ;
		howto = new Form("Nasýl oynanýr:");
		howto.setTitle("Nasýl oynanýr:");

		howto.append("AYICIKLAR BALIK AVINDA\n"+
				"------------------"+
			"Oyuna baþlamak için listeden \"Yeni Oyun\" yazýsýný seçmelisiniz. Herhangi bir anda oyundan çýkmak için kapatma tuþuna basabilirsiniz. Oyunun amacý mümkün olduðu kadar çok balýk yakalamak, ve skoru yükseltmektir. Ayýcýðý sola çekmek için 4 tuþuna,  saða çekmek için 6 tuþuna ve balýðý pençelerle yakalayabilmek içinde 5 tuþuna basmalýsýnýz. "+
			"\"Yüksek Puan\" listesinde ise oynamýþ olduðunuz oyunlardan elde ettiðiniz en yüksek skoru görebilirsiniz. En yüksek skorunuzu arzu ederseniz herkesin skorunu gönderdiði merkeze yollamak kaydýyla Türkiye genelindeki sýralamaya girebilirsiniz. Türkiye genel sýralamasýndan telefonunuz ile en yüksek 10 sýraya göz atabilirsiniz. Ayrýca en yüksek skorlarý www.scoreboard.example'dan internet üzerinden görüntülüyebilirsiniz. Bu sitede sizler için hazýr, web programlarýndan da yararlanabilirsiniz.");
		

		Command okCommand = new Command("Tamam", Command.EXIT, 1);
		try{
			howto.addCommand(okCommand);
			howto.setCommandListener(listener);	
			Display.getDisplay(this).setCurrent( howto );
		}catch (NullPointerException npe){
			howto = null;
		}
	}
	
	
	/**
	 * Adds the current score to the store before asking for the top score, so the value shown is
	 * read after this game's score is recorded.
	 */
	public void displayHighScore( FMenu listener ) {
		int highest = 0 ; 
		hs = new Form("Yüksek Puan:");
		hs.setTitle("Yüksek Puan:");

		RecordManager rm = new RecordManager( this );
		rm.addRecord( score );
		highest = rm.getTopScore();
		hs.append("En yüksek puanýnýz: \n" + highest);
		String oldname = rm.getNickname() ;
		if( oldname != null && oldname != "" )
		hs.append(", "+oldname);
		Command okCommand = new Command("Tamam", Command.EXIT, 1);
		// The send command is routed to the same FMenu listener as OK.
		Command sendCommand = new Command("Gönder", Command.SCREEN, 2);
		try{
			hs.addCommand(okCommand);
			hs.addCommand(sendCommand);
			hs.setCommandListener(listener);	           
			Display.getDisplay(this).setCurrent( hs );
		}catch (NullPointerException npe){
			hs = null;
		}
	}
	
	// percent-escapes ASCII characters other than letters and digits so the name cannot add form fields
	private static String encodeFormValue( String value ) {
		StringBuffer sb = new StringBuffer();
		for( int i = 0; i < value.length(); i++ ) {
			char ch = value.charAt(i);
			// Characters at or above 128 are appended raw; getBytes later converts them with the
			// platform default encoding.
			if( ch < 128 && !( (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9') ) ) {
				sb.append('%');
				// The high nibble and low nibble become two hex digits, e.g. '&' (0x26) gives
				// "%26" and a space (0x20) gives "%20".
				sb.append("0123456789ABCDEF".charAt(ch >> 4));
				sb.append("0123456789ABCDEF".charAt(ch & 15));
			}else{
				sb.append(ch);
			}
		}
		return sb.toString();
	}
	
	/**
	 * If the text field exists but is empty, an alert is shown and the method returns without any
	 * network use. A non-empty field becomes the name and is stored as the nickname. The server's
	 * response text is then shown in a success alert.
	 */
	public void SendHiScore(){
		System.out.println("entering critical section");
		int highest = 0 ; 
		RecordManager rm = new RecordManager( this );
		// This posts the stored top score, not the score of the game just played.
		highest = rm.getTopScore();
		String name = this.name;
		if( tb != null && tb.getString().length() == 0 ) {
			Alert alert = new Alert("Ýsim Giriniz");
			alert.setString("Skorunuzun iletilebilmesi için lütfen bir isim giriniz.");
			alert.setTimeout( 400 );
			menu = new FMenu("Menü", List.IMPLICIT, this);
			// The alert is shown first, and the new menu replaces it when the 400 ms timeout ends.
			Display.getDisplay(this).setCurrent(alert,menu );
			return;
		}else if (tb != null) { name = tb.getString(); rm.setNickName( name ); }
		HttpConnection hc = null;
		DataInputStream dataInputStream = null;
		DataOutputStream dos = null;
		StringBuffer messagebuffer = new StringBuffer();
		try{
			System.out.println("ooooooo");
			// The method and headers are set while the connection is still in its setup state;
			// once the output is flushed they can no longer be changed.
			hc = (HttpConnection)Connector.open("http://wap.scoreboard.example/scores.asp");
			System.out.println("fffffff");
			hc.setRequestMethod(HttpConnection.POST);
			hc.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			hc.setRequestProperty("User-Agent","Profile/MIDP-1.0 Configuration/CLDC-1.0");
			hc.setRequestProperty("Content-Language", "en-US");
			hc.setRequestProperty("Accept",	"application/octet-stream");
			hc.setRequestProperty("Connection", "close");
			dos = hc. openDataOutputStream();
			
			// Example: a name "a b" with a stored top score of 120 gives the body
			// "name=a%20b&score=120".
			String body = "name="+encodeFormValue(name)+"&score="+String.valueOf(highest);
			System.out.println( body);
			byte [] reqBody = body.getBytes();	 
			int temp = 0 ;
			// Writes the request body one byte at a time.
			while( temp < reqBody.length ) {
				dos.writeByte(reqBody[temp]);
				temp++;
			}
			dos.flush();
			dos.close();
			try {
				dataInputStream = new DataInputStream( hc.openInputStream() );
				// getLength returns -1 when the server sends no length; then the loop reads until
				// end of stream. Otherwise it makes that many read attempts and skips the append
				// once the stream ends. Each byte becomes one char, so multibyte characters in the
				// response are split.
				long contentLength = hc.getLength();
				int i, ch;
				if( contentLength != -1 ){		 	   
					for ( i = 0;  i < contentLength; i ++  ) {
						if( (ch = dataInputStream.read() ) != -1 )
							messagebuffer.append((char)ch);
					}
				}else{
					while( ( ch = dataInputStream.read() ) != -1) {
						messagebuffer.append((char) ch);
					}
				}
				dataInputStream.close();
			}catch ( IOException ioe ) {
				ioe.printStackTrace();
				// Rethrowing sends control to the outer catch for the error alert, after the
				// finally block has closed the connection and stream.
				throw ioe;
			}catch (Exception e) {
				e.printStackTrace();
				throw e;
			}finally{
				try {
					if ( hc != null ) hc.close();
				}catch ( IOException ioe ){}
				try {
					if ( dataInputStream != null ) dataInputStream.close();
				}catch ( IOException ioe ) {}
			}
			System.out.println( messagebuffer.toString() );
			// The entire response body is inserted into the success message as the rank text.
			String sira = messagebuffer.toString();
			Alert alert = new Alert("Tamam");
			if( sira != null && sira.length() > 0 )
				alert.setString("Skorunuz baþarýyla iletildi. Þu anda " + sira + ". Ýlk 50 listesini görmek için internette www.scoreboard.example veya telefonunuzla wap.scoreboard.example adresine gidebilirsiniz." );
			else
				alert.setString("Skorunuz baþarýyla iletildi. Þu anda sýra numaranýz bildirilemiyor. Ýlk 50'ye girip girmediðiniz görmek için internette www.scoreboard.example veya telefonunuzla wap.scoreboard.example adresine gidebilirsiniz." );
			alert.setTimeout( 800 );
			menu = new FMenu("Menü", List.IMPLICIT, this);
			Display.getDisplay(this).setCurrent(alert,menu );

		}catch (Exception ex) {			
			try {
				if ( dos != null ) dos.close();
			}catch ( IOException ioe ) {}
			try {
				if ( hc != null ) hc.close();
			}catch ( IOException ioe ){}
			Alert alert = new Alert("Hata");
			System.out.println(ex.getMessage());
			ex.printStackTrace();			
			alert.setString("Sunucuya eriþilemedi.");
			alert.setTimeout( 300 );
			menu = new FMenu("Menü", List.IMPLICIT, this);
			Display.getDisplay(this).setCurrent(alert,menu );
		}
	}
	
	public boolean isPaused() { return paused; }
	
	public int getScore() { return score; }
	public int getnLives() { return lives; }
	
	/**
	 * State must be saved here, because after notifyDestroyed the platform does not call
	 * destroyApp.
	 */
	public void exitRequested() {
		System.out.println("Exit requested: "+"FX="+fishxcoor+" FY="+fishycoor+" SCR="+score+" LIV="+lives+"pauz= "+paused );
		destroyApp( false );
        notifyDestroyed();
	}
	
	public void endDemos() {}
	
	/**
	 * Dropping the canvas makes the next startGame(0) build a new game. The score is stored and
	 * the top score read before the record manager is closed.
	 */
	public void gameFinished() {
		gameCanvas = null;
		endScr = null ;
		int highest = 0 ;
		RecordManager rm = new RecordManager( this );
		rm.addRecord( score );
		highest = rm.getTopScore();
		
		endScr = new Alert("Oyun Bitti:");
		endScr.setTitle("Oyun Bitti:");
		
		endScr.setString("Puanýnýz: "+score+"\nEn Yüksek: "+highest  );
		endScr.setTimeout( 5000 );
		
		rm.close();
		
		// losing animation only when below the best score and at most 250
		if( score < highest && score <= 250 ) {
			lanimation = new Animation(this, 0);
			// The result alert shows for 5000 ms, and then the chosen animation becomes current.
			Display.getDisplay(this).setCurrent( endScr , lanimation );
		}else {
			wanimation = new Animation( this, 1);
			Display.getDisplay(this).setCurrent( endScr, wanimation );
		}
	}		
	
	/**
	 * cont and pause only flip the flag; nothing is written to the store until pauseApp or
	 * destroyApp.
	 */
	public void cont() {
		System.out.println("game paused = false");
		paused = false;
	}
	
	public void pause() {
		System.out.println("game paused = true");
		paused = true;
	}
	
	public String getTitle() { return "Balýk Avý"; }
	
	public void HiScoreForm() {
		SendHiScore();
	}
	
	public void HiScoreFormTemp() {
		SendHiScoreTemp();
	}
	
	/**
	 * Builds a score form with a name field that both send methods read later. The menu is created
	 * first so it can be the form's command listener, and the current score is stored before the
	 * form is shown.
	 */
	public void SendTempScore(){
		menu = new FMenu("Menü", List.IMPLICIT, this);
		hs = new Form("Puan:");
		hs.setTitle("Puan:");
		

		RecordManager rm = new RecordManager( this );
		rm.addRecord( score );
		hs.append("Puanýnýz: \n" + score);
		String oldname = rm.getNickname() ;
		if( oldname != null && oldname != "" )
			hs.append("\nAþaðýdaki kutucuktaki ismi deðiþtirerek yeni isimle skor gönderebilirsiniz.");
		else	
			hs.append("\nAþaðýdaki kutucuða kullanýcý adýnýzý yazdýktan sonra \"Gönder\" düðmesine basarak skorunuzu Türkiye genelindeki ilk 50'ye yollayabilirsiniz.");
		// The field holds at most 20 characters and is prefilled with the stored nickname; a null
		// nickname leaves it empty.
		tb = new TextField( "", oldname, 20, TextField.ANY);
		hs.append(tb);
		
		Command cancelCommand = new Command("Vazgeç", Command.EXIT, 1);
		Command sendCommand = new Command("Gönder", Command.SCREEN, 3);
		try{
			hs.addCommand(cancelCommand);
			hs.addCommand(sendCommand);
			hs.setCommandListener(menu);	           
			Display.getDisplay(this).setCurrent( hs );
		}catch (NullPointerException npe){
			hs = null;
		}
	}

	/**
	 * Follows the same validation, POST and alert flow as SendHiScore against a second endpoint,
	 * but it posts the current score field and uses different success wording.
	 */
	public void SendHiScoreTemp(){
		System.out.println("entering critical section");
		RecordManager rm = new RecordManager( this );
		String name = this.name;
		if( tb != null && tb.getString().length() == 0 ) {
			Alert alert = new Alert("Ýsim Giriniz");
			alert.setString("Skorunuzun iletilebilmesi için lütfen bir isim giriniz.");
			alert.setTimeout( 400 );
			menu = new FMenu("Menü", List.IMPLICIT, this);
			Display.getDisplay(this).setCurrent(alert,menu );
			return;
		}else if (tb != null) { name = tb.getString(); rm.setNickName( name ); }
		HttpConnection hc = null;
		DataInputStream dataInputStream = null;
		DataOutputStream dos = null;
		StringBuffer messagebuffer = new StringBuffer();
		try{
			System.out.println("ooooooo");
			hc = (HttpConnection)Connector.open("http://wap.scoreboard.example/scorestest.asp");
			System.out.println("fffffff");
			hc.setRequestMethod(HttpConnection.POST);
			hc.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			hc.setRequestProperty("User-Agent","Profile/MIDP-1.0 Configuration/CLDC-1.0");
			hc.setRequestProperty("Content-Language", "en-US");
			hc.setRequestProperty("Accept",	"application/octet-stream");
			hc.setRequestProperty("Connection", "close");
			dos = hc. openDataOutputStream();
			
			// Unlike SendHiScore, this sends the current score field, not the stored top score.
			String body = "name="+encodeFormValue(name)+"&score="+String.valueOf(score);
			System.out.println( body);
			byte [] reqBody = body.getBytes();	 
			// Writes the request body one byte at a time, as in SendHiScore.
			for( int i=0; i < reqBody.length; i++) {
				dos.writeByte(reqBody[i]);		
			}
			dos.flush();
			dos.close();
			try {
				dataInputStream = new DataInputStream( hc.openInputStream() );
				long contentLength = hc.getLength();
				int i, ch;
				if( contentLength != -1 ){		 	   
					for ( i = 0;  i < contentLength; i ++  ) {
						if( (ch = dataInputStream.read() ) != -1 )
							messagebuffer.append((char)ch);
					}
				}else{
					while( ( ch = dataInputStream.read() ) != -1) {
						messagebuffer.append((char) ch);
					}
				}
				dataInputStream.close();
			}catch ( IOException ioe ) {
				ioe.printStackTrace();
				throw ioe;
			}catch (Exception e) {
				e.printStackTrace();
				throw e;
			}finally{
				try {
					if ( hc != null ) hc.close();
				}catch ( IOException ioe ){}
				try {
					if ( dataInputStream != null ) dataInputStream.close();
				}catch ( IOException ioe ) {}
			}
			System.out.println( messagebuffer.toString() );
			String sira = messagebuffer.toString();
			Alert alert = new Alert("Tamam");
			if( sira != null && sira.length() > 0 )
				alert.setString("Skorunuz baþarýyla iletildi. Bu ayki yarýþmada " + sira + ". Ýlk 10 listesini görmek için internette www.scoreboard.example veya telefonunuzla wap.scoreboard.example adresine gidebilirsiniz." );
			else
				alert.setString("Skorunuz baþarýyla iletildi. Þu anda sýra numaranýz bildirilemiyor. Ýlk 10'ye girip girmediðiniz görmek için internette www.scoreboard.example veya telefonunuzla wap.scoreboard.example adresine gidebilirsiniz." );
			alert.setTimeout( 800 );
			menu = new FMenu("Menü", List.IMPLICIT, this);
			Display.getDisplay(this).setCurrent(alert,menu );
		}catch (Exception ex) {			
			try {
				if ( dos != null ) dos.close();
			}catch ( IOException ioe ) {}
			try {
				if ( hc != null ) hc.close();
			}catch ( IOException ioe ){}
			Alert alert = new Alert("Hata");
			System.out.println(ex.getMessage());
			ex.printStackTrace();			
			alert.setString("Sunucuya eriþilemedi.");
			alert.setTimeout( 300 );
			menu = new FMenu("Menü", List.IMPLICIT, this);
			Display.getDisplay(this).setCurrent(alert,menu );
		}
	}
}
