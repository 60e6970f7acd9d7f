// Stand-in for the Nokia UI API's DirectGraphics (no registry serves that API): only the members
// the game calls. DirectUtils hands out the implementation.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics {

	int FLIP_HORIZONTAL = 0x2000;

	void drawImage(Image img, int x, int y, int anchor, int manipulation);

	void setARGBColor(int argb);
}
