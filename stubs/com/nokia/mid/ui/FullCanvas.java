// Stand-in for the Nokia UI API's FullCanvas (no registry serves that API): a Canvas that puts
// itself in full-screen mode, through MIDP's own setFullScreenMode. It also gives the keys 2, 4,
// 6, 8 and 5 the game actions they have on a Nokia phone (UP, LEFT, RIGHT, DOWN, FIRE), which the
// emulator's default device leaves without one.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

	protected FullCanvas() {
		setFullScreenMode(true);
	}

	public int getGameAction(int keyCode) {
		switch (keyCode) {
		case KEY_NUM2: return UP;
		case KEY_NUM4: return LEFT;
		case KEY_NUM6: return RIGHT;
		case KEY_NUM8: return DOWN;
		case KEY_NUM5: return FIRE;
		default: return super.getGameAction(keyCode);
		}
	}
}
