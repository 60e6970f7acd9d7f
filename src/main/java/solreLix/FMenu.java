/*
 * Main menu list that is its own command listener, mapping choices to game actions and also
 * handling commands from other screens. The continue entry exists only while the game is paused,
 * so the handler shifts indices to a fixed numbering: 0 continue, 1 new game, 2 high score, 3
 * help, 4 exit.
 */
package solreLix;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class FMenu extends List implements CommandListener
{

	protected FishingGame game;

	public FMenu(String title, int type,FishingGame g)
	{
		super(title, type);
		game = g;
		this.setCommandListener(this);
		if (game.isPaused())
			this.append("Devam",null);
		this.append("Yeni Oyun",null);
		this.append("Y\u00fcksek Puan",null);
		this.append("Yard\u00fdm",null);
		this.append("\u00c7\u00fdk\u00fd\u00fe",null);
	}
	public void commandAction(Command c, Displayable d)
	{
		int selectedIndex=0;
		int sIndex=0;
		selectedIndex=this.getSelectedIndex();
		// When not paused the list starts at the new-game entry, so index 0 becomes sIndex 1; when
		// paused index 0 is continue and stays 0. This holds only if isPaused answers as it did
		// when the list was built.
		if (game.isPaused())
			sIndex=selectedIndex;
		else
			sIndex=selectedIndex+1;
		if (d==this)
		{
			if(sIndex==0)
			{
				System.out.println("Continuing game after pause.");
				game.startGame(0);
			}

			if(sIndex==1)
			{
				game.cont();
				System.out.println("Starting new game. Lives set to 3, score set to 0.");
				game.lives=FishingGame.MAXLIVES; 
				game.score=0;
				// Receives the raw list index, not sIndex, so its value depends on the paused
				// state.
				game.startDemo(selectedIndex);
			}
			if(sIndex==2)
			{
				System.out.println("Displaying high score.");
				game.displayHighScore(this);
			}
			if(sIndex==3)
			{
				System.out.println("Displaying how to help.");
				game.displayHowTo(this);
			}

			if(sIndex==4)
			{
				System.out.println("Exit requested. Processing.");
				game.exitRequested();
			}

		}
		else
		{
			// This branch handles commands from other screens that use this listener. EXIT returns
			// to the menu, and priorities 2 and 3 select the two score forms.
			if(c.getCommandType()== Command.EXIT)
			{
				System.out.println("Back to menu..");
				game.displayMenu();
			}
			else if (c.getPriority()==2)
			{
				System.out.println("Displaying high score.");
				game.HiScoreForm(); 

			}
			else if (c.getPriority()==3)
			{
				System.out.println("sending score temp ."); 
				game.HiScoreFormTemp();  
			}


		}
	}
}
