// Stand-in for the Nokia UI API's DirectUtils (no registry serves that API). The DirectGraphics it
// gives hands on to the emulator's Graphics: the flip through drawRegion with Sprite.TRANS_MIRROR,
// and the alpha of setARGBColor through the java.awt.Graphics2D behind MicroEmulator's Graphics,
// so the fills that follow are translucent as on the phone.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.microemu.device.j2se.J2SEDisplayGraphics;

public class DirectUtils {

	public static DirectGraphics getDirectGraphics(final Graphics g) {
		return new DirectGraphics() {
			public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
				if ((manipulation & FLIP_HORIZONTAL) != 0)
					g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), Sprite.TRANS_MIRROR, x, y, anchor);
				else
					g.drawImage(img, x, y, anchor);
			}

			public void setARGBColor(int argb) {
				g.setColor(argb & 0xFFFFFF);
				if (g instanceof J2SEDisplayGraphics)
					((J2SEDisplayGraphics) g).getGraphics().setColor(new java.awt.Color(argb, true));
			}
		};
	}
}
